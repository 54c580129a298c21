/*
 * Holds the result of a player-properties query: the channel ID and one RtmChannelMemberInfo per
 * player, plus RtmResult's code and message.
 */
package com.huawei.game.gmme.model.rtm;

import java.util.List;

/**
 * Players' properties in a channel.
 */
public class GetRtmChannelPlayerPropertiesResult extends RtmResult {
    private String channelId;
    /**
     * Null until set, and kept by reference.
     */
    private List<RtmChannelMemberInfo> memberInfos;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public List<RtmChannelMemberInfo> getMemberInfos() {
        return memberInfos;
    }

    public void setMemberInfos(List<RtmChannelMemberInfo> memberInfos) {
        this.memberInfos = memberInfos;
    }
}
