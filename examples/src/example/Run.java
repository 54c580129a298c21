package example;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Starts the game's Activity the way Android does, then lets its queued work run. */
@RunWith(RobolectricTestRunner.class)
public class Run {

    @Test
    public void game() throws InterruptedException {
        Robolectric.buildActivity(GameActivity.class).setup();
        // The answers of the stand-in servers arrive on the main looper: let them in for a while.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }
    }
}
