package cn.m4399.operate;

import android.app.Activity;

/**
 * Clears what the SDK kept for a game-box app older than the paid check's own exchange (the
 * preferences of PrefsStore), so that a check with that app starts from nothing kept.
 */
public class LegacyCleaner {
    public static void clean(Activity activity) {
        PrefsStore.prefs().edit().clear().apply();
    }
}
