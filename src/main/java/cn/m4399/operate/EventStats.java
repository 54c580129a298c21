package cn.m4399.operate;

import android.text.TextUtils;

import cn.m4399.operate.provider.ActivityTracker;
import cn.m4399.operate.provider.ConfigModel;
import cn.m4399.operate.support.network.Request;

/**
 * The SDK's click and event stats: each event id goes to the click URL of the SDK config, while
 * its statistics section is on.
 */
public class EventStats {
    public static void record(int id) {
        ActivityTracker tracker = ActivityTracker.getInstance();
        ConfigModel config = tracker.getConfig();
        if (config == null || !config.statistics.switched || TextUtils.isEmpty(config.statistics.clickUrl)) {
            return;
        }
        Request.post().api(config.statistics.clickUrl)
                .body("game_key", config.gameKey)
                .body("device", tracker.getDevice())
                .body("event", String.valueOf(id))
                .commit();
    }
}
