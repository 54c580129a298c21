/*
 * Request for the channel create call: the constructor fixes the method string through setMethod,
 * and one boolean tagged @Field records whether this is the first connection.
 */
package com.huawei.game.gmme.rtm.internal.https.model.request;

import com.huawei.game.common.annotation.Field;
import com.huawei.game.common.https.request.BaseRequest;

public class CreateRtmChannelRequest extends BaseRequest {

    @Field("isFirstConnection")
    private boolean isFirstConnection;

    public CreateRtmChannelRequest() {
        this.setMethod("client.gmme.rtm.channel.create");
    }

    public boolean isFirstConnection() {
        return isFirstConnection;
    }

    public void setFirstConnection(boolean firstConnection) {
        isFirstConnection = firstConnection;
    }

    /**
     * Does the same as setFirstConnection but returns this, so MmeEdgeService can build and fill
     * the request in one expression.
     */
    public CreateRtmChannelRequest isFirstConnectionSet(boolean firstConnection) {
        isFirstConnection = firstConnection;
        return this;
    }
}
