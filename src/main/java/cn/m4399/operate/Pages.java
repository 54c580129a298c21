package cn.m4399.operate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.m4399.operate.component.HtmlFullScreenFragment;
import cn.m4399.operate.provider.ActivityTracker;
import cn.m4399.operate.provider.ConfigModel;
import cn.m4399.operate.support.DensityUtils;
import cn.m4399.operate.support.GameBoxInfo;
import cn.m4399.operate.support.SdkLogger;
import cn.m4399.operate.support.ToastHelper;
import cn.m4399.operate.support.app.HtmlFragment;

/**
 * Opens the platform's pages that the SDK config names: in the game-box app when it is installed
 * and the config gives the page's action there, else in the SDK's web-page screen.
 */
final class Pages {
    /** The SDK config; null, with a warning, before init has loaded it. */
    static ConfigModel config(String method) {
        ConfigModel config = ActivityTracker.getInstance().getConfig();
        if (config == null) {
            SdkLogger.warn("not init or sdk process is killed,method:" + method + "()");
        }
        return config;
    }

    /** The game-box app's page under action (with the extras), or the web page at url titled title. */
    static void open(Activity activity, String action, Bundle extras, String url, int title) {
        if (GameBoxInfo.isInstalled() && !TextUtils.isEmpty(action)) {
            Intent intent = new Intent(action).setPackage(GameBoxInfo.PACKAGE)
                    .putExtra("game_package", activity.getPackageName());
            if (extras != null) {
                intent.putExtras(extras);
            }
            ToastHelper.startActivity(activity, intent);
        } else {
            open(activity, url, title);
        }
    }

    /** The web page at url in the SDK's web-page screen; a toast when the config gives no address. */
    static void open(Activity activity, String url, int title) {
        if (TextUtils.isEmpty(url)) {
            ToastHelper.show(R.string.m4399_ope_no_app_for_action);
            return;
        }
        HtmlFragment.builder().fragmentClass(HtmlFullScreenFragment.class).url(url).title(title).start(activity);
    }

    /** The ids of the game in the game box, for the box's pages of it. */
    static Bundle boxIds(ConfigModel config) {
        Bundle ids = new Bundle();
        ids.putInt("box_id", config.gamebox.boxId);
        ids.putInt("forums_id", config.gamebox.forumsId);
        ids.putInt("circle_id", config.gamebox.circleId);
        return ids;
    }

    /**
     * The SDK's floating entry on the activity's window, on the side the game's config names; a
     * tap opens the page at url. There is one entry: a later call takes the place of the earlier.
     */
    static void showEntry(final Activity activity, final String url, final int title) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.removeView(decor.findViewById(R.id.m4399_ope_id_entry));
        ImageView entry = new ImageView(activity);
        entry.setId(R.id.m4399_ope_id_entry);
        entry.setImageResource(R.drawable.m4399_ope_entry);
        entry.setContentDescription(activity.getString(title));
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(activity, url, title);
            }
        });
        int size = DensityUtils.dpToPx(48);
        decor.addView(entry, new FrameLayout.LayoutParams(size, size, gravity(OperateCenter.getInstance().getConfig())));
    }

    private static int gravity(OperateConfig config) {
        switch (config.getPopWinPosition()) {
            case POS_RIGHT:
                return Gravity.END | Gravity.CENTER_VERTICAL;
            case POS_TOP:
                return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            case POS_BOTTOM:
                return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            default:
                return Gravity.START | Gravity.CENTER_VERTICAL;
        }
    }
}
