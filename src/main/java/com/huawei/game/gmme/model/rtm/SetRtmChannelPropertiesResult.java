/*
 * The result of setting channel properties, holding only the channel ID beside RtmResult's code
 * and message.
 */
package com.huawei.game.gmme.model.rtm;

/**
 * Result of setting channel properties.
 */
public class SetRtmChannelPropertiesResult extends RtmResult {
    private String channelId;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
