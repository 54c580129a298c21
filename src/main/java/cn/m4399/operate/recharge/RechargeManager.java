package cn.m4399.operate.recharge;

import android.app.Activity;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.Order;
import cn.m4399.operate.SingleGame;

/** The recharge part: it keeps the game's delivery listener; paying comes with the recharge issue. */
public class RechargeManager {
    private static final RechargeManager instance = new RechargeManager();
    private SingleGame.OnDeliveringGoodsListener deliveringGoodsListener;

    public static RechargeManager getInstance() {
        return instance;
    }

    public void setDeliveringGoodsListener(SingleGame.OnDeliveringGoodsListener listener) {
        deliveringGoodsListener = listener;
    }

    public void recharge(Activity activity, Order order, OperateCenter.OnRechargeFinishedListener listener) {
        throw new UnsupportedOperationException("Comes with the recharge issue");
    }
}
