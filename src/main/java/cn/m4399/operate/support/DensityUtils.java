package cn.m4399.operate.support;

/** Reads the SDK's resource values through the game's context. */
public class DensityUtils {
    public static String getString(int id, Object... args) {
        return ContextHolder.getContext().getString(id, args);
    }

    @SuppressWarnings("deprecation")
    public static int getColor(int id) {
        return ContextHolder.getContext().getResources().getColor(id);
    }

    /** The length in dp as whole pixels of the game's screen. */
    public static int dpToPx(float dp) {
        return (int) (dp * ContextHolder.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
