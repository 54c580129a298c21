package cn.m4399.operate;

import android.text.TextUtils;
import android.app.Activity;

import cn.m4399.operate.provider.ActivityTracker;
import cn.m4399.operate.provider.ConfigModel;
import cn.m4399.operate.recharge.RechargeManager;

import org.json.JSONException;
import org.json.JSONObject;

/** The exclusive edition's pages (coupons, strategy, activity) and its pay, through billing. */
class PagePlugin {
    static final String PAGE_COUPON = "coupon";
    static final String PAGE_STRATEGY = "strategy";
    static final String PAGE_ACTIVITY = "activity";
    private static final PagePlugin instance = new PagePlugin();

    static PagePlugin getInstance() {
        return instance;
    }

    boolean isCouponEnabled() {
        return ActivityTracker.getInstance().getConfig().coupon.switched;
    }

    boolean isStrategyEnabled() {
        ConfigModel.GameBox box = ActivityTracker.getInstance().getConfig().gamebox;
        return box.switched && !(TextUtils.isEmpty(box.raiderAction) && TextUtils.isEmpty(box.raiderWap));
    }

    /** Opens the page named target: "coupon", "strategy" or "activity" (the first of the exclusive section). */
    void openPage(Activity activity, String target) {
        ConfigModel config = ActivityTracker.getInstance().getConfig();
        if (PAGE_COUPON.equals(target) && isCouponEnabled()) {
            Pages.open(activity, config.coupon.myEnterUrl, R.string.m4399_ope_page_coupon);
        } else if (PAGE_STRATEGY.equals(target) && isStrategyEnabled()) {
            Pages.open(activity, config.gamebox.raiderAction, Pages.boxIds(config), config.gamebox.raiderWap,
                    R.string.m4399_ope_page_strategy);
        } else if (PAGE_ACTIVITY.equals(target) && config.dujia.activitySwitched && !config.dujia.activityList.isEmpty()) {
            Pages.open(activity, config.dujia.activityList.get(0).url, R.string.m4399_ope_page_activity);
        }
    }

    /** Pays the product for the game's order orderId, through billing. */
    void pay(String product, String orderId, OpeResultListener listener) {
        charge(product, orderId, null, listener);
    }

    /**
     * Places the order at billing for the current player. product is JSON with the keys of the
     * map form of recharge: "money" (yuan) and "commodity"; the listener hears billing's status and
     * message.
     */
    static void charge(String product, String mark, String passthrough, final OpeResultListener listener) {
        Order order;
        try {
            JSONObject json = new JSONObject(product);
            order = new Order(json.getInt("money"), mark).commodity(json.optString("commodity"));
        } catch (JSONException e) {
            throw new IllegalArgumentException("product: " + e.getMessage(), e);
        }
        if (passthrough != null) {
            order.passthrough(passthrough);
        }
        RechargeManager.getInstance().recharge(ActivityTracker.getInstance().currentActivity(), order,
                new OperateCenter.OnRechargeFinishedListener() {
                    @Override
                    public void onRechargeFinished(boolean result, int action, String msg) {
                        if (listener != null) {
                            listener.onResult(action, msg);
                        }
                    }
                });
    }
}
