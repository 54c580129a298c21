package com.huawei.game.gmme.model.rtm;

/**
 * A peer message received.
 */
public class ReceiveRtmPeerMessageNotify extends RtmMessageNotify {
}
