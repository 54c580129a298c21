package cn.m4399.operate;

import android.text.TextUtils;

import cn.m4399.operate.provider.ActivityTracker;
import cn.m4399.operate.provider.ConfigModel;
import cn.m4399.operate.support.network.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's click and event stats: each event id goes to the click URL of the SDK config, while
 * its statistics section is on. Events of the SDK's start, before its config is loaded, wait for it.
 */
public class EventStats {
    private static final List<String> pending = new ArrayList<>();

    public static void record(int id) {
        report(String.valueOf(id));
    }

    /** An event by its name (AppEvents of the exclusive edition join here). */
    public static void report(String event) {
        ActivityTracker tracker = ActivityTracker.getInstance();
        ConfigModel config = tracker.getConfig();
        if (config == null) {
            synchronized (pending) {
                pending.add(event);
            }
            return;
        }
        if (!config.statistics.switched || TextUtils.isEmpty(config.statistics.clickUrl)) {
            return;
        }
        Request.post().api(config.statistics.clickUrl)
                .body("game_key", config.gameKey)
                .body("device", tracker.getDevice())
                .body("event", event)
                .commit();
    }

    /** Sends the events that waited for the SDK config, once init has loaded it. */
    static void flush() {
        List<String> events;
        synchronized (pending) {
            events = new ArrayList<>(pending);
            pending.clear();
        }
        for (String event : events) {
            report(event);
        }
    }
}
