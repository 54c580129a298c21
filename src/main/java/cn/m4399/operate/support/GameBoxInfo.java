package cn.m4399.operate.support;

import android.app.Activity;
import android.os.Process;

/** The game's side of the game-box app: whether it is installed, which version, leaving the game for it, or for good. */
public class GameBoxInfo {
    public static final String PACKAGE = "com.m4399.gamecenter";

    /** Closes the game: its activity, then its process. */
    public static void exit(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }

    public static boolean isInstalled() {
        return App.packageInfo(PACKAGE) != null;
    }

    public static String version() {
        return App.versionName(PACKAGE);
    }

    public static long versionCode() {
        return App.versionCode(PACKAGE);
    }
}
