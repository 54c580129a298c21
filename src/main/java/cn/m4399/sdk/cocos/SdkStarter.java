package cn.m4399.sdk.cocos;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * The start of the script bridge: the game's engine Activity hands itself over here.
 */
public class SdkStarter {
    private static Activity cocosActivity;

    public static void init(@NonNull Activity activity) {
        cocosActivity = activity;
    }

    @Nullable
    public static Activity getCocosActivity() {
        return cocosActivity;
    }

    @NonNull
    public static Activity requiredCocosActivity() {
        if (cocosActivity == null) {
            throw new IllegalStateException("SdkStarter.init(activity) has not been called");
        }
        return cocosActivity;
    }
}
