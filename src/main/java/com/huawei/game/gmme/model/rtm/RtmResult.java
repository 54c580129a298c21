/*
 * The base of the result types here, holding a numeric code and a message.
 */
package com.huawei.game.gmme.model.rtm;

/**
 * Code and message every result carries.
 */
public class RtmResult {
    /**
     * Stays 0 when never set, as in the success result that SendP2PMsgReqHandler builds.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
