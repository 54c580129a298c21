/*
 * Drives the messaging engine through GameMediaEngine against a local RtmServer that accepts a
 * single known player, and records every handler callback in order. Each test starts a fresh
 * server, creates the engine with create(), and waits for named callbacks with next(). tearDown
 * destroys the engine before ending the server. The tests cover first connection and heartbeats,
 * and retries while the edge is unreachable. They also cover subscribe validation and limits,
 * reconnection with resubscription, and a destroy that leaves no open socket.
 */
package com.huawei.game.gmme.rtm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.huawei.game.gmme.GameMediaEngine;
import com.huawei.game.gmme.exception.GmmeErrCode;
import com.huawei.game.gmme.handler.IGameMMEEventHandler;
import com.huawei.game.gmme.internal.api.GameRtmEngine;
import com.huawei.game.gmme.model.EngineCreateParams;
import com.huawei.game.gmme.model.rtm.RtmConnectionStatusNotify;
import com.huawei.game.gmme.model.rtm.RtmResult;
import com.huawei.game.gmme.model.rtm.SubscribeRtmChannelReq;
import com.huawei.game.gmme.model.rtm.UnSubscribeRtmChannelReq;

import org.java_websocket.WebSocket;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import rtmserver.RtmServer;

/**
 * The messaging engine as the host runs it: created through GameMediaEngine against the stand-in
 * service, with every callback of the host's handler recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRtmEngineTest {
    /**
     * The only player the server is built to accept, and any other id fails creation.
     */
    private static final String PLAYER = "player-1";

    /**
     * Each entry pairs a handler method name with its argument array, in call order. The queue
     * blocks so a test can wait for callbacks fired from engine threads.
     */
    private final BlockingQueue<Object[]> callbacks = new LinkedBlockingQueue<>();

    /**
     * Dynamic proxy that records every method of the handler interface instead of implementing
     * each one.
     */
    private final IGameMMEEventHandler handler = (IGameMMEEventHandler) Proxy.newProxyInstance(
        IGameMMEEventHandler.class.getClassLoader(), new Class<?>[] {IGameMMEEventHandler.class},
        (proxy, method, args) -> callbacks.add(new Object[] {method.getName(), args}));

    private RtmServer server;

    private GameRtmEngine engine;

    @Before
    public void setUp() throws Exception {
        server = new RtmServer(PLAYER);
        server.begin();
    }

    @After
    public void tearDown() throws Exception {
        GameMediaEngine.destroy();
        server.end();
    }

    /**
     * Derives the open id as "open-" plus the player id. It keeps whatever rtm engine
     * GameMediaEngine holds after the call, even when creation fails.
     */
    private boolean create(String playerId) {
        EngineCreateParams params = new EngineCreateParams();
        params.setOpenId("open-" + playerId);
        params.setPlayerId(playerId);
        boolean created = GameMediaEngine.create(params, handler);
        engine = GameMediaEngine.getRtmEngine();
        return created;
    }

    /** The argument of the next callback, which must be the one named. */
    private Object next(String callback) throws InterruptedException {
        // Waits up to 10 seconds. On a timeout call is null, so the assertion fails on the
        // expected name before the cast below could throw.
        Object[] call = callbacks.poll(10, TimeUnit.SECONDS);
        assertEquals(callback, call == null ? null : call[0]);
        return ((Object[]) call[1])[0];
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 50 times, 100 ms apart (about 5 seconds). The final check lets a condition
        // that turned true on the last pause still pass.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    private void connect() throws InterruptedException {
        assertTrue(create(PLAYER));
        // After a successful create, the first callback is expected to be status 2 with the
        // first-connection reason.
        RtmConnectionStatusNotify connected = (RtmConnectionStatusNotify) next("onRtmConnectionChanged");
        assertEquals(2, connected.getStatus());
        assertEquals("It's first connection", connected.getReason());
    }

    private RtmResult subscribe(String channelId) throws InterruptedException {
        SubscribeRtmChannelReq req = new SubscribeRtmChannelReq();
        req.setChannelId(channelId);
        // The player properties travel with the subscribe request.
        req.setPlayerProperties(Map.of("team", "red"));
        engine.subscribeRtmChannel(req);
        return (RtmResult) next("onSubscribeRtmChannel");
    }

    private RtmResult unsubscribe(String channelId) throws InterruptedException {
        UnSubscribeRtmChannelReq req = new UnSubscribeRtmChannelReq();
        req.setChannelId(channelId);
        engine.unSubscribeRtmChannel(req);
        return (RtmResult) next("onUnSubscribeRtmChannel");
    }

    @Test
    public void createConnectsAndSendsHeartbeats() throws Exception {
        connect();
        // At least three heartbeats must reach the server, and no callback may fire while it
        // waits.
        waitFor(() -> server.heartbeats() >= 3);
        assertNull(callbacks.poll());
    }

    @Test
    public void anUnknownPlayerFailsCreate() throws Exception {
        // For an unknown player, create returns false and onCreate carries the auth-failure code.
        // No socket is left on the server.
        assertFalse(create("stranger"));
        assertEquals(GmmeErrCode.GXE_AUTH_FAIL.getCode(), next("onCreate"));
        assertTrue(server.getConnections().isEmpty());
    }

    @Test
    public void anEdgeThatIsDownIsCalledAgainUntilItAnswers() throws Exception {
        // The server is stopped and the edge address is pointed at a local port where nothing
        // answers. The test expects the engine to read this system property.
        server.end();
        System.setProperty("gmme.edge.url", "http://127.0.0.1:1/edge");
        assertTrue(create(PLAYER));
        // For 1.5 seconds the engine keeps trying without reporting anything to the handler.
        Thread.sleep(1500);
        assertNull(callbacks.poll());
        // Once a new server begins, the engine reaches it on its own and reports a first
        // connection, not a reconnection.
        server = new RtmServer(PLAYER);
        server.begin();
        RtmConnectionStatusNotify connected = (RtmConnectionStatusNotify) next("onRtmConnectionChanged");
        assertEquals(2, connected.getStatus());
        assertEquals("It's first connection", connected.getReason());
    }

    @Test
    public void subscribeListAndUnsubscribe() throws Exception {
        connect();
        // A 0 code means both the server's member set and the engine's own channel list now
        // contain the channel.
        assertEquals(0, subscribe("room_1").getCode());
        assertEquals(Set.of(PLAYER), server.members("room_1"));
        assertEquals(List.of("room_1"), engine.getRtmSubscribedChannelInfo().getChannelIds());

        // Unsubscribing empties both the server's member set and the engine's channel list.
        assertEquals(0, unsubscribe("room_1").getCode());
        assertEquals(Set.of(), server.members("room_1"));
        assertEquals(List.of(), engine.getRtmSubscribedChannelInfo().getChannelIds());
    }

    @Test
    public void subscribeChecksTheIdAndTheChannelLimit() throws Exception {
        connect();
        // The four ids tried are a hyphen, an empty string, 33 characters and null, and both
        // subscribe and unsubscribe reject each with PARAM_INVALID.
        for (String bad : Arrays.asList("room-1", "", "r".repeat(33), null)) {
            assertEquals(GmmeErrCode.PARAM_INVALID.getCode(), subscribe(bad).getCode());
            assertEquals(GmmeErrCode.PARAM_INVALID.getCode(), unsubscribe(bad).getCode());
        }
        // Five channels subscribe successfully. The sixth fails with the channel-limit code and
        // never gains a member on the server.
        for (int i = 1; i <= 5; i++) {
            assertEquals(0, subscribe("room_" + i).getCode());
        }
        assertEquals(GmmeErrCode.MAX_CHANNEL_COUNT_OVER_LIMIT.getCode(), subscribe("room_6").getCode());
        assertEquals(Set.of(), server.members("room_6"));
    }

    @Test
    public void anErrorCodeOnTheAckEndsTheRequest() throws Exception {
        connect();
        // Unsubscribing a channel that was never joined returns the server's error code in the
        // callback result.
        RtmResult result = unsubscribe("room_1");
        assertEquals(GmmeErrCode.PLAYER_NOT_SUBSCRIBE_CHANNEL.getCode(), result.getCode());
    }

    @Test
    public void aDroppedConnectionReconnectsAndResubscribes() throws Exception {
        connect();
        subscribe("room_1");
        // After the server drops the socket, the handler sees status 1 and then status 2 with the
        // reconnection reason.
        server.dropConnections();
        RtmConnectionStatusNotify lost = (RtmConnectionStatusNotify) next("onRtmConnectionChanged");
        assertEquals(1, lost.getStatus());
        RtmConnectionStatusNotify back = (RtmConnectionStatusNotify) next("onRtmConnectionChanged");
        assertEquals(2, back.getStatus());
        assertEquals("It's reconnection", back.getReason());
        // Resubscription happens after the reconnection callback, so the server's member set is
        // polled. The engine's channel list is kept across the drop.
        waitFor(() -> server.members("room_1").contains(PLAYER));
        assertEquals(List.of("room_1"), engine.getRtmSubscribedChannelInfo().getChannelIds());
    }

    @Test(timeout = 60000) // the deadlock of a second destroy would hang here
    public void destroyClosesTheConnectionForGood() throws Exception {
        connect();
        subscribe("room_1");
        GameMediaEngine.destroy();
        // a second destroy while the socket closes returns too
        GameMediaEngine.destroy();
        // The stand-in's TLS server may keep a socket the client closed in its closing state.
        waitFor(() -> server.getConnections().stream().noneMatch(WebSocket::isOpen));
        Thread.sleep(1500);
        assertTrue(server.getConnections().stream().noneMatch(WebSocket::isOpen));
        // Destroy clears the engine's channel list and fires no callback.
        assertEquals(List.of(), engine.getRtmSubscribedChannelInfo().getChannelIds());
        assertNull(callbacks.poll());
    }
}
