package cn.m4399.operate.support;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** The game's own app: its version. */
public class App {
    public static String versionName() {
        return versionName(ContextHolder.getContext().getPackageName());
    }

    public static long versionCode() {
        return versionCode(ContextHolder.getContext().getPackageName());
    }

    /** The installed package's version name; "" when it is absent. */
    static String versionName(String packageName) {
        PackageInfo info = packageInfo(packageName);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The installed package's version code; 0 when it is absent. */
    static long versionCode(String packageName) {
        PackageInfo info = packageInfo(packageName);
        return info == null ? 0 : info.getLongVersionCode();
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
