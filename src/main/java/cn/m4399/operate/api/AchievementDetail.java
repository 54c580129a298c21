package cn.m4399.operate.api;

import org.json.JSONObject;

/** An achievement of the game: its key, name and target, with a role's progress (0 in the game's list). */
public class AchievementDetail {
    private final String key;
    private final String name;
    private final int target;
    private final int value;

    public AchievementDetail(JSONObject item) {
        key = item.optString("key");
        name = item.optString("name");
        target = item.optInt("target");
        value = item.optInt("value");
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public int getTarget() {
        return target;
    }

    public int getValue() {
        return value;
    }

    /** True once the progress reaches the target. */
    public boolean isAchieved() {
        return value >= target;
    }

    @Override
    public String toString() {
        return "AchievementDetail{key=" + key + ", name=" + name + ", value=" + value + "/" + target + '}';
    }
}
