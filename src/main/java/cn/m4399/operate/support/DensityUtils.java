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

    /** Density-independent pixels in the screen's pixels, rounded. */
    public static int dip2px(float dip) {
        return Math.round(dip * ContextHolder.getContext().getResources().getDisplayMetrics().density);
    }
}
