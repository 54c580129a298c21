package cn.m4399.operate.support;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import cn.m4399.operate.R;

/** Short toasts over the game, from the main thread. */
public class ToastHelper {
    public static void show(int id) {
        show(ContextHolder.getContext().getString(id));
    }

    public static void show(String text) {
        Toast.makeText(ContextHolder.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /** Starts the activity; a toast tells the player when no app takes the intent. */
    public static void startActivity(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            show(R.string.m4399_ope_no_app_for_action);
        }
    }
}
