/*
 * Tests that the crash handler installed by CrashHandler.install passes every crash on to the
 * handler that was the default before it and saves only SDK crashes as JSON files in the cache's
 * "crash" folder. The next install uploads those files with the game key and deletes them. setUp
 * makes a recorder the default before each install, so the recorder is what the crash handler
 * forwards to. tearDown puts back the JVM's handler. In the first test, the crash whose only frame
 * is a game class is forwarded but not saved.
 */
package cn.m4399.operate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.m4399.operate.support.ContextHolder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    /**
     * Captured when the test instance is built, before setUp replaces the default, so tearDown can
     * restore it and later tests do not inherit the recorder.
     */
    private final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
    /**
     * Filled by the recorder set in setUp, one entry per crash the installed handler hands on.
     */
    private final List<Throwable> delivered = new ArrayList<>();
    @Rule
    public final PlatformRule platform = new PlatformRule(true);
    private File crashDir;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ContextHolder.init(app, false);
        // The game key set here is the one the uploaded crash must carry, as checked in the second
        // test.
        OperateCenter.getInstance().setConfig(new OperateConfig.Builder(app).setGameKey("game-1").build());
        crashDir = new File(app.getCacheDir(), "crash");
        // Must be the default before install runs, so the crash handler takes the recorder as the
        // handler it forwards to.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> delivered.add(ex));
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(original);
    }

    @Test
    public void sdkCrashesAreSavedAndAllAreHandedOn() throws Exception {
        installAndUpload();
        Throwable sdkCrash = new IllegalStateException("sdk failed");
        Throwable gameCrash = new IllegalStateException("game failed");
        // With a single frame outside the SDK this crash counts as the game's, while sdkCrash
        // keeps the stack trace of where it was created in this package.
        gameCrash.setStackTrace(new StackTraceElement[]{new StackTraceElement("com.game.Main", "run", "Main.java", 1)});

        // Calling the default handler directly runs the crash handler on this thread without
        // ending it.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), gameCrash);
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), sdkCrash);

        assertEquals(2, delivered.size());
        File[] saved = crashDir.listFiles();
        // Only the SDK crash was written, so exactly one file is expected.
        assertEquals(1, saved.length);
        JSONObject crash = new JSONObject(FileUtils.readText(saved[0]));
        assertEquals("crash", crash.getString("type"));
        assertTrue(crash.getString("stackTrace").contains("sdk failed"));
    }

    @Test
    public void savedCrashesAreUploadedAndDeletedAtTheNextInstall() throws Exception {
        installAndUpload();
        // An Error, not only an Exception, is saved.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new Error("sdk broke"));
        assertEquals(1, crashDir.listFiles().length);

        // The second install finds the saved file, uploads it and removes it.
        installAndUpload();

        assertEquals(1, platform.server.crashes.size());
        assertEquals("game-1", platform.server.crashes.get(0).gameKey);
        assertTrue(new JSONObject(platform.server.crashes.get(0).json).getString("stackTrace").contains("sdk broke"));
        assertEquals(0, crashDir.listFiles().length);
    }

    /** Installs the handler and waits for the upload of the saved crashes that install starts. */
    private static void installAndUpload() throws Exception {
        CrashHandler.install();
        ContextHolder.executor().submit(() -> { }).get();
    }
}
