package cn.m4399.operate;

import cn.m4399.operate.recharge.coupon.Coupon;
import cn.m4399.operate.recharge.status.OrderStatus;
import cn.m4399.operate.support.network.ResponseParser;

import org.json.JSONObject;

/**
 * An order placed at billing: the game's order with billing's answer, its pay id, the channel and
 * the amount to pay. It is processing until billing tells how it ended.
 */
public class PayOrder implements ResponseParser {
    public Order order;
    private String payId;
    private String channelId;
    private int payable;
    private final long createTime = System.currentTimeMillis();

    @Override
    public boolean isSuccess(int status, JSONObject json) {
        return new ResultChecker().expect(200, "code").require("result").check(json);
    }

    @Override
    public void parse(JSONObject result) {
        payId = result.optString("pay_id");
        channelId = result.optString("channel");
        payable = result.optInt("payable");
    }

    public String mark() {
        return order.mark();
    }

    public String channelId() {
        return channelId;
    }

    public int payable() {
        return payable;
    }

    public String payId() {
        return payId;
    }

    /** The SDK has no pay page on which a coupon is picked, so no order carries one. */
    public boolean hasCoupon() {
        return false;
    }

    public Coupon coupon() {
        return null;
    }

    public long createTime() {
        return createTime;
    }

    public int status() {
        return OrderStatus.PROCESSING;
    }
}
