/*
 * Stand-in for the game-box app, another program on the device that is not rebuilt here. install()
 * puts it on the Robolectric device (its package and version in the package manager, an activity
 * that takes the paid-check intent, a launcher activity) and has it answer that intent as the app does, from its own
 * state: "not logged in" (1) when nobody is signed in on the app, otherwise "not bought" (2). It
 * never answers "bought"; only a test may, by overriding answer() among the tests.
 */
package gamebox;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.robolectric.Shadows.shadowOf;

public class GameBoxApp extends Instrumentation.ActivityMonitor {
    public static final String PACKAGE = "com.m4399.gamecenter";
    public static final String CHECK_GAME_PAID = "com.m4399.gamecenter.action.CHECK_GAME_PAID";
    /** The game packages the app was asked about, one a check. */
    public final List<String> checks = new CopyOnWriteArrayList<>();
    private String uid = "";
    private boolean installed;

    /** Installs the app in the version given, with nobody signed in on it. */
    public GameBoxApp install(String versionName) throws PackageManager.NameNotFoundException {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.versionName = versionName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(info);
        ComponentName check = new ComponentName(PACKAGE, PACKAGE + ".PaidCheckActivity");
        packages.addActivityIfNotPresent(check);
        packages.addIntentFilterForActivity(check, new IntentFilter(CHECK_GAME_PAID));
        ComponentName main = new ComponentName(PACKAGE, PACKAGE + ".MainActivity");
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
        if (!installed) { // an upgrade keeps the one monitor
            InstrumentationRegistry.getInstrumentation().addMonitor(this);
            installed = true;
        }
        return this;
    }

    public void uninstall() {
        if (installed) {
            InstrumentationRegistry.getInstrumentation().removeMonitor(this);
            installed = false;
        }
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.removeActivity(new ComponentName(PACKAGE, PACKAGE + ".PaidCheckActivity"));
        packages.removeActivity(new ComponentName(PACKAGE, PACKAGE + ".MainActivity"));
        packages.removePackage(PACKAGE);
    }

    /** The person signs in on the app with the account given. */
    public GameBoxApp signIn(String uid) {
        this.uid = uid;
        return this;
    }

    public String uid() {
        return uid;
    }

    @Override
    public Instrumentation.ActivityResult onStartActivity(Intent intent) {
        if (!CHECK_GAME_PAID.equals(intent.getAction())) {
            return null;
        }
        String game = intent.getStringExtra("game_package");
        checks.add(game);
        return new Instrumentation.ActivityResult(Activity.RESULT_OK, answer(game));
    }

    /** The app's answer to the check of a game: "not logged in" (1) or "not bought" (2). */
    protected Intent answer(String gamePackage) {
        return new Intent().putExtra("result", uid.isEmpty() ? 1 : 2);
    }
}
