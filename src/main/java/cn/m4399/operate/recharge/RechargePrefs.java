package cn.m4399.operate.recharge;

import android.content.Context;
import android.content.SharedPreferences;

import cn.m4399.operate.support.ContextHolder;

/** The recharge settings kept on the device: the pay channel used last. */
public class RechargePrefs {
    public static String getLastChannel(String def) {
        return prefs().getString("last_channel", def);
    }

    public static void setLastChannel(String id) {
        prefs().edit().putString("last_channel", id).apply();
    }

    private static SharedPreferences prefs() {
        return ContextHolder.getContext().getSharedPreferences("m4399_ope_recharge", Context.MODE_PRIVATE);
    }
}
