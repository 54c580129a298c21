package cn.m4399.operate;

import android.app.Activity;

import cn.m4399.operate.provider.ActivityTracker;
import cn.m4399.operate.provider.ConfigModel;

/** The exclusive edition's gifts: a floating entry on the game's activity that opens the gift page of the SDK config. */
class GiftPlugin {
    private static final GiftPlugin instance = new GiftPlugin();

    static GiftPlugin getInstance() {
        return instance;
    }

    boolean isEnabled() {
        ConfigModel.DuJia dujia = ActivityTracker.getInstance().getConfig().dujia;
        return dujia.giftSwitched && !dujia.giftList.isEmpty();
    }

    void showToolbar(Activity activity) {
        if (isEnabled()) {
            Pages.showEntry(activity, ActivityTracker.getInstance().getConfig().dujia.giftList.get(0).url,
                    R.string.m4399_ope_page_gift);
        }
    }
}
