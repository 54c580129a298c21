package cn.m4399.operate.recharge.order.history;

import android.os.Handler;
import android.os.Looper;

import cn.m4399.operate.recharge.RechargeManager;
import cn.m4399.operate.recharge.status.OrderStatus;
import cn.m4399.operate.support.AlResult;
import cn.m4399.operate.support.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders billing has not settled yet, asked again now and then: each slice an order is held
 * it is asked if the slice is aligned (more and more seldom, see OrderDbModel), until billing
 * settles it or it is exhausted. The history page stops the queue while it repairs the orders
 * itself, and dispatches them again when it closes.
 */
public class OrderDeliveryQueue {
    static final long SLICE_MILLIS = 3000;
    private static final List<OrderDbModel> orders = new ArrayList<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Runnable tick = new Runnable() {
        @Override
        public void run() {
            for (final OrderDbModel model : new ArrayList<>(orders)) {
                model.addSlice();
                if (model.isExhausted()) {
                    orders.remove(model);
                } else if (model.isSliceAligned()) {
                    OrderHistory history = RechargeManager.getInstance().orderHistory();
                    history.check(model, new ResultCallback<Integer>() {
                        @Override
                        public void onResult(AlResult<Integer> result) {
                            if (result.data() != OrderStatus.PROCESSING) {
                                orders.remove(model);
                            }
                        }
                    });
                }
            }
            handler.removeCallbacks(tick);
            if (!orders.isEmpty()) {
                handler.postDelayed(tick, SLICE_MILLIS);
            }
        }
    };

    public static void add(OrderDbModel model) {
        orders.add(model);
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, SLICE_MILLIS);
    }

    public static void clearQueryQueue() {
        orders.clear();
        handler.removeCallbacks(tick);
    }

    /** Queues anew every order of the history that billing has not settled. */
    public static void dispatchOrders() {
        clearQueryQueue();
        OrderHistory history = RechargeManager.getInstance().orderHistory();
        if (history != null) {
            for (OrderDbModel model : history.listProcessing()) {
                add(model);
            }
        }
    }
}
