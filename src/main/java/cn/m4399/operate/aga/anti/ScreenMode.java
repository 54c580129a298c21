package cn.m4399.operate.aga.anti;

import android.content.res.Configuration;

import cn.m4399.operate.support.ContextHolder;

/** How the game's screen stands now. */
public class ScreenMode {
    /** True when the screen is narrower than it is high (the game is shown upright). */
    public static boolean isNarrow() {
        Configuration configuration = ContextHolder.getContext().getResources().getConfiguration();
        return configuration.screenWidthDp < configuration.screenHeightDp;
    }
}
