package cn.m4399.sdk.cocos.reflect;

import android.support.annotation.NonNull;

import bridge.ObjectRegistry;
import app.bridge.ref.ObjectValueConverter;
import app.bridge.ref.WrappedObject;

import cn.m4399.sdk.cocos.CocosAndroid;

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
    private final Object proxy;
    private final String jsObject;
    private final String objectId;

    public static void rm(@NonNull String oid) {
        JavaProxy proxy = (JavaProxy) ObjectRegistry.require(oid);
        proxy.rm();
    }

    public JavaProxy(@NonNull String interfaceClass, @NonNull String jsObject) throws ClassNotFoundException {
        this.jsObject = jsObject;
        Class<?> clz = Class.forName(interfaceClass);
        InvocationHandler invocationHandler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                String methodName = method.getName();

                if (args == null || args.length <= 0) {
                    args = new Object[0];
                }

                JSONArray methodParams = new JSONArray();
                for (Object arg : args) {
                    arg = ObjectValueConverter.wrap(arg);
                    methodParams.put(arg);
                }

                StringBuilder builder = new StringBuilder();
                android.support.v4.util.Hwat_2.Hwat(builder, jsObject, ".", methodName, "(");
                String evalString = builder
                        .append(methodParams.toString()).append(");").toString();
                if (CocosAndroid.debuggable()) {
                    CocosAndroid.log(String.format("evalString:%s", evalString));
                }
                CocosAndroid.evalString(evalString);

                return null;
            }
        };
        this.proxy = Proxy.newProxyInstance(clz.getClassLoader(), new Class[] { clz }, invocationHandler);

        this.objectId = ObjectRegistry.register(this);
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
        ObjectRegistry.unregister(objectId);
    }
}
