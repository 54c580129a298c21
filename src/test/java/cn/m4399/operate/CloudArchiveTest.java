/*
 * Exercises CloudArchive saving, reading and listing for a signed-in user, and the sessions it
 * hands out as the user changes. setUp starts the game, signs out, initialises CloudArchive with a
 * listener that records each user change as a previous/current pair, then signs in as u1. The
 * save, get and list helpers turn each callback into a value read through MainLooper.await.
 */
package cn.m4399.operate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CloudArchiveTest {
    @Rule
    public final PlatformRule platform = new PlatformRule(true);
    private final AtomicReference<Boolean> inited = new AtomicReference<>();
    private final AtomicReference<CloudArchive[]> changed = new AtomicReference<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = GameStart.init();
        // Signing out before init means the sign-in at the end of setUp reaches the listener as a
        // user change.
        GameStart.signOut();
        CloudArchive.init("game-1", new CloudArchive.InitListener() {
            @Override
            public void onUserChanged(@Nullable CloudArchive previous, @Nullable CloudArchive current) {
                // Each change replaces the pair, so a test sees only the latest previous and
                // current sessions.
                changed.set(new CloudArchive[]{previous, current});
            }

            @Override
            public void onSuccess() {
                inited.set(true);
            }

            @Override
            public void onFailure(int code, @NonNull String msg) {
                inited.set(false);
            }
        });
        // inited is read directly rather than awaited, so init must have answered before it
        // returns.
        assertTrue(inited.get());
        GameStart.signIn(platform, activity, "u1");
    }

    @Test
    public void twoSavesAreReadBackAndListed() throws Exception {
        CloudArchive cloud = CloudArchive.getCloudArchive();
        save(cloud, new Archive(2, "Castle", "hp=7"));
        // Forest is saved second at index 1 yet is listed first below, so the list order does not
        // follow save order.
        save(cloud, new Archive(1, "Forest", "hp=10"));

        assertEquals("hp=7", get(cloud, 2).getData());
        List<Archive> saves = list(cloud);
        assertEquals(2, saves.size());
        assertEquals("Forest", saves.get(0).getSummary());
        // The listed save carries a positive time after being stored.
        assertTrue(saves.get(1).getTime() > 0);
    }

    @Test
    public void aUserChangeGivesANewSessionAndSignOutNone() throws Exception {
        // The session for u1 is the current half of the pair recorded by the sign-in in setUp.
        CloudArchive first = MainLooper.await(changed)[1];
        save(first, new Archive(1, "Forest", "of u1"));
        // Clearing the pair first makes the await below wait for the change caused by this
        // sign-in, not the older one.
        changed.set(null);
        GameStart.signIn(platform, activity, "u2");
        assertSame(first, MainLooper.await(changed)[0]);
        CloudArchive current = changed.get()[1];
        assertNotNull(current);
        assertSame(current, CloudArchive.getCloudArchive());
        // The new user's session starts with no saves, even though u1 saved at index 1.
        assertEquals(0, list(current).size());
        save(current, new Archive(1, "Hill", "of u2"));
        assertEquals("of u2", get(current, 1).getData());

        changed.set(null);
        GameStart.signOut();
        assertSame(current, MainLooper.await(changed)[0]);
        // After sign-out there is no current session, only the previous one.
        assertNull(changed.get()[1]);
        // the session made before the changes still names u1
        assertEquals("of u1", get(first, 1).getData());
    }

    private static void save(CloudArchive cloud, Archive archive) throws InterruptedException {
        final AtomicReference<Boolean> saved = new AtomicReference<>();
        cloud.save(archive, new CloudArchive.SaveListener() {
            @Override
            public void onSuccess() {
                saved.set(true);
            }

            @Override
            public void onFailure(int code, @NonNull String msg) {
                saved.set(false);
            }
        });
        // A failed save sets false, so the assertion fails at once rather than waiting.
        assertTrue(MainLooper.await(saved));
    }

    private static Archive get(CloudArchive cloud, int index) throws InterruptedException {
        final AtomicReference<Archive> got = new AtomicReference<>();
        cloud.get(index, new CloudArchive.GetListener() {
            @Override
            public void onSuccess(@NonNull Archive result) {
                got.set(result);
            }

            // A failed read sets nothing, so it shows only through the await below.
            @Override
            public void onFailure(int code, @NonNull String msg) {
            }
        });
        return MainLooper.await(got);
    }

    private static List<Archive> list(CloudArchive cloud) throws InterruptedException {
        final AtomicReference<List<Archive>> got = new AtomicReference<>();
        cloud.list(new CloudArchive.ListListener() {
            @Override
            public void onSuccess(@NonNull List<Archive> result) {
                got.set(result);
            }

            // As in get, a failed list leaves got unset.
            @Override
            public void onFailure(int code, @NonNull String msg) {
            }
        });
        return MainLooper.await(got);
    }
}
