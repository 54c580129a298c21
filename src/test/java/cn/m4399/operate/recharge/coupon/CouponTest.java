/*
 * Tests CouponManager fetching the signed-in user's coupons for an amount, and keeping the last
 * good list when a fetch fails. u1 holds three coupons, each added with an id, a name, its amount
 * and a fifth number that acts as a minimum: at 20 the coupons with 10 and 0 are usable and the
 * one with 50 is not, while at 60 all three are. The list is shared between instances, since a
 * refresh on a new manager changes what this one finds.
 */
package cn.m4399.operate.recharge.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.m4399.operate.GameStart;
import cn.m4399.operate.MainLooper;
import cn.m4399.operate.PlatformRule;
import cn.m4399.operate.account.AccountManager;
import cn.m4399.operate.support.AlResult;
import cn.m4399.operate.support.ResultCallback;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CouponTest {
    @Rule
    public final PlatformRule platform = new PlatformRule(true);
    /**
     * The test's own manager; the refresh test makes a second one, and this one still sees its
     * result.
     */
    private final CouponManager coupons = new CouponManager();

    @Before
    public void setUp() throws Exception {
        GameStart.signIn(platform, GameStart.init(), "u1");
        platform.server.addCoupon("u1", "c5", "5 off", 5, 10).addCoupon("u1", "c10", "10 off", 10, 50)
                .addCoupon("u1", "c2", "2 off", 2, 0);
    }

    @Test
    public void couponsForTwoAmountsAndTheRefresh() throws Exception {
        assertTrue(fetch(20).success());
        // At 20, c5 and c2 are usable, listed with c5 first, and c10, which needs 50, is not.
        assertEquals("c5", coupons.getCouponList().usableCoupons.get(0).id);
        assertEquals(2, coupons.getCouponList().usableCoupons.size());
        assertEquals("5 off", coupons.findCoupon("c5").name);
        assertNull("only usable coupons are found", coupons.findCoupon("c10"));
        assertTrue(coupons.hasCoupons());

        // At 60, c10 becomes usable and is listed first.
        assertTrue(fetch(60).success());
        assertEquals("c10", coupons.getCouponList().usableCoupons.get(0).id);
        assertEquals(10, coupons.findCoupon("c10").amount);

        // A notice gave a coupon; the refresh fetches anew for the last amount.
        platform.server.addCoupon("u1", "c20", "20 off", 20, 60);
        // The refresh fetches again for the last amount, 60, so the new coupon with minimum 60 is
        // found and listed first.
        new CouponManager().refresh();
        MainLooper.waitFor(() -> coupons.findCoupon("c20") != null);
        assertEquals("c20", coupons.getCouponList().usableCoupons.get(0).id);
    }

    @Test
    public void aFailedFetchKeepsTheLastAnswer() throws Exception {
        assertTrue(fetch(20).success());
        // Signing out makes the next fetch fail with NOT_SIGNED_IN.
        GameStart.signOut();
        AlResult<Void> failed = fetch(60);
        assertFalse(failed.success());
        assertEquals(AccountManager.NOT_SIGNED_IN, failed.code());
        // The list from the fetch at 20 is kept: c5 is still found, and c10, usable only at 60, is
        // not.
        assertTrue(coupons.hasCoupons());
        assertEquals("c5", coupons.findCoupon("c5").id);
        assertNull(coupons.findCoupon("c10"));
    }

    /**
     * Fetches for the given money and gives back the callback's result once it is set.
     */
    private AlResult<Void> fetch(int money) throws InterruptedException {
        final AtomicReference<AlResult<Void>> answer = new AtomicReference<>();
        coupons.fetchCoupons(money, new ResultCallback<Void>() {
            @Override
            public void onResult(AlResult<Void> result) {
                answer.set(result);
            }
        });
        return MainLooper.await(answer);
    }
}
