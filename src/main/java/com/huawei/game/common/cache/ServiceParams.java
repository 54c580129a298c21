/*
 * Holds fixed limits for real-time messaging: channel subscriptions, receivers per channel
 * message, text and binary message lengths, property count and key and value lengths, and players
 * per property query. Every value is a final constant with a getter and no setter, so the one
 * instance EngineContextCache keeps always reports these numbers.
 */
package com.huawei.game.common.cache;

/**
 * The service's limits on what a player may send and subscribe.
 */
public class ServiceParams {
    /**
     * Two of the limits are boxed Integer rather than int, but neither can be null, since each is
     * assigned once here.
     */
    private final Integer rtmSubscribeChannelMaxLimit = 5;

    private final Integer rtmMessageChannelMaxReceivers = 10;

    private final int rtmTextMessageMaxLength = 1024;

    private final int rtmBinaryMessageMaxLength = 1024;

    private final int rtmPropertyMaxCount = 16;

    private final int rtmPropertyKeyMaxLength = 32;

    private final int rtmPropertyValueMaxLength = 128;

    private final int rtmPlayerPropertyQueryMaxNum = 20;

    public Integer getRtmSubscribeChannelMaxLimit() {
        return rtmSubscribeChannelMaxLimit;
    }

    public Integer getRtmMessageChannelMaxReceivers() {
        return rtmMessageChannelMaxReceivers;
    }

    public int getRtmTextMessageMaxLength() {
        return rtmTextMessageMaxLength;
    }

    public int getRtmBinaryMessageMaxLength() {
        return rtmBinaryMessageMaxLength;
    }

    public int getRtmPropertyMaxCount() {
        return rtmPropertyMaxCount;
    }

    public int getRtmPropertyKeyMaxLength() {
        return rtmPropertyKeyMaxLength;
    }

    public int getRtmPropertyValueMaxLength() {
        return rtmPropertyValueMaxLength;
    }

    public int getRtmPlayerPropertyQueryMaxNum() {
        return rtmPlayerPropertyQueryMaxNum;
    }
}
