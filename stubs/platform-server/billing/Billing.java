/*
 * Stand-in for the billing service behind the SDK's recharge (its payment channels; a service that
 * is not rebuilt). It takes the orders the SDK places, giving each a pay id and the amount to pay
 * (through a prepaid-card channel, the smallest card face value that covers the money), keeps them
 * and the deliveries the SDK reports, and answers every query with the order unpaid: no payment
 * ever reaches it. PlatformServer serves it at /openapiv2/pay-order, pay-query and pay-deliver.
 */
package billing;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Billing {
    public static final int UNPAID = 0;
    public static final int PAID = 1;
    private static final int[] CARDS = {10, 30, 50, 100, 300, 500, 1000};

    /** An order as placed. */
    public static class Placed {
        public final String payId;
        public final String uid;
        public final String channel;
        public final int money;
        public final int payable;
        public volatile boolean delivered;

        Placed(String payId, String uid, String channel, int money, int payable) {
            this.payId = payId;
            this.uid = uid;
            this.channel = channel;
            this.money = money;
            this.payable = payable;
        }
    }

    public final Map<String, Placed> orders = new ConcurrentHashMap<>();

    /** Places an order of the signed-in account uid; card says whether its channel pays with prepaid cards. */
    public String place(String uid, Map<String, String> q, boolean card) {
        int money = Integer.parseInt(q.get("money"));
        if (money <= 0) {
            return "{\"code\":400,\"message\":\"no money to pay\"}";
        }
        int payable = money;
        for (int i = CARDS.length - 1; card && i >= 0 && CARDS[i] >= money; i--) {
            payable = CARDS[i];
        }
        Placed order = new Placed(UUID.randomUUID().toString().replace("-", ""), uid, q.get("channel"), money, payable);
        orders.put(order.payId, order);
        return ok("{\"pay_id\":\"" + order.payId + "\",\"channel\":\"" + order.channel + "\",\"payable\":" + payable + "}");
    }

    public String query(String uid, Map<String, String> q) {
        Placed order = orders.get(String.valueOf(q.get("pay_id")));
        if (order == null || !order.uid.equals(uid)) {
            return "{\"code\":404,\"message\":\"no such order\"}";
        }
        return ok("{\"pay_id\":\"" + order.payId + "\",\"status\":" + status(order) + "}");
    }

    public String deliver(String uid, Map<String, String> q) {
        Placed order = orders.get(String.valueOf(q.get("pay_id")));
        if (order == null || !order.uid.equals(uid) || status(order) != PAID) {
            return "{\"code\":409,\"message\":\"no paid order to deliver\"}";
        }
        order.delivered = true;
        return ok("{}");
    }

    /** How the payer's payment of the order stands: none reaches this stand-in, so it is unpaid. */
    protected int status(Placed order) {
        return UNPAID;
    }

    private static String ok(String result) {
        return "{\"code\":200,\"message\":\"ok\",\"result\":" + result + "}";
    }
}
