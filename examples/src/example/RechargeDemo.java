package example;

import android.app.Activity;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.Order;
import cn.m4399.operate.OrderFinished;
import cn.m4399.operate.SingleGame;
import cn.m4399.operate.User;
import cn.m4399.operate.recharge.RechargeManager;
import cn.m4399.operate.recharge.coupon.CouponManager;
import cn.m4399.operate.recharge.order.history.OrderDbModel;
import cn.m4399.operate.recharge.status.OrderStatus;
import cn.m4399.operate.support.AlResult;
import cn.m4399.operate.support.ResultCallback;

/**
 * Recharges and coupons, as a game calls them: a recharge before login, then, signed in, two
 * recharges (the second with excess support), the order history they left, and the player's
 * coupons for two amounts. Billing's stand-in answers every order unpaid, so no goods are delivered.
 * The player is signed out again at the end; then the demo after it runs.
 */
class RechargeDemo {

    static void run(final Activity activity, final Runnable then) {
        final OperateCenter center = OperateCenter.getInstance();
        SingleGame.setDeliveringGoodsListener(new SingleGame.OnDeliveringGoodsListener() {
            @Override
            public boolean onDelivering(OrderFinished order) {
                GameActivity.print("recharge goods to deliver", order.conclude().first + " x " + order.conclude().second);
                return true;
            }
        });
        center.recharge(activity, 6, "demo-order-0", "60 gold", new OperateCenter.OnRechargeFinishedListener() {
            @Override
            public void onRechargeFinished(boolean result, int action, String msg) {
                GameActivity.print("recharge before login", result + ", " + action + ", " + msg);
                center.login(activity, new OperateCenter.OnLoginFinishedListener() {
                    @Override
                    public void onLoginFinished(boolean result, int code, User acc) {
                        GameActivity.print("recharge demo login", result + ", " + acc);
                        recharges(activity, center, then);
                    }
                });
            }
        });
    }

    private static void recharges(final Activity activity, final OperateCenter center, final Runnable then) {
        center.recharge(activity, 6, "demo-order-1", "60 gold", new OperateCenter.OnRechargeFinishedListener() {
            @Override
            public void onRechargeFinished(boolean result, int action, String msg) {
                GameActivity.print("recharge 6 yuan for 60 gold", result + ", " + action + ", " + msg);
                Order excess = new Order(25, "demo-order-2").supportExcess(true);
                SingleGame.recharge(activity, excess, new OperateCenter.OnRechargeFinishedListener() {
                    @Override
                    public void onRechargeFinished(boolean result, int action, String msg) {
                        GameActivity.print("recharge 25 yuan with excess support", result + ", " + action + ", " + msg);
                        for (OrderDbModel order : RechargeManager.getInstance().orderHistory().listAll()) {
                            GameActivity.print("recharge order history", order.mark + ", " + order.payable + " yuan through "
                                    + order.channelId + ", " + new OrderStatus(order.status).text);
                        }
                        coupons(center, then);
                    }
                });
            }
        });
    }

    private static void coupons(final OperateCenter center, final Runnable then) {
        final CouponManager coupons = new CouponManager();
        coupons.fetchCoupons(10, new ResultCallback<Void>() {
            @Override
            public void onResult(AlResult<Void> result) {
                GameActivity.print("coupons for 10 yuan", result.code() + ", usable " + coupons.getCouponList().usableCoupons
                        + ", unusable " + coupons.getCouponList().unusableCoupons);
                coupons.fetchCoupons(60, new ResultCallback<Void>() {
                    @Override
                    public void onResult(AlResult<Void> result) {
                        GameActivity.print("coupons for 60 yuan", result.code() + ", usable " + coupons.getCouponList().usableCoupons
                                + ", unusable " + coupons.getCouponList().unusableCoupons);
                        center.logout();
                        then.run();
                    }
                });
            }
        });
    }
}
