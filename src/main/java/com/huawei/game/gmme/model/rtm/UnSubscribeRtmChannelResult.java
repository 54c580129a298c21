/*
 * The result of an unsubscribe, carrying the channel ID beside RtmResult's code and message.
 */
package com.huawei.game.gmme.model.rtm;

/**
 * Result of an unsubscribe.
 */
public class UnSubscribeRtmChannelResult extends RtmResult {
    private String channelId;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
