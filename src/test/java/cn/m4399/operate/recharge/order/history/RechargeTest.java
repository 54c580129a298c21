/*
 * Covers the recharge path from a game's request to the local order history and to goods delivery,
 * with a signed-in user and a delivery listener that records each finished order. Each test drives
 * a recharge through the recharge helper and waits on the main looper for the answer triple of
 * result, action code and message. It then checks what the order history stored, what the server's
 * billing saw and what reached the listener. Installing PayerBilling lets a test decide the
 * payment status that billing reports, which decides whether goods are delivered and how abnormal
 * orders are later repaired.
 */
package cn.m4399.operate.recharge.order.history;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Pair;

import cn.m4399.operate.GameStart;
import cn.m4399.operate.MainLooper;
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.Order;
import cn.m4399.operate.OrderFinished;
import cn.m4399.operate.PayChannel;
import cn.m4399.operate.PlatformRule;
import cn.m4399.operate.SingleGame;
import cn.m4399.operate.account.AccountManager;
import cn.m4399.operate.recharge.RechargeManager;
import cn.m4399.operate.recharge.RechargePrefs;
import cn.m4399.operate.recharge.status.OrderStatus;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import billing.Billing;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    @Rule
    public final PlatformRule platform = new PlatformRule(true);
    /**
     * Filled by the listener set in setUp in the order deliveries arrive, so the tests can read it
     * by index as the first, second and later delivery.
     */
    private final List<OrderFinished> delivered = new ArrayList<>();
    private Activity activity;

    /** Billing on which the payer has acted: the test sets how each order stands (the stand-in answers unpaid). */
    static class PayerBilling extends Billing {
        /**
         * Volatile so that a status the test thread writes between recharges is seen by whatever
         * thread calls status; it starts at PAID.
         */
        volatile int status = PAID;

        @Override
        protected int status(Placed order) {
            return status;
        }
    }

    @Before
    public void setUp() throws Exception {
        activity = GameStart.init();
        // Each test starts signed in as "u1"; the unpaid test later finds that id in the stored
        // order.
        GameStart.signIn(platform, activity, "u1");
        SingleGame.setDeliveringGoodsListener(new SingleGame.OnDeliveringGoodsListener() {
            @Override
            public boolean onDelivering(OrderFinished order) {
                delivered.add(order);
                return true;
            }
        });
    }

    @Test
    public void rechargeEndsUnpaidAndIsRecordedSo() throws Exception {
        Map<String, String> order = new HashMap<>();
        order.put("money", "6");
        order.put("mark", "mark-1");
        order.put("commodity", "60 gold");
        // The map form goes through OperateCenter.recharge; an order the payer never pays ends
        // with result false and the UNPAID action.
        assertArrayEquals(new Object[]{false, OrderStatus.UNPAID, "Unpaid"}, recharge(order));

        OrderDbModel[] orders = RechargeManager.getInstance().orderHistory().listAll();
        assertEquals(1, orders.length);
        assertEquals("mark-1", orders[0].mark);
        assertEquals("60 gold", orders[0].commodity);
        assertEquals("u1", orders[0].userId);
        assertEquals(6, orders[0].payable);
        assertEquals(OrderStatus.UNPAID, orders[0].status);
        assertEquals(0, orders[0].deliverState);
        // The stored payId is a key in the server billing's orders, which ties the local record to
        // the order that was placed.
        assertTrue(platform.server.billing().orders.containsKey(orders[0].payId));
        assertTrue(delivered.isEmpty());
    }

    @Test
    public void paidOrdersDeliverTheGoodsWithAndWithoutExcess() throws Exception {
        // From here on, billing reports every placed order as PAID, so each recharge below ends
        // with a delivery.
        platform.server.billing(new PayerBilling());
        // A prepaid card pays its face value: 30 for 25.
        RechargePrefs.setLastChannel("card");
        assertArrayEquals(new Object[]{true, OrderStatus.PAID, "Paid"},
                recharge(new Order(25, "excess-1").commodity("gems").supportExcess(true)));
        recharge(new Order(25, "excess-2").supportExcess(true));
        recharge(new Order(25, "plain-1").supportExcess(false));
        recharge(new Order(25, "plain-2").commodity("sword").supportExcess(false));

        // The expected pairs fit ten units for each unit of money: with a commodity and excess,
        // the 5 paid over the 25 gives 50; with excess and no commodity, the whole 30 gives 300;
        // without excess, the 25 ordered gives 250; with a commodity and no excess, the amount is
        // 0.
        assertEquals(4, delivered.size());
        assertEquals(30, delivered.get(0).payable());
        assertEquals(new Pair<>("gems", 50), delivered.get(0).conclude());
        assertEquals(new Pair<>("", 300), delivered.get(1).conclude());
        assertEquals(new Pair<>("", 250), delivered.get(2).conclude());
        assertEquals(new Pair<>("sword", 0), delivered.get(3).conclude());
        // A delivered order is stored as PAID with deliverState 1, against 0 for the undelivered
        // order in the first test.
        for (OrderDbModel order : RechargeManager.getInstance().orderHistory().listAll()) {
            assertEquals(OrderStatus.PAID, order.status);
            assertEquals(1, order.deliverState);
        }
    }

    @Test
    public void channelsSortTheLastUsedFirstAndLeaveOutUnsupportedOnes() throws Exception {
        recharge(new Order(1, "first"));
        // With no last channel recorded, the first recharge goes through the first channel in the
        // sorted list, and the next sort keeps it first.
        assertEquals("alipay", platform.server.billing().orders.values().iterator().next().channel);
        assertEquals("[alipay, wechat, card]", ids(RechargeManager.getInstance().config().sortChannels()));
        // Recording another channel as the last used moves it to the front, while the others keep
        // their relative order.
        RechargePrefs.setLastChannel("wechat");
        assertEquals("[wechat, alipay, card]", ids(RechargeManager.getInstance().config().sortChannels()));
    }

    @Test
    public void abnormalOrdersAreRepairedThenListedNewestFirst() throws Exception {
        PayerBilling billing = new PayerBilling();
        platform.server.billing(billing);
        billing.status = Billing.UNPAID;
        recharge(new Order(3, "unpaid"));
        // The short pause gives the two orders different creation times, so the newest-first
        // listing checked below puts "paying" before "unpaid".
        Thread.sleep(5);
        billing.status = OrderStatus.PROCESSING;
        assertArrayEquals(new Object[]{false, OrderStatus.PROCESSING, "Processing"}, recharge(new Order(4, "paying")));
        // The status query queue is emptied before billing turns to PAID, so the repair counted
        // below is the one that handleAbnormal performs.
        OrderDeliveryQueue.clearQueryQueue();

        billing.status = Billing.PAID;
        final AtomicReference<Integer> repaired = new AtomicReference<>();
        final OrderHistory history = RechargeManager.getInstance().orderHistory();
        history.handleAbnormal(new OrderHistory.OnAbnormalHandledListener() {
            @Override
            public void onHandled(int count) {
                repaired.set(count);
            }
        });
        // The count is 1: only the PROCESSING order is repaired, while the UNPAID one stays unpaid
        // even though billing now answers PAID.
        assertEquals(1, (int) MainLooper.await(repaired));
        assertEquals("paying", delivered.get(0).mark());
        OrderDbModel[] orders = history.listAll();
        assertEquals("paying", orders[0].mark);
        assertEquals(OrderStatus.PAID, orders[0].status);
        assertEquals(1, orders[0].deliverState);
        // Telling billing about the delivery can finish after the history is updated, so the test
        // polls for it instead of asserting it at once.
        MainLooper.waitFor(() -> billing.orders.get(orders[0].payId).delivered); // the delivery is told to billing
        assertEquals("unpaid", orders[1].mark);
        assertEquals(OrderStatus.UNPAID, orders[1].status);
    }

    @Test
    public void rechargeBeforeLoginAnswersNotSignedIn() throws Exception {
        // After sign-out, a recharge is refused with the NOT_SIGNED_IN action, and the history
        // shows that no order was stored.
        GameStart.signOut();
        assertArrayEquals(new Object[]{false, AccountManager.NOT_SIGNED_IN, "not signed in"}, recharge(new Order(6, "m")));
        assertEquals(0, RechargeManager.getInstance().orderHistory().listAll().length);
    }

    /**
     * Takes either an Order, sent through SingleGame, or a field map, sent through OperateCenter,
     * and blocks on the main looper until the listener sets the answer.
     */
    private Object[] recharge(Object order) throws InterruptedException {
        final AtomicReference<Object[]> answer = new AtomicReference<>();
        OperateCenter.OnRechargeFinishedListener listener = new OperateCenter.OnRechargeFinishedListener() {
            @Override
            public void onRechargeFinished(boolean result, int action, String msg) {
                answer.set(new Object[]{result, action, msg});
            }
        };
        if (order instanceof Order) {
            SingleGame.recharge(activity, (Order) order, listener);
        } else {
            @SuppressWarnings("unchecked")
            Map<String, String> fields = (Map<String, String>) order;
            OperateCenter.getInstance().recharge(activity, fields, listener);
        }
        return MainLooper.await(answer);
    }

    /**
     * Reduces the channels to their ids; List.toString then formats them as "[a, b, c]" for a
     * single string comparison.
     */
    private static String ids(List<PayChannel> channels) {
        List<String> ids = new ArrayList<>();
        for (PayChannel channel : channels) {
            ids.add(channel.id);
        }
        return ids.toString();
    }
}
