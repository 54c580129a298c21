package cn.m4399.sdk.cocos.reflect;

import android.support.annotation.NonNull;

import cn.m4399.sdk.cocos.CocosAndroid;

import org.json.JSONObject;

public class JavaProxyFactory {
    /**
     * Create Java proxy
     *
     * @param proxyRequest Request JSON holding "interfaceClass" and "jsObject".
     * @return Registry id of created Java proxy object
     * @throws Exception Exception caught
     */
    @NonNull
    public static String createJavaProxy(@NonNull String proxyRequest) throws Exception {
        if (CocosAndroid.debuggable()) {
            CocosAndroid.log(String.format("createJavaProxy:%s", proxyRequest));
        }
        try {
            JSONObject proxyRequestJson = new JSONObject(proxyRequest);
            String interfaceClass = proxyRequestJson.getString("interfaceClass");
            String jsObject = proxyRequestJson.getString("jsObject");

            return new JavaProxy(interfaceClass, jsObject).getObjectId();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
}
