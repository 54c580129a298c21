/*
 * Runs a recharge as a chain of asynchronous requests. recharge checks the SDK config and the
 * sign-in and marks a recharge pending with SessionManager. Then loadConfig fetches the pay config
 * and, after it, the pay channels. place sends the order for the chosen channel, and ordered
 * stores the reply and checks its status. The singleton shares the delivering-goods listener, the
 * last merged pay config and an order history bound to ContextHolder's context across these steps.
 */
package cn.m4399.operate.recharge;

import android.app.Activity;
import android.content.Context;

import cn.m4399.operate.GameInfo;
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.Order;
import cn.m4399.operate.PayChannel;
import cn.m4399.operate.PayChannelConfig;
import cn.m4399.operate.PayConfig;
import cn.m4399.operate.PayOrder;
import cn.m4399.operate.SessionManager;
import cn.m4399.operate.SingleGame;
import cn.m4399.operate.account.AccountManager;
import cn.m4399.operate.provider.ActivityTracker;
import cn.m4399.operate.provider.ConfigModel;
import cn.m4399.operate.provider.UserModel;
import cn.m4399.operate.recharge.order.history.OrderDbModel;
import cn.m4399.operate.recharge.order.history.OrderDeliveryQueue;
import cn.m4399.operate.recharge.order.history.OrderHistory;
import cn.m4399.operate.recharge.status.OrderStatus;
import cn.m4399.operate.support.AlResult;
import cn.m4399.operate.support.ContextHolder;
import cn.m4399.operate.support.ResultCallback;
import cn.m4399.operate.support.network.Request;

/**
 * The recharge part. A recharge of the signed-in player loads the pay config and its channels,
 * places the order at billing through the channel used last (or the first one), keeps it
 * in the order history and asks billing how it ended; the game's listener hears that status as
 * the action (OrderStatus: 0 unpaid, 1 paid, 2 processing) with its text. A paid order's goods go
 * to the game's delivering-goods listener (OrderHistory.check); one billing has not settled waits
 * in OrderDeliveryQueue. Callbacks come on the main thread.
 */
public class RechargeManager {
    static final String PAY_CONFIG_URL = "https://m.payment-api.example/openapiv2/pay-config.html";
    static final String PAY_CHANNELS_URL = "https://m.payment-api.example/openapiv2/pay-channels.html";
    static final String ORDER_URL = "https://m.payment-api.example/openapiv2/pay-order.html";
    private static final RechargeManager instance = new RechargeManager();
    private SingleGame.OnDeliveringGoodsListener deliveringGoodsListener;
    private PayConfig config;
    private OrderHistory orderHistory;
    /**
     * Holds the context the current history was opened with, so orderHistory can tell when that
     * context has changed.
     */
    private Context historyContext;

    public static RechargeManager getInstance() {
        return instance;
    }

    public void setDeliveringGoodsListener(SingleGame.OnDeliveringGoodsListener listener) {
        deliveringGoodsListener = listener;
    }

    public SingleGame.OnDeliveringGoodsListener deliveringGoodsListener() {
        return deliveringGoodsListener;
    }

    /** The pay config with its channels; null until loadConfig has succeeded. */
    public PayConfig config() {
        return config;
    }

    /** The order history of the game's context held at init; null before the SDK's init. */
    public OrderHistory orderHistory() {
        // When ContextHolder holds a different context, the old history is closed before a new one
        // opens on the new context. The same context returns the same history, and a null context
        // returns whatever was held before, which may be null.
        Context context = ContextHolder.getContext();
        if (context != null && context != historyContext) {
            if (orderHistory != null) {
                orderHistory.close();
            }
            orderHistory = new OrderHistory(context);
            historyContext = context;
        }
        return orderHistory;
    }

    /** Loads the game's pay config and then its pay channels; the callback gets the config. */
    public void loadConfig(final ResultCallback<PayConfig> callback) {
        // The SDK config supplies the game key and the game name. Without it, the callback gets
        // NOT_READY and no request is sent.
        final ConfigModel sdk = ActivityTracker.getInstance().getConfig();
        if (sdk == null) {
            callback.onResult(new AlResult<PayConfig>(AccountManager.NOT_READY, false, "SDK not initialised"));
            return;
        }
        Request.get().api(PAY_CONFIG_URL).params("game_key", sdk.gameKey).execute(PayConfig.class, new ResultCallback<PayConfig>() {
            @Override
            public void onResult(final AlResult<PayConfig> pay) {
                // A failed pay config request is passed through unchanged, and the channels are
                // never asked for.
                if (!pay.success()) {
                    callback.onResult(pay);
                    return;
                }
                Request.get().api(PAY_CHANNELS_URL).params("game_key", sdk.gameKey)
                        .execute(PayChannelConfig.class, new ResultCallback<PayChannelConfig>() {
                            @Override
                            public void onResult(AlResult<PayChannelConfig> channels) {
                                if (!channels.success()) {
                                    // The channel failure is rebuilt as an AlResult of PayConfig
                                    // so that the callback keeps one type.
                                    callback.onResult(new AlResult<PayConfig>(channels));
                                    return;
                                }
                                // The config field is replaced only after both requests succeed,
                                // so a failed load leaves the previous config in place.
                                pay.data().applyPayChannelConfig(channels.data());
                                pay.data().gameInfo = new GameInfo(sdk.basic.gameName, sdk.gameKey);
                                config = pay.data();
                                callback.onResult(pay);
                            }
                        });
            }
        });
    }

    public void recharge(Activity activity, final Order order, final OperateCenter.OnRechargeFinishedListener listener) {
        // Readiness is checked before sign-in. Either failure answers synchronously, with
        // NOT_READY or NOT_SIGNED_IN, and nothing is sent.
        if (!ActivityTracker.getInstance().isReady()) {
            listener.onRechargeFinished(false, AccountManager.NOT_READY, "SDK not initialised");
            return;
        }
        if (!ActivityTracker.getInstance().getUser().isSignedIn()) {
            listener.onRechargeFinished(false, AccountManager.NOT_SIGNED_IN, "not signed in");
            return;
        }
        // The pending flag is set before the asynchronous load starts.
        SessionManager.getInstance().setRechargePending(true);
        loadConfig(new ResultCallback<PayConfig>() {
            @Override
            public void onResult(AlResult<PayConfig> result) {
                // This covers both failure and success with an empty channel list. For example, a
                // successful load with no channels reports its own result code with the message
                // "no pay channel".
                if (!result.success() || result.data().isChannelsEmpty()) {
                    listener.onRechargeFinished(false, result.code(), result.success() ? "no pay channel" : result.message());
                    return;
                }
                // The first channel of the sorted list is the one used.
                place(order, result.data().sortChannels().get(0), listener);
            }
        });
    }

    private void place(Order order, final PayChannel channel, final OperateCenter.OnRechargeFinishedListener listener) {
        UserModel user = ActivityTracker.getInstance().getUser();
        // The channel is recorded as the last one used before the order is sent, so it is kept
        // even if placing the order fails.
        RechargePrefs.setLastChannel(channel.id);
        // config.gameInfo is read here, and loadConfig set it earlier in the same chain.
        Request.get().api(ORDER_URL).params("game_key", config.gameInfo.key).params("uid", user.uid).params("state", user.state)
                .params("money", String.valueOf(order.money())).params("mark", order.mark())
                .params("commodity", order.commodity()).params("passthrough", order.passthrough())
                .params("support_excess", order.supportExcess() ? "1" : "0").params("channel", channel.id)
                .execute(PayOrder.class, ordered(order, listener));
    }

    /** Keeps the placed order in the history, then asks billing how it ended. */
    private ResultCallback<PayOrder> ordered(final Order order, final OperateCenter.OnRechargeFinishedListener listener) {
        return new ResultCallback<PayOrder>() {
            @Override
            public void onResult(AlResult<PayOrder> placed) {
                if (!placed.success()) {
                    listener.onRechargeFinished(false, placed.code(), placed.message());
                    return;
                }
                // The game's order is attached to the reply before saving, so the history entry
                // holds both.
                placed.data().order = order;
                // orderHistory() is called twice, and both calls give the same history unless
                // ContextHolder's context changed in between.
                final OrderDbModel model = orderHistory().save(placed.data());
                orderHistory().check(model, new ResultCallback<Integer>() {
                    @Override
                    public void onResult(AlResult<Integer> status) {
                        // A processing order is queued for later delivery, and the listener still
                        // hears the result now.
                        if (status.data() == OrderStatus.PROCESSING) {
                            OrderDeliveryQueue.add(model);
                        }
                        // Success is true only for PAID, and the status number doubles as the
                        // code. For example, status 1 gives true with code 1, and status 2 gives
                        // false with code 2 after the order is queued.
                        listener.onRechargeFinished(status.data() == OrderStatus.PAID, status.data(),
                                new OrderStatus(status.data()).text.toString());
                    }
                });
            }
        };
    }
}
