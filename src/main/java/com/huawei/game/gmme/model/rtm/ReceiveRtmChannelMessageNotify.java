/*
 * A received message with the RtmMessageNotify fields, tagged with the ID of the channel it
 * arrived in.
 */
package com.huawei.game.gmme.model.rtm;

/**
 * A channel message received.
 */
public class ReceiveRtmChannelMessageNotify extends RtmMessageNotify {
    private String channelId;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
