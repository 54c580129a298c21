package cn.m4399.operate.support;

/** The SDK's resources read through the application context. */
public class DensityUtils {
    public static String getString(int res) {
        return ContextHolder.getContext().getString(res);
    }

    /** The string resource as a format, filled with the arguments. */
    public static String format(int res, Object[] args) {
        return ContextHolder.getContext().getString(res, args);
    }
}
