package com.huawei.game.common.https.request;

import com.huawei.game.common.annotation.Field;

/**
 * An HTTP request to the edge service; the method names the operation.
 */
public class BaseRequest {
    @Field("method")
    private String method;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }
}
