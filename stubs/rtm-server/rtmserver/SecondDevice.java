// Stand-in (stubs/): a second player's phone, this build's engine loaded once more in a class loader of its own.
package rtmserver;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for a second player's phone beside the host's: the messaging engine of this build,
 * loaded once more by a class loader of its own, so that its singletons (the player, the session,
 * the connection) are that player's. Calls go to its engine by name; its handler's callbacks are
 * kept in order.
 */
public final class SecondDevice {
    private static final String ENGINE = "com.huawei.game.gmme.GameMediaEngine";

    /** Its handler's callbacks in order, each its name and its arguments. */
    public final BlockingQueue<Object[]> callbacks = new LinkedBlockingQueue<>();

    private final ClassLoader loader;

    private Object engine;

    public SecondDevice() {
        ClassLoader parent = SecondDevice.class.getClassLoader();
        String path = ENGINE.replace('.', '/') + ".class";
        String root = parent.getResource(path).toString().replace(path, "");
        loader = new ClassLoader(parent) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    URL url = parent.getResource(name.replace('.', '/') + ".class");
                    if (loaded == null && url != null && url.toString().startsWith(root)) {
                        try (InputStream in = url.openStream()) {
                            byte[] code = in.readAllBytes();
                            loaded = defineClass(name, code, 0, code.length);
                        } catch (IOException e) {
                            throw new ClassNotFoundException(name, e);
                        }
                    }
                    return loaded != null ? loaded : super.loadClass(name, resolve);
                }
            }
        };
    }

    /** Creates its engine for the player, as the host does through GameMediaEngine.create. */
    public boolean create(String openId, String playerId) throws ReflectiveOperationException {
        Class<?> handlerType = loader.loadClass("com.huawei.game.gmme.handler.IGameMMEEventHandler");
        Object handler = Proxy.newProxyInstance(loader, new Class<?>[] {handlerType},
            (proxy, method, args) -> callbacks.add(new Object[] {method.getName(), args}));
        Object params = bean("com.huawei.game.gmme.model.EngineCreateParams", "setOpenId", openId, "setPlayerId", playerId);
        Class<?> media = loader.loadClass(ENGINE);
        boolean created = (Boolean) media.getMethod("create", params.getClass(), handlerType).invoke(null, params, handler);
        engine = media.getMethod("getRtmEngine").invoke(null);
        return created;
    }

    /**
     * Calls its engine's method with a request of the named class of com.huawei.game.gmme.model.rtm,
     * filled by the setters named, each followed by its value.
     */
    public void call(String method, String request, Object... setters) throws ReflectiveOperationException {
        Object req = bean("com.huawei.game.gmme.model.rtm." + request, setters);
        loader.loadClass("com.huawei.game.gmme.internal.api.GameRtmEngine").getMethod(method, req.getClass())
            .invoke(engine, req);
    }

    /** The argument of its handler's next callback, which must be the one named. */
    public Object next(String callback) throws InterruptedException {
        Object[] call = callbacks.poll(10, TimeUnit.SECONDS);
        if (call == null || !callback.equals(call[0])) {
            throw new IllegalStateException("expected " + callback + ", got " + (call == null ? "nothing" : call[0]));
        }
        return ((Object[]) call[1])[0];
    }

    /** What a getter of an object of its engine answers. */
    public static Object get(Object bean, String getter) throws ReflectiveOperationException {
        return bean.getClass().getMethod(getter).invoke(bean);
    }

    public void destroy() throws ReflectiveOperationException {
        loader.loadClass(ENGINE).getMethod("destroy").invoke(null);
    }

    private Object bean(String type, Object... setters) throws ReflectiveOperationException {
        Object bean = loader.loadClass(type).getConstructor().newInstance();
        for (int i = 0; i < setters.length; i += 2) {
            for (Method setter : bean.getClass().getMethods()) {
                if (setter.getName().equals(setters[i]) && setter.getParameterCount() == 1) {
                    setter.invoke(bean, setters[i + 1]);
                }
            }
        }
        return bean;
    }
}
