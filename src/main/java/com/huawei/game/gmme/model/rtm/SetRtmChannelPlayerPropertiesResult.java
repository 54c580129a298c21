/*
 * The result of setting player properties, echoing only the channel ID beside RtmResult's code and
 * message.
 */
package com.huawei.game.gmme.model.rtm;

/**
 * Result of setting player properties.
 */
public class SetRtmChannelPlayerPropertiesResult extends RtmResult {
    private String channelId;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
