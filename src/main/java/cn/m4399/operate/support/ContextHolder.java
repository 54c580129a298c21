package cn.m4399.operate.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The application context of the game, held from the SDK's init on, with the SDK's worker thread.
 */
public class ContextHolder {
    private static final ContextHolder instance = new ContextHolder();
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private Context context;
    private boolean reportDisabled;

    public static ContextHolder getInstance() {
        return instance;
    }

    /** Holds the application context; a debug build uploads no crash reports. */
    public static void init(Context context, boolean debug) {
        instance.context = context.getApplicationContext();
        instance.reportDisabled = debug;
    }

    public static Context getContext() {
        return instance.context;
    }

    /** The layout inflated with the SDK's context, attached to no parent. */
    public static View inflate(int layout) {
        return LayoutInflater.from(instance.context).inflate(layout, null);
    }

    public static boolean isReportDisabled() {
        return instance.reportDisabled;
    }

    public static ExecutorService executor() {
        return executor;
    }

    public String cacheDirPath() {
        return context.getCacheDir().getAbsolutePath();
    }
}
