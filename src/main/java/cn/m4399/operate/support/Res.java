package cn.m4399.operate.support;

/** Looks the SDK's resources up by name at run time; 0 when there is no such resource. */
public class Res {
    public static int string(String name) {
        return id("string", name);
    }

    public static int layout(String name) {
        return id("layout", name);
    }

    public static int id(String name) {
        return id("id", name);
    }

    public static int color(String name) {
        return id("color", name);
    }

    public static int dimen(String name) {
        return id("dimen", name);
    }

    /** Pixels of the game's screen as dp. */
    public static int px2dip(float px) {
        return (int) (px / ContextHolder.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getString(int id) {
        return ContextHolder.getContext().getString(id);
    }

    private static int id(String type, String name) {
        try {
            return Class.forName("cn.m4399.operate.R$" + type).getField(name).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }
}
