package cn.m4399.sdk.cocos;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

import java.lang.reflect.Method;

/**
 * Utilities for calling into the Cocos engine.
 */
public class CocosAndroid {
    private static final String TAG = "COCOS_ANDROID";

    public static boolean mDebuggable;

    public static void setDebuggable(boolean debuggable) {
        mDebuggable = debuggable;
    }

    public static boolean debuggable() {
        return mDebuggable || Log.isLoggable(TAG, Log.VERBOSE);
    }

    public static void log(@NonNull String msg) {
        Log.d(TAG, msg + "");
    }

    public static void toast(@NonNull final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getCocosActivity(), msg + "", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Run on game thread with a {@link Runnable}
     *
     * @param runnable {@link Runnable}
     */
    public static void runOnGLThread(@NonNull Runnable runnable) {
        try {
            // CocosHelper#runOnGameThread is looked up and called reflectively
            Method runOnGameThreadMethod = CocosHelper.class
                .getDeclaredMethod("runOnGameThread", Runnable.class);
            CocosHelper helper = CocosHelper.class.newInstance();
            runOnGameThreadMethod.invoke(helper, runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Carry out operation on UI thread with a {@link Runnable}.
     *
     * @param r {@link Runnable}
     */
    public static void runOnUiThread(@NonNull Runnable r) {
        try {
            getCocosActivity().runOnUiThread(r);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get the current {@link Activity} running Cocos.
     *
     * @return {@link Activity} running Cocos
     */
    @NonNull
    public static Activity getCocosActivity() {
        return SdkStarter.requiredCocosActivity();
    }

    private static Method evalStringMethod;

    static {
        try {
            // Looked up once; CocosJavascriptJavaBridge#evalString is invoked reflectively
            evalStringMethod = CocosJavascriptJavaBridge.class
                    .getDeclaredMethod("evalString", String.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Eval the specified js code in the JS context that the Cocos is running.
     *
     * @param script Source codes
     */
    public static void evalString(@NonNull final String script) {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Run in the GL thread.
                    evalStringMethod.invoke(null, script);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
