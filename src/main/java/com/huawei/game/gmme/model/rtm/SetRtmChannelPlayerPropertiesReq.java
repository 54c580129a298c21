/*
 * A request carrying a channel ID and the string properties to set for a player in that channel.
 */
package com.huawei.game.gmme.model.rtm;

import java.util.Map;

/**
 * Set the player's own properties in a channel.
 */
public class SetRtmChannelPlayerPropertiesReq {
    private String channelId;
    /**
     * Null until set. The map is stored by reference, so later edits by the caller show through.
     */
    private Map<String, String> playerProperties;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public Map<String, String> getPlayerProperties() {
        return playerProperties;
    }

    public void setPlayerProperties(Map<String, String> playerProperties) {
        this.playerProperties = playerProperties;
    }
}
