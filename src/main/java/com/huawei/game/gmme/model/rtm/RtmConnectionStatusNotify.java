/*
 * A notification carrying a connection status number and a reason string.
 */
package com.huawei.game.gmme.model.rtm;

/**
 * The connection's status changed: 1 disconnected, 2 connected.
 */
public class RtmConnectionStatusNotify {
    /**
     * Starts at 0, which is neither documented value, until it is set.
     */
    private int status;
    private String reason;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
