/*
 * A request carrying a channel ID and the string property map to set for that channel.
 */
package com.huawei.game.gmme.model.rtm;

import java.util.Map;

/**
 * Set a channel's properties.
 */
public class SetRtmChannelPropertiesReq {
    private String channelId;
    /**
     * Null until set. The map is kept by reference, so later changes by the caller show through.
     */
    private Map<String, String> channelProperties;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public Map<String, String> getChannelProperties() {
        return channelProperties;
    }

    public void setChannelProperties(Map<String, String> channelProperties) {
        this.channelProperties = channelProperties;
    }
}
