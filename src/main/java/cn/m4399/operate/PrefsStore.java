/*
 * Opens the SDK's private preferences file, by its fixed name, through the held context, and reads
 * string values from it.
 */
package cn.m4399.operate;

import android.content.Context;
import android.content.SharedPreferences;

import cn.m4399.operate.support.ContextHolder;

/** The SDK's own preferences in the game's process. */
public class PrefsStore {
    static final String NAME = "m4399_ope_prefs";

    static SharedPreferences prefs() {
        return ContextHolder.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * A key that is absent gives back def.
     */
    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }
}
