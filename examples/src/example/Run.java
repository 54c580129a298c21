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
    public void game() {
        Robolectric.buildActivity(GameActivity.class).setup();
        ShadowLooper.idleMainLooper();
    }
}
