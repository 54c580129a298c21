package cn.m4399.operate.account;

import cn.m4399.operate.provider.ActivityTracker;
import cn.m4399.operate.provider.UserModel;

import java.util.Map;

/** The params every account call carries. */
public class AccountParams {
    /** Puts this device's id into params under key; returns the current user, whose state the call also sends. */
    public static UserModel append(Map<String, String> params, String key) {
        params.put(key, ActivityTracker.getInstance().getDevice());
        return ActivityTracker.getInstance().getUser();
    }
}
