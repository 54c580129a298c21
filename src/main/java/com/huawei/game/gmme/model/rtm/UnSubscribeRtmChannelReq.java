/*
 * A request naming the single channel to unsubscribe from. The channelId is null until set.
 */
package com.huawei.game.gmme.model.rtm;

/**
 * Unsubscribe a channel.
 */
public class UnSubscribeRtmChannelReq {
    private String channelId;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
