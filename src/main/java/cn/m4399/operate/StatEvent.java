/*
 * Collects parameters for one statistics event, starting with traceKey set to onekey, and hands
 * the map to StatUploader. reportWithDuration adds tc, the milliseconds since start(), so start
 * must run first or tc holds the full epoch time.
 */
package cn.m4399.operate;

import cn.m4399.operate.account.onekey.main.MNC;

import java.util.HashMap;
import java.util.Map;

public class StatEvent {
    // Common actions
    public static final String ACTION_LOGIN = "login";
    public static final String ACTION_PRE_LOGIN = "pre_login";

    private final Map<String, String> params = new HashMap<>();
    private long startTime;

    public StatEvent() {
        params.put("traceKey", "onekey");
    }

    public StatEvent setAction(String action) {
        params.put("action", action);
        return this;
    }

    public void reportWithDuration() {
        params.put("tc", String.valueOf(System.currentTimeMillis() - startTime));
        report();
    }

    public StatEvent start() {
        this.startTime = System.currentTimeMillis();
        return this;
    }

    public StatEvent addFilter(String key, String value) {
        // Only one filter is kept, and the carrier type sits between key and value: key a with
        // value b gives a:<mnType>:b.
        params.put("filter", key + ":" + MNC.mnType() + ":" + value);
        return this;
    }

    public void report() {
        StatUploader.upload(params);
    }
}
