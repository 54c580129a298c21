/*
 * A notification that names a channel and carries one member's info, whose map holds that player's
 * properties.
 */
package com.huawei.game.gmme.model.rtm;

/**
 * A player's properties in a channel changed.
 */
public class RtmChannelPlayerPropertiesNotify {
    private String channelId;
    /**
     * Null until set. It holds a single member, not a list.
     */
    private RtmChannelMemberInfo playerInfo;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public RtmChannelMemberInfo getPlayerInfo() {
        return playerInfo;
    }

    public void setPlayerInfo(RtmChannelMemberInfo playerInfo) {
        this.playerInfo = playerInfo;
    }
}
