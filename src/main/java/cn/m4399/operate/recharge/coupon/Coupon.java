package cn.m4399.operate.recharge.coupon;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/** A coupon of the player: its id, name and the amount (yuan) it takes off. */
public class Coupon {
    public String id;
    public String name;
    public int amount;

    public void parse(JSONObject json) {
        id = json.optString("id");
        name = json.optString("name");
        amount = json.optInt("amount");
    }

    @NonNull
    @Override
    public String toString() {
        return "Coupon{id='" + id + "', name='" + name + "', amount=" + amount + '}';
    }
}
