/*
 * Checks how PermissionHelper requests a permission. With a listener, it starts a
 * PermissionActivity that asks for the permission and passes the answer back with its request
 * code. Without one, it asks on the game activity itself. The test builds the started
 * PermissionActivity from the intent the game launched and feeds it permission results by hand.
 */
package cn.m4399.sdk.cocos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {
    private static final String CAMERA = Manifest.permission.CAMERA;
    private final List<String> answers = new ArrayList<>();
    private Activity game;

    @Before
    public void start() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        SdkStarter.init(game);
    }

    /**
     * The listener formats each answer as "code permission granted"; the PermissionActivity is
     * then built from the intent the game activity started, so it carries this request.
     */
    private PermissionActivity request(int requestCode) {
        PermissionHelper.requestPermission(requestCode, CAMERA,
                (code, permission, granted) -> answers.add(code + " " + permission + " " + granted));
        return Robolectric.buildActivity(PermissionActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
    }

    @Test
    public void listenerGetsTheAnswer() {
        PermissionActivity dialog = request(7);
        assertArrayEquals(new String[] { CAMERA }, shadowOf(dialog).getLastRequestedPermission().requestedPermissions);

        // The answer is delivered through the main looper, so it is idled before checking the
        // list, and the activity finishes afterwards.
        dialog.onRequestPermissionsResult(7, new String[] { CAMERA }, new int[] { PackageManager.PERMISSION_GRANTED });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("7 " + CAMERA + " true"), answers);
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void cancelledRequestIsRefusedAndOtherCodesAreNotAnswered() {
        // The first request never gets a result; the second, answered with empty arrays as on a
        // cancel, yields false, and only that answer is recorded.
        request(1);
        PermissionActivity second = request(2);
        second.onRequestPermissionsResult(2, new String[0], new int[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("2 " + CAMERA + " false"), answers);
    }

    @Test
    public void twoArgumentFormAsksOnTheGameActivity() {
        // Without a listener, the request goes to the game activity with the given code, and no
        // PermissionActivity is involved.
        PermissionHelper.requestPermission(3, CAMERA);
        ShadowActivity.PermissionsRequest asked = shadowOf(game).getLastRequestedPermission();
        assertEquals(3, asked.requestCode);
        assertArrayEquals(new String[] { CAMERA }, asked.requestedPermissions);

        // checkSelfPermission reports the application's grant, false before grantPermissions and
        // true after it.
        assertFalse(PermissionHelper.checkSelfPermission(CAMERA));
        shadowOf(game.getApplication()).grantPermissions(CAMERA);
        assertTrue(PermissionHelper.checkSelfPermission(CAMERA));
    }
}
