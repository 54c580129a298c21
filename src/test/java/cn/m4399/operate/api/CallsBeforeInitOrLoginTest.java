/*
 * Checks the codes that CloudArchive, Achievement and GameChart calls answer when a step is
 * missing. First a user is signed in but each module is inited with an empty or null game key, and
 * the calls answer CODE_NOT_INITED. Then the user signs out, the modules are inited with "game-1",
 * and the calls answer CODE_NOT_LOGGED_IN.
 */
package cn.m4399.operate.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.annotation.NonNull;

import cn.m4399.operate.Archive;
import cn.m4399.operate.CloudArchive;
import cn.m4399.operate.GameStart;
import cn.m4399.operate.GameStart.Answer;
import cn.m4399.operate.MainLooper;
import cn.m4399.operate.PlatformRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Without its init, or with nobody signed in, a call answers at once with the code that says so. */
@RunWith(RobolectricTestRunner.class)
public class CallsBeforeInitOrLoginTest {
    @Rule
    public final PlatformRule platform = new PlatformRule(true);

    @Test
    public void callsAnswerNotInitedThenNotLoggedIn() throws Exception {
        GameStart.signIn(platform, GameStart.init(), "u1");
        // An empty key leaves CloudArchive uninited, which isInited confirms before the save is
        // tried.
        CloudArchive.init("", null);
        assertFalse(CloudArchive.isInited());
        assertEquals(OpeDataListener.CODE_NOT_INITED, save());
        Achievement.init(null);
        Answer<List<AchievementDetail>> achievements = new Answer<>();
        Achievement.getGameAchievement(achievements);
        assertEquals(OpeDataListener.CODE_NOT_INITED, achievements.code());
        Answer<Boolean> chart = new Answer<>();
        // No GameChart.init has run before this call in this test, so the chart update meets the
        // uninited state.
        GameChart.updateByRole("game-1", 1, "r1", "Role 1", "g", 5, chart);
        assertEquals(OpeDataListener.CODE_NOT_INITED, chart.code());

        // Signing out before the second round of inits makes the login, not the init, the missing
        // step.
        GameStart.signOut();
        CloudArchive.init("game-1", null);
        assertEquals(OpeDataListener.CODE_NOT_LOGGED_IN, save());
        GameChart.init("game-1");
        Answer<Void> role = new Answer<>();
        Achievement.initRole("game-1", "r1", role);
        assertEquals(OpeDataListener.CODE_NOT_LOGGED_IN, role.code());
    }

    /**
     * Saves one archive and gives back 0 on success or the failure code passed to onFailure, as
     * stored by the listener.
     */
    private static int save() throws InterruptedException {
        final AtomicReference<Integer> code = new AtomicReference<>();
        CloudArchive.getCloudArchive().save(new Archive(1, "Forest", "hp=10"), new CloudArchive.SaveListener() {
            @Override
            public void onSuccess() {
                code.set(0);
            }

            @Override
            public void onFailure(int failure, @NonNull String msg) {
                code.set(failure);
            }
        });
        return MainLooper.await(code);
    }
}
