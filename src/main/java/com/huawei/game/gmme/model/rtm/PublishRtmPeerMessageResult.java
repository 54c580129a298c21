/*
 * Holds the result of publishing a peer message: the peer ID, the client and server message IDs,
 * and RtmResult's code and message.
 */
package com.huawei.game.gmme.model.rtm;

/**
 * Result of a peer message publish.
 */
public class PublishRtmPeerMessageResult extends RtmResult {
    private String peerId;
    /**
     * On success SendP2PMsgReqHandler fills all three IDs from the response. On failure it sets
     * only clientMsgId and leaves the other two null.
     */
    private String clientMsgId;
    private String serverMsgId;

    public String getPeerId() {
        return peerId;
    }

    public void setPeerId(String peerId) {
        this.peerId = peerId;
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
