/*
 * Describes one channel member: an open ID, a status number and string properties. The info and
 * player-properties results and the properties notification all share this shape.
 */
package com.huawei.game.gmme.model.rtm;

import java.util.Map;

/**
 * A member of a channel.
 */
public class RtmChannelMemberInfo {
    private String openId;
    /**
     * Defaults to 0 when never set.
     */
    private int status;
    /**
     * Null until set, and stored by reference.
     */
    private Map<String, String> playerProperties;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Map<String, String> getPlayerProperties() {
        return playerProperties;
    }

    public void setPlayerProperties(Map<String, String> playerProperties) {
        this.playerProperties = playerProperties;
    }
}
