package cn.m4399.operate.support;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import cn.m4399.operate.R;

/** Short toasts of the SDK, and starts that tell the player by a toast when no app takes the intent. */
public class ToastHelper {
    public static void show(String message) {
        Toast.makeText(ContextHolder.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void show(int res) {
        show(DensityUtils.getString(res));
    }

    public static void startActivity(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            show(R.string.m4399_ope_no_app_for_action);
        }
    }
}
