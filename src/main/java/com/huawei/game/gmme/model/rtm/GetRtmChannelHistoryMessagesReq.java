/*
 * Request passed to GameRtmEngine.getRtmChannelHistoryMessages and answered through
 * onGetRtmChannelHistoryMessages. Unset fields keep their defaults of null, 0 and 0, and no setter
 * checks its value.
 */
package com.huawei.game.gmme.model.rtm;

/**
 * Query a channel's past messages.
 */
public class GetRtmChannelHistoryMessagesReq {
    private String channelId;
    private long startTime;
    private int count;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
