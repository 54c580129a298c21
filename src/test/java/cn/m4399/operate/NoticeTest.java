/*
 * Tests the notice dialog the SDK shows after a login, and the coupon refresh that follows. setUp
 * clears the tracked user and the coupon list, gives the platform server one coupon for account
 * 1001 and two notices, then inits the game. Closing the notice with the box ticked reports its id
 * to the server, and the next login shows the other notice. Closing it any other way keeps the
 * same notice for the next login. With no notices, no dialog appears and only the coupons refresh.
 */
package cn.m4399.operate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.m4399.operate.provider.ActivityTracker;
import cn.m4399.operate.recharge.coupon.CouponManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    @Rule
    public final PlatformRule platform = new PlatformRule(true);
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // ActivityTracker is a shared singleton, so a user signed in by an earlier test would
        // otherwise still be present.
        ActivityTracker.getInstance().setUser(null);
        // An empty list is what lets awaitCouponsRefreshed see the refresh, as the list only fills
        // once coupons are fetched.
        CouponManager.couponList = new CouponManager.CouponListData();
        platform.server.addCoupon("1001", "c-1", "5 off", 5, 0);
        // Each notice holds its id, title and message, in the order the assertions read them.
        platform.server.notices.add(new String[]{"1", "Welcome", "Have fun."});
        platform.server.notices.add(new String[]{"2", "Maintenance",
                "Servers rest at 2:00.\r\nSee <a href=\"https://api.example/rest.html\">the plan</a>."});
        activity = GameStart.init();
    }

    /** Logs in and waits for the notice shown after it. */
    private Dialog loginAndAwaitNotice() throws InterruptedException {
        // Kept so the loop can tell a notice from this login apart from one left by an earlier
        // login.
        Dialog before = ShadowDialog.getLatestDialog();
        GameStart.signIn(platform, activity, "1001");
        // The sleep sits in the update clause, so the first check runs at once; polling lasts up
        // to 10 s in 10 ms steps.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            ShadowLooper.idleMainLooper();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // If no dialog has ever been shown, both values are null and the loop keeps waiting.
            if (dialog != before && dialog.isShowing()) {
                return dialog;
            }
        }
        throw new AssertionError("no notice in 10 s");
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void awaitCouponsRefreshed() throws InterruptedException {
        // Done once the usable list is non-empty, which needs the coupon seeded for 1001 in setUp.
        MainLooper.waitFor(() -> !CouponManager.couponList.usableCoupons.isEmpty()); // the coupons are refreshed
    }

    @Test
    public void theNoticeShowsAfterLoginAndATickedCloseClosesItOnThePlatform() throws Exception {
        Dialog notice = loginAndAwaitNotice();
        assertEquals("Maintenance", text(notice, R.id.m4399_ope_id_atv_title));
        assertEquals("Servers rest at 2:00.\nSee the plan.", text(notice, R.id.m4399_ope_id_atv_message));

        ((CheckBox) notice.findViewById(R.id.m4399_ope_id_cb_select_not_tip)).setChecked(true);
        // The close button with the box ticked is what makes the SDK report the notice as closed.
        notice.findViewById(R.id.m4399_ope_id_base_dialog_iv_close).performClick();
        assertFalse(notice.isShowing());
        awaitCouponsRefreshed();
        // The report reaches the server asynchronously and is stored under the name that signIn
        // gives account 1001.
        MainLooper.waitFor(() -> platform.server.closedNotices.get("name of 1001") != null);
        assertEquals("[2]", String.valueOf(platform.server.closedNotices.get("name of 1001")));

        // Notice 2 is closed, so the next login shows notice 1.
        assertEquals("Welcome", text(loginAndAwaitNotice(), R.id.m4399_ope_id_atv_title));
    }

    @Test
    public void leavingWithoutTheTickKeepsTheNoticeForTheNextLogin() throws Exception {
        Dialog notice = loginAndAwaitNotice();
        // The label opens its page and closes the notice, the box unticked.
        Spanned message = (Spanned) ((TextView) notice.findViewById(R.id.m4399_ope_id_atv_message)).getText();
        // The only clickable span is the link made from the anchor; its onClick is called with a
        // null view.
        message.getSpans(0, message.length(), ClickableSpan.class)[0].onClick(null);
        assertFalse(notice.isShowing());
        assertEquals("https://api.example/rest.html", shadowOf(activity).getNextStartedActivity().getDataString());
        awaitCouponsRefreshed();

        // Nothing was reported, so notice 2 returns at the next login.
        assertEquals("Maintenance", text(loginAndAwaitNotice(), R.id.m4399_ope_id_atv_title));
        assertNull(platform.server.closedNotices.get("name of 1001"));
    }

    @Test
    public void withNoNoticeForTheAccountOnlyTheCouponsRefresh() throws Exception {
        // With no notices the test signs in directly, since loginAndAwaitNotice would fail after
        // 10 s.
        platform.server.notices.clear();
        GameStart.signIn(platform, activity, "1001");
        awaitCouponsRefreshed();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
