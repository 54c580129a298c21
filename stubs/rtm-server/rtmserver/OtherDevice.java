package rtmserver;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.concurrent.BlockingQueue;

/**
 * Stand-in for a second phone that runs the game: the engine plays for one player a process, so
 * this class loader holds a copy of its own of the SDK's classes, and a second player runs the real
 * engine beside the first. Its objects are reached by the names of their classes and methods.
 */
public class OtherDevice extends URLClassLoader {
    private static final String ENGINE = "com.huawei.game.gmme.GameMediaEngine";

    public OtherDevice() throws MalformedURLException {
        super(new URL[] {sdkClasses()}, OtherDevice.class.getClassLoader());
    }

    /** The folder or jar the SDK's classes come from. */
    private static URL sdkClasses() throws MalformedURLException {
        String file = ENGINE.replace('.', '/') + ".class";
        String url = OtherDevice.class.getClassLoader().getResource(file).toString();
        return new URL(url.substring(0, url.length() - file.length()));
    }

    /** The SDK's classes from this device's copy, all others from the parent. */
    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> type = findLoadedClass(name);
            if (type != null) {
                return type;
            }
            try {
                return findClass(name);
            } catch (ClassNotFoundException e) {
                return getParent().loadClass(name);
            }
        }
    }

    /**
     * Creates the engine for a player through the device's media engine.
     *
     * @param callbacks gets each callback of the host's handler: its name and its arguments
     * @return the device's messaging engine
     */
    public Object startPlayer(String playerId, String openId, BlockingQueue<Object[]> callbacks)
        throws ReflectiveOperationException {
        Class<?> handler = loadClass("com.huawei.game.gmme.handler.IGameMMEEventHandler");
        Object events = Proxy.newProxyInstance(this, new Class<?>[] {handler},
            (proxy, method, args) -> callbacks.add(new Object[] {method.getName(), args}));
        Object params = create("com.huawei.game.gmme.model.EngineCreateParams", "setPlayerId", playerId, "setOpenId", openId);
        call(loadClass(ENGINE), "create", params, events);
        return call(loadClass(ENGINE), "getRtmEngine");
    }

    public void destroy() throws ReflectiveOperationException {
        call(loadClass(ENGINE), "destroy");
    }

    /** A new object of the device's class, with each setter named called with the value after it. */
    public Object create(String className, Object... settersAndValues) throws ReflectiveOperationException {
        Object object = loadClass(className).getConstructor().newInstance();
        for (int i = 0; i < settersAndValues.length; i += 2) {
            call(object, (String) settersAndValues[i], settersAndValues[i + 1]);
        }
        return object;
    }

    /** Calls the public method of that name and argument count: a class's static one, or the object's. */
    public static Object call(Object target, String method, Object... args) throws ReflectiveOperationException {
        Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
        for (Method candidate : type.getMethods()) {
            if (candidate.getName().equals(method) && candidate.getParameterCount() == args.length) {
                return candidate.invoke(target instanceof Class ? null : target, args);
            }
        }
        throw new NoSuchMethodException(type.getName() + "." + method);
    }
}
