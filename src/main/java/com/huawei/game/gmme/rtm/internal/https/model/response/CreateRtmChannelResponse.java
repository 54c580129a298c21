/*
 * Response for the channel create call, holding two Strings tagged @Result under the keys
 * routerAddr and ticket, with plain getters and setters. MmeEdgeService receives it wrapped in an
 * HttpBaseResponse.
 */
package com.huawei.game.gmme.rtm.internal.https.model.response;

import com.huawei.game.common.annotation.Result;
import com.huawei.game.common.https.response.BaseResponse;

/**
 * CreateRtmChannelResponse
 */
public class CreateRtmChannelResponse extends BaseResponse {
    @Result("routerAddr")
    private String routerAddr;

    @Result("ticket")
    private String ticket;

    public String getRouterAddr() {
        return routerAddr;
    }

    public String getTicket() {
        return ticket;
    }

    public void setRouterAddr(String routerAddr) {
        this.routerAddr = routerAddr;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
