package cn.m4399.operate;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * One pay channel of the pay config. defaultIndex is its place in the config's order; sortIndex
 * is its place now (0 for the channel used last, see PayConfig.sortChannels). A card channel is
 * paid with a prepaid card, whose whole face value is paid (it may exceed the order's money).
 */
public class PayChannel implements Comparable<PayChannel> {
    public final String id;
    public final String name;
    public final boolean card;
    final int defaultIndex;
    int sortIndex;

    public PayChannel(String id, JSONObject cfg) {
        this.id = id;
        name = cfg.optString("name", id);
        card = cfg.optInt("card", 0) == 1;
        defaultIndex = cfg.optInt("sort", 1);
        sortIndex = defaultIndex;
    }

    @Override
    public int compareTo(PayChannel other) {
        return sortIndex - other.sortIndex;
    }

    @NonNull
    @Override
    public String toString() {
        return "PayChannel{id='" + id + "', name='" + name + "', card=" + card + ", sortIndex=" + sortIndex + '}';
    }
}
