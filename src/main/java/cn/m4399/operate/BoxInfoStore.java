package cn.m4399.operate;

import android.content.Context;

import cn.m4399.operate.support.ContextHolder;

import org.json.JSONObject;

/** Keeps the game-box facts of the SDK config (box id, forum and circle ids, download URLs). */
public class BoxInfoStore {
    private static final String PREFS = "m4399_ope_box_info";

    public void save(JSONObject basic) {
        ContextHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("basic", basic.toString()).apply();
    }
}
