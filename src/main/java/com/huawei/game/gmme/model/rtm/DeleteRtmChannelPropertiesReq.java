/*
 * Request passed to GameRtmEngine.deleteRtmChannelProperties, whose outcome returns through
 * onDeleteRtmChannelProperties. The keys list is stored as given, with no copy or null check.
 */
package com.huawei.game.gmme.model.rtm;

import java.util.List;

/**
 * Delete channel properties by key.
 */
public class DeleteRtmChannelPropertiesReq {
    private String channelId;
    private List<String> keys;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public List<String> getKeys() {
        return keys;
    }

    public void setKeys(List<String> keys) {
        this.keys = keys;
    }
}
