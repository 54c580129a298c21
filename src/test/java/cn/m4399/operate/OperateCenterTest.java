/*
 * Tests OperateCenter.init against the platform server, the orientation of a config built without
 * cloud mode, and SingleGame.init with a game key the server does not know. A successful init
 * answers its listener with true. After that, ActivityTracker holds the activity and the config
 * the server serves for "game-1", and a CrashHandler is the default uncaught handler. tearDown
 * restores the handler the JVM had, so that CrashHandler does not reach later tests.
 */
package cn.m4399.operate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import cn.m4399.operate.provider.ActivityTracker;
import cn.m4399.operate.provider.ConfigModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class OperateCenterTest {
    @Rule
    public final PlatformRule platform = new PlatformRule(true);
    /**
     * Read when the test instance is built, before any init can install CrashHandler.
     */
    private final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(original);
    }

    @Test
    public void initLoadsTheConfigFromThePlatformAndAnswersTheListener() throws Exception {
        final AtomicReference<Boolean> answer = new AtomicReference<>();
        OperateCenter center = OperateCenter.getInstance();
        // init loads the config for the game key set here; the server only knows "game-1".
        center.setConfig(new OperateConfig.Builder(activity).setGameKey("game-1").build());
        center.init(activity, new OnInitFinishedListener() {
            @Override
            public void onInitFinished(boolean result, User autoLoginAcc) {
                answer.set(result);
            }
        });

        // The main looper is run until the listener answers, failing after 10 s.
        assertTrue(MainLooper.await(answer));
        ActivityTracker tracker = ActivityTracker.getInstance();
        assertTrue(tracker.isReady());
        assertSame(activity, tracker.currentActivity());
        ConfigModel config = tracker.getConfig();
        assertEquals("Game One", config.basic.gameName);
        assertEquals("game-1", config.gameKey);
        assertEquals(2, config.gamebox.forumsId);
        assertTrue(config.update.switched);
        assertFalse(config.maintain.switched);
        // init leaves a CrashHandler as the JVM's default handler, which is why tearDown resets
        // it.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
    }

    @Test
    public void aGameNotForCloudKeepsItsOrientation() {
        ActivityTracker.getInstance().release(); // no activity to read the orientation from
        // With cloud mode off and no tracked activity, landscape is the orientation built.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                new OperateConfig.Builder(activity).setForCloud(false).build().getOrientation());
    }

    @Test
    public void singleGameInitAnswersAlsoWhenTheConfigIsRefused() throws Exception {
        final AtomicReference<Boolean> answered = new AtomicReference<>();
        // The rule adds only "game-1", so the config for "unknown" is refused, yet the listener
        // must still be called.
        SingleGame.init(activity, new OperateConfig.Builder(activity).setGameKey("unknown").build(),
                new OpeInitedListener() {
                    @Override
                    public void onInitFinished() {
                        answered.set(true);
                    }
                });

        assertTrue(MainLooper.await(answered));
        // The version is readable even after a refused config.
        assertEquals("1.0.0", SingleGame.getVersion());
    }
}
