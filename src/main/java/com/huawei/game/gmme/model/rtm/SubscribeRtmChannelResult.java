/*
 * The result of a subscribe, holding the channel ID beside RtmResult's code and message.
 */
package com.huawei.game.gmme.model.rtm;

/**
 * Result of a subscribe.
 */
public class SubscribeRtmChannelResult extends RtmResult {
    private String channelId;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
