/*
 * Drives the RTM engine created through GameMediaEngine against an RtmServer that knows two
 * players, and checks channel and player properties end to end. Each host callback lands in one
 * queue through a dynamic proxy, and next() takes callbacks in arrival order, so each test must
 * consume them in exactly the order the engine fires them. setUp connects the host and subscribes
 * it to room_1. When a test needs pushes, other() adds the second player's SecondDevice to the
 * same channel. Results are the first argument of each callback; on the second device they are
 * read reflectively through SecondDevice.get.
 */
package com.huawei.game.gmme.rtm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;
import com.huawei.game.gmme.GameMediaEngine;
import com.huawei.game.gmme.exception.GmmeErrCode;
import com.huawei.game.gmme.handler.IGameMMEEventHandler;
import com.huawei.game.gmme.internal.api.GameRtmEngine;
import com.huawei.game.gmme.model.EngineCreateParams;
import com.huawei.game.gmme.model.rtm.DeleteRtmChannelPlayerPropertiesReq;
import com.huawei.game.gmme.model.rtm.DeleteRtmChannelPropertiesReq;
import com.huawei.game.gmme.model.rtm.GetRtmChannelPlayerPropertiesReq;
import com.huawei.game.gmme.model.rtm.GetRtmChannelPlayerPropertiesResult;
import com.huawei.game.gmme.model.rtm.GetRtmChannelPropertiesReq;
import com.huawei.game.gmme.model.rtm.GetRtmChannelPropertiesResult;
import com.huawei.game.gmme.model.rtm.RtmChannelMemberInfo;
import com.huawei.game.gmme.model.rtm.RtmChannelPlayerPropertiesNotify;
import com.huawei.game.gmme.model.rtm.RtmChannelPropertiesNotify;
import com.huawei.game.gmme.model.rtm.RtmConnectionStatusNotify;
import com.huawei.game.gmme.model.rtm.RtmResult;
import com.huawei.game.gmme.model.rtm.SetRtmChannelPlayerPropertiesReq;
import com.huawei.game.gmme.model.rtm.SetRtmChannelPropertiesReq;
import com.huawei.game.gmme.model.rtm.SubscribeRtmChannelReq;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import requests.BaseRequest;
import rtm.protocol.Packet;
import rtmserver.RtmServer;
import rtmserver.SecondDevice;
import properties.GetChannelPlayerPropertiesHandler;
import properties.GetChannelPropertiesHandler;
import properties.SetChannelPlayerPropertiesHandler;
import properties.SetChannelPropertiesHandler;

/**
 * Channel and player properties as the host uses them, with a second player on a device of its
 * own in the same channel of the stand-in service.
 */
@RunWith(RobolectricTestRunner.class)
public class RtmPropertiesTest {
    private static final String PLAYER = "player-1";

    private static final String OTHER = "player-2";

    /**
     * room_1 uses an underscore. theCallsCheckTheirArguments shows that the hyphenated room-1
     * fails the argument check.
     */
    private static final String CHANNEL = "room_1";

    /**
     * Holds one entry per host callback: the callback's method name and its argument array, in the
     * order the engine invoked them.
     */
    private final BlockingQueue<Object[]> callbacks = new LinkedBlockingQueue<>();

    /**
     * Implements the whole IGameMMEEventHandler interface at once, so any callback, expected or
     * not, is queued rather than dropped. An unexpected one then shows up as a name mismatch in
     * next().
     */
    private final IGameMMEEventHandler handler = (IGameMMEEventHandler) Proxy.newProxyInstance(
        IGameMMEEventHandler.class.getClassLoader(), new Class<?>[] {IGameMMEEventHandler.class},
        (proxy, method, args) -> callbacks.add(new Object[] {method.getName(), args}));

    private RtmServer server;

    private GameRtmEngine engine;

    /**
     * Set only by other(), so tearDown can destroy the second device. Tests that never call
     * other() leave it null.
     */
    private SecondDevice other;

    @Before
    public void setUp() throws Exception {
        // Both players are registered with the server up front, each with the open id "open-" plus
        // its player id. The host's engine params below use the same pair.
        server = new RtmServer(PLAYER, OTHER).setOpenId(PLAYER, "open-" + PLAYER).setOpenId(OTHER, "open-" + OTHER);
        server.begin();
        EngineCreateParams params = new EngineCreateParams();
        params.setOpenId("open-" + PLAYER);
        params.setPlayerId(PLAYER);
        // create must succeed before getRtmEngine is used. The handler passed here receives the
        // callbacks the tests wait for.
        assertTrue(GameMediaEngine.create(params, handler));
        engine = GameMediaEngine.getRtmEngine();
        // The first host callback must be the connection change with status 2. Only after it is
        // consumed does the subscribe result become the head of the queue.
        assertEquals(2, ((RtmConnectionStatusNotify) next("onRtmConnectionChanged")).getStatus());
        SubscribeRtmChannelReq subscribe = new SubscribeRtmChannelReq();
        subscribe.setChannelId(CHANNEL);
        // The host subscribes with team=red. other() subscribes the second player with team=blue.
        subscribe.setPlayerProperties(new HashMap<>(Map.of("team", "red")));
        engine.subscribeRtmChannel(subscribe);
        // Code 0 means the subscribe succeeded. Each test therefore starts subscribed to CHANNEL
        // alone, which is why room_2 later passes the checks and is refused by the service.
        assertEquals(0, ((RtmResult) next("onSubscribeRtmChannel")).getCode());
    }

    @After
    public void tearDown() throws Exception {
        // The host engine is destroyed first and the second device next, so both clients are torn
        // down before the server ends.
        GameMediaEngine.destroy();
        if (other != null) {
            other.destroy();
        }
        server.end();
    }

    /** The argument of the host's next callback, which must be the one named. */
    private Object next(String callback) throws InterruptedException {
        // Waits up to ten seconds. On timeout the poll gives null, and comparing the expected name
        // with null fails the test with that name in the message instead of throwing a
        // NullPointerException.
        Object[] call = callbacks.poll(10, TimeUnit.SECONDS);
        assertEquals(callback, call == null ? null : call[0]);
        // Only the first argument is returned, and the caller casts it to the result type it
        // expects.
        return ((Object[]) call[1])[0];
    }

    /** The second player, subscribed to the channel. */
    private SecondDevice other() throws Exception {
        // Stored in the field before anything can fail, so tearDown still destroys a half-created
        // device.
        other = new SecondDevice();
        assertTrue(other.create("open-" + OTHER, OTHER));
        // The connection callback is consumed without checking its status, only to bring the
        // subscribe result to the front of the second device's queue.
        other.next("onRtmConnectionChanged");
        // As written here, the call names the engine method, then the request class, then setter
        // names each followed by its value. This one subscribes the second player with team=blue.
        other.call("subscribeRtmChannel", "SubscribeRtmChannelReq", "setChannelId", CHANNEL,
            "setPlayerProperties", new HashMap<>(Map.of("team", "blue")));
        assertEquals(0, SecondDevice.get(other.next("onSubscribeRtmChannel"), "getCode"));
        return other;
    }

    /**
     * Each helper below fills one request, calls the engine and returns the next callback,
     * asserting it is the matching result callback. If a different callback arrives first, the
     * test fails.
     */
    private RtmResult setChannelProperties(String channelId, Map<String, String> properties) throws Exception {
        SetRtmChannelPropertiesReq req = new SetRtmChannelPropertiesReq();
        req.setChannelId(channelId);
        req.setChannelProperties(properties);
        engine.setRtmChannelProperties(req);
        return (RtmResult) next("onSetRtmChannelProperties");
    }

    private RtmResult deleteChannelProperties(String channelId, List<String> keys) throws Exception {
        DeleteRtmChannelPropertiesReq req = new DeleteRtmChannelPropertiesReq();
        req.setChannelId(channelId);
        req.setKeys(keys);
        engine.deleteRtmChannelProperties(req);
        return (RtmResult) next("onDeleteRtmChannelProperties");
    }

    private RtmResult setPlayerProperties(String channelId, Map<String, String> properties) throws Exception {
        SetRtmChannelPlayerPropertiesReq req = new SetRtmChannelPlayerPropertiesReq();
        req.setChannelId(channelId);
        req.setPlayerProperties(properties);
        engine.setRtmChannelPlayerProperties(req);
        return (RtmResult) next("onSetRtmChannelPlayerProperties");
    }

    private RtmResult deletePlayerProperties(String channelId, List<String> keys) throws Exception {
        DeleteRtmChannelPlayerPropertiesReq req = new DeleteRtmChannelPlayerPropertiesReq();
        req.setChannelId(channelId);
        req.setKeys(keys);
        engine.deleteRtmChannelPlayerProperties(req);
        return (RtmResult) next("onDeleteRtmChannelPlayerProperties");
    }

    /**
     * Takes open ids, not player ids. ownPropertiesAreReadFromTheLocalCacheOnce passes the host's
     * own open id to get its own entry.
     */
    private GetRtmChannelPlayerPropertiesResult getPlayerProperties(String channelId, List<String> openIds)
        throws Exception {
        GetRtmChannelPlayerPropertiesReq req = new GetRtmChannelPlayerPropertiesReq();
        req.setChannelId(channelId);
        req.setOpenIds(openIds);
        engine.getRtmChannelPlayerProperties(req);
        return (GetRtmChannelPlayerPropertiesResult) next("onGetRtmChannelPlayerProperties");
    }

    @Test
    public void channelPropertiesAreSetReadAndDeletedAndPushedToTheOtherPlayer() throws Exception {
        // Shadows the field of the same name; other() has already stored the device there for
        // tearDown.
        SecondDevice other = other();
        // A set from the host must succeed and must also reach the second player as a push with
        // the full map that was set.
        assertEquals(0, setChannelProperties(CHANNEL, Map.of("mode", "pvp", "map", "desert")).getCode());
        Object pushed = other.next("onRtmChannelPropertiesChanged");
        assertEquals(CHANNEL, SecondDevice.get(pushed, "getChannelId"));
        assertEquals(Map.of("mode", "pvp", "map", "desert"), SecondDevice.get(pushed, "getChannelProperties"));

        // This time the second player deletes, so the change push is expected in the host's queue.
        other.call("deleteRtmChannelProperties", "DeleteRtmChannelPropertiesReq", "setChannelId", CHANNEL,
            "setKeys", List.of("map"));
        assertEquals(0, SecondDevice.get(other.next("onDeleteRtmChannelProperties"), "getCode"));
        RtmChannelPropertiesNotify deleted = (RtmChannelPropertiesNotify) next("onRtmChannelPropertiesChanged");
        // The push after a delete carries the properties that are left, here mode alone, and not
        // the deleted key.
        assertEquals(Map.of("mode", "pvp"), deleted.getChannelProperties());

        GetRtmChannelPropertiesReq get = new GetRtmChannelPropertiesReq();
        get.setChannelId(CHANNEL);
        engine.getRtmChannelProperties(get);
        // A fresh read agrees with the push: only mode remains.
        GetRtmChannelPropertiesResult read = (GetRtmChannelPropertiesResult) next("onGetRtmChannelProperties");
        assertEquals(0, read.getCode());
        assertEquals(CHANNEL, read.getChannelId());
        assertEquals(Map.of("mode", "pvp"), read.getChannelProperties());
    }

    @Test
    public void playerPropertiesAreSetReadAndDeletedAndPushedToTheOtherPlayer() throws Exception {
        SecondDevice other = other();
        // The second player sets role=tank, and the host sees this as
        // onRtmChannelPlayerPropertiesChanged naming that player's open id.
        other.call("setRtmChannelPlayerProperties", "SetRtmChannelPlayerPropertiesReq", "setChannelId", CHANNEL,
            "setPlayerProperties", new HashMap<>(Map.of("role", "tank")));
        assertEquals(0, SecondDevice.get(other.next("onSetRtmChannelPlayerProperties"), "getCode"));
        RtmChannelPlayerPropertiesNotify pushed = (RtmChannelPlayerPropertiesNotify) next("onRtmChannelPlayerPropertiesChanged");
        assertEquals(CHANNEL, pushed.getChannelId());
        assertEquals("open-" + OTHER, pushed.getPlayerInfo().getOpenId());
        // Only role is present, not the team=blue the second player subscribed with.
        assertEquals(Map.of("role", "tank"), pushed.getPlayerInfo().getPlayerProperties());

        // Asking for one open id yields one member entry, with status 2 and the same properties
        // the push carried.
        GetRtmChannelPlayerPropertiesResult read = getPlayerProperties(CHANNEL, List.of("open-" + OTHER));
        assertEquals(0, read.getCode());
        assertEquals(1, read.getMemberInfos().size());
        RtmChannelMemberInfo member = read.getMemberInfos().get(0);
        assertEquals("open-" + OTHER, member.getOpenId());
        assertEquals(2, member.getStatus());
        assertEquals(Map.of("role", "tank"), member.getPlayerProperties());

        // Now the host sets two keys, and the second player's push holds exactly those two.
        assertEquals(0, setPlayerProperties(CHANNEL, new HashMap<>(Map.of("role", "healer", "team", "red"))).getCode());
        Object mine = SecondDevice.get(other.next("onRtmChannelPlayerPropertiesChanged"), "getPlayerInfo");
        assertEquals(Map.of("role", "healer", "team", "red"), SecondDevice.get(mine, "getPlayerProperties"));
        // Deleting role leaves team=red in the push, and the push names the host by its open id.
        assertEquals(0, deletePlayerProperties(CHANNEL, List.of("role")).getCode());
        mine = SecondDevice.get(other.next("onRtmChannelPlayerPropertiesChanged"), "getPlayerInfo");
        assertEquals("open-" + PLAYER, SecondDevice.get(mine, "getOpenId"));
        assertEquals(Map.of("team", "red"), SecondDevice.get(mine, "getPlayerProperties"));
    }

    @Test
    public void ownPropertiesAreReadFromTheLocalCacheOnce() throws Exception {
        // One set and one delete while still connected leave the host's own properties at
        // {role=healer} before the server goes away.
        assertEquals(0, setPlayerProperties(CHANNEL, new HashMap<>(Map.of("role", "healer", "team", "red"))).getCode());
        assertEquals(0, deletePlayerProperties(CHANNEL, List.of("team")).getCode());
        // Ending the server drops the host's connection, so the next callback must be the status
        // change to 1.
        server.end();
        assertEquals(1, ((RtmConnectionStatusNotify) next("onRtmConnectionChanged")).getStatus());

        // The list holds both the host's own open id and the other player's. With no connection
        // the engine still answers with code 0 from its local copy of the host's properties.
        GetRtmChannelPlayerPropertiesResult own = getPlayerProperties(CHANNEL, List.of("open-" + PLAYER, "open-" + OTHER));
        assertEquals(0, own.getCode());
        assertEquals(CHANNEL, own.getChannelId());
        // One entry, not two: the other open id is left out rather than failing the whole request.
        assertEquals(1, own.getMemberInfos().size());
        assertEquals("open-" + PLAYER, own.getMemberInfos().get(0).getOpenId());
        assertEquals(2, own.getMemberInfos().get(0).getStatus());
        assertEquals(Map.of("role", "healer"), own.getMemberInfos().get(0).getPlayerProperties());
        // No second callback arrives within a second, so the mixed request produced exactly one
        // result.
        assertNull(callbacks.poll(1, TimeUnit.SECONDS));

        // Without the host's own id the request needs the service, and the disconnected engine
        // answers RTM_DISCONNECTION.
        GetRtmChannelPlayerPropertiesResult others = getPlayerProperties(CHANNEL, List.of("open-" + OTHER));
        assertEquals(GmmeErrCode.RTM_DISCONNECTION.getCode(), others.getCode());
    }

    @Test
    public void aChannelNotSubscribedIsRefusedByTheService() throws Exception {
        // room_2 passes the argument checks, so this refusal comes from the service, because the
        // host subscribed only to room_1. It holds for a channel call and for a player call.
        assertEquals(GmmeErrCode.PLAYER_NOT_SUBSCRIBE_CHANNEL.getCode(), setChannelProperties("room_2", Map.of("mode", "pvp")).getCode());
        assertEquals(GmmeErrCode.PLAYER_NOT_SUBSCRIBE_CHANNEL.getCode(), deletePlayerProperties("room_2", List.of("team")).getCode());
    }

    @Test
    public void aResultThatCannotBeParsedEndsTheRequestWithAnInnerError() throws Exception {
        // A body the handlers cannot parse. handleResponse is called directly on each handler,
        // without going through the server.
        Packet truncated = Packet.newBuilder().setBody(ByteString.copyFrom(new byte[] {10, 5})).build();
        // Map.of gives no iteration order. That does not matter, because each handler's callback
        // is awaited right after its own call on the handler registered in setUp.
        Map<String, BaseRequest> requests = Map.of("onSetRtmChannelProperties", new SetChannelPropertiesHandler(),
            "onGetRtmChannelProperties", new GetChannelPropertiesHandler(),
            "onSetRtmChannelPlayerProperties", new SetChannelPlayerPropertiesHandler(),
            "onGetRtmChannelPlayerProperties", new GetChannelPlayerPropertiesHandler());
        for (Map.Entry<String, BaseRequest> request : requests.entrySet()) {
            request.getValue().handleResponse(truncated);
            // A failed parse still ends the request with its result callback, and that callback
            // carries INNER_ERR.
            assertEquals(GmmeErrCode.INNER_ERR.getCode(), ((RtmResult) next(request.getKey())).getCode());
        }
    }

    @Test
    public void theCallsCheckTheirArguments() throws Exception {
        int invalid = GmmeErrCode.PARAM_INVALID.getCode();
        // tooMany holds 17 entries, key0 through key16. It serves as a map that is too large and,
        // through its key set, as a key list that is too long.
        Map<String, String> tooMany = new HashMap<>();
        for (int i = 0; i <= 16; i++) {
            tooMany.put("key" + i, "value");
        }
        // Arrays.asList is used because List.of rejects null elements. The bad maps are null, 17
        // entries, a 33-character key, an empty value and a 129-character value, and each is
        // refused by both set calls.
        for (Map<String, String> bad : Arrays.asList(null, tooMany, Map.of("k".repeat(33), "v"),
            Map.of("key", ""), Map.of("key", "v".repeat(129)))) {
            assertEquals(invalid, setChannelProperties(CHANNEL, bad).getCode());
            assertEquals(invalid, setPlayerProperties(CHANNEL, bad).getCode());
        }
        // For deletions the bad lists are null, 17 keys, one empty key and one 33-character key,
        // each refused by both delete calls.
        for (List<String> bad : Arrays.asList(null, List.copyOf(tooMany.keySet()),
            Collections.singletonList(""), List.of("k".repeat(33)))) {
            assertEquals(invalid, deleteChannelProperties(CHANNEL, bad).getCode());
            assertEquals(invalid, deletePlayerProperties(CHANNEL, bad).getCode());
        }
        // 21 copies of one open id form a list too long for the player-properties read, next to
        // null and a 129-character id.
        List<String> many = Collections.nCopies(21, "open-" + OTHER);
        for (List<String> bad : Arrays.asList(null, many, List.of("o".repeat(129)))) {
            assertEquals(invalid, getPlayerProperties(CHANNEL, bad).getCode());
        }
        // room-1 differs from CHANNEL only by its hyphen, yet it fails the channel id check just
        // as null does, for each of the six calls in this loop.
        for (String bad : Arrays.asList("room-1", null)) {
            assertEquals(invalid, setChannelProperties(bad, Map.of("mode", "pvp")).getCode());
            assertEquals(invalid, deleteChannelProperties(bad, List.of("mode")).getCode());
            assertEquals(invalid, setPlayerProperties(bad, Map.of("role", "tank")).getCode());
            assertEquals(invalid, deletePlayerProperties(bad, List.of("role")).getCode());
            assertEquals(invalid, getPlayerProperties(bad, List.of("open-" + OTHER)).getCode());
            GetRtmChannelPropertiesReq get = new GetRtmChannelPropertiesReq();
            get.setChannelId(bad);
            // getRtmChannelProperties has no helper, so its result is awaited inline.
            engine.getRtmChannelProperties(get);
            assertEquals(invalid, ((RtmResult) next("onGetRtmChannelProperties")).getCode());
        }
        // A non-blocking poll finds nothing. Each bad call produced exactly one callback, and all
        // of them were consumed above.
        assertNull(callbacks.poll());
    }
}
