/*
 * Chains the recharge calls through their listeners, so each step starts only once the one before
 * has answered: a recharge before login, the login, two recharges, the order history, two coupon
 * fetches, the help screens, then logout and the caller's next step. The goods listener is set
 * first, so any delivery during these orders would be printed. helpScreens builds the SDK activity
 * by hand from the intent it asked for and walks its screens through posts to the main looper;
 * historyScreen reads the list rows and the clipboard. The then runnable is handed down each step
 * and runs only at the very end.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.Order;
import cn.m4399.operate.OrderFinished;
import cn.m4399.operate.R;
import cn.m4399.operate.SingleGame;
import cn.m4399.operate.User;
import cn.m4399.operate.component.OperateActivity;
import cn.m4399.operate.recharge.RechargeManager;
import cn.m4399.operate.recharge.coupon.CouponManager;
import cn.m4399.operate.recharge.faq.FaqFragment;
import cn.m4399.operate.recharge.faq.PhoneHelper;
import cn.m4399.operate.recharge.order.history.OrderDbModel;
import cn.m4399.operate.recharge.status.OrderStatus;
import cn.m4399.operate.support.AlResult;
import cn.m4399.operate.support.ResultCallback;
import cn.m4399.operate.support.app.AbsActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Recharges and coupons, as a game calls them: a recharge before login, then, signed in, two
 * recharges (the second with excess support), the order history they left, and the player's
 * coupons for two amounts. Billing's stand-in answers every order unpaid, so no goods are delivered.
 * Then the recharge help screens in the SDK's activity: the FAQ page, the order history pushed from
 * its title bar (a long press copies a pay id), and the customer-service phone.
 * The player is signed out again at the end; then the demo after it runs.
 */
class RechargeDemo {

    /**
     * Returns right after starting the first recharge; all later work happens inside callbacks.
     */
    static void run(final Activity activity, final Runnable then) {
        final OperateCenter center = OperateCenter.getInstance();
        // Prints each delivery's concluded pair as first x second and returns true.
        SingleGame.setDeliveringGoodsListener(new SingleGame.OnDeliveringGoodsListener() {
            @Override
            public boolean onDelivering(OrderFinished order) {
                GameActivity.print("recharge goods to deliver", order.conclude().first + " x " + order.conclude().second);
                return true;
            }
        });
        // An order of 6 with mark demo-order-0 is made while signed out; its listener then logs
        // in, and only after that do the other recharges run.
        center.recharge(activity, 6, "demo-order-0", "60 gold", new OperateCenter.OnRechargeFinishedListener() {
            @Override
            public void onRechargeFinished(boolean result, int action, String msg) {
                GameActivity.print("recharge before login", result + ", " + action + ", " + msg);
                center.login(activity, new OperateCenter.OnLoginFinishedListener() {
                    @Override
                    public void onLoginFinished(boolean result, int code, User acc) {
                        GameActivity.print("recharge demo login", result + ", " + acc);
                        // Called whatever the login result, so a failed login still runs the rest
                        // of the chain.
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
                // A second order of 25 through SingleGame with supportExcess on, started only
                // after the first order has answered.
                Order excess = new Order(25, "demo-order-2").supportExcess(true);
                SingleGame.recharge(activity, excess, new OperateCenter.OnRechargeFinishedListener() {
                    @Override
                    public void onRechargeFinished(boolean result, int action, String msg) {
                        GameActivity.print("recharge 25 yuan with excess support", result + ", " + action + ", " + msg);
                        // Prints every stored order, those of the earlier recharges included, with
                        // its status code turned into text by OrderStatus.
                        for (OrderDbModel order : RechargeManager.getInstance().orderHistory().listAll()) {
                            GameActivity.print("recharge order history", order.mark + ", " + order.payable + " yuan through "
                                    + order.channelId + ", " + new OrderStatus(order.status).text);
                        }
                        coupons(activity, center, then);
                    }
                });
            }
        });
    }

    private static void coupons(final Activity activity, final OperateCenter center, final Runnable then) {
        // One CouponManager serves both fetches; its list is read right in each fetch's callback,
        // so each print shows the list for that amount.
        final CouponManager coupons = new CouponManager();
        coupons.fetchCoupons(10, new ResultCallback<Void>() {
            @Override
            public void onResult(AlResult<Void> result) {
                GameActivity.print("coupons for 10 yuan", result.code() + ", usable " + coupons.getCouponList().usableCoupons
                        + ", unusable " + coupons.getCouponList().unusableCoupons);
                // The 60 fetch starts only after the 10 one has answered, so the two results do
                // not overlap in the shared list.
                coupons.fetchCoupons(60, new ResultCallback<Void>() {
                    @Override
                    public void onResult(AlResult<Void> result) {
                        GameActivity.print("coupons for 60 yuan", result.code() + ", usable " + coupons.getCouponList().usableCoupons
                                + ", unusable " + coupons.getCouponList().unusableCoupons);
                        // The runnable handed on signs the player out before running the caller's
                        // then.
                        helpScreens(activity, new Runnable() {
                            @Override
                            public void run() {
                                center.logout();
                                then.run();
                            }
                        });
                    }
                });
            }
        });
    }

    private static void helpScreens(Activity activity, final Runnable then) {
        final Handler main = new Handler(Looper.getMainLooper());
        AbsActivity.with(activity, OperateActivity.class).start();
        // Android starts the activity the SDK asks for; under Robolectric the host does.
        final OperateActivity sdk = Robolectric.buildActivity(OperateActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // FaqFragment.show needs the built activity; the page it opens is read in the posted step
        // below.
        FaqFragment.show(sdk);
        // The screens' fragment transactions run on the main looper: each step comes after them.
        main.post(new Runnable() {
            @Override
            public void run() {
                // The shadow of the WebView reports the last URL it was asked to load, which is
                // printed as the FAQ page.
                WebView page = sdk.findViewById(R.id.m4399_ope_id_web_view);
                GameActivity.print("recharge FAQ page opened", shadowOf(page).getLastLoadedUrl());
                ((ViewGroup) sdk.findViewById(R.id.m4399_ope_id_title_bar_tools)).getChildAt(0).performClick();
                // Clicking the first title-bar tool pushes the history screen; this second post
                // comes after that transaction, so the screen is in place when read.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        historyScreen(sdk);
                        // dial starts an activity from the SDK activity; its intent is read back
                        // and its action and data are printed with the forwarding text.
                        PhoneHelper.dial(sdk);
                        Intent dial = shadowOf(sdk).getNextStartedActivity();
                        GameActivity.print("recharge service phone", dial.getAction() + " " + dial.getData()
                                + " (" + PhoneHelper.getForwardingText() + ")");
                        then.run();
                    }
                });
            }
        });
    }

    private static void historyScreen(OperateActivity sdk) {
        // The latest toast text is printed as the screen opens; it is null if no toast has been
        // shown.
        GameActivity.print("recharge history screen opened", ShadowToast.getTextOfLatestToast());
        ListView list = sdk.findViewById(R.id.m4399_ope_pay_history_record_list);
        // With the list hidden, only the placeholder's text is printed and no row is pressed.
        if (list.getVisibility() != View.VISIBLE) {
            GameActivity.print("recharge history screen", text(sdk.findViewById(android.R.id.content),
                    R.id.m4399_ope_pay_history_placeholder));
            return;
        }
        // Footer views are left out of the count, so only order rows are printed; each row view is
        // built fresh, with no view to reuse.
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            GameActivity.print("recharge history screen row", text(row, R.id.m4399_ope_pay_history_tv_create) + ", "
                    + text(row, R.id.m4399_ope_pay_history_tv_pid) + ", " + text(row, R.id.m4399_ope_pay_history_tv_payable)
                    + ", " + text(row, R.id.m4399_ope_pay_history_tv_state));
        }
        // The player long-presses the first order.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        // The pay id copied by the long press is read back as the first item of the primary clip.
        ClipboardManager clipboard = (ClipboardManager) sdk.getSystemService(Context.CLIPBOARD_SERVICE);
        GameActivity.print("recharge history pay id copied", clipboard.getPrimaryClip().getItemAt(0).getText());
    }

    /**
     * The id is looked up under the given parent, a list row or the activity's content view.
     */
    private static CharSequence text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText();
    }
}
