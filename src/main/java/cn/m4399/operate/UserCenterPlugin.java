package cn.m4399.operate;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import cn.m4399.operate.provider.ActivityTracker;
import cn.m4399.operate.provider.ConfigModel;

/** The exclusive edition's user centre: the assistant's pages of the SDK config and the game's forum. */
class UserCenterPlugin {
    static final String TARGET_FORUM = "forum";
    private static final UserCenterPlugin instance = new UserCenterPlugin();

    static UserCenterPlugin getInstance() {
        return instance;
    }

    boolean isUserCenterEnabled() {
        ConfigModel config = ActivityTracker.getInstance().getConfig();
        return config.assist.switched && !TextUtils.isEmpty(config.assist.enterUrl);
    }

    boolean isForumEnabled() {
        ConfigModel config = ActivityTracker.getInstance().getConfig();
        return config.dujia.circleSwitched && config.gamebox.hasForums && config.gamebox.switched;
    }

    /** The forum for the target "forum", else the user centre's page, told the target. */
    void openCenter(Activity activity, String target) {
        if (TARGET_FORUM.equals(target)) {
            if (isForumEnabled()) {
                OperateFacade.showGameForum(activity);
            }
        } else if (isUserCenterEnabled()) {
            String url = Uri.parse(ActivityTracker.getInstance().getConfig().assist.enterUrl).buildUpon()
                    .appendQueryParameter("target", target).toString();
            Pages.open(activity, url, R.string.m4399_ope_page_assist);
        }
    }

    /** Recharges game currency to the phone number msisdn, through billing. */
    void recharge(String product, String msisdn, OpeResultListener listener) {
        PagePlugin.charge(product, "", msisdn, listener);
    }
}
