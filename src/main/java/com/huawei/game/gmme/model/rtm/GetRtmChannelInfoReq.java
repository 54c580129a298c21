/*
 * A request to query one channel, with an option to return its member list as well.
 */
package com.huawei.game.gmme.model.rtm;

/**
 * Query a channel's info.
 */
public class GetRtmChannelInfoReq {
    private String channelId;
    /**
     * Defaults to false, so members are not returned unless this is set.
     */
    private boolean returnMembers;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public boolean isReturnMembers() {
        return returnMembers;
    }

    public void setReturnMembers(boolean returnMembers) {
        this.returnMembers = returnMembers;
    }
}
