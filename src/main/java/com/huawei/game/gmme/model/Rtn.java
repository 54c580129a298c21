/*
 * Immutable code and message pair built by RtnUtils and GmmeServiceRtn from service results.
 * isSuccess and isAuthFail compare the code with GmmeErrCode values, so a server 0 reads as
 * success and 401 as auth failure.
 */
package com.huawei.game.gmme.model;

import com.huawei.game.gmme.exception.GmmeErrCode;

/**
 * A result code with its message.
 */
public class Rtn {
    private final int code;

    private final String msg;

    public Rtn(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return code == GmmeErrCode.SUCCESS.getCode();
    }

    public boolean isAuthFail() {
        return code == GmmeErrCode.GXE_AUTH_FAIL.getCode();
    }
}
