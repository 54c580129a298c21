/*
 * Static entry points for game leaderboards. Chart queries and score updates are forwarded
 * unchanged to the shared GameChartManager, with results delivered through the given listener.
 * init passes the app key to the shared initializer. getPtUser returns the current platform user
 * and is marked non-null.
 */
package cn.m4399.operate.api;

import android.support.annotation.NonNull;

import cn.m4399.operate.GameChartManager;
import cn.m4399.operate.OperateInitializer;
import cn.m4399.operate.PtUserProvider;

import java.util.List;

public class GameChart {

    public static void getChartAroundRole(String gameKey, int boardId, String roleId, int rangeBefore, int rangeAfter, OpeDataListener<List<ChartItem>> listener) {
        GameChartManager.getInstance().getChartAroundRole(gameKey, boardId, roleId, rangeBefore, rangeAfter, listener);
    }

    public static void getChartByRange(String gameKey, int boardId, int rangeBegin, int rangeEnd, OpeDataListener<List<ChartItem>> listener) {
        GameChartManager.getInstance().getChartByRange(gameKey, boardId, rangeBegin, rangeEnd, listener);
    }

    public static void getGameChart(OpeDataListener<List<ChartDescriptor>> listener) {
        GameChartManager.getInstance().getGameChart(listener);
    }

    /**
     * 获取用户信息
     */
    @NonNull
    public static PtUser getPtUser() {
        return PtUserProvider.getPtUser();
    }

    /**
     * Makes the same initializer call as Achievement.init, so either entry point sets up the
     * shared app key.
     */
    public static void init(String appKey) {
        OperateInitializer.INSTANCE.init(appKey);
    }

    /**
     * Forwards the role's display fields and float score as given. The callback receives the
     * manager's Boolean result.
     */
    public static void updateByRole(String gameKey, int boardId, String roleId, String roleName, String groupName, float score, OpeDataListener<Boolean> callback) {
        GameChartManager.getInstance().updateByRole(gameKey, boardId, roleId, roleName, groupName, score, callback);
    }
}
