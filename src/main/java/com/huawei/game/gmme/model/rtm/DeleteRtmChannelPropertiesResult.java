/*
 * Result delivered to onDeleteRtmChannelProperties; it adds the channel id to what RtmResult
 * carries.
 */
package com.huawei.game.gmme.model.rtm;

/**
 * Result of deleting channel properties.
 */
public class DeleteRtmChannelPropertiesResult extends RtmResult {
    private String channelId;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
