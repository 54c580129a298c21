package cn.m4399.operate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.m4399.operate.account.AccountManager;
import cn.m4399.operate.account.notice.NoticeHelper;
import cn.m4399.operate.provider.ActivityTracker;
import cn.m4399.operate.provider.ConfigModel;
import cn.m4399.operate.provider.UserModel;
import cn.m4399.operate.recharge.RechargeManager;
import cn.m4399.operate.support.AlResult;
import cn.m4399.operate.support.ContextHolder;
import cn.m4399.operate.support.GameBoxInfo;
import cn.m4399.operate.support.ResultCallback;
import cn.m4399.operate.support.SdkLogger;
import cn.m4399.operate.support.ToastHelper;
import cn.m4399.operate.support.network.NetworkContext;
import cn.m4399.operate.upgrade.UpgradeManager;
import cn.m4399.operate.upgrade.UpgradeModel;

import java.util.Map;

/**
 * What the public calls of OperateCenter, SingleGame and OperateSdk run: init, the SDK state, the
 * account calls (through AccountManager) and the page openers.
 */
final class OperateFacade {
    /**
     * Holds the game's context and activity, sets up the network layer and the crash handler,
     * then loads the SDK config; the listener hears whether that load succeeded, with the account
     * still signed in from before, if any. With the config loaded, the upgrade check may open the
     * upgrade dialog (UpgradeManager.checkAtInit).
     */
    static void init(final Activity activity, OperateConfig config, final OperateCenter.OnInitGlobalListener listener) {
        ContextHolder.init(activity, config.isDebugEnabled());
        ActivityTracker.getInstance().track(activity);
        NetworkContext.init(ContextHolder.getContext());
        CrashHandler.install();
        ActivityTracker.getInstance().loadConfig(config.getGameKey(), new ResultCallback<ConfigModel>() {
            @Override
            public void onResult(AlResult<ConfigModel> result) {
                if (!result.success()) {
                    SdkLogger.warn("SDK config not loaded: " + result.code() + ", " + result.message());
                    listener.onInitFinished(false, null);
                    return;
                }
                EventStats.flush();
                // The account still signed in from before goes with the answer, once the sign-in
                // service has confirmed its state token.
                AccountManager.restore(new ResultCallback<UserModel>() {
                    @Override
                    public void onResult(AlResult<UserModel> account) {
                        listener.onInitFinished(true, account.success() ? account.data().toUser() : null);
                    }
                });
                UpgradeManager.checkAtInit(activity);
            }
        });
    }

    static boolean isReady() {
        return ActivityTracker.getInstance().isReady();
    }

    static void authenticate(Activity activity, OpeResultListener listener) {
        ask(AccountManager.REAL_NAME_URL, listener);
    }

    static void bindPhone(Activity activity, OpeResultListener listener) {
        ask(AccountManager.BIND_PHONE_URL, listener);
    }

    static void checkBindPhoneState(OpeResultListener listener) {
        ask(AccountManager.PHONE_STATE_URL, listener);
    }

    /** The sign-in service's answer on a page of the signed-in account, as a code and a message. */
    private static void ask(String url, final OpeResultListener listener) {
        AccountManager.ask(url, new ResultCallback<UserModel>() {
            @Override
            public void onResult(AlResult<UserModel> result) {
                listener.onResult(result.code(), result.message());
            }
        });
    }

    /** The signed-in account; an empty one when nobody is signed in. */
    static User getCurrentAccount() {
        return ActivityTracker.getInstance().getUser().toUser();
    }

    static boolean isLogin() {
        return ActivityTracker.getInstance().getUser().isSignedIn();
    }

    static void login(Activity activity, OperateCenter.OnLoginFinishedListener listener) {
        signIn(listener, false);
    }

    /** Answers onUserAccountLogout of the init listener, false when nobody was signed in. */
    static void logout() {
        AccountManager.logout(new ResultCallback<Void>() {
            @Override
            public void onResult(AlResult<Void> result) {
                OperateCenter.OnInitGlobalListener global = OperateCenter.getInstance().getOnInitGlobalListener();
                if (global != null) {
                    global.onUserAccountLogout(result.success());
                }
            }
        });
    }

    /** Signs in anew, as login does, and also answers onSwitchUserAccountFinished of the init listener. */
    static void switchAccount(Activity activity, OperateCenter.OnLoginFinishedListener listener) {
        signIn(listener, true);
    }

    private static void signIn(final OperateCenter.OnLoginFinishedListener listener, final boolean switching) {
        AccountManager.login(new ResultCallback<UserModel>() {
            @Override
            public void onResult(AlResult<UserModel> result) {
                User user = result.success() ? result.data().toUser() : null;
                listener.onLoginFinished(result.success(), result.code(), user);
                OperateCenter.OnInitGlobalListener global = OperateCenter.getInstance().getOnInitGlobalListener();
                if (switching && global != null) {
                    global.onSwitchUserAccountFinished(result.success(), user);
                }
                // The account's notice, if the platform has one for it, once the game knows who signed in.
                if (result.success()) {
                    NoticeHelper.getInstance().showNotice();
                }
            }
        });
    }

    static void doCheck(Activity activity, UpgradeProgress<UpgradeInfo> listener) {
        UpgradeManager.check(listener);
    }

    static void doDownload(UpgradeInfo target, UpgradeProgress<Void> listener) {
        UpgradeManager.download((UpgradeModel) target, listener);
    }

    static void doInstall(UpgradeInfo target, UpgradeProgress<Void> listener) {
        UpgradeManager.install((UpgradeModel) target, listener);
    }

    /**
     * The order named by its fields' keys: money, mark, and if given commodity, passthrough and
     * supportExcess ("true" or "false").
     */
    static void recharge(Activity activity, Map<String, String> orderData,
                         OperateCenter.OnRechargeFinishedListener listener) {
        Order order = new Order(Integer.parseInt(orderData.get("money")), orderData.get("mark"));
        if (orderData.containsKey("commodity")) {
            order.commodity(orderData.get("commodity"));
        }
        if (orderData.containsKey("passthrough")) {
            order.passthrough(orderData.get("passthrough"));
        }
        if (orderData.containsKey("supportExcess")) {
            order.supportExcess(Boolean.parseBoolean(orderData.get("supportExcess")));
        }
        RechargeManager.getInstance().recharge(activity, order, listener);
    }

    /** The quit-game dialog, its content loaded from the platform once. */
    static void shouldQuitGame(Activity activity, OperateCenter.OnQuitGameListener listener) {
        new QuitDialogHelper().show(activity, listener);
    }

    /** The game's comments: its page in the game-box app (there is no web address of them). */
    static void comment(Activity activity) {
        ConfigModel config = Pages.config("comment");
        if (config != null && config.operate.commentSwitch) {
            showGameDetail(activity);
        }
    }

    /** Shows the game's protocol page of the login section; the listener hears 0 and its address. */
    static void gameProtocol(Activity activity, OperateConfig config, OpeResultListener listener) {
        ConfigModel sdkConfig = Pages.config("gameProtocol");
        if (sdkConfig == null) {
            listener.onResult(AccountManager.NOT_READY, "SDK not initialised");
            return;
        }
        Pages.open(activity, sdkConfig.login.protocol, R.string.m4399_ope_page_protocol);
        listener.onResult(AlResult.OK.code(), sdkConfig.login.protocol);
    }

    /** The customer-service page, given the game's report as its query. */
    static void reportViolation(Activity activity, Map<String, String> data) {
        ConfigModel config = Pages.config("reportViolation");
        if (config != null && config.customer.switched && !TextUtils.isEmpty(config.customer.enterUrl)) {
            Uri.Builder url = Uri.parse(config.customer.enterUrl).buildUpon();
            for (Map.Entry<String, String> entry : data.entrySet()) {
                url.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            Pages.open(activity, url.toString(), R.string.m4399_ope_page_customer);
        }
    }

    /** Lets the player share the game (its name and the game box's download page) with another app. */
    static void share(Activity activity) {
        ConfigModel config = Pages.config("share");
        if (config != null && config.operate.shareSwitch) {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, config.basic.gameName + " " + config.gamebox.downloadUrl);
            ToastHelper.startActivity(activity, Intent.createChooser(send, config.basic.gameName));
        }
    }

    /** An activity of the exclusive section, by its id; action is its page in the game-box app. */
    static void showActivityDetail(Activity activity, int adID, String action) {
        ConfigModel config = Pages.config("showActivityDetail");
        if (config == null || !config.dujia.activitySwitched) {
            return;
        }
        String url = null;
        for (ConfigModel.DuJiaActivity item : config.dujia.activityList) {
            if (item.id.equals(String.valueOf(adID))) {
                url = item.url;
            }
        }
        Bundle extras = new Bundle();
        extras.putInt("activity_id", adID);
        Pages.open(activity, action, extras, url, R.string.m4399_ope_page_activity);
    }

    /** The SDK's floating entry on the game's activity, which opens the assistant's page. */
    static void showBall(Activity activity) {
        ConfigModel config = Pages.config("showBall");
        if (config != null && config.assist.switched) {
            Pages.showEntry(activity, config.assist.enterUrl, R.string.m4399_ope_page_assist);
        }
    }

    static void showCoupon(Activity activity) {
        ConfigModel config = Pages.config("showCoupon");
        if (config != null && config.coupon.switched) {
            Pages.open(activity, config.coupon.myEnterUrl, R.string.m4399_ope_page_coupon);
        }
    }

    static void showGameCommentArea(Activity activity) {
        comment(activity);
    }

    /**
     * The game's page in the game-box app; without the app, the box's download page (there is no
     * web address of the game's page).
     */
    static void showGameDetail(Activity activity) {
        ConfigModel config = Pages.config("showGameDetail");
        if (config == null || !config.gamebox.switched) {
            return;
        }
        new GameBoxRouter().forUpgrade().open(activity);
    }

    static void showGameForum(Activity activity) {
        ConfigModel config = Pages.config("showGameForum");
        if (config != null && config.gamebox.switched) {
            Pages.open(activity, config.gamebox.circleAction, Pages.boxIds(config), config.gamebox.circleWap,
                    R.string.m4399_ope_page_forum);
        }
    }

    /** A thread of the game's forum in the game-box app; without the app, the forum's page (there is no web address of a thread). */
    static void showGameForumDetail(Activity activity, int threadId) {
        ConfigModel config = Pages.config("showGameForumDetail");
        if (config != null && config.gamebox.switched) {
            Bundle extras = Pages.boxIds(config);
            extras.putInt("tid", threadId);
            Pages.open(activity, config.gamebox.circleAction, extras, config.gamebox.circleWap,
                    R.string.m4399_ope_page_forum);
        }
    }

    static void showGift(Activity activity) {
        ConfigModel config = Pages.config("showGift");
        if (config != null && config.gamebox.switched) {
            Pages.open(activity, config.gamebox.giftAction, Pages.boxIds(config), config.gamebox.giftWap,
                    R.string.m4399_ope_page_gift);
        }
    }

    /** Starts the game-box app; without it, its download page. */
    static void startGameBox(Activity activity) {
        ConfigModel config = Pages.config("startGameBox");
        if (config == null || !config.gamebox.switched) {
            return;
        }
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(GameBoxInfo.PACKAGE);
        if (launch != null) {
            ToastHelper.startActivity(activity, launch);
        } else {
            Pages.open(activity, config.gamebox.downloadUrl, R.string.m4399_ope_page_box);
        }
    }
}
