/*
 * A past message with all the RtmMessageNotify fields, plus the ID of the channel it belongs to.
 */
package com.huawei.game.gmme.model.rtm;

/**
 * A past message of a channel.
 */
public class RtmChannelHistoryMessage extends RtmMessageNotify {
    private String channelId;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
