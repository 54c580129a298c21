/*
 * Tests the purchase check a paid game runs before play. PaidCheckFlow saves the game's package
 * and starts the check; the Intent it starts is built into an OperateActivity, and the helpers
 * read that screen's step rows as "title | action" text. GameBoxApp is installed at a version,
 * signed in with a uid, answers each check through answer(), and lists in checks the packages it
 * was asked about. The tests cover a pass with play-time reports, an app left without an answer,
 * no network, a missing or old app, and not logged in or not bought. tearDown uninstalls the app
 * so an install does not carry into the next test.
 */
package cn.m4399.operate.flavor.pad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.m4399.operate.GameStart;
import cn.m4399.operate.MainLooper;
import cn.m4399.operate.PlatformRule;
import cn.m4399.operate.R;
import cn.m4399.operate.component.OperateActivity;
import cn.m4399.operate.support.AlResult;
import cn.m4399.operate.support.ResultCallback;

import gamebox.GameBoxApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class PaidCheckTest {
    @Rule
    public final PlatformRule platform = new PlatformRule(true);
    /**
     * Holds the check's result; it stays null while no result has come, which the failing cases
     * assert.
     */
    private final AtomicReference<AlResult<Void>> passed = new AtomicReference<>();
    private Activity game;
    /**
     * Reassigned by tests that need their own answer, so tearDown uninstalls whichever instance
     * the field holds last.
     */
    private GameBoxApp box = new GameBoxApp();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // game-1 is marked paid on the server before the game inits.
        platform.server.paidGame("game-1");
        game = GameStart.init();
    }

    @After
    public void tearDown() {
        box.uninstall();
    }

    /** Starts the check as the game does; gives the check screen's three steps, each "title | action". */
    private String check() {
        // setup runs create through resume and visible, so the steps are read from a fully shown
        // screen.
        activity = screen().setup().get();
        return steps();
    }

    /** Starts the check as the game does; gives its screen, not yet created. */
    private ActivityController<OperateActivity> screen() {
        PaidCheckFlow.saveGamePackage(game);
        PaidCheckFlow.check(game, new ResultCallback<Void>() {
            @Override
            public void onResult(AlResult<Void> result) {
                passed.set(result);
            }
        });
        // The check's screen is not launched on its own here; the test builds it from the game's
        // next started Intent, so each call uses up one started Intent.
        return Robolectric.buildActivity(OperateActivity.class, shadowOf(game).getNextStartedActivity());
    }

    /** The shown check screen's three steps. */
    private String steps() {
        // Idles first so posted updates to the step rows are applied before they are read.
        ShadowLooper.idleMainLooper();
        ViewGroup steps = activity.findViewById(R.id.m4399_pad_id_ll_item);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < steps.getChildCount(); i++) {
            View step = steps.getChildAt(i);
            TextView action = step.findViewById(R.id.m4399_pad_tv_set_action);
            // Rows are joined with "; ", and " | action" is added only when the action view is
            // VISIBLE; for example, a failed network step reads "No network connection |
            // Settings", a passed one just "Network connected".
            shown.append(i == 0 ? "" : "; ").append(((TextView) step.findViewById(R.id.m4399_pad_tv_title)).getText())
                    .append(action.getVisibility() == View.VISIBLE ? " | " + action.getText() : "");
        }
        return shown.toString();
    }

    @Test
    public void boughtGamePassesAndReportsPlayTimeEverySixSeconds() throws Exception {
        box = new GameBoxApp() {
            @Override
            protected Intent answer(String gamePackage) {
                // The answer carries a result code, the signed-in uid and a report URL on the
                // rule's server, where play time is posted.
                return new Intent().putExtra("result", 3).putExtra("uid", uid())
                        .putExtra("report_url", platform.server.url() + "/box/play-time.html");
            }
        }.install("7.0.0").signIn("1001");

        assertEquals("Network connected; Game box app installed; You have bought this game", check());
        // Waits for the first play-time report, which joins the uid, the game's package and 6 with
        // colons.
        MainLooper.waitFor(() -> !platform.server.playReports.isEmpty());
        assertTrue(passed.get().success());
        assertEquals("1001:" + game.getPackageName() + ":6", platform.server.playReports.get(0));
        // The app was asked about the game's own package.
        assertEquals(game.getPackageName(), box.checks.get(0));

        // While the screen is locked no play time is reported.
        shadowOf((KeyguardManager) game.getSystemService(Context.KEYGUARD_SERVICE)).setInRestrictedInputMode(true);
        // Counts the reports while the keyguard is in restricted input mode, waits 7 s, longer
        // than one six-second period, and expects no new report.
        int reports = platform.server.playReports.size();
        Thread.sleep(7000);
        assertEquals(reports, platform.server.playReports.size());
    }

    @Test
    public void theAppLeftWithoutAnAnswerShowsTheFailureToRetry() throws Exception {
        box = new GameBoxApp() {
            @Override
            protected Intent answer(String gamePackage) {
                return null; // the person backs out of the app
            }
        }.install("7.0.0");
        // As Android runs it: the screen pauses while the app is shown, has the answer, then resumes.
        ActivityController<OperateActivity> screen = screen().create().start().postCreate(null).resume().pause();
        activity = screen.get();
        // Idling while paused delivers the app's null answer before the screen resumes.
        ShadowLooper.idleMainLooper();
        // Resuming after the answer shows the failed step with Retry; the app was asked once, so
        // resuming did not ask again.
        screen.resume().visible();
        assertEquals("Network connected; Game box app installed; The purchase check failed | Retry", steps());
        assertEquals(1, box.checks.size());
    }

    @Test
    public void offlineStopsAtTheNetworkStep() throws Exception {
        // Installed and signed in, so only the missing network can stop the check.
        box.install("7.0.0").signIn("1001");
        ConnectivityManager network = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network fails the first step; the later steps keep their "Checking" titles
        // and the app is never asked.
        shadowOf(network).setActiveNetworkInfo(null);

        assertEquals("No network connection | Settings; Checking the game box app; Checking the purchase", check());
        assertTrue(box.checks.isEmpty());
        assertNull(passed.get());
    }

    @Test
    public void anAbsentOrOldGameBoxAppIsToBeInstalledOrUpgraded() throws Exception {
        // With no app installed, the second step offers Install and the third is never reached.
        assertEquals("Network connected; The game box app is not installed | Install; Checking the purchase", check());
        box.install("3.7.9");
        // The package-added broadcast makes the open screen check the app again, so steps() reads
        // the new state without starting another check.
        game.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + GameBoxApp.PACKAGE)));
        assertEquals("Network connected; The game box app is too old | Upgrade; Checking the purchase", steps());
        assertTrue(box.checks.isEmpty());
        box.install("10.2.0"); // above 3.8.1 as a version, though not as text
        assertTrue(check().startsWith("Network connected; Game box app installed; "));
        assertNull(passed.get());
    }

    @Test
    public void theAppsNotLoggedInAndNotBoughtKeepTheGameOut() throws Exception {
        box.install("7.0.0");
        // Each check() starts a new screen and asks the app once, so the two checks leave two
        // entries in box.checks.
        assertEquals("Network connected; Game box app installed; Not logged in to the game box app | Log in", check());
        box.signIn("1001");
        assertEquals("Network connected; Game box app installed; You have not bought this game | Buy", check());
        assertEquals(2, box.checks.size());
        // Neither answer passes, so no result reaches the callback.
        assertNull(passed.get());
    }
}
