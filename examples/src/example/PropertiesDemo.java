/*
 * Runs two players through one messaging channel. The host's engine reports to a proxy handler
 * that queues each callback, while the second device's engine is driven by method and request
 * names and its callbacks are read back by name. Each step makes one side act, then prints the
 * callback it triggers on the host (next) or on the second device (print), so the steps must stay
 * in the order the server answers them. describe turns the engine's result objects into nested
 * maps and lists for printing. Any exception ends the run with one failure line and skips the
 * teardown calls.
 */
package example;

import com.huawei.game.gmme.GameMediaEngine;
import com.huawei.game.gmme.handler.IGameMMEEventHandler;
import com.huawei.game.gmme.internal.api.GameRtmEngine;
import com.huawei.game.gmme.model.EngineCreateParams;
import com.huawei.game.gmme.model.rtm.DeleteRtmChannelPropertiesReq;
import com.huawei.game.gmme.model.rtm.GetRtmChannelPlayerPropertiesReq;
import com.huawei.game.gmme.model.rtm.SetRtmChannelPlayerPropertiesReq;
import com.huawei.game.gmme.model.rtm.SetRtmChannelPropertiesReq;
import com.huawei.game.gmme.model.rtm.SubscribeRtmChannelReq;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import rtmserver.RtmServer;
import rtmserver.SecondDevice;

/**
 * Channel and player properties between two players in one channel of the stand-in service: the
 * host's player and a second player on a device of its own. Each sets properties, the other gets
 * them pushed and reads them back; the host reads its own from its engine's cache.
 */
class PropertiesDemo {
    /**
     * Each player id is mapped to an open id when the server is built in run, and the same pair
     * must be given to that player's engine when it is created.
     */
    private static final String PLAYER = "props-demo-player";

    private static final String SECOND = "props-demo-second";

    /**
     * Both players subscribe to and change this one channel, so each change one makes is pushed to
     * the other.
     */
    private static final String CHANNEL = "arena_1";

    static void run() {
        // Filled from the engine's callback threads and drained by next on this thread; it is
        // unbounded, so adding never blocks the engine.
        BlockingQueue<Object[]> callbacks = new LinkedBlockingQueue<>();
        // Records every handler call, whatever its method, as a pair of its name and its first
        // argument only.
        IGameMMEEventHandler handler = (IGameMMEEventHandler) Proxy.newProxyInstance(
            IGameMMEEventHandler.class.getClassLoader(), new Class<?>[] {IGameMMEEventHandler.class},
            (proxy, method, args) -> callbacks.add(new Object[] {method.getName(), args[0]}));
        // The server knows both players before either engine is created; the open ids set here
        // must match the ones the engines are created with below.
        RtmServer server = new RtmServer(PLAYER, SECOND).setOpenId(PLAYER, "open-player-1").setOpenId(SECOND, "open-player-2");
        SecondDevice second = new SecondDevice();
        try {
            server.begin();
            EngineCreateParams params = new EngineCreateParams();
            params.setOpenId("open-player-1");
            params.setPlayerId(PLAYER);
            // Creation is answered asynchronously: next prints the host's connection callback
            // before the second player is created.
            GameActivity.print("props: player 1 GameMediaEngine.create", GameMediaEngine.create(params, handler));
            GameRtmEngine engine = GameMediaEngine.getRtmEngine();
            next(callbacks);
            GameActivity.print("props: player 2 GameMediaEngine.create", second.create("open-player-2", SECOND));
            print(second, "onRtmConnectionChanged");

            SubscribeRtmChannelReq subscribe = new SubscribeRtmChannelReq();
            subscribe.setChannelId(CHANNEL);
            // Subscribing carries the player's starting properties, team red here; the second
            // player joins with team blue.
            subscribe.setPlayerProperties(new HashMap<>(Map.of("team", "red")));
            engine.subscribeRtmChannel(subscribe);
            next(callbacks);
            // The second device's call takes the engine method's name, the request type's name,
            // then setter names each followed by the value for it.
            second.call("subscribeRtmChannel", "SubscribeRtmChannelReq", "setChannelId", CHANNEL,
                "setPlayerProperties", new HashMap<>(Map.of("team", "blue")));
            print(second, "onSubscribeRtmChannel");

            SetRtmChannelPropertiesReq setChannel = new SetRtmChannelPropertiesReq();
            setChannel.setChannelId(CHANNEL);
            setChannel.setChannelProperties(Map.of("mode", "pvp", "map", "desert"));
            engine.setRtmChannelProperties(setChannel);
            // The host's own set result comes first, then the second player is pushed the change
            // and reads the channel properties back.
            next(callbacks);
            print(second, "onRtmChannelPropertiesChanged");
            second.call("getRtmChannelProperties", "GetRtmChannelPropertiesReq", "setChannelId", CHANNEL);
            print(second, "onGetRtmChannelProperties");

            // The second player sets its own role; its result comes to it, and the host's change
            // callback is read by the next call after it.
            second.call("setRtmChannelPlayerProperties", "SetRtmChannelPlayerPropertiesReq", "setChannelId", CHANNEL,
                "setPlayerProperties", new HashMap<>(Map.of("role", "tank")));
            print(second, "onSetRtmChannelPlayerProperties");
            next(callbacks);
            GetRtmChannelPlayerPropertiesReq getPlayer = new GetRtmChannelPlayerPropertiesReq();
            getPlayer.setChannelId(CHANNEL);
            // Players are looked up by open id, not player id, so this reads the second player's
            // properties.
            getPlayer.setOpenIds(List.of("open-player-2"));
            engine.getRtmChannelPlayerProperties(getPlayer);
            next(callbacks);

            SetRtmChannelPlayerPropertiesReq setPlayer = new SetRtmChannelPlayerPropertiesReq();
            setPlayer.setChannelId(CHANNEL);
            // Sets team to the same value and adds a role, so the change pushed to the second
            // player carries both keys.
            setPlayer.setPlayerProperties(new HashMap<>(Map.of("team", "red", "role", "healer")));
            engine.setRtmChannelPlayerProperties(setPlayer);
            next(callbacks);
            print(second, "onRtmChannelPlayerPropertiesChanged");
            // The same request is reused with only the open ids changed, now reading the host's
            // own properties after the update.
            getPlayer.setOpenIds(List.of("open-player-1"));
            engine.getRtmChannelPlayerProperties(getPlayer);
            next(callbacks);

            DeleteRtmChannelPropertiesReq deleteChannel = new DeleteRtmChannelPropertiesReq();
            deleteChannel.setChannelId(CHANNEL);
            // Deletes only the map key, so mode remains; the second player is pushed the change.
            deleteChannel.setKeys(List.of("map"));
            engine.deleteRtmChannelProperties(deleteChannel);
            next(callbacks);
            print(second, "onRtmChannelPropertiesChanged");
            // The second player deletes its role; it gets its own result, then the host gets the
            // change callback.
            second.call("deleteRtmChannelPlayerProperties", "DeleteRtmChannelPlayerPropertiesReq", "setChannelId", CHANNEL,
                "setKeys", List.of("role"));
            print(second, "onDeleteRtmChannelPlayerProperties");
            next(callbacks);

            // Teardown order: the host engine, the second device, then the server both were
            // connected to.
            GameMediaEngine.destroy();
            second.destroy();
            server.end();
        } catch (Exception e) {
            GameActivity.print("props: failed", e);
        }
    }

    /** Prints the host's next callback. */
    private static void next(BlockingQueue<Object[]> callbacks) throws Exception {
        // Waits up to 10 s; on a timeout poll returns null, the array access throws, and run
        // prints that as a failure.
        Object[] call = callbacks.poll(10, TimeUnit.SECONDS);
        GameActivity.print("props: player 1 " + call[0], describe(call[1]));
    }

    /** Prints the next callback of the second player's engine, which must be the one named. */
    private static void print(SecondDevice second, String callback) throws Exception {
        GameActivity.print("props: player 2 " + callback, describe(second.next(callback)));
    }

    /** The values of an engine object's getters, and of the engine objects and lists among them. */
    private static Object describe(Object value) throws ReflectiveOperationException {
        // Lists are described item by item, keeping their order.
        if (value instanceof List) {
            List<Object> items = new ArrayList<>();
            for (Object item : (List<?>) value) {
                items.add(describe(item));
            }
            return items;
        }
        // Null and any value outside the engine's model package are printed as they are, which is
        // where the recursion stops.
        if (value == null || !value.getClass().getName().startsWith("com.huawei.game.gmme.model.")) {
            return value;
        }
        // Takes the getter map from RtmDemo.describe, then replaces each value with its own
        // description, so model objects nested at any depth, in lists or not, are expanded.
        Map<String, Object> fields = RtmDemo.describe(value);
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            field.setValue(describe(field.getValue()));
        }
        return fields;
    }
}
