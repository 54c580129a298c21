package cn.m4399.operate;

import android.app.Activity;

import cn.m4399.operate.provider.ActivityTracker;
import cn.m4399.operate.provider.ConfigModel;
import cn.m4399.operate.support.AlResult;
import cn.m4399.operate.support.ContextHolder;
import cn.m4399.operate.support.ResultCallback;
import cn.m4399.operate.support.SdkLogger;
import cn.m4399.operate.support.network.NetworkContext;
import cn.m4399.operate.upgrade.UpgradeManager;
import cn.m4399.operate.upgrade.UpgradeModel;

import java.util.Map;

/**
 * What the public calls of OperateCenter, SingleGame and OperateSdk run. Init and the SDK state
 * are here; the calls of the parts still to come name the issue that brings them.
 */
final class OperateFacade {
    /**
     * Holds the game's context and activity, sets up the network layer and the crash handler,
     * then loads the SDK config; the listener hears whether that load succeeded. With the config
     * loaded, the upgrade check may open the upgrade dialog (UpgradeManager.checkAtInit).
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
                }
                // Nobody is logged in at init yet, so no account goes with the answer.
                listener.onInitFinished(result.success(), null);
                if (result.success()) {
                    UpgradeManager.checkAtInit(activity);
                }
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
        throw later("account");
    }

    static void bindPhone(Activity activity, OpeResultListener listener) {
        throw later("account");
    }

    static void checkBindPhoneState(OpeResultListener listener) {
        throw later("account");
    }

    static User getCurrentAccount() {
        throw later("account");
    }

    static boolean isLogin() {
        throw later("account");
    }

    static void login(Activity activity, OperateCenter.OnLoginFinishedListener listener) {
        throw later("account");
    }

    static void logout() {
        throw later("account");
    }

    static void switchAccount(Activity activity, OperateCenter.OnLoginFinishedListener listener) {
        throw later("account");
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

    static void recharge(Activity activity, Map<String, String> missionData,
                         OperateCenter.OnRechargeFinishedListener listener) {
        throw later("recharge");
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
