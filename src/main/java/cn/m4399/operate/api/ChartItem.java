/*
 * Holds one chart entry read from a JSON item. Fields that are missing fall back to org.json's opt
 * defaults, so rank is 0 and the names and ids are empty strings.
 */
package cn.m4399.operate.api;

import org.json.JSONObject;

/** A role's place on a chart: its rank (from 1), the role and its best score. */
public class ChartItem {
    private final int rank;
    private final String roleId;
    private final String roleName;
    private final String groupName;
    private final float score;

    public ChartItem(JSONObject item) {
        rank = item.optInt("rank");
        roleId = item.optString("role_id");
        roleName = item.optString("role_name");
        groupName = item.optString("group_name");
        // A missing or non-numeric score reads as NaN from optDouble and stays NaN after the cast.
        // The cast to float also drops any precision beyond float's.
        score = (float) item.optDouble("score");
    }

    public int getRank() {
        return rank;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getGroupName() {
        return groupName;
    }

    public float getScore() {
        return score;
    }

    @Override
    public String toString() {
        return "ChartItem{rank=" + rank + ", roleId=" + roleId + ", roleName=" + roleName
                + ", groupName=" + groupName + ", score=" + score + '}';
    }
}
