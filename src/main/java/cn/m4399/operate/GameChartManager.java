/*
 * Sends the game's chart requests to the platform through PlatformApi.call, each with a form built
 * from a ChainedMap and a parser that turns the answer's JSON into the listener's type. The role
 * and range queries and the score update pass their game key through OperateInitializer.inited, so
 * before OperateInitializer.init they send null in its place. The chart list uses the
 * initializer's app key instead. Every board-specific form starts from board(), and both place
 * queries share the ITEMS parser.
 */
package cn.m4399.operate;

import cn.m4399.operate.api.ChartDescriptor;
import cn.m4399.operate.api.ChartItem;
import cn.m4399.operate.api.OpeDataListener;
import cn.m4399.operate.support.ChainedMap;

import java.util.List;

import org.json.JSONObject;

/**
 * The game's charts (leaderboards), kept by the platform: each keeps the best score of each role,
 * higher first, and answers places by rank (from 1).
 */
public class GameChartManager {
    static final String GAME_URL = "https://api.example/openapiv2/chart-game.html";
    static final String AROUND_URL = "https://api.example/openapiv2/chart-around.html";
    static final String RANGE_URL = "https://api.example/openapiv2/chart-range.html";
    static final String UPDATE_URL = "https://api.example/openapiv2/chart-update.html";
    private static final GameChartManager instance = new GameChartManager();
    /**
     * This parser holds no state, so one instance can serve the around and range queries. Each
     * entry it is given becomes a ChartItem.
     */
    private static final PlatformApi.Parser<List<ChartItem>> ITEMS = new PlatformApi.ListParser<ChartItem>() {
        @Override
        protected ChartItem item(JSONObject item) {
            return new ChartItem(item);
        }
    };

    public static GameChartManager getInstance() {
        return instance;
    }

    /** The places from rangeBefore above the role's to rangeAfter below it. */
    public void getChartAroundRole(String gameKey, int boardId, String roleId, int rangeBefore, int rangeAfter,
                                   OpeDataListener<List<ChartItem>> listener) {
        // With rangeBefore 2 and rangeAfter 3, the form carries board_id, role_id, before=2 and
        // after=3, with numbers sent as decimal strings.
        PlatformApi.call(false, AROUND_URL, OperateInitializer.INSTANCE.inited(gameKey), board(boardId)
                .chain("role_id", roleId).chain("before", String.valueOf(rangeBefore))
                .chain("after", String.valueOf(rangeAfter)), ITEMS, listener);
    }

    /** The places of rank rangeBegin to rangeEnd, both included. */
    public void getChartByRange(String gameKey, int boardId, int rangeBegin, int rangeEnd,
                                OpeDataListener<List<ChartItem>> listener) {
        // With rangeBegin 1 and rangeEnd 10, this asks for the top ten places, since ranks start
        // at 1 and both ends count.
        PlatformApi.call(false, RANGE_URL, OperateInitializer.INSTANCE.inited(gameKey), board(boardId)
                .chain("begin", String.valueOf(rangeBegin)).chain("end", String.valueOf(rangeEnd)), ITEMS, listener);
    }

    public void getGameChart(OpeDataListener<List<ChartDescriptor>> listener) {
        // This call uses appKey() rather than inited(gameKey), because it names no game key of its
        // own. It sends an empty form and makes a new parser on each call.
        PlatformApi.call(false, GAME_URL, OperateInitializer.INSTANCE.appKey(), new ChainedMap<String, String>(),
                new PlatformApi.ListParser<ChartDescriptor>() {
                    @Override
                    protected ChartDescriptor item(JSONObject item) {
                        return new ChartDescriptor(item);
                    }
                }, listener);
    }

    /** Sends the role's score; the callback hears whether it became the role's best on the chart. */
    public void updateByRole(String gameKey, int boardId, String roleId, String roleName, String groupName, float score,
                             OpeDataListener<Boolean> callback) {
        // The score is sent as String.valueOf(float), so 12.5f goes out as "12.5" and 100f as
        // "100.0".
        PlatformApi.call(true, UPDATE_URL, OperateInitializer.INSTANCE.inited(gameKey), board(boardId)
                .chain("role_id", roleId).chain("role_name", roleName).chain("group_name", groupName)
                .chain("score", String.valueOf(score)), new PlatformApi.Parser<Boolean>() {
                    @Override
                    public Boolean parse(JSONObject result) {
                        // optBoolean gives false when the answer has no "best" key, so a missing
                        // field reads as not a new best.
                        return result.optBoolean("best");
                    }
                }, callback);
    }

    /**
     * A fresh map is made on each call, so chaining one call's fields onto it never changes
     * another call's form.
     */
    private static ChainedMap<String, String> board(int boardId) {
        return new ChainedMap<String, String>().chain("board_id", String.valueOf(boardId));
    }
}
