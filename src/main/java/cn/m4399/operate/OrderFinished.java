package cn.m4399.operate;

import util.LogBuilder;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Pair;

/**
 * 发货服务器的订单参数：
 * <p>充值入参返回增加参数。
 */
public class OrderFinished extends Order {
    /**
     * Filled only outside this class, from the order history (OrderDbModel).
     */
    protected String userId;
    protected String userName;
    protected String serverId;

    protected boolean card;
    protected int payable;
    protected String payId;

    protected String couponName; // 卡名称
    protected int couponAmount;
    protected String cyName; // 货币名称
    protected int cyRate; // 1元对应的货币数量

    protected PayChannel channel;
    protected String gameName;
    protected String gameKey;

    public OrderFinished(int money, String mark) {
        super(money, mark);
    }

    /**
     * 结算目标发货的商品名和数量。
     *
     * @return pair<goodsName, goodsNum>
     */
    public Pair<String, Integer> conclude() {
        // A coupon counts only when its name is non-empty, and its amount is added only if card is
        // also true.
        boolean hasCoupon = hasCoupon();
        String goodsName = "";
        int goodsNum = 0;
        // Example with money 20, payable 30, cyRate 10 and no coupon: excess with commodity gives
        // 100, excess without commodity 300, no excess without commodity 200. All are int products
        // and wrap on overflow.
        if (supportExcess) {
            // Clamped so payable below money yields 0, never a negative count.
            int payed = Math.max(payable - money, 0);
            if (hasCommodity()) {
                goodsName = commodity;
                goodsNum = hasCoupon && card ?
                        (payed + couponAmount) * cyRate :
                        payed * cyRate;
            } else {
                goodsName = "";
                goodsNum = hasCoupon && card ?
                        (payable + couponAmount) * cyRate :
                        payable * cyRate;
            }
        } else {
            if (hasCommodity()) {
                goodsName = commodity;
                // Without excess support, a named commodity is delivered by name with count 0.
                goodsNum = 0;
            } else {
                goodsName = "";
                goodsNum = money * cyRate;
            }
        }
        return new Pair<>(goodsName, goodsNum);
    }

    /**
     * Get the number of the coupons used.
     *
     * @return The number of the coupons used.
     */
    public int couponAmount() {
        return couponAmount;
    }

    /**
     * Get the name of the coupon used.
     *
     * @return The name of the coupon used.
     */
    public String couponName() {
        return couponName;
    }

    /**
     * Get the name of currency.
     *
     * @return The name of currency.
     */
    public String cyName() {
        return cyName;
    }

    /**
     * Get the rate of the currency to RMB.
     *
     * @return the rate of the currency to RMB.
     */
    public int cyRate() {
        return cyRate;
    }

    public boolean hasCoupon() {
        return !TextUtils.isEmpty(couponName);
    }

    /**
     * Get the id of the payment.
     *
     * @return The id of the payment.
     */
    public String payId() {
        return payId;
    }

    /**
     * Get the payable amount of the order.
     *
     * @return The payable amount of the order.
     */
    public int payable() {
        return payable;
    }

    /**
     * Get the id of the server where user gets.
     *
     * @return The id of the server where user gets.
     */
    public String serverId() {
        return serverId;
    }

    @NonNull
    @Override
    public String toString() {
        final StringBuilder sb = LogBuilder.start("OrderFinished{mUserId='");
        BuilderHelper.appendDelimited(sb, userId, '\'', ", mUserName='");
        BuilderHelper.appendDelimited(sb, userName, '\'', ", mServerId='");
        BuilderHelper.appendDelimited(sb, serverId, '\'', ", mIsCard=");
        sb.append(card);
        sb.append(", mPayable=");
        sb.append(payable);
        sb.append(", mPayId='");
        BuilderHelper.appendDelimited(sb, payId, '\'', ", mCouponName='");
        BuilderHelper.appendDelimited(sb, couponName, '\'', ", mCouponAmount=");
        sb.append(couponAmount);
        sb.append(", mCyName='");
        BuilderHelper.appendDelimited(sb, cyName, '\'', ", mCyRate=");
        sb.append(cyRate);
        sb.append(", mMoney=");
        sb.append(money);
        sb.append(", mMark='");
        BuilderHelper.appendDelimited(sb, mark, '\'', ", mCommodity='");
        BuilderHelper.appendDelimited(sb, commodity, '\'', ", mPassthrough='");
        BuilderHelper.appendDelimited(sb, passthrough, '\'', ", mSupportExcess=");
        // Ends with "} ", unlike the other toString methods.
        return sb.append(supportExcess).append("} ").toString();
    }

    /**
     * Get the id of the user.
     *
     * @return The id of the user.
     */
    public String userId() {
        return userId;
    }

    /**
     * Get the name of the user.
     *
     * @return The name of the user.
     */
    public String userName() {
        return userName;
    }
}
