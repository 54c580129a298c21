/*
 * Two players exchange channel and peer messages and query history and channel info through a
 * local RtmServer that knows both and maps each to an open id. player-1 runs on this process's
 * GameMediaEngine with its callbacks queued in callbacks. player-2 runs on a SecondDevice whose
 * result objects are read by reflection through get(). Receivers and peers are addressed by open
 * id, while senders are reported by player id. The publish helpers check that the client message
 * id returned by the call equals the one in the callback. The last test feeds packets straight
 * into the Dispatcher to show which server pushes reach the handler.
 */
package com.huawei.game.gmme.rtm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.huawei.game.gmme.GameMediaEngine;
import com.huawei.game.gmme.exception.GmmeErrCode;
import com.huawei.game.gmme.handler.IGameMMEEventHandler;
import com.huawei.game.gmme.internal.api.GameRtmEngine;
import com.huawei.game.gmme.model.EngineCreateParams;
import com.huawei.game.gmme.model.rtm.GetRtmChannelHistoryMessagesReq;
import com.huawei.game.gmme.model.rtm.GetRtmChannelHistoryMessagesResult;
import com.huawei.game.gmme.model.rtm.GetRtmChannelInfoReq;
import com.huawei.game.gmme.model.rtm.GetRtmChannelInfoResult;
import com.huawei.game.gmme.model.rtm.PublishRtmChannelMessageReq;
import com.huawei.game.gmme.model.rtm.PublishRtmChannelMessageResult;
import com.huawei.game.gmme.model.rtm.PublishRtmPeerMessageReq;
import com.huawei.game.gmme.model.rtm.PublishRtmPeerMessageResult;
import com.huawei.game.gmme.model.rtm.RtmChannelHistoryMessage;
import com.huawei.game.gmme.model.rtm.RtmChannelMemberInfo;
import com.huawei.game.gmme.model.rtm.RtmMessageContent;
import com.huawei.game.gmme.model.rtm.RtmResult;
import com.huawei.game.gmme.model.rtm.SubscribeRtmChannelReq;

import com.huawei.game.gmme.model.rtm.ReceiveRtmChannelMessageNotify;
import com.google.protobuf.Message;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.rtm.message.ChannelMessage;
import app.rtm.message.PeerMessage;
import app.rtm.message.P2PMessage;
import command.Command;
import dispatch.Dispatcher;
import rtm.channelprop.ChannelMessageEnvelope;
import rtm.channelprop.PeerNotify;
import rtm.protocol.Packet;
import rtmserver.SecondDevice;
import rtmserver.RtmServer;

/**
 * Channel and peer messages, channel history and channel info, between two players against the
 * stand-in service: player 1 on this process's engine, player 2 on the engine of another device.
 */
@RunWith(RobolectricTestRunner.class)
public class RtmMessagesTest {
    /**
     * A valid channel id, and the tests use the hyphenated "room-1" as its invalid counterpart.
     */
    private static final String ROOM = "room_1";

    private final BlockingQueue<Object[]> callbacks = new LinkedBlockingQueue<>();

    private RtmServer server;

    private GameRtmEngine engine;

    private SecondDevice device;

    @Before
    public void setUp() throws Exception {
        // The server accepts both players and maps each player id to the open id that peers and
        // receivers use.
        server = new RtmServer("player-1", "player-2");
        server.setOpenId("player-1", "open-1");
        server.setOpenId("player-2", "open-2");
        server.begin();
        EngineCreateParams params = new EngineCreateParams();
        params.setOpenId("open-1");
        params.setPlayerId("player-1");
        IGameMMEEventHandler handler = (IGameMMEEventHandler) Proxy.newProxyInstance(
            IGameMMEEventHandler.class.getClassLoader(), new Class<?>[] {IGameMMEEventHandler.class},
            (proxy, method, args) -> callbacks.add(new Object[] {method.getName(), args}));
        assertTrue(GameMediaEngine.create(params, handler));
        engine = GameMediaEngine.getRtmEngine();
        // setUp waits for each side's first connection callback, so every test starts with both
        // players connected.
        next(callbacks, "onRtmConnectionChanged");
        device = new SecondDevice();
        device.create("open-2", "player-2");
        next(device.callbacks, "onRtmConnectionChanged");
    }

    @After
    public void tearDown() throws Exception {
        // Tears down the second device first, then this process's engine, and stops the server
        // last.
        device.destroy();
        GameMediaEngine.destroy();
        server.end();
    }

    /** The argument of the next callback, which must be the one named. */
    private static Object next(BlockingQueue<Object[]> queue, String callback) throws InterruptedException {
        // Times out after 10 seconds, and a timeout fails on the callback name instead of a cast
        // error.
        Object[] call = queue.poll(10, TimeUnit.SECONDS);
        assertEquals(callback, call == null ? null : call[0]);
        return ((Object[]) call[1])[0];
    }

    /**
     * The second device's result objects are handled here only as Object, so their getters are
     * called by name through SecondDevice.get.
     */
    private static Object get(Object bean, String getter) throws ReflectiveOperationException {
        return SecondDevice.get(bean, getter);
    }

    /**
     * Subscribes player-1 with team red and player-2 with team blue. The channel-info test checks
     * these properties per open id.
     */
    private void subscribeBoth() throws Exception {
        SubscribeRtmChannelReq req = new SubscribeRtmChannelReq();
        req.setChannelId(ROOM);
        req.setPlayerProperties(Map.of("team", "red"));
        engine.subscribeRtmChannel(req);
        assertEquals(0, ((RtmResult) next(callbacks, "onSubscribeRtmChannel")).getCode());
        // device.call takes the engine method, the simple name of the request class, then pairs of
        // setter name and value.
        device.call("subscribeRtmChannel", "SubscribeRtmChannelReq",
            "setChannelId", ROOM, "setPlayerProperties", Map.of("team", "blue"));
        assertEquals(0, get(next(device.callbacks, "onSubscribeRtmChannel"), "getCode"));
    }

    /**
     * Builds a text message with caching allowed, including the messages the history test reads
     * back.
     */
    private static PublishRtmChannelMessageReq text(String channelId, String text) {
        PublishRtmChannelMessageReq req = new PublishRtmChannelMessageReq();
        req.setChannelId(channelId);
        req.setMessageType(RtmMessageContent.TEXT_MESSAGE_TYPE);
        req.setMessageString(text);
        req.setAllowCacheMsg(true);
        return req;
    }

    private PublishRtmChannelMessageResult publish(PublishRtmChannelMessageReq req) throws InterruptedException {
        // The client message id is returned at once, while the outcome arrives later through
        // onPublishRtmChannelMessage.
        String id = engine.publishRtmChannelMessage(req);
        PublishRtmChannelMessageResult result = (PublishRtmChannelMessageResult) next(callbacks, "onPublishRtmChannelMessage");
        assertEquals(id, result.getClientMsgId());
        return result;
    }

    private PublishRtmPeerMessageResult publishPeer(String peerId, String text) throws InterruptedException {
        PublishRtmPeerMessageReq req = new PublishRtmPeerMessageReq();
        req.setPeerId(peerId);
        req.setMessageType(RtmMessageContent.TEXT_MESSAGE_TYPE);
        req.setMessageString(text);
        String id = engine.publishRtmPeerMessage(req);
        PublishRtmPeerMessageResult result = (PublishRtmPeerMessageResult) next(callbacks, "onPublishRtmPeerMessage");
        assertEquals(id, result.getClientMsgId());
        return result;
    }

    private GetRtmChannelInfoResult info(String channelId, boolean members) throws InterruptedException {
        GetRtmChannelInfoReq req = new GetRtmChannelInfoReq();
        req.setChannelId(channelId);
        // The members flag decides whether memberInfos is filled, while the count is returned
        // either way.
        req.setReturnMembers(members);
        engine.getRtmChannelInfo(req);
        return (GetRtmChannelInfoResult) next(callbacks, "onGetRtmChannelInfo");
    }

    /**
     * startTime is compared with wall-clock milliseconds, as shown by the check that rejects a
     * start one minute in the future.
     */
    private GetRtmChannelHistoryMessagesResult history(String channelId, long startTime, int count)
        throws InterruptedException {
        GetRtmChannelHistoryMessagesReq req = new GetRtmChannelHistoryMessagesReq();
        req.setChannelId(channelId);
        req.setStartTime(startTime);
        req.setCount(count);
        engine.getRtmChannelHistoryMessages(req);
        return (GetRtmChannelHistoryMessagesResult) next(callbacks, "onGetRtmChannelHistoryMessages");
    }

    @Test
    public void aChannelMessageReachesTheOtherSubscriberAndNotTheSender() throws Exception {
        subscribeBoth();
        PublishRtmChannelMessageResult sent = publish(text(ROOM, "hello"));
        assertEquals(0, sent.getCode());
        assertEquals(ROOM, sent.getChannelId());

        // The receiver sees the sender by player id, together with the same server and client
        // message ids the sender got.
        Object received = next(device.callbacks, "onReceiveRtmChannelMessage");
        assertEquals("hello", get(received, "getMessageString"));
        assertEquals(ROOM, get(received, "getChannelId"));
        assertEquals("player-1", get(received, "getSenderId"));
        assertEquals(sent.getServerMsgId(), get(received, "getServerMsgId"));
        assertEquals(sent.getClientMsgId(), get(received, "getClientMsgId"));
        assertTrue((Long) get(received, "getTimestamp") > 0);
        // A 300 ms pause gives an echo time to arrive, and none may reach the sender.
        Thread.sleep(300);
        assertNull(callbacks.poll());
    }

    @Test
    public void aBinaryMessageGoesToTheChosenReceiversLeavingOutTheSender() throws Exception {
        subscribeBoth();
        info(ROOM, true);
        PublishRtmChannelMessageReq req = new PublishRtmChannelMessageReq();
        req.setChannelId(ROOM);
        // Message type 2 carries raw bytes instead of a string.
        req.setMessageType(2);
        req.setMessageBytes(new byte[] {1, 2, 3});
        // The sender's own open id is in the receivers list. The publish still succeeds, and the
        // caller's list keeps both entries in order.
        req.setReceivers(List.of("open-2", "open-1"));
        assertEquals(0, publish(req).getCode());
        assertEquals(List.of("open-2", "open-1"), req.getReceivers());
        Object received = next(device.callbacks, "onReceiveRtmChannelMessage");
        assertArrayEquals(new byte[] {1, 2, 3}, (byte[]) get(received, "getMessageBytes"));
        assertEquals(2, get(received, "getMessageType"));
    }

    @Test
    public void aPeerMessageReachesThePeer() throws Exception {
        subscribeBoth();
        info(ROOM, true);
        PublishRtmPeerMessageResult sent = publishPeer("open-2", "psst");
        assertEquals(0, sent.getCode());
        assertEquals("open-2", sent.getPeerId());

        Object received = next(device.callbacks, "onReceiveRtmPeerMessage");
        assertEquals("psst", get(received, "getMessageString"));
        assertEquals("player-1", get(received, "getSenderId"));
        assertEquals(sent.getServerMsgId(), get(received, "getServerMsgId"));
    }

    @Test
    public void historyGivesTheMessagesFromTheStartTimeUpToTheCount() throws Exception {
        subscribeBoth();
        // Publishes three cached messages in order so that history has more than the requested
        // count.
        for (String text : Arrays.asList("one", "two", "three")) {
            publish(text(ROOM, text));
        }
        // From start time 0 with count 2, history gives the oldest two messages in publish order.
        GetRtmChannelHistoryMessagesResult result = history(ROOM, 0, 2);
        assertEquals(0, result.getCode());
        assertEquals(ROOM, result.getChannelId());
        List<RtmChannelHistoryMessage> messages = result.getChannelMessages();
        assertEquals(2, messages.size());
        assertEquals("one", messages.get(0).getMessageString());
        assertEquals("two", messages.get(1).getMessageString());
        assertEquals("player-1", messages.get(1).getSenderId());
        assertEquals(ROOM, messages.get(1).getChannelId());
    }

    @Test
    public void channelInfoCountsTheMembersAndGivesThemWhenAsked() throws Exception {
        subscribeBoth();
        GetRtmChannelInfoResult result = info(ROOM, true);
        assertEquals(0, result.getCode());
        assertEquals(ROOM, result.getChannelId());
        // Both subscribers are counted, and each member reports status 2.
        assertEquals(2, result.getMemberCount());
        // Collects the properties per open id for one map comparison that ignores the order of
        // memberInfos.
        Map<String, Map<String, String>> members = new TreeMap<>();
        for (RtmChannelMemberInfo member : result.getMemberInfos()) {
            members.put(member.getOpenId(), member.getPlayerProperties());
            assertEquals(2, member.getStatus());
        }
        assertEquals(Map.of("open-1", Map.of("team", "red"), "open-2", Map.of("team", "blue")), members);

        // Without members the count is still 2, and memberInfos is an empty list rather than null.
        GetRtmChannelInfoResult counted = info(ROOM, false);
        assertEquals(2, counted.getMemberCount());
        assertEquals(List.of(), counted.getMemberInfos());
    }

    @Test
    public void publishingAChannelMessageChecksTheChannelTheContentAndTheReceivers() throws Exception {
        subscribeBoth();
        int invalid = GmmeErrCode.PARAM_INVALID.getCode();
        // A hyphenated id, empty text, a 1025-character text, an empty byte payload and a
        // 1025-byte payload each fail with PARAM_INVALID.
        assertEquals(invalid, publish(text("room-1", "hi")).getCode());
        assertEquals(invalid, publish(text(ROOM, "")).getCode());
        assertEquals(invalid, publish(text(ROOM, "x".repeat(1025))).getCode());
        PublishRtmChannelMessageReq binary = text(ROOM, null);
        binary.setMessageType(2);
        binary.setMessageBytes(new byte[0]);
        assertEquals(invalid, publish(binary).getCode());
        binary.setMessageBytes(new byte[1025]);
        assertEquals(invalid, publish(binary).getCode());

        // The receivers are the sender and an open id nobody has, and the publish fails with
        // RECEIVERS_NOT_EXIST_OR_OFFLINE.
        PublishRtmChannelMessageReq toSelf = text(ROOM, "hi");
        toSelf.setReceivers(List.of("open-1", "open-9"));
        assertEquals(GmmeErrCode.RECEIVERS_NOT_EXIST_OR_OFFLINE.getCode(), publish(toSelf).getCode());
        PublishRtmChannelMessageReq tooMany = text(ROOM, "hi");
        // Twelve receiver entries, the sender among them, fail with PARAM_INVALID.
        tooMany.setReceivers(Arrays.asList("a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "open-1", "k"));
        assertEquals(invalid, publish(tooMany).getCode());
        Thread.sleep(300);
        // None of the failed publishes reaches the second device.
        assertNull(device.callbacks.poll());
    }

    @Test
    public void publishingAPeerMessageChecksThePeerAndTheContent() throws Exception {
        int invalid = GmmeErrCode.PARAM_INVALID.getCode();
        // An empty peer id, a 129-character peer id, one's own open id and empty text each fail
        // with PARAM_INVALID.
        assertEquals(invalid, publishPeer("", "hi").getCode());
        assertEquals(invalid, publishPeer("o".repeat(129), "hi").getCode());
        assertEquals(invalid, publishPeer("open-1", "hi").getCode());
        assertEquals(invalid, publishPeer("open-2", "").getCode());
        // Before any subscribe or channel-info call, the valid peer open-2 is reported as not
        // existing or offline.
        assertEquals(GmmeErrCode.RECEIVERS_NOT_EXIST_OR_OFFLINE.getCode(), publishPeer("open-2", "hi").getCode());

        subscribeBoth();
        info(ROOM, true);
        device.destroy();
        // Waits up to about 5 seconds (500 × 10 ms) for the server to drop player-2 from the
        // channel after its device is destroyed.
        for (int i = 0; i < 500 && server.members(ROOM).contains("player-2"); i++) {
            Thread.sleep(10);
        }
        assertEquals(GmmeErrCode.RECEIVERS_NOT_EXIST_OR_OFFLINE.getCode(), publishPeer("open-2", "hi").getCode());
    }

    @Test
    public void historyAndInfoCheckTheirArguments() throws Exception {
        int invalid = GmmeErrCode.PARAM_INVALID.getCode();
        // A hyphenated id, a negative count, a negative start and a start one minute ahead each
        // fail with PARAM_INVALID.
        assertEquals(invalid, history("room-1", 0, 1).getCode());
        assertEquals(invalid, history(ROOM, 0, -1).getCode());
        assertEquals(invalid, history(ROOM, -1, 1).getCode());
        assertEquals(invalid, history(ROOM, System.currentTimeMillis() + 60_000, 1).getCode());
        // A valid request on a channel this player has not joined fails with
        // PLAYER_NOT_SUBSCRIBE_CHANNEL and still echoes the channel id.
        GetRtmChannelHistoryMessagesResult notSubscribed = history(ROOM, 0, 1);
        assertEquals(GmmeErrCode.PLAYER_NOT_SUBSCRIBE_CHANNEL.getCode(), notSubscribed.getCode());
        assertEquals(ROOM, notSubscribed.getChannelId());
        assertEquals(invalid, info("", true).getCode());
    }

    private static void push(Command command, Message body) {
        // Wraps a protobuf body in a Packet with the command number and an empty seq, and hands it
        // straight to the Dispatcher singleton as if it had come from the server.
        Dispatcher.getInstance().dispatch(Packet.newBuilder().setCommand(command.getNumber()).setSeq("")
            .setBody(body.toByteString()).build());
    }

    /**
     * A null message leaves rtmMessage unset, which gives the push without a message.
     */
    private static ChannelMessageEnvelope channelPush(PeerMessage message) {
        ChannelMessage.Builder channelMessage = ChannelMessage.newBuilder().setChannelId(ROOM);
        if (message != null) {
            channelMessage.setRtmMessage(message);
        }
        return ChannelMessageEnvelope.newBuilder().setMessage(channelMessage.build()).build();
    }

    @Test
    public void pushesOfOnesOwnChannelMessagesOrWithoutAMessageAreDropped() throws Exception {
        // Three pushes are expected to be dropped: an echo of player-1's own message, a channel
        // push with no message, and a peer notify naming open-1.
        push(Command.CHANNEL_MSG_NOTIFY, channelPush(PeerMessage.newBuilder().setMessageString("echo").setSenderId("player-1").build()));
        push(Command.CHANNEL_MSG_NOTIFY, channelPush(null));
        push(Command.P2P_MSG_NOTIFY, PeerNotify.newBuilder().setMessage(P2PMessage.newBuilder().setPeerId("open-1").build()).build());
        assertNull(callbacks.poll());

        // A push from player-2 does reach the handler, which shows that pushes injected this way
        // are delivered at all.
        push(Command.CHANNEL_MSG_NOTIFY, channelPush(PeerMessage.newBuilder().setMessageString("hi").setSenderId("player-2").build()));
        assertEquals("hi", ((ReceiveRtmChannelMessageNotify) next(callbacks, "onReceiveRtmChannelMessage")).getMessageString());
    }
}
