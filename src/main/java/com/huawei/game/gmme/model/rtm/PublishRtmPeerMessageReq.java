package com.huawei.game.gmme.model.rtm;

/**
 * A message to publish to one player.
 */
public class PublishRtmPeerMessageReq extends RtmMessageContent {
    private String peerId;

    public String getPeerId() {
        return peerId;
    }

    public void setPeerId(String peerId) {
        this.peerId = peerId;
    }
}
