/*
 * Checks the static toast, log and debug-flag helpers of CocosAndroid after SdkStarter has been
 * given an activity.
 */
package cn.m4399.sdk.cocos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CocosAndroidTest {

    @Test
    public void toastLogAndDebuggable() {
        SdkStarter.init(Robolectric.buildActivity(Activity.class).setup().get());
        CocosAndroid.toast("level up");
        // The toast is posted to the main looper, so it can be read only after the looper has been
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("level up", ShadowToast.getTextOfLatestToast());

        CocosAndroid.log("saved");
        assertEquals("saved", ShadowLog.getLogsForTag("COCOS_ANDROID").get(0).msg);

        CocosAndroid.setDebuggable(false);
        assertFalse(CocosAndroid.debuggable());
        CocosAndroid.setDebuggable(true);
        assertTrue(CocosAndroid.debuggable());
        // With the flag off, debuggable still answers true once the tag is made loggable at
        // VERBOSE, so either condition turns it on.
        CocosAndroid.setDebuggable(false);
        ShadowLog.setLoggable("COCOS_ANDROID", Log.VERBOSE);
        assertTrue(CocosAndroid.debuggable());
    }
}
