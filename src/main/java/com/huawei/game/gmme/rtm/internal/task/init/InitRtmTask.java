package com.huawei.game.gmme.rtm.internal.task.init;

import com.huawei.game.common.utils.LogUtil;

import rtm.session.ChannelSession;

/**
 * Runs when the engine's init time is up and logs an engine that is not connected by then.
 */
public class InitRtmTask implements Runnable {
    @Override
    public void run() {
        if (ChannelSession.getInstance().getState() != 2) {
            LogUtil.w("InitRtmTask", "rtm engine is not connected after init timeout");
        }
    }
}
