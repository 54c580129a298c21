package cn.m4399.operate.support;

import android.widget.Toast;

/** Short toasts over the game, from the main thread. */
public class ToastHelper {
    public static void show(int id) {
        show(ContextHolder.getContext().getString(id));
    }

    public static void show(String text) {
        Toast.makeText(ContextHolder.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
