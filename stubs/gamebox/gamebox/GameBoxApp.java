/*
 * Stand-in for the platform's game-box app, which cannot be had: under Robolectric it installs the
 * app's package (with a version and a launcher activity) into the package manager of the run, or
 * takes it away. The intents the SDK sends to it stay in the run's list of started activities.
 */
package gamebox;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPackageManager;

public class GameBoxApp {
    public static final String PACKAGE = "com.m4399.gamecenter";
    private static final ComponentName MAIN = new ComponentName(PACKAGE, PACKAGE + ".MainActivity");

    public static void install(Application app, String versionName, long versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.versionName = versionName;
        info.setLongVersionCode(versionCode);
        ShadowPackageManager pm = Shadows.shadowOf(app.getPackageManager());
        pm.installPackage(info);
        pm.addActivityIfNotPresent(MAIN);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(MAIN, launcher);
    }

    public static void uninstall(Application app) {
        Shadows.shadowOf(app.getPackageManager()).deletePackage(PACKAGE);
    }
}
