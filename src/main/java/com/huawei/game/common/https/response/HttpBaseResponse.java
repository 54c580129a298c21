package com.huawei.game.common.https.response;

/**
 * An answer of the edge service: its result code and message, and the body read from it.
 */
public class HttpBaseResponse<T> {
    private final int rtnCode;

    private final String rtnMsg;

    private final T response;

    public HttpBaseResponse(int rtnCode, String rtnMsg, T response) {
        this.rtnCode = rtnCode;
        this.rtnMsg = rtnMsg;
        this.response = response;
    }

    public int getRtnCode() {
        return rtnCode;
    }

    public String getRtnMsg() {
        return rtnMsg;
    }

    public T getResponse() {
        return response;
    }
}
