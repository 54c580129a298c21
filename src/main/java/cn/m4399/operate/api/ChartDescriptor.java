package cn.m4399.operate.api;

import org.json.JSONObject;

/** A chart (leaderboard) of the game: its board id and name. */
public class ChartDescriptor {
    private final int boardId;
    private final String name;

    public ChartDescriptor(JSONObject item) {
        boardId = item.optInt("board_id");
        name = item.optString("name");
    }

    public int getBoardId() {
        return boardId;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "ChartDescriptor{boardId=" + boardId + ", name=" + name + '}';
    }
}
