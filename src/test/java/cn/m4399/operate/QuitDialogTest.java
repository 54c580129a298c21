/*
 * Drives the quit dialog under Robolectric: each test sets a config with game key "game-1", inits
 * OperateCenter against the rule's server, then asks shouldQuitGame and idles the main looper
 * until a dialog shows. The assertions read its texts and item rows, click a row or button, and
 * then check the listener's answer, the started activity's URL, the default uncaught exception
 * handler and the process. The quit reference is shared between the listener and the assertions.
 * tearDown puts back the handler saved at construction and nulls QuitDialogHelper's static
 * cachedConfig, so the next test's quit content comes from its own server.
 */
package cn.m4399.operate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Process;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class QuitDialogTest {
    @Rule
    public final PlatformRule platform = new PlatformRule(true);
    /**
     * Captured when the test instance is built, before setUp inits the SDK, so it holds the
     * handler that was in place before the SDK ran; the quit test checks the SDK hands this same
     * instance back.
     */
    private final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
    /**
     * null means the listener has not answered yet; otherwise it holds the shouldQuit value it was
     * given.
     */
    private final AtomicReference<Boolean> quit = new AtomicReference<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        final AtomicReference<Boolean> ready = new AtomicReference<>();
        OperateCenter.getInstance().setConfig(new OperateConfig.Builder(activity).setGameKey("game-1").build());
        OperateCenter.getInstance().init(activity, new OnInitFinishedListener() {
            @Override
            public void onInitFinished(boolean result, User autoLoginAcc) {
                ready.set(result);
            }
        });
        // setUp fails here if init reports false, so no test runs against an SDK whose init did
        // not succeed.
        assertTrue(MainLooper.await(ready));
    }

    @After
    public void tearDown() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler(original);
        // The field is static, so without this reset one test's cached quit content would carry
        // into the next; set(null, null) writes the static field, with no instance.
        Field cached = QuitDialogHelper.class.getDeclaredField("cachedConfig");
        cached.setAccessible(true);
        cached.set(null, null); // each test's platform has its own content
    }

    /** Asks to quit and waits for the dialog. */
    private Dialog shouldQuitGame() throws InterruptedException {
        // Cleared first so an answer left by an earlier request cannot pass for this one.
        quit.set(null);
        OperateCenter.getInstance().shouldQuitGame(activity, new OperateCenter.OnQuitGameListener() {
            @Override
            public void onQuitGame(boolean shouldQuit) {
                quit.set(shouldQuit);
            }
        });
        // Polls for up to 10 s, idling the main looper every 10 ms so posted work can run; the
        // latest dialog counts only once it is showing, since it may exist before it is shown.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            ShadowLooper.idleMainLooper();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                return dialog;
            }
        }
        throw new AssertionError("no quit dialog in 10 s");
    }

    /**
     * Fails with a cast or null error if the id is not a TextView inside the dialog.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePlatformsItemsAndEachButtonAnswersTheGame() throws Exception {
        Dialog dialog = shouldQuitGame();
        assertEquals("Before you go ...", text(dialog, R.id.m4399_ope_quit_dialog_title));
        LinearLayout items = dialog.findViewById(R.id.m4399_ope_id_ll_quit);
        // One row per item in the server's quitItems list; the next test inserts a fourth item of
        // an unknown type and still expects three rows.
        assertEquals(3, items.getChildCount());
        assertEquals("Gifts", ((TextView) items.getChildAt(1).findViewById(R.id.m4399_ope_id_tv_quit_ic)).getText().toString());
        // Clicking the second row starts an activity whose data URL is that item's page on the
        // rule's server.
        items.getChildAt(1).performClick();
        assertEquals(platform.server.url() + "/exit/2.html",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // The right button: the game stays, the page of its func opens.
        assertEquals("More games", text(dialog, R.id.m4399_id_tv_negative));
        dialog.findViewById(R.id.m4399_id_tv_negative).performClick();
        // The negative button answers false, dismisses the dialog and opens the games page.
        assertFalse(quit.get());
        assertFalse(dialog.isShowing());
        assertEquals(platform.server.url() + "/exit/games.html",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // The left button, with the content kept from the first time: the game quits, the SDK
        // hands the crash handler back to the game's and, as its func says, the process ends.
        dialog = shouldQuitGame();
        // This second request runs with cachedConfig still set from the first, since tearDown
        // clears it only between tests.
        assertEquals("Quit", text(dialog, R.id.m4399_id_tv_positive));
        dialog.findViewById(R.id.m4399_id_tv_positive).performClick();
        // Checked right after the click, before any idling, so the handler is already handed back
        // at that point.
        assertSame(original, Thread.getDefaultUncaughtExceptionHandler());
        // The answer, the process kill and the finishing activity are checked only after 200 ms of
        // looper time, so they may come from delayed work.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(quit.get());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anItemOfAnUnknownTypeIsLeftOut() throws Exception {
        // Inserted at index 1 so the unknown item sits where Gifts was; were it shown, row 1 would
        // not read Gifts and there would be four rows.
        platform.server.quitItems.add(1, new String[]{"9", "News", "What is new"});
        LinearLayout items = shouldQuitGame().findViewById(R.id.m4399_ope_id_ll_quit);
        assertEquals(3, items.getChildCount());
        assertEquals("Gifts", ((TextView) items.getChildAt(1).findViewById(R.id.m4399_ope_id_tv_quit_ic)).getText().toString());
    }

    @Test
    public void anEmptyListShowsTheEmptyFormWhoseCloseKeepsTheGame() throws Exception {
        // With no items the dialog uses its empty form: another title, and no item container, so
        // findViewById gives null.
        platform.server.quitItems.clear();
        Dialog dialog = shouldQuitGame();
        assertEquals("See you soon!", text(dialog, R.id.m4399_ope_quit_dialog_title));
        assertEquals(null, dialog.findViewById(R.id.m4399_ope_id_ll_quit));
        // The close icon answers false and dismisses, like the negative button.
        dialog.findViewById(R.id.m4399_ope_quit_dialog_iv_close).performClick();
        assertFalse(quit.get());
        assertFalse(dialog.isShowing());
    }
}
