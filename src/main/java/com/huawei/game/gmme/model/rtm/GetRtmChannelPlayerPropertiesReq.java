/*
 * A request for the properties of chosen players, named by open ID, in one channel.
 */
package com.huawei.game.gmme.model.rtm;

import java.util.List;

/**
 * Query players' properties in a channel.
 */
public class GetRtmChannelPlayerPropertiesReq {
    private String channelId;
    /**
     * Null until set. The list is kept by reference, so later changes by the caller show through.
     */
    private List<String> openIds;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public List<String> getOpenIds() {
        return openIds;
    }

    public void setOpenIds(List<String> openIds) {
        this.openIds = openIds;
    }
}
