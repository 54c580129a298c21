package cn.m4399.operate;

import android.app.Activity;
import android.support.annotation.NonNull;

import cn.m4399.operate.recharge.RechargeManager;

/**
 * Static entry points that delegate to OperateCenter, OperateFacade and RechargeManager.
 */
public class SingleGame {
    public static void doCheck(Activity activity, UpgradeProgress<UpgradeInfo> listener) {
        OperateFacade.doCheck(activity, listener);
    }

    public static void doDownload(UpgradeInfo target, UpgradeProgress<Void> listener) {
        OperateFacade.doDownload(target, listener);
    }

    public static void doInstall(UpgradeInfo target, UpgradeProgress<Void> listener) {
        OperateFacade.doInstall(target, listener);
    }

    public static String getVersion() {
        return OperateCenter.getVersion();
    }

    /**
     * The config is stored before init because OperateCenter.init reads it through getConfig.
     */
    public static void init(Activity activity, OperateConfig config, final OpeInitedListener listener) {
        OperateCenter.getInstance().setConfig(config);
        OperateCenter.getInstance().init(activity, new OnInitFinishedListener() {
            @Override
            public void onInitFinished(boolean result, User autoLoginAcc) {
                // Called whatever the result is. result and the account are dropped, and listener
                // must be non-null here.
                listener.onInitFinished();
            }
        });
    }

    public static void recharge(Activity activity, Order order,
                                OperateCenter.OnRechargeFinishedListener listener) {
        OperateCenter.getInstance().recharge(activity, order, listener);
    }

    /**
     * Setter to listen for a payment within the application.
     * The caller should return whether the order should be confirmed within the
     * callback {@link OnDeliveringGoodsListener#onDelivering(OrderFinished)}.
     *
     * @param listener The listener to listen for the payment.
     */
    public static void setDeliveringGoodsListener(@NonNull OnDeliveringGoodsListener listener) {
        // The listener's return value decides whether the finished order is confirmed inside the
        // callback.
        RechargeManager.getInstance().setDeliveringGoodsListener(listener);
    }

    /**
     * Callback with the order finished, use it to appraise the goods of the
     * order.
     */
    public interface OnDeliveringGoodsListener {
        /**
         * Callback when receiving the order finished.
         *
         * @param order The order finished.
         * @return Whether to confirm the order finished within this callback.
         */
        boolean onDelivering(OrderFinished order);
    }
}
