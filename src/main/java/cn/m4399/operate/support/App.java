package cn.m4399.operate.support;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** The game's own app: its version. */
public class App {
    public static String versionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static long versionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.getLongVersionCode();
    }

    private static PackageInfo packageInfo() {
        return packageInfo(ContextHolder.getContext().getPackageName());
    }

    /** The installed package's info; null when it is absent. */
    static PackageInfo packageInfo(String packageName) {
        try {
            return ContextHolder.getContext().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
