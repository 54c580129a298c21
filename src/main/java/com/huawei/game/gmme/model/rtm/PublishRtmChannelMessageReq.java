/*
 * A request to publish a message in a channel. The message type, text and bytes are inherited from
 * RtmMessageContent, and this class adds the channel, the receivers and three flags.
 */
package com.huawei.game.gmme.model.rtm;

import java.util.List;

/**
 * A message to publish in a channel.
 */
public class PublishRtmChannelMessageReq extends RtmMessageContent {
    private String channelId;
    /**
     * Null unless set. The list is stored by reference, so later changes by the caller show
     * through.
     */
    private List<String> receivers;
    /**
     * All three flags start false, so each one must be set explicitly to turn it on.
     */
    private boolean adsIdentify;
    private boolean contentIdentify;
    private boolean allowCacheMsg;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public List<String> getReceivers() {
        return receivers;
    }

    public void setReceivers(List<String> receivers) {
        this.receivers = receivers;
    }

    public boolean isAdsIdentify() {
        return adsIdentify;
    }

    public void setAdsIdentify(boolean adsIdentify) {
        this.adsIdentify = adsIdentify;
    }

    public boolean isContentIdentify() {
        return contentIdentify;
    }

    public void setContentIdentify(boolean contentIdentify) {
        this.contentIdentify = contentIdentify;
    }

    public boolean isAllowCacheMsg() {
        return allowCacheMsg;
    }

    public void setAllowCacheMsg(boolean allowCacheMsg) {
        this.allowCacheMsg = allowCacheMsg;
    }
}
