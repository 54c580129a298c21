package cn.m4399.operate;

import org.json.JSONObject;

/** One cloud save slot of the signed-in user: its index, a summary the game shows, the saved data and when it was saved. */
public class Archive {
    private final int index;
    private final String summary;
    private final String data;
    private final long time;

    /** A save to send; the platform sets its time. */
    public Archive(int index, String summary, String data) {
        this.index = index;
        this.summary = summary;
        this.data = data;
        this.time = 0;
    }

    public Archive(JSONObject json) {
        index = json.optInt("index");
        summary = json.optString("summary");
        data = json.optString("data");
        time = json.optLong("time");
    }

    public int getIndex() {
        return index;
    }

    public String getSummary() {
        return summary;
    }

    public String getData() {
        return data;
    }

    /** The platform's time of the save, in ms; 0 for one not sent yet. */
    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "Archive{index=" + index + ", summary=" + summary + ", data=" + data + '}';
    }
}
