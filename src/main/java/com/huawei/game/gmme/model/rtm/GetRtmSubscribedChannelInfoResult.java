/*
 * Holds the IDs of the subscribed channels, together with RtmResult's code and message.
 */
package com.huawei.game.gmme.model.rtm;

import java.util.List;

/**
 * The channels subscribed now.
 */
public class GetRtmSubscribedChannelInfoResult extends RtmResult {
    /**
     * Null until set.
     */
    private List<String> channelIds;

    public List<String> getChannelIds() {
        return channelIds;
    }

    public void setChannelIds(List<String> channelIds) {
        this.channelIds = channelIds;
    }
}
