/*
 * Posts the crash JSON as text, along with the configured game key and the SDK version; execute
 * sends it on the calling thread, as the class comment notes.
 */
package cn.m4399.operate;

import cn.m4399.operate.provider.ActivityTracker;
import cn.m4399.operate.support.network.Request;

import org.json.JSONObject;

/** Sends a crash report to the platform, on the calling thread. */
public class CrashUploader {
    static final String URL = "https://api.example/openapiv2/sdk-crash.html";

    public static void upload(JSONObject crash) {
        Request.post().api(URL)
                .body("game_key", OperateCenter.getInstance().getConfig().getGameKey())
                .body("sdk_version", ActivityTracker.sdkVersion())
                .body("crash", crash.toString())
                .execute();
    }
}
