/*
 * Holds the result of a channel history query: the channel ID and its past messages, plus the code
 * and message inherited from RtmResult.
 */
package com.huawei.game.gmme.model.rtm;

import java.util.List;

/**
 * A channel's past messages.
 */
public class GetRtmChannelHistoryMessagesResult extends RtmResult {
    private String channelId;
    /**
     * Null until set. The list is stored by reference, not copied.
     */
    private List<RtmChannelHistoryMessage> channelMessages;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public List<RtmChannelHistoryMessage> getChannelMessages() {
        return channelMessages;
    }

    public void setChannelMessages(List<RtmChannelHistoryMessage> channelMessages) {
        this.channelMessages = channelMessages;
    }
}
