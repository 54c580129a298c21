package cn.m4399.operate;

import android.app.Activity;

import cn.m4399.operate.account.AccountManager;
import cn.m4399.operate.provider.ActivityTracker;
import cn.m4399.operate.provider.ConfigModel;
import cn.m4399.operate.provider.UserModel;
import cn.m4399.operate.recharge.RechargeManager;
import cn.m4399.operate.support.AlResult;
import cn.m4399.operate.support.ContextHolder;
import cn.m4399.operate.support.ResultCallback;
import cn.m4399.operate.support.SdkLogger;
import cn.m4399.operate.support.network.NetworkContext;
import cn.m4399.operate.upgrade.UpgradeManager;
import cn.m4399.operate.upgrade.UpgradeModel;

import java.util.Map;

/**
 * What the public calls of OperateCenter, SingleGame and OperateSdk run. Init, the SDK state and
 * the account calls (through AccountManager) are here; the calls of the parts still to come name
 * the issue that brings them.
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

    static UnsupportedOperationException later(String issue) {
        return new UnsupportedOperationException("Comes with the " + issue + " issue");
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
    static void recharge(Activity activity, Map<String, String> missionData,
                         OperateCenter.OnRechargeFinishedListener listener) {
        Order order = new Order(Integer.parseInt(missionData.get("money")), missionData.get("mark"));
        if (missionData.containsKey("commodity")) {
            order.commodity(missionData.get("commodity"));
        }
        if (missionData.containsKey("passthrough")) {
            order.passthrough(missionData.get("passthrough"));
        }
        if (missionData.containsKey("supportExcess")) {
            order.supportExcess(Boolean.parseBoolean(missionData.get("supportExcess")));
        }
        RechargeManager.getInstance().recharge(activity, order, listener);
    }

    static void shouldQuitGame(Activity activity, OperateCenter.OnQuitGameListener listener) {
        throw later("quit-dialog");
    }

    static void comment(Activity activity) {
        throw later("page-openers");
    }

    static void gameProtocol(Activity activity, OperateConfig config, OpeResultListener listener) {
        throw later("page-openers");
    }

    static void reportViolation(Activity activity, Map<String, String> data) {
        throw later("page-openers");
    }

    static void share(Activity activity) {
        throw later("page-openers");
    }

    static void showActivityDetail(Activity activity, int adID, String action) {
        throw later("page-openers");
    }

    static void showBall(Activity activity) {
        throw later("page-openers");
    }

    static void showCoupon(Activity activity) {
        throw later("page-openers");
    }

    static void showGameCommentArea(Activity activity) {
        throw later("page-openers");
    }

    static void showGameDetail(Activity activity) {
        throw later("page-openers");
    }

    static void showGameForum(Activity activity) {
        throw later("page-openers");
    }

    static void showGameForumDetail(Activity activity, int threadId) {
        throw later("page-openers");
    }

    static void showGift(Activity activity) {
        throw later("page-openers");
    }

    static void startGameBox(Activity activity) {
        throw later("page-openers");
    }
}
