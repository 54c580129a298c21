/*
 * One stored payment order. fromPayment captures it from a PayOrder with the current user and game
 * config, toValues lays its fields out for writing, and fromCursor reads a row back.
 * toOrderFinished turns it into an OrderFinished built partly from the current config. A slice
 * counter, kept only in memory, grows through addSlice. isSliceAligned decides which counts are
 * aligned, and isExhausted says when the counter has passed its limit.
 */
package cn.m4399.operate.recharge.order.history;

import android.database.Cursor;
import android.support.annotation.NonNull;

import cn.m4399.operate.GameInfo;
import cn.m4399.operate.OrderFinished;
import cn.m4399.operate.PayChannels;
import cn.m4399.operate.PayOrder;
import cn.m4399.operate.provider.ActivityTracker;
import cn.m4399.operate.provider.UserModel;
import cn.m4399.operate.recharge.RechargeManager;
import cn.m4399.operate.recharge.coupon.Coupon;

public final class OrderDbModel {
    public String userId;
    String userName;
    String serverId;
    String gameName;
    String gameUnion;
    int money;
    public String mark;
    public String commodity;
    String passThrough;
    int supportExcess;
    public String channelId;
    public int payable;
    public String payId;
    String couponId;
    String couponName;
    int couponAmount;
    String createAt;
    public int status;
    /**
     * Read from the database only: fromPayment leaves it at 0 and toValues does not write it.
     */
    int deliverState;
    // Number of slices this order has been held for.
    private int slices;

    // Max slices for an order.
    private static final int MAX_SLICES = 100;
    // Divisor used to space out the aligned slices.
    private static final int SLICE_DIVISOR = 5;

    /**
     * User and game fields come from the current session and config at call time, not from the
     * payment itself.
     */
    static OrderDbModel fromPayment(PayOrder payment) {
        OrderDbModel model = new OrderDbModel();

        UserModel user = ActivityTracker.getInstance().getUser();
        model.userId = user.uid;
        model.userName = user.name;
        model.serverId = user.server;
        model.gameName = RechargeManager.getInstance().config().gameInfo.name;
        model.gameUnion = RechargeManager.getInstance().config().gameUnion;

        model.money = payment.order.money();
        model.mark = payment.mark();
        model.commodity = payment.order.commodity();
        model.passThrough = payment.order.passthrough();
        model.supportExcess = payment.order.supportExcess() ? 1 : 0;
        model.channelId = payment.channelId();
        model.payable = payment.payable();
        model.payId = payment.payId();

        // Save selected coupon info as well.
        if (payment.hasCoupon()) {
            Coupon coupon = payment.coupon();
            model.couponId = coupon.id;
            model.couponName = coupon.name;
            model.couponAmount = coupon.amount;
        } else {
            // Without a coupon these columns get empty strings and 0 rather than null.
            model.couponId = "";
            model.couponName = "";
            model.couponAmount = 0;
        }

        // Kept as decimal text; HistoryFragment parses it back with Long.parseLong to show the
        // date.
        model.createAt = String.valueOf(payment.createTime());
        model.status = payment.status();
        return model;
    }

    synchronized int getSlices() {
        return slices;
    }

    void addSlice() {
        ++slices;
    }

    // True once the order has been held for more than MAX_SLICES slices.
    boolean isExhausted() {
        return slices > MAX_SLICES;
    }

    // The longer an order is held, the sparser the aligned slices become.
    boolean isSliceAligned() {
        // Worked cases: slices 0 to 4 give step 0, so all are aligned; 5 to 9 give step 1, so only
        // 6 and 8; 10 to 14 give step 2, so even counts; 15 to 19 give step 3, so 15 and 18; 50
        // gives step 10 and is aligned.
        int current = slices;
        int step = current / SLICE_DIVISOR;
        if (step == 0) {
            return true;
        }
        if (step == 1) {
            // Any count % 1 is 0, so step 1 tests against 2, which keeps 5 to 9 sparser than 0 to
            // 4.
            return current % (step + 1) == 0;
        }
        return current % step == 0;
    }

    /**
     * Positional: commodity comes before mark, and deliverState and slices are left out, so
     * whatever consumes the array must list its columns in this same order.
     */
    Object[] toValues() {
        return new Object[]{
                userId, userName, serverId, gameName, gameUnion, money,
                commodity, mark, passThrough, supportExcess, channelId,
                payable, payId, couponId, couponName, couponAmount,
                createAt, status
        };
    }

    public OrderFinished toOrderFinished() {
        return DbOrderFinished.fromDbModel(this);
    }

    @NonNull
    @Override
    public String toString() {
        return "OrderDbModel{" +
                "userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", serverId='" + serverId + '\'' +
                ", gameName='" + gameName + '\'' +
                ", gameUnion='" + gameUnion + '\'' +
                ", money=" + money +
                ", mark='" + mark + '\'' +
                ", commodity='" + commodity + '\'' +
                ", passThrough='" + passThrough + '\'' +
                ", supportExcess=" + supportExcess +
                ", channelId='" + channelId + '\'' +
                ", payable=" + payable +
                ", payId='" + payId + '\'' +
                ", couponId='" + couponId + '\'' +
                ", couponName='" + couponName + '\'' +
                ", couponAmount=" + couponAmount +
                ", createAt='" + createAt + '\'' +
                ", status=" + status +
                ", slices=" + slices +
                '}';
    }

    /**
     * Each field is read by column name. slices is never stored, so a reloaded model starts
     * counting from 0.
     */
    static OrderDbModel fromCursor(Cursor cursor) {
        OrderDbModel model = new OrderDbModel();
        model.userId = cursor.getString(cursor.getColumnIndex("userId"));
        model.userName = cursor.getString(cursor.getColumnIndex("userName"));
        model.serverId = cursor.getString(cursor.getColumnIndex("serverId"));
        model.gameName = cursor.getString(cursor.getColumnIndex("gameName"));
        model.gameUnion = cursor.getString(cursor.getColumnIndex("gameUnion"));
        model.money = cursor.getInt(cursor.getColumnIndex("money"));
        model.mark = cursor.getString(cursor.getColumnIndex("mark"));
        model.commodity = cursor.getString(cursor.getColumnIndex("commodity"));
        model.passThrough = cursor.getString(cursor.getColumnIndex("passThrough"));
        model.supportExcess = cursor.getInt(cursor.getColumnIndex("supportExcess"));
        model.channelId = cursor.getString(cursor.getColumnIndex("channelId"));
        model.payable = cursor.getInt(cursor.getColumnIndex("payable"));
        model.payId = cursor.getString(cursor.getColumnIndex("payId"));
        model.couponId = cursor.getString(cursor.getColumnIndex("couponId"));
        model.couponName = cursor.getString(cursor.getColumnIndex("couponName"));
        model.couponAmount = cursor.getInt(cursor.getColumnIndex("couponAmount"));
        model.createAt = cursor.getString(cursor.getColumnIndex("createAt"));
        model.status = cursor.getInt(cursor.getColumnIndex("status"));
        model.deliverState = cursor.getInt(cursor.getColumnIndex("deliverState"));
        return model;
    }

    private static class DbOrderFinished extends OrderFinished {

        public DbOrderFinished(int money, String mark) {
            super(money, mark);
        }

        /**
         * Game name and key come from the current config, not the stored gameName. passThrough,
         * couponId, createAt and status are not carried over. supportExcess is the stored one, and
         * the currency and the card kind of the channel come from the pay config, so that
         * conclude() counts the goods as at the payment.
         */
        static DbOrderFinished fromDbModel(OrderDbModel model) {
            DbOrderFinished p = new DbOrderFinished(model.money, model.mark);
            p.userId = model.userId;
            p.userName = model.userName;
            p.serverId = model.serverId;
            // find may give null for an unknown id; card then stays false instead of throwing.
            p.channel = PayChannels.find(model.channelId);
            p.payable = model.payable;
            p.payId = model.payId;
            p.couponName = model.couponName;
            p.couponAmount = model.couponAmount;
            p.commodity = model.commodity;
            // Any stored value other than 1 reads as false.
            p.supportExcess = model.supportExcess == 1;
            p.card = p.channel != null && p.channel.card;

            GameInfo game = RechargeManager.getInstance().config().gameInfo;
            p.gameName = game.name;
            p.gameKey = game.key;
            p.cyName = RechargeManager.getInstance().config().currency.name;
            p.cyRate = RechargeManager.getInstance().config().currency.rate;

            return p;
        }
    }
}
