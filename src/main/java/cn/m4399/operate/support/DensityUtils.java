package cn.m4399.operate.support;

import android.graphics.drawable.Drawable;

/** Reads the SDK's resource values through the game's context. */
public class DensityUtils {
    public static String getString(int id, Object... args) {
        return ContextHolder.getContext().getString(id, args);
    }

    @SuppressWarnings("deprecation")
    public static int getColor(int id) {
        return ContextHolder.getContext().getResources().getColor(id);
    }

    @SuppressWarnings("deprecation")
    public static Drawable getDrawable(int id) {
        return ContextHolder.getContext().getResources().getDrawable(id);
    }

    /** The length in dp as whole pixels of the game's screen. */
    public static int dpToPx(float dp) {
        return (int) (dp * ContextHolder.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The height of the game's screen in pixels. */
    public static int screenHeight() {
        return ContextHolder.getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
