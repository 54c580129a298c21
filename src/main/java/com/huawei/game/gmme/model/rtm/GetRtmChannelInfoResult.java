/*
 * Holds the result of a channel info query: the channel ID, a member count and member details,
 * plus RtmResult's code and message.
 */
package com.huawei.game.gmme.model.rtm;

import java.util.List;

/**
 * A channel's info.
 */
public class GetRtmChannelInfoResult extends RtmResult {
    private String channelId;
    /**
     * Set separately from memberInfos, so nothing here ties it to that list's size.
     */
    private int memberCount;
    /**
     * Null until set, and stored by reference.
     */
    private List<RtmChannelMemberInfo> memberInfos;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public List<RtmChannelMemberInfo> getMemberInfos() {
        return memberInfos;
    }

    public void setMemberInfos(List<RtmChannelMemberInfo> memberInfos) {
        this.memberInfos = memberInfos;
    }
}
