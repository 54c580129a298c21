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
     * @param classRequest Request JSON holding "className".
     * @return Registry ID of created Java class
     * @throws Exception Exception caught during the call
     */
    @NonNull
    public static String createJavaClass(@NonNull String classRequest) throws Exception {
        if (CocosAndroid.debuggable()) {
            CocosAndroid.log(String.format("createJavaClass:%s", classRequest));
        }
        try {
            JSONObject classRequestJson = new JSONObject(classRequest);
            String className = classRequestJson.getString("className");

            Class<?> clazz = Class.forName(className);
            return new JavaClass(clazz).getObjectId();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
}
