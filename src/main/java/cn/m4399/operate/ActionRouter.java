package cn.m4399.operate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.m4399.operate.support.ToastHelper;

import org.json.JSONObject;

/** Opens the page that a piece of the platform's JSON names (an item or button of a dialog, a page's action). */
public class ActionRouter {
    /** Opens the page's address; a toast tells the player when it has none or no app takes it. */
    public static void perform(Activity activity, ActionParams params) {
        if (TextUtils.isEmpty(params.url)) {
            ToastHelper.show(R.string.m4399_ope_no_app_for_action);
            return;
        }
        ToastHelper.startActivity(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(params.url)));
    }

    /** What to open, read from the JSON: the page's address under "url". */
    public static class ActionParams {
        String url;

        public void parse(JSONObject json) {
            url = json.optString("url");
        }
    }
}
