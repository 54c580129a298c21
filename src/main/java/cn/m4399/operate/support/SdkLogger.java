package cn.m4399.operate.support;

import android.util.Log;

/** The SDK's log, under one tag; messages with arguments are String.format patterns. */
public class SdkLogger {
    private static final String TAG = "OperateSdk";

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String format, Object... args) {
        Log.e(TAG, String.format(format, args));
    }

    public static void info(String format, Object... args) {
        Log.i(TAG, String.format(format, args));
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
