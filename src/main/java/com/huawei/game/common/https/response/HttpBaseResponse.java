package com.huawei.game.common.https.response;

/**
 * An answer of the edge service: its result code and the body read from it.
 */
public class HttpBaseResponse<T> {
    private final int rtnCode;

    private final T response;

    public HttpBaseResponse(int rtnCode, T response) {
        this.rtnCode = rtnCode;
        this.response = response;
    }

    public int getRtnCode() {
        return rtnCode;
    }

    public T getResponse() {
        return response;
    }
}
