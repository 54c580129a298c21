package cn.m4399.operate;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import cn.m4399.operate.recharge.RechargePrefs;
import cn.m4399.operate.support.DensityUtils;
import cn.m4399.operate.support.network.ResponseParser;

/**
 * Payment config for a game.
 */

public class PayConfig implements ResponseParser {
    // Supported recharge currency config.
    public CurrencyConfig currency;
    // Support config for payment methods.
    List<PayChannel> channels = new ArrayList<>();
    /**
     * channels and permNum are not read by parse; they come from applyPayChannelConfig.
     */
    int permNum;
    // Gets or sets the payment order's lifetime, in hours, default: 2 days
    public int orderLifetime;
    // Switch whether or not can use virtual recharge
    public boolean virtualRechargeSwitch;
    // Url of the virtual recharge
    public String virtualRechargeUrl;
    //game_union:游戏所属联盟
    public String gameUnion;
    //客服电话
    public String servicePhone;
    //客服qq
    public String customerQq;
    //常见问题url
    public String faqUrl;
    /**
     * 代金券的跳转地址
     */
    public String couponSelectUrl;
    // The game the orders are placed for (set by RechargeManager from the SDK config).
    public GameInfo gameInfo;

    public void applyPayChannelConfig(PayChannelConfig config) {
        // Shares the list by reference, so sorting here also reorders the list held by the
        // PayChannelConfig.
        channels = config.channels;
        permNum = config.permNum;
    }

    public boolean isChannelsEmpty() {
        return channels.size() == 0;
    }

    public int getPermNum() {
        return permNum;
    }

    @Override
    public boolean isSuccess(int code, JSONObject content) {
        // Requires the pay key inside the result key, the object that parse is given.
        return new ResultChecker().requireKeys(new String[]{"result", "pay"})
                .check(content);
    }

    @Override
    public void parse(JSONObject content) {
        JSONObject pay = content.optJSONObject("pay");
        currency = new CurrencyConfig(pay);
        // In hours; 48 when absent.
        orderLifetime = pay.optInt("pay_order_lifetime", 48); // 2 days as default
        gameUnion = pay.optString("game_union");
        servicePhone = pay.optString("customer_tel");
        // Falls back to a local string resource when the key is absent.
        customerQq = pay.optString("customer_qq", DensityUtils.getString(R.string.m4399_ope_pay_help_qq_value));
        faqUrl = pay.optString("common_problem_url");
        // Only the value 1 enables virtual recharge; absence means disabled.
        virtualRechargeSwitch = pay.optInt("virtual_recharge_switch", 0/* false */) == 1;
        virtualRechargeUrl = pay.optString("virtual_recharge_url");
        couponSelectUrl = pay.optString("coupon_select_url");
    }

    @NonNull
    @Override
    public String toString() {
        return "PayConfig {\n" +
                "\tcurrency=" + currency + "\n" +
                "\torderLifetime=" + orderLifetime + "\n" +
                "\tbzTestSwitched=" + virtualRechargeSwitch + "\n" +
                "\tbzTestUrl=" + virtualRechargeUrl + "\n" +
                "\tchannelList=" + TextUtils.join("\n\t", channels) + "\n" +
                "\t}";
    }

    /**
     * Find a channel with the payment channel id.
     *
     * @param channelId The channel id
     * @return The found channel, may null.
     */
    public PayChannel findChannel(String channelId) {
        // Returns the first channel whose id matches, or null.
        for (PayChannel channel : channels) {
            if (channel.id.equals(channelId)) {
                return channel;
            }
        }

        return null;
    }

    public List<PayChannel> sortChannels() {
        // The last used channel gets sortIndex 0 and the rest get defaultIndex. With no last
        // channel, all use defaultIndex.
        String id = RechargePrefs.getLastChannel(null);
        for (PayChannel payChannel : channels) {
            if (payChannel.id.equals(id)) {
                payChannel.sortIndex = 0;
                continue;
            }
            payChannel.sortIndex = payChannel.defaultIndex;
        }
        // Sorts in place by PayChannel's natural order; the same list is returned.
        Collections.sort(channels);

        return channels;
    }

    /**
     * Get a channel with the payment channel id.
     *
     * @param id The channel id
     * @return The found channel, may null.
     */
    public PayChannel getChannel(String id) {
        for (PayChannel payChannel : channels) {
            if (payChannel.id.equals(id)) {
                return payChannel;
            }
        }

        return null;
    }
}
