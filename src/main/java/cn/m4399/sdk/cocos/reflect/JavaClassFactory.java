package cn.m4399.sdk.cocos.reflect;

import android.support.annotation.NonNull;

import cn.m4399.sdk.cocos.CocosAndroid;

import org.json.JSONObject;

/**
 * Creates {@link JavaClass} bridges from a JSON request such as
 * {"className": "android.os.Bundle"}.
 */
public class JavaClassFactory {
    /**
     * Create Java class.
     *
     * @param invokeString Request JSON holding "className".
     * @return Registry ID of created Java class
     * @throws Exception Exception al caught during the call
     */
    @NonNull
    public static String createJavaClass(@NonNull String invokeString) throws Exception {
        if (CocosAndroid.debuggable()) {
            CocosAndroid.log(String.format("createJavaClass:%s", invokeString));
        }
        try {
            JSONObject ret = new JSONObject(invokeString);
            String className = ret.getString("className");

            Class<?> clazz = Class.forName(className);
            JavaClass jclz = new JavaClass(clazz);
            return jclz.getObjectId();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
}
