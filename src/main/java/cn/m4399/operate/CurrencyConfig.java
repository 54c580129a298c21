package cn.m4399.operate;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/** The game's currency in the pay config: its name and how much of it one yuan buys. */
public class CurrencyConfig {
    public final String name;
    public final int rate;

    public CurrencyConfig(JSONObject pay) {
        name = pay.optString("currency_name");
        rate = pay.optInt("currency_rate", 1);
    }

    @NonNull
    @Override
    public String toString() {
        return "CurrencyConfig{name='" + name + "', rate=" + rate + '}';
    }
}
