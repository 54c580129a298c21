package cn.m4399.operate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.m4399.operate.support.ContextHolder;
import cn.m4399.operate.support.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

/** Keeps the game-box facts of the SDK config (box id, forum and circle ids, download URLs). */
public class BoxInfoStore {
    private static final String PREFS = "m4399_ope_box_info";

    public void save(JSONObject basic) {
        ContextHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("basic", basic.toString()).apply();
    }

    /**
     * Opens the box's download page in the browser; for an upgrade, the app's package itself when
     * the config names one.
     */
    public void install(Activity activity, boolean upgrade) {
        String kept = ContextHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("basic", "{}");
        JSONObject basic;
        try {
            basic = new JSONObject(kept);
        } catch (JSONException e) {
            basic = new JSONObject();
        }
        String url = basic.optString(upgrade ? "apk_download_url" : "download_url");
        if (url.isEmpty()) {
            url = basic.optString("download_url");
        }
        ToastHelper.startActivity(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
