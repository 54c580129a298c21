/*
 * Thin pass-through to android.util.Log at info, warning and error levels, with an error overload
 * that also logs a throwable's stack trace; nothing is formatted or filtered here.
 */
package com.huawei.game.common.utils;

import android.util.Log;

/**
 * The engine's log, written through android.util.Log.
 */
public final class LogUtil {
    private LogUtil() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
