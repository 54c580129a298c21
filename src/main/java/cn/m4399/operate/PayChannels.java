package cn.m4399.operate;

import cn.m4399.operate.recharge.RechargeManager;

/** Finds a pay channel by its id among the channels of the loaded pay config. */
public class PayChannels {
    public static PayChannel find(String channelId) {
        PayConfig config = RechargeManager.getInstance().config();
        return config == null ? null : config.findChannel(channelId);
    }
}
