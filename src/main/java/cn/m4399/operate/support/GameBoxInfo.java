package cn.m4399.operate.support;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Process;

/** The game's side of the game-box app: leaving the game for it, or for good. */
public class GameBoxInfo {
    static final String PACKAGE = "com.m4399.gamecenter";

    /** The installed game-box app's version name; empty when the app is absent. */
    public static String version() {
        try {
            String name = ContextHolder.getContext().getPackageManager().getPackageInfo(PACKAGE, 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Closes the game: its activity, then its process. */
    public static void exit(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }
}
