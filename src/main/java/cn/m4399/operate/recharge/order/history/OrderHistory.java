package cn.m4399.operate.recharge.order.history;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.m4399.operate.PayConfig;
import cn.m4399.operate.PayOrder;
import cn.m4399.operate.ResultChecker;
import cn.m4399.operate.SingleGame;
import cn.m4399.operate.provider.ActivityTracker;
import cn.m4399.operate.recharge.RechargeManager;
import cn.m4399.operate.recharge.status.OrderStatus;
import cn.m4399.operate.support.AlResult;
import cn.m4399.operate.support.ResultCallback;
import cn.m4399.operate.support.network.Request;
import cn.m4399.operate.support.network.ResponseParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The orders placed on this device (SQLite, the columns of OrderDbModel), each with its status as
 * billing last answered it and whether its goods were delivered. An order billing has not settled
 * is asked again: at its recharge, by OrderDeliveryQueue and on the history page (handleAbnormal).
 * Called, and calling back, on the main thread.
 */
public class OrderHistory extends SQLiteOpenHelper {
    static final String QUERY_URL = "https://m.payment-api.example/openapiv2/pay-query.html";
    static final String DELIVER_URL = "https://m.payment-api.example/openapiv2/pay-deliver.html";
    private static final String COLUMNS = "userId, userName, serverId, gameName, gameUnion, money, commodity, mark, "
            + "passThrough, supportExcess, channelId, payable, payId, couponId, couponName, couponAmount, createAt, status";

    public interface OnAbnormalHandledListener {
        void onHandled(int repaired);
    }

    public OrderHistory(Context context) {
        super(context, "m4399_ope_orders.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE orders (userId TEXT, userName TEXT, serverId TEXT, gameName TEXT, gameUnion TEXT, "
                + "money INTEGER, commodity TEXT, mark TEXT, passThrough TEXT, supportExcess INTEGER, channelId TEXT, "
                + "payable INTEGER, payId TEXT PRIMARY KEY, couponId TEXT, couponName TEXT, couponAmount INTEGER, "
                + "createAt TEXT, status INTEGER, deliverState INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores an order just placed at billing, as the current user's. */
    public OrderDbModel save(PayOrder payment) {
        OrderDbModel model = OrderDbModel.fromPayment(payment);
        getWritableDatabase().execSQL("INSERT INTO orders (" + COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
                + "?, ?, ?, ?, ?)", model.toValues());
        return model;
    }

    /** Every order on this device, the newest first. */
    public OrderDbModel[] listAll() {
        return list(null);
    }

    /** The orders billing has not settled yet. */
    OrderDbModel[] listProcessing() {
        return list("status = ?", String.valueOf(OrderStatus.PROCESSING));
    }

    private OrderDbModel[] list(String where, String... args) {
        List<OrderDbModel> models = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("orders", null, where, args, null, null,
                "CAST(createAt AS INTEGER) DESC")) {
            while (cursor.moveToNext()) {
                models.add(OrderDbModel.fromCursor(cursor));
            }
        }
        return models.toArray(new OrderDbModel[0]);
    }

    private void update(OrderDbModel model) {
        getWritableDatabase().execSQL("UPDATE orders SET status = ?, deliverState = ? WHERE payId = ?",
                new Object[]{model.status, model.deliverState, model.payId});
    }

    /**
     * Repairs the abnormal orders: those billing had not settled, and, while the game delivers
     * goods itself, those paid whose goods were not delivered. Each is asked again; the listener
     * gets how many changed.
     */
    public void handleAbnormal(final OnAbnormalHandledListener listener) {
        final OrderDbModel[] abnormal = RechargeManager.getInstance().deliveringGoodsListener() == null
                ? listProcessing()
                : list("status = ? OR (status = ? AND deliverState = 0)",
                String.valueOf(OrderStatus.PROCESSING), String.valueOf(OrderStatus.PAID));
        final int[] left = {abnormal.length};
        final int[] repaired = {0};
        if (abnormal.length == 0) {
            listener.onHandled(0);
        }
        for (final OrderDbModel model : abnormal) {
            final int status = model.status;
            final int deliverState = model.deliverState;
            check(model, new ResultCallback<Integer>() {
                @Override
                public void onResult(AlResult<Integer> result) {
                    if (model.status != status || model.deliverState != deliverState) {
                        repaired[0]++;
                    }
                    if (--left[0] == 0) {
                        listener.onHandled(repaired[0]);
                    }
                }
            });
        }
    }

    /**
     * Asks billing how the order stands and keeps the answer; once paid, the goods go to the game's
     * delivering-goods listener, and when it confirms, the delivery is kept and told to billing.
     * The callback gets the order's status (its old one when billing did not answer).
     */
    public void check(final OrderDbModel model, final ResultCallback<Integer> callback) {
        final String state = ActivityTracker.getInstance().getUser().state;
        Request.get().api(QUERY_URL).params("pay_id", model.payId).params("uid", model.userId).params("state", state)
                .execute(PayState.class, new ResultCallback<PayState>() {
                    @Override
                    public void onResult(final AlResult<PayState> result) {
                        if (!result.success()) {
                            callback.onResult(new AlResult<>(result, model.status));
                            return;
                        }
                        model.status = result.data().status;
                        update(model);
                        if (model.status != OrderStatus.PAID || model.deliverState != 0
                                || RechargeManager.getInstance().deliveringGoodsListener() == null) {
                            callback.onResult(new AlResult<>(result, model.status));
                            return;
                        }
                        // The goods are counted with the pay config's currency and channels.
                        ResultCallback<PayConfig> delivery = new ResultCallback<PayConfig>() {
                            @Override
                            public void onResult(AlResult<PayConfig> loaded) {
                                if (loaded.success()) {
                                    deliver(model, state);
                                }
                                callback.onResult(new AlResult<>(result, model.status));
                            }
                        };
                        PayConfig config = RechargeManager.getInstance().config();
                        if (config == null) {
                            RechargeManager.getInstance().loadConfig(delivery);
                        } else {
                            delivery.onResult(new AlResult<>(AlResult.OK, config));
                        }
                    }
                });
    }

    private void deliver(OrderDbModel model, String state) {
        SingleGame.OnDeliveringGoodsListener listener = RechargeManager.getInstance().deliveringGoodsListener();
        if (listener.onDelivering(model.toOrderFinished())) {
            model.deliverState = 1;
            update(model);
            Request.get().api(DELIVER_URL).params("pay_id", model.payId).params("uid", model.userId)
                    .params("state", state).commit();
        }
    }

    /** Billing's answer on an order. */
    static class PayState implements ResponseParser {
        int status;

        @Override
        public boolean isSuccess(int code, JSONObject json) {
            return new ResultChecker().expect(200, "code").require("result").check(json);
        }

        @Override
        public void parse(JSONObject result) {
            status = result.optInt("status", OrderStatus.PROCESSING);
        }
    }
}
