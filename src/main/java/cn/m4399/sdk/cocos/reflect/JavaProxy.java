/*
 * Builds a dynamic proxy for a named interface and forwards each interface call to script code as
 * a JS call evaluated on the game thread. The arguments are wrapped with ObjectValueConverter and
 * passed to the JS method as one JSON array. The proxy is registered in WrappedObjectRegistry on
 * construction; getObject hands the proxy out, and rm removes it from the registry. Because
 * CocosAndroid.evalString only posts the script, the proxy call returns before the JS runs.
 */
package cn.m4399.sdk.cocos.reflect;

import android.support.annotation.NonNull;

import app.bridge.ref.WrappedObjectRegistry;
import app.bridge.ref.ObjectValueConverter;
import app.bridge.ref.WrappedObject;

import cn.m4399.sdk.cocos.CocosAndroid;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.json.JSONArray;

/**
 * Creates an interface proxy whose method calls are forwarded to a JS object as
 * {@code jsObject.method([args]);}. Created through {@link JavaProxyFactory}; release it with
 * {@link #rm()} when no longer needed.
 */
public class JavaProxy implements WrappedObject {
    /**
     * The proxy instance handed out by getObject.
     */
    private final Object proxy;
    /**
     * JS expression for the target object; it prefixes every forwarded call and is what toString
     * returns.
     */
    private final String jsObject;
    private final String objectId;

    public static void rm(@NonNull String oid) {
        ((JavaProxy) WrappedObjectRegistry.require(oid)).rm();
    }

    /**
     * interfaceClass must name an interface, because Proxy.newProxyInstance throws
     * IllegalArgumentException for a class.
     */
    public JavaProxy(@NonNull String interfaceClass, @NonNull String jsObject) throws ClassNotFoundException {
        this.jsObject = jsObject;
        Class<?> clz = Class.forName(interfaceClass);
        InvocationHandler invocationHandler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                String methodName = method.getName();
                if (method.getDeclaringClass() == Object.class) {
                    // hashCode, equals and toString stay with the proxy itself
                    switch (methodName) {
                        // The identity hash stays consistent with the reference comparison used
                        // for equals.
                        case "hashCode": return System.identityHashCode(proxy);
                        case "equals": return proxy == args[0];
                        // Only toString reaches here, and it returns the JS expression.
                        default: return jsObject;
                    }
                }

                // A proxy passes null args for a no-argument method; an empty array makes the call
                // end in "([]);", e.g. cb.onClose([]);.
                if (args == null || args.length <= 0) {
                    args = new Object[0];
                }

                JSONArray methodParams = new JSONArray();
                for (Object arg : args) {
                    arg = ObjectValueConverter.wrap(arg);
                    methodParams.put(arg);
                }

                StringBuilder builder = new StringBuilder();
                builder.append(jsObject + "." + methodName + "(");
                // Example: jsObject "listener", method onResult, and args wrapped to 3 and "ok"
                // give listener.onResult([3,"ok"]);.
                String evalString = builder
                        .append(methodParams.toString()).append(");").toString();
                if (CocosAndroid.debuggable()) {
                    CocosAndroid.log(String.format("evalString:%s", evalString));
                }
                // Posts to the GL thread and returns at once, so any JS result is not awaited.
                CocosAndroid.evalString(evalString);

                // The script answers nothing back: a primitive return gets its default value
                Class<?> returnType = method.getReturnType();
                // Example: a one-element int array holds 0 and a boolean array holds false;
                // reference and void returns get null.
                return returnType.isPrimitive() && returnType != void.class
                        ? Array.get(Array.newInstance(returnType, 1), 0) : null;
            }
        };
        // Uses the interface's own class loader and implements only that one interface.
        this.proxy = Proxy.newProxyInstance(clz.getClassLoader(), new Class[] { clz }, invocationHandler);

        // Registered only after the proxy exists; this id is what JavaProxyFactory returns to the
        // script.
        this.objectId = WrappedObjectRegistry.register(this);
    }

    @NonNull
    @Override
    public Object getObject() {
        return proxy;
    }

    @NonNull
    public String getObjectId() {
        return objectId;
    }

    public void rm() {
        if (CocosAndroid.debuggable()) {
            CocosAndroid.log(String.format("JavaProxy rm:%s", objectId));
        }
        // Only removes the registry entry; a proxy still held elsewhere keeps forwarding calls.
        WrappedObjectRegistry.unregister(objectId);
    }
}
