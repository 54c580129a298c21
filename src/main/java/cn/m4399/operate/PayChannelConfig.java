/*
 * Turns the pay_config object of a response into a list of supported payment channels ordered by
 * sortIndex, plus a permNum that falls back to 3; isSuccess decides whether parse is run.
 */
package cn.m4399.operate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import cn.m4399.operate.support.network.ResponseParser;

/**
 * Payment config for a game.
 */

public class PayChannelConfig implements ResponseParser {
    private static final int DEFAULT_PERM_NUM = 3;
    /**
     * parse appends to this list and never clears it, so a second parse adds to what the first
     * left.
     */
    final List<PayChannel> channels = new ArrayList<>();
    int permNum;

    @Override
    public boolean isSuccess(int code, JSONObject content) {
        return code == 200 && content.optJSONObject("pay_config") != null;
    }

    @Override
    public void parse(JSONObject content) {
        JSONObject payConfig = content.optJSONObject("pay_config");
        if (payConfig != null) {
            // Each key of pay_config is a channel id; a key SupportedChannels rejects, or one
            // whose value is not an object, is skipped.
            Iterator<String> it = payConfig.keys();
            while (it.hasNext()) {
                String id = it.next();
                JSONObject value = payConfig.optJSONObject(id);
                if (!SupportedChannels.isSupported(id) || value == null) {
                    continue;
                }
                channels.add(new PayChannel(id, value));
            }
            // Ascending by sortIndex: channels with indexes 3, 1, 2 end up ordered 1, 2, 3.
            Collections.sort(channels, new Comparator<PayChannel>() {
                @Override
                public int compare(PayChannel first, PayChannel second) {
                    return first.sortIndex - second.sortIndex;
                }
            });
        }

        // Read even when pay_config is missing, so permNum is 3 whenever perm_num is absent.
        permNum = content.optInt("perm_num", DEFAULT_PERM_NUM);
    }
}
