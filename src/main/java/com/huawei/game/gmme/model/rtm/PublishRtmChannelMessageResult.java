/*
 * Holds the result of publishing a channel message: the channel, the client and server message
 * IDs, and RtmResult's code and message.
 */
package com.huawei.game.gmme.model.rtm;

/**
 * Result of a channel message publish.
 */
public class PublishRtmChannelMessageResult extends RtmResult {
    private String channelId;
    /**
     * Both IDs start null and are set independently, so either one may be absent from a result.
     */
    private String clientMsgId;
    private String serverMsgId;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getClientMsgId() {
        return clientMsgId;
    }

    public void setClientMsgId(String clientMsgId) {
        this.clientMsgId = clientMsgId;
    }

    public String getServerMsgId() {
        return serverMsgId;
    }

    public void setServerMsgId(String serverMsgId) {
        this.serverMsgId = serverMsgId;
    }
}
