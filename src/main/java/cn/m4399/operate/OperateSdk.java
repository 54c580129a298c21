package cn.m4399.operate;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.m4399.operate.provider.ActivityTracker;
import cn.m4399.operate.provider.ConfigModel;
import cn.m4399.operate.support.AlResult;
import cn.m4399.operate.support.ResultCallback;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Entry point for game-facing features. Init state is kept in static flags, so every caller sees
 * the same state. Each feature call below is gated on those flags.
 */
public class OperateSdk {
    /**
     * Set by the first init call and never reset. Later init calls are ignored, even if the first
     * one never completed successfully.
     */
    private static final AtomicBoolean initStarted = new AtomicBoolean(false);
    /**
     * Becomes true only when init has finished and the pay config is ready at that moment. Until
     * then, every gated query returns false and every gated action does nothing.
     */
    private static final AtomicBoolean initDone = new AtomicBoolean(false);

    /**
     * Get instance of SDK.
     *
     * @return the reference to {@code SDK}
     */
    @NonNull
    public static OperateSdk getInstance() {
        return SdkHolder.instance;
    }

    /**
     * Requires the tracker config, its dujia section and the switched flag. A missing piece counts
     * as not ready.
     */
    private boolean isPayReady() {
        ConfigModel config = ActivityTracker.getInstance().getConfig();
        return (config != null && config.dujia != null && config.dujia.switched);
    }

    /**
     * 是否可以打开个人中心页面。由于 SDK 初始化可能未完成，因此在调用 {@link #openCenter(Activity, String)}
     * 之前，先使用本接口进行判断。
     * <p/>
     * Check whether or not can open user center. SDK may not finished initialization yet, should check
     * whether or not can open the center before calling {@link #openCenter(Activity, String)}.
     *
     * @return if {@code true} can open user center, otherwise not
     */
    public boolean isUserCenterEnabled() {
        // Before init is done this answers false without touching the plugin.
        if (initDone.get()) {
            return UserCenterPlugin.getInstance().isUserCenterEnabled();
        } else {
            return false;
        }
    }

    /**
     * 是否已启用礼包功能。由于 SDK 初始化可能未完成，因此在使用礼包功能之前，先使用本接口进行判断。
     * <p/>
     * Check whether or not enable gift plugin. SDK may not finished initialization yet, should check
     * before calling {@link #showToolbar(Activity)}.
     *
     * @return if {@code true} the gift plugin is enabled, otherwise not
     */
    public boolean isGiftEnabled() {
        if (initDone.get()) {
            return GiftPlugin.getInstance().isEnabled();
        } else {
            return false;
        }
    }

    /**
     * 是否已启用代金券功能。由于 SDK 初始化可能未完成，因此在使用代金券功能之前，先使用本接口进行判断。
     * <p/>
     * Check whether or not enable coupon plugin. SDK may not finished initialization yet, should check
     * before calling {@link #openPage}.
     *
     * @return if {@code true} the coupon plugin is enabled, otherwise not
     */
    public boolean isCouponEnabled() {
        if (initDone.get()) {
            return PagePlugin.getInstance().isCouponEnabled();
        } else {
            return false;
        }
    }

    /**
     * 是否可以打开社区页面。由于 SDK 初始化可能未完成，因此在调用 {@link #openCenter(Activity, String)}
     * 之前，先使用本接口进行判断。
     * <p/>
     * Check whether or not can open forum. SDK may not finished initialization yet, should check
     * whether or not can open the forum before calling {@link #openCenter(Activity, String)}.
     *
     * @return if {@code true} can open forum, otherwise not
     */
    public boolean isForumEnabled() {
        if (initDone.get()) {
            return UserCenterPlugin.getInstance().isForumEnabled();
        } else {
            return false;
        }
    }

    /**
     * 是否可以打开攻略页面。由于 SDK 初始化可能未完成，因此在调用 {@link #openPage(Activity, String)}
     * 之前，先使用本接口进行判断。
     * <p/>
     * Check whether or not can open game strategy page. SDK may not finished initialization
     * yet, should check before calling {@link #openPage(Activity, String)}.
     *
     * @return if {@code true} can open strategy page, otherwise not
     */
    public boolean isStrategyEnabled() {
        if (initDone.get()) {
            return PagePlugin.getInstance().isStrategyEnabled();
        } else {
            return false;
        }
    }

    /**
     * 打开指定页面。
     * <p/>
     * To open the target page.
     *
     * @param activity where to call the API
     * @param target   set which page to open
     */
    public void openPage(@NonNull Activity activity, @NonNull String target) {
        // Before init is done the call is dropped silently, with no callback or error.
        if (initDone.get()) {
            PagePlugin.getInstance().openPage(activity, target);
        }
    }

    /**
     * Initialize sdk with config, and wait for the initialize completion.
     *
     * @param activity is the SDK register parent task
     * @param config   which config to use
     * @param listener notified when the initialization finished
     */
    public void init(@NonNull Activity activity, @NonNull OperateConfig config,
                     @Nullable ExclusiveAgent.OnInitGlobalListener listener) {
        // compareAndSet lets only the first caller run init, even under concurrent calls. Later
        // callers return at once and their listener is never notified.
        if (initStarted.compareAndSet(false, true)) {
            OperateCenter center = OperateCenter.getInstance();
            center.setConfig(config);
            center.init(activity, new OperateCenter.OnInitGlobalListener() {
                @Override
                public void onInitFinished(boolean isInited, User user) {
                    // The listener fires whether or not initDone was set. Being notified therefore
                    // does not mean the gated features are available.
                    if (OperateSdk.this.isPayReady()) {
                        initDone.set(true);
                    }
                    if (listener != null) {
                        listener.onInitFinished();
                    }
                }

                @Override
                public void onSwitchUserAccountFinished(
                        boolean isSwitched, User newUser) {

                }

                @Override
                public void onUserAccountLogout(boolean isLogout) {

                }
            });
            // Reported once, right after init is started, without waiting for it to finish.
            EventStats.report("APP_DID_FINISH_LAUNCHING");
        }
    }

    /**
     * 充值。
     * <p/>
     * Pay for a product.
     *
     * @param product  product info
     * @param orderId  order id
     * @param listener pass the result to the listener
     */
    public void pay(@NonNull String product, @NonNull String orderId,
                    @Nullable OpeResultListener listener) {
        // Pay is gated on the facade being ready plus pay readiness, not on initDone.
        if (OperateFacade.isReady() && isPayReady()) {
            PagePlugin.getInstance().pay(product, orderId, listener);
        }
    }

    /**
     * 打开用户中心。
     *
     * @param activity where to call the API
     * @param target   set which page of user center to open
     */
    public void openCenter(@NonNull Activity activity, @NonNull String target) {
        if (initDone.get()) {
            UserCenterPlugin.getInstance().openCenter(activity, target);
        }
    }

    /**
     * 充值用户中心的{@code 充值游戏币}。
     */
    public void recharge(@NonNull String product, @NonNull String msisdn, @Nullable OpeResultListener listener) {
        if (initDone.get()) {
            UserCenterPlugin.getInstance().recharge(product, msisdn, listener);
        }
    }

    /**
     * 显示工具条。
     *
     * @param activity where to call the API
     */
    public void showToolbar(@NonNull Activity activity) {
        if (initDone.get()) {
            GiftPlugin.getInstance().showToolbar(activity);
        }
    }

    /**
     * 检查实名制。未启用独家配置时直接回调成功。
     */
    public void checkRealName(@NonNull Activity activity, @NonNull ResultCallback<Void> callback) {
        // Without the dujia config the check is skipped and the callback receives OK immediately.
        if (isPayReady()) {
            RealNameChecker.check(activity, callback);
        } else {
            callback.onResult(AlResult.OK);
        }
    }

    /**
     * 显示游戏详情。
     *
     * @param activity where to call the API
     */
    public void showDetail(@NonNull Activity activity) {
        if (initDone.get()) {
            OperateCenter.getInstance().showGameDetail(activity);
        }
    }

    // Local class for creating singleton.
    static class SdkHolder {
        /**
         * Created lazily on first getInstance; JVM class initialization makes it a single
         * instance.
         */
        private static final OperateSdk instance = new OperateSdk();
    }
}
