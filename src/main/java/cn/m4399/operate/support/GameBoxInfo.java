package cn.m4399.operate.support;

import android.app.Activity;
import android.content.pm.PackageInfo;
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
        return packageInfo() != null;
    }

    /** The installed app's version name; "" when it is absent. */
    public static String version() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The installed app's version code; 0 when it is absent. */
    public static long versionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.getLongVersionCode();
    }

    private static PackageInfo packageInfo() {
        return App.packageInfo(PACKAGE);
    }
}
