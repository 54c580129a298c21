/*
 * Runs two players in one channel against a local server. Player 1 is on this process's engine and
 * player 2 on a SecondDevice. Player 1's callbacks arrive through a dynamic proxy that prints each
 * one and queues its method name. After each request the flow polls that queue for up to ten
 * seconds, which keeps the steps in order without waiting forever. Player 2's callbacks are taken
 * one at a time by printNext. Any exception is printed instead of thrown, so the demos after this
 * one still run.
 */
package example;

import com.huawei.game.gmme.GameMediaEngine;
import com.huawei.game.gmme.handler.IGameMMEEventHandler;
import com.huawei.game.gmme.internal.api.GameRtmEngine;
import com.huawei.game.gmme.model.EngineCreateParams;
import com.huawei.game.gmme.model.rtm.GetRtmChannelHistoryMessagesReq;
import com.huawei.game.gmme.model.rtm.GetRtmChannelInfoReq;
import com.huawei.game.gmme.model.rtm.PublishRtmChannelMessageReq;
import com.huawei.game.gmme.model.rtm.PublishRtmPeerMessageReq;
import com.huawei.game.gmme.model.rtm.RtmMessageContent;
import com.huawei.game.gmme.model.rtm.SubscribeRtmChannelReq;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import rtmserver.SecondDevice;
import rtmserver.RtmServer;

/**
 * Two players in one channel: player 1 on this game's engine, player 2 on another device's. Player
 * 1 publishes a channel message and a peer message, which player 2 receives, then asks for the
 * channel's info and history.
 */
class MessagesDemo {
    private static final String CHANNEL = "lobby_2";

    static void run() {
        BlockingQueue<String> callbacks = new LinkedBlockingQueue<>();
        // The proxy implements the handler interface, and this one lambda answers every method it
        // declares. It prints the callback's first argument and records the method name for the
        // waits below.
        IGameMMEEventHandler handler = (IGameMMEEventHandler) Proxy.newProxyInstance(
            IGameMMEEventHandler.class.getClassLoader(), new Class<?>[] {IGameMMEEventHandler.class},
            (proxy, method, args) -> {
                GameActivity.print("messages: player 1 " + method.getName(), RtmDemo.describe(args[0]));
                callbacks.add(method.getName());
                return null;
            });
        // The server knows both player ids. Each is then mapped to the open id its engine is
        // created with and that peer messages address.
        RtmServer server = new RtmServer("player-1", "player-2");
        server.setOpenId("player-1", "open-1");
        server.setOpenId("player-2", "open-2");
        try {
            server.begin();
            EngineCreateParams params = new EngineCreateParams();
            params.setOpenId("open-1");
            params.setPlayerId("player-1");
            GameMediaEngine.create(params, handler);
            // The poll result is ignored: after ten seconds without a callback the flow simply
            // goes on.
            callbacks.poll(10, TimeUnit.SECONDS);
            GameRtmEngine engine = GameMediaEngine.getRtmEngine();
            SecondDevice device = new SecondDevice();
            device.create("open-2", "player-2");
            // Player 2's create callback, printed before either player subscribes.
            printNext(device);

            SubscribeRtmChannelReq subscribe = new SubscribeRtmChannelReq();
            subscribe.setChannelId(CHANNEL);
            subscribe.setPlayerProperties(Map.of("team", "red"));
            engine.subscribeRtmChannel(subscribe);
            callbacks.poll(10, TimeUnit.SECONDS);
            // The method name and the request class come first, then setter and value pairs, so
            // player 2 sends the same subscribe with team blue.
            device.call("subscribeRtmChannel", "SubscribeRtmChannelReq",
                "setChannelId", CHANNEL, "setPlayerProperties", Map.of("team", "blue"));
            printNext(device);

            PublishRtmChannelMessageReq message = new PublishRtmChannelMessageReq();
            message.setChannelId(CHANNEL);
            message.setMessageType(RtmMessageContent.TEXT_MESSAGE_TYPE);
            message.setMessageString("hello from player 1");
            message.setAllowCacheMsg(true);
            // publish returns a value that is printed at once. The callback polled next arrives
            // separately, and printNext shows player 2 receiving the message.
            GameActivity.print("messages: player 1 publishRtmChannelMessage", engine.publishRtmChannelMessage(message));
            callbacks.poll(10, TimeUnit.SECONDS);
            printNext(device);

            GetRtmChannelInfoReq info = new GetRtmChannelInfoReq();
            info.setChannelId(CHANNEL);
            info.setReturnMembers(true);
            engine.getRtmChannelInfo(info);
            callbacks.poll(10, TimeUnit.SECONDS);

            PublishRtmPeerMessageReq peer = new PublishRtmPeerMessageReq();
            // A peer is addressed by open id, not player id, which is why player 2's open id was
            // set on the server.
            peer.setPeerId("open-2");
            peer.setMessageType(RtmMessageContent.TEXT_MESSAGE_TYPE);
            peer.setMessageString("just for you, player 2");
            GameActivity.print("messages: player 1 publishRtmPeerMessage", engine.publishRtmPeerMessage(peer));
            callbacks.poll(10, TimeUnit.SECONDS);
            printNext(device);

            GetRtmChannelHistoryMessagesReq history = new GetRtmChannelHistoryMessagesReq();
            history.setChannelId(CHANNEL);
            history.setCount(10);
            engine.getRtmChannelHistoryMessages(history);
            callbacks.poll(10, TimeUnit.SECONDS);

            // Both engines are destroyed before the server ends.
            device.destroy();
            GameMediaEngine.destroy();
            server.end();
        } catch (Exception e) {
            GameActivity.print("messages: failed", e);
        }
    }

    /** Prints player 2's next callback. */
    private static void printNext(SecondDevice device) throws Exception {
        // call[0] is the callback's name and call[1] its argument array, of which only the first
        // element is shown; nothing is printed after ten seconds without a callback.
        Object[] call = device.callbacks.poll(10, TimeUnit.SECONDS);
        if (call != null) {
            GameActivity.print("messages: player 2 " + call[0], RtmDemo.describe(((Object[]) call[1])[0]));
        }
    }
}
