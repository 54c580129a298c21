/*
 * Tests OperateSdk: an init that runs only on its first call, features enabled by the server's
 * "dujia" switch, page openers, pay and recharge, and the real-name check. setUp resets the SDK's
 * static first-call flags and the tracker's config by reflection. Without that, a test's init
 * would be skipped as already done by an earlier test in the same JVM. The init helper waits up to
 * 3 s without failing and then restores the default uncaught handler. pay and checkRealName turn
 * their callbacks into strings that the tests compare.
 */
package cn.m4399.operate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.m4399.operate.provider.ActivityTracker;
import cn.m4399.operate.recharge.status.OrderStatus;
import cn.m4399.operate.support.AlResult;
import cn.m4399.operate.support.ResultCallback;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class OperateSdkTest {
    /**
     * The same product JSON is sent by both pay and recharge.
     */
    private static final String PRODUCT = "{\"money\":6,\"commodity\":\"60 gold\"}";
    @Rule
    public final PlatformRule platform = new PlatformRule(true);
    private final OperateSdk sdk = OperateSdk.getInstance();
    /**
     * Counts listener calls across init calls, so a second init that answered again would show as
     * 2.
     */
    private final AtomicInteger inits = new AtomicInteger();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Each test is a new start of the game: the SDK's first-call-only flags and config are cleared.
        for (String flag : new String[]{"initStarted", "initDone"}) {
            // The flags are static AtomicBooleans with no public reset, so they are found by name
            // and cleared through reflection.
            Field field = OperateSdk.class.getDeclaredField(flag);
            field.setAccessible(true);
            ((AtomicBoolean) field.get(null)).set(false);
        }
        Field config = ActivityTracker.class.getDeclaredField("config");
        config.setAccessible(true);
        // Nulling the config makes the tracker look as it does before any init.
        config.set(ActivityTracker.getInstance(), null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void init() throws Exception {
        final AtomicReference<Boolean> done = new AtomicReference<>();
        // Kept so it can be put back after init installs its crash handler.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        sdk.init(activity, new OperateConfig.Builder(activity).setGameKey("game-1").build(),
                new ExclusiveAgent.OnInitGlobalListener() {
                    @Override
                    public void onInitFinished() {
                        inits.incrementAndGet();
                        done.set(true);
                    }
                });
        // Unlike MainLooper.await this loop asserts nothing. A call whose listener never fires,
        // like the second init in the first test, simply returns after 3 s.
        for (long end = System.currentTimeMillis() + 3000; done.get() == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    private String pay(boolean userCenter) throws Exception {
        final AtomicReference<String> answer = new AtomicReference<>();
        OpeResultListener listener = new OpeResultListener() {
            @Override
            public void onResult(int code, String message) {
                // Joined as "code message", for example "<UNPAID code> Unpaid".
                answer.set(code + " " + message);
            }
        };
        // true takes the recharge path with its second argument; false takes pay with order id
        // "order-1".
        if (userCenter) {
            sdk.recharge(PRODUCT, "13800000001", listener);
        } else {
            sdk.pay(PRODUCT, "order-1", listener);
        }
        return MainLooper.await(answer);
    }

    private String checkRealName() throws Exception {
        final AtomicReference<String> answer = new AtomicReference<>();
        sdk.checkRealName(activity, new ResultCallback<Void>() {
            @Override
            public void onResult(AlResult<Void> result) {
                // Joined as "success code", for example "false 10601".
                answer.set(result.success() + " " + result.code());
            }
        });
        return MainLooper.await(answer);
    }

    @Test
    public void exclusiveEditionOpensItsPagesOnceInitIsDone() throws Exception {
        // Set before init, so the config that init loads enables the features.
        platform.server.setSwitch("dujia", true);
        assertFalse(sdk.isCouponEnabled());
        sdk.openPage(activity, "coupon");
        // Before init the opener starts nothing, so landedOn finds no intent.
        assertNull(PagesTest.landedOn(activity, platform));

        init();
        init(); // only the first call runs: its listener alone hears the end
        assertEquals(1, inits.get());
        assertTrue(sdk.isUserCenterEnabled() && sdk.isGiftEnabled() && sdk.isCouponEnabled()
                && sdk.isForumEnabled() && sdk.isStrategyEnabled());
        // Polls up to 100 times, 20 ms apart, so about 2 s.
        for (int i = 0; i < 100 && !platform.server.events.contains("game-1:APP_DID_FINISH_LAUNCHING"); i++) {
            Thread.sleep(20); // the event is posted once the config is loaded
        }
        assertTrue(platform.server.events.contains("game-1:APP_DID_FINISH_LAUNCHING"));
        sdk.openPage(activity, "strategy");
        // landedOn gives the screen's title and the page path without the server's base URL.
        assertEquals("Strategy /box/raiders.html", PagesTest.landedOn(activity, platform));
        sdk.openCenter(activity, "wallet");
        assertEquals("Assistant /openapiv2/assist.html?target=wallet", PagesTest.landedOn(activity, platform));
        sdk.openCenter(activity, "forum");
        assertEquals("Forum /box/circle.html", PagesTest.landedOn(activity, platform));
        sdk.showDetail(activity);
        assertEquals("Game box /box/download.html", PagesTest.landedOn(activity, platform));
        sdk.showToolbar(activity);
        // showToolbar adds the entry view to the decor view; clicking it opens the gifts page
        // under /dujia.
        activity.getWindow().getDecorView().findViewById(R.id.m4399_ope_id_entry).performClick();
        assertEquals("Gifts /dujia/gift.html", PagesTest.landedOn(activity, platform));
    }

    @Test
    public void payRechargeAndRealNameGoThroughBillingAndTheAccount() throws Exception {
        platform.server.setSwitch("dujia", true);
        init();
        // u1 is created with an empty identity, which is why the real-name check below fails.
        GameStart.signIn(platform, activity, "u1");
        // The server leaves the order unpaid, so both pay and recharge answer with the UNPAID
        // status.
        assertEquals(OrderStatus.UNPAID + " Unpaid", pay(false));
        assertEquals(OrderStatus.UNPAID + " Unpaid", pay(true));
        // A recharge left unpaid stays pending in SessionManager.
        assertTrue(SessionManager.getInstance().isRechargePending());
        assertEquals("false 10601", checkRealName()); // u1 gave no identity

        // signInAs makes the next platform sign-in return carol, whose account carries an identity
        // number.
        platform.server.addAccount("u2", "carol", "Carol", "", "110101199001011234").signInAs("carol");
        final AtomicReference<Boolean> signedIn = new AtomicReference<>();
        // switchAccount signs carol in in place of u1.
        OperateCenter.getInstance().switchAccount(activity, new OperateCenter.OnLoginFinishedListener() {
            @Override
            public void onLoginFinished(boolean result, int code, User acc) {
                signedIn.set(result);
            }
        });
        MainLooper.await(signedIn);
        assertEquals("true 0", checkRealName());
    }

    @Test
    public void withoutTheExclusiveSwitchNothingIsEnabled() throws Exception {
        // The "dujia" switch is left at its default, so every feature check below is false.
        init();
        assertEquals(1, inits.get());
        assertFalse(sdk.isUserCenterEnabled() || sdk.isGiftEnabled() || sdk.isCouponEnabled()
                || sdk.isForumEnabled() || sdk.isStrategyEnabled());
        // With the features off, these openers and pay start nothing, and pay's listener is never
        // called.
        sdk.openCenter(activity, "wallet");
        sdk.showDetail(activity);
        final AtomicReference<String> paid = new AtomicReference<>();
        sdk.pay(PRODUCT, "order-1", new OpeResultListener() {
            @Override
            public void onResult(int code, String message) {
                paid.set(message);
            }
        });
        assertNull(PagesTest.landedOn(activity, platform));
        assertNull(paid.get());
        // The real-name check still answers true 0 without the switch or a signed-in account.
        assertEquals("true 0", checkRealName());
    }
}
