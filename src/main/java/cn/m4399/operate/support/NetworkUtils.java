package cn.m4399.operate.support;

import android.app.Activity;

/** The device's network, and whether an activity can still take views and receivers. */
public class NetworkUtils {
    public static boolean isConnected() {
        return !Device.noAvailableNetwork();
    }

    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
