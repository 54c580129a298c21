package example;

import com.huawei.game.gmme.GameMediaEngine;
import com.huawei.game.gmme.handler.IGameMMEEventHandler;
import com.huawei.game.gmme.internal.api.GameRtmEngine;
import com.huawei.game.gmme.model.EngineCreateParams;
import com.huawei.game.gmme.model.rtm.SubscribeRtmChannelReq;
import com.huawei.game.gmme.model.rtm.UnSubscribeRtmChannelReq;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import rtmserver.RtmServer;

/**
 * The messaging engine, created through the media engine against the stand-in service: the host's
 * handler prints each callback; the game subscribes a channel, lists, unsubscribes and destroys.
 */
class RtmDemo {
    private static final String PLAYER = "rtm-demo-player";

    static void run() {
        BlockingQueue<String> callbacks = new LinkedBlockingQueue<>();
        IGameMMEEventHandler handler = (IGameMMEEventHandler) Proxy.newProxyInstance(
            IGameMMEEventHandler.class.getClassLoader(), new Class<?>[] {IGameMMEEventHandler.class},
            (proxy, method, args) -> {
                GameActivity.print("rtm: " + method.getName(), args.length == 1 ? describe(args[0]) : args[0] + " " + args[1]);
                callbacks.add(method.getName());
                return null;
            });
        RtmServer server = new RtmServer(PLAYER);
        try {
            server.begin();
            EngineCreateParams params = new EngineCreateParams();
            params.setOpenId("rtm-demo-open-id");
            params.setPlayerId(PLAYER);
            GameActivity.print("rtm: GameMediaEngine.create", GameMediaEngine.create(params, handler));
            callbacks.poll(10, TimeUnit.SECONDS);

            GameRtmEngine engine = GameMediaEngine.getRtmEngine();
            SubscribeRtmChannelReq subscribe = new SubscribeRtmChannelReq();
            subscribe.setChannelId("lobby_1");
            subscribe.setPlayerProperties(Map.of("team", "red"));
            engine.subscribeRtmChannel(subscribe);
            callbacks.poll(10, TimeUnit.SECONDS);
            GameActivity.print("rtm: getRtmSubscribedChannelInfo", describe(engine.getRtmSubscribedChannelInfo()));

            UnSubscribeRtmChannelReq unsubscribe = new UnSubscribeRtmChannelReq();
            unsubscribe.setChannelId("lobby_1");
            engine.unSubscribeRtmChannel(unsubscribe);
            callbacks.poll(10, TimeUnit.SECONDS);
            GameActivity.print("rtm: getRtmSubscribedChannelInfo", describe(engine.getRtmSubscribedChannelInfo()));

            GameMediaEngine.destroy();
            GameActivity.print("rtm: destroyed, getRtmSubscribedChannelInfo", describe(engine.getRtmSubscribedChannelInfo()));
            server.end();
        } catch (Exception e) {
            GameActivity.print("rtm: failed", e);
        }
    }

    /** The values of an object's getters. */
    static Map<String, Object> describe(Object value) throws ReflectiveOperationException {
        Map<String, Object> fields = new TreeMap<>();
        for (Method getter : value.getClass().getMethods()) {
            if (getter.getParameterCount() == 0 && getter.getName().matches("(get|is)[A-Z].*")
                && getter.getDeclaringClass() != Object.class) {
                fields.put(getter.getName(), getter.invoke(value));
            }
        }
        return fields;
    }
}
