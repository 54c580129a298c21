package cn.m4399.operate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cn.m4399.operate.provider.ActivityTracker;
import cn.m4399.operate.support.ContextHolder;
import cn.m4399.operate.support.GameBoxInfo;
import cn.m4399.operate.support.ToastHelper;

/** Opens the game-box app on a page of the game; where the app is absent, the box's download page. */
public class GameBoxRouter {
    private String uri;

    /** The game's page in the box, where the box upgrades it. */
    public GameBoxRouter forUpgrade() {
        uri = "m4399://gameDetail?package=" + ContextHolder.getContext().getPackageName();
        return this;
    }

    public void open(Activity activity) {
        if (GameBoxInfo.isInstalled()) {
            ToastHelper.startActivity(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(GameBoxInfo.PACKAGE));
        } else {
            Pages.open(activity, ActivityTracker.getInstance().getConfig().gamebox.downloadUrl, R.string.m4399_ope_page_box);
        }
    }
}
