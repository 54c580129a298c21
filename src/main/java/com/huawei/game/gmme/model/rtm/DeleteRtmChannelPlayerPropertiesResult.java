/*
 * Result delivered to onDeleteRtmChannelPlayerProperties; it adds the channel id to what RtmResult
 * carries.
 */
package com.huawei.game.gmme.model.rtm;

/**
 * Result of deleting player properties.
 */
public class DeleteRtmChannelPlayerPropertiesResult extends RtmResult {
    private String channelId;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
