/*
 * A request that names the single channel whose properties are queried.
 */
package com.huawei.game.gmme.model.rtm;

/**
 * Query a channel's properties.
 */
public class GetRtmChannelPropertiesReq {
    private String channelId;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
