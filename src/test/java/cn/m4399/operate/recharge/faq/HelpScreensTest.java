/*
 * Each test inits the game and signs in u1, then works the help screens. openFaq starts
 * OperateActivity through AbsActivity, builds it from the started Intent, shows FaqFragment and
 * idles the main looper. pushHistory clicks the first title-bar tool and returns the history list,
 * and texts reads TextViews from a row. recharge and loadPayConfig make their call and wait on a
 * reference that the callback sets. The cases cover a listed unpaid order whose pay id is copied,
 * the empty placeholder, an order whose billing status changed since it was placed being repaired,
 * and the dial Intent.
 */
package cn.m4399.operate.recharge.faq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import cn.m4399.operate.GameStart;
import cn.m4399.operate.MainLooper;
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.Order;
import cn.m4399.operate.PlatformRule;
import cn.m4399.operate.R;
import cn.m4399.operate.SingleGame;
import cn.m4399.operate.component.OperateActivity;
import cn.m4399.operate.recharge.RechargeManager;
import cn.m4399.operate.recharge.status.OrderStatus;
import cn.m4399.operate.support.app.AbsActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import billing.Billing;

/** The recharge help screens in the SDK's activity: the FAQ page, the order history pushed from its title bar, the phone. */
@RunWith(RobolectricTestRunner.class)
public class HelpScreensTest {
    @Rule
    public final PlatformRule platform = new PlatformRule(true);
    private Activity game;

    @Before
    public void setUp() throws Exception {
        game = GameStart.init();
        GameStart.signIn(platform, game, "u1");
    }

    @Test
    public void faqPageThenHistoryListsTheRechargeAndALongPressCopiesItsPayId() throws Exception {
        // One 6 yuan order is placed first, so the history shows exactly one row.
        recharge(new Order(6, "mark-1"));
        OperateActivity sdk = openFaq();
        WebView page = sdk.findViewById(R.id.m4399_ope_id_web_view);
        assertEquals(platform.server.url() + "/pay/faq.html", shadowOf(page).getLastLoadedUrl());

        ListView list = pushHistory(sdk);
        // Opening the history checks orders for repair; with none to repair, a toast says so.
        assertEquals("No order needed repair", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, sdk.findViewById(R.id.m4399_ope_pay_history_placeholder).getVisibility());
        // The adapter counts the one order row plus the list's footer views.
        assertEquals(1 + list.getFooterViewsCount(), list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        // The pay id is read from the local order history to compare with the row.
        String payId = RechargeManager.getInstance().orderHistory().listAll()[0].payId;
        assertArrayEquals(new String[]{payId, "6 yuan", "Unpaid"}, texts(row, R.id.m4399_ope_pay_history_tv_pid,
                R.id.m4399_ope_pay_history_tv_payable, R.id.m4399_ope_pay_history_tv_state));

        // A long press on row 0 copies its pay id to the clipboard and toasts that it did.
        list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(payId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Pay id copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyWithoutOrdersShowsThePlaceholder() throws Exception {
        loadPayConfig();
        OperateActivity sdk = openFaq();

        ListView list = pushHistory(sdk);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, sdk.findViewById(R.id.m4399_ope_pay_history_placeholder).getVisibility());
        // The refresh indicator is hidden as well, so nothing is left showing as loading.
        assertEquals(View.GONE, sdk.findViewById(R.id.m4399_ope_pay_history_refresh_indicator).getVisibility());
    }

    @Test
    public void historyRepairsAnOrderBillingSettledSinceAndTellsHowMany() throws Exception {
        // A one-element array lets the anonymous Billing read a value that the test changes after
        // the order is placed.
        final int[] status = {OrderStatus.PROCESSING};
        platform.server.billing(new Billing() {
            @Override
            protected int status(Placed order) {
                return status[0];
            }
        });
        // Placed while billing reports PROCESSING, then switched to UNPAID, so the history finds a
        // changed status to repair.
        recharge(new Order(3, "paying"));
        status[0] = Billing.UNPAID;
        OperateActivity sdk = openFaq();

        ListView list = pushHistory(sdk);
        // The repair answers later, so the test waits for any toast; pushHistory reset the toasts,
        // so null means none has come yet.
        MainLooper.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Orders repaired: 1", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new String[]{"Unpaid"}, texts(list.getAdapter().getView(0, null, list),
                R.id.m4399_ope_pay_history_tv_state));
    }

    @Test
    public void phoneDialsTheServiceNumberWhoseCommasAreForwarding() throws Exception {
        loadPayConfig();
        PhoneHelper.dial(game);

        Intent dial = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The service number and its extension are joined by a comma in the tel URI, and the
        // forwarding text spells out the part after the comma as an extension.
        assertEquals("tel:400-000-0000,123", dial.getDataString());
        assertEquals("400-000-0000 then extension 123", PhoneHelper.getForwardingText());
    }

    private OperateActivity openFaq() {
        AbsActivity.with(game, OperateActivity.class).start();
        // Android starts the activity asked for; here the test does.
        OperateActivity sdk = Robolectric.buildActivity(OperateActivity.class,
                shadowOf(game).getNextStartedActivity()).setup().get();
        FaqFragment.show(sdk);
        // Idles so posted work, such as attaching the fragment, runs before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        return sdk;
    }

    private static ListView pushHistory(OperateActivity sdk) {
        // Reset so a toast from opening the history is not mixed up with an earlier one.
        ShadowToast.reset();
        ((ViewGroup) sdk.findViewById(R.id.m4399_ope_id_title_bar_tools)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return sdk.findViewById(R.id.m4399_ope_pay_history_record_list);
    }

    /**
     * Reads the text of each id in order; every id must be a TextView in the row.
     */
    private static String[] texts(View row, int... ids) {
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            texts[i] = ((TextView) row.findViewById(ids[i])).getText().toString();
        }
        return texts;
    }

    private void recharge(Order order) throws InterruptedException {
        final AtomicReference<Boolean> answered = new AtomicReference<>();
        // The result and message are ignored; the test waits only for the listener to be called.
        SingleGame.recharge(game, order, new OperateCenter.OnRechargeFinishedListener() {
            @Override
            public void onRechargeFinished(boolean result, int action, String msg) {
                answered.set(true);
            }
        });
        MainLooper.await(answered);
    }

    private static void loadPayConfig() throws InterruptedException {
        final AtomicReference<Boolean> loaded = new AtomicReference<>();
        // Fails the calling test if the config load does not succeed.
        RechargeManager.getInstance().loadConfig(result -> loaded.set(result.success()));
        assertTrue(MainLooper.await(loaded));
    }
}
