package cn.m4399.sdk.cocos.reflect;

import android.support.annotation.NonNull;

import cn.m4399.sdk.cocos.CocosAndroid;

import invoke.MethodInvocation;

import java.lang.reflect.Constructor;

import org.json.JSONObject;

/**
 * Creates {@link JavaObject} bridges from a JSON request holding "className" and the
 * constructor arguments.
 */
public class JavaObjectFactory {
    /**
     * Create Java object
     *
     * @param objectRequest Request JSON holding "className" and constructor arguments.
     * @return Registry ID of created Java object
     * @throws Exception Exceptions caught while creating
     */
    @NonNull
    public static String createJavaObject(@NonNull String objectRequest) throws Exception {
        if (CocosAndroid.debuggable()) {
            CocosAndroid.log(String.format("createJavaObject:%s", objectRequest));
        }
        try {
            JSONObject objectRequestJson = new JSONObject(objectRequest);
            String className = objectRequestJson.getString("className");
            MethodInvocation invocation = MethodInvocation.fromJson(objectRequestJson);

            Class<?> clazz = Class.forName(className);
            Constructor<?> constructor = clazz.getDeclaredConstructor(invocation.argClasses);
            Object target = constructor.newInstance(invocation.args);

            return new JavaObject(target).getObjectId();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
}
