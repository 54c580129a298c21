/*
 * Checks real-time-messaging channel requests on the client before they go out. Each public method
 * builds its request object, fills it from the incoming req and runs checks in a fixed order. It
 * then either reports the first failure through that object's onError and returns, or calls send.
 * Parameters are set before validation, so an error callback carries the same channel id and
 * values a sent request would. Subscription state and the channel-count limit come from the shared
 * ChannelSession; receiver limits and open id and player id lookups come from EngineContextCache.
 */
package rtm.handler;

import com.huawei.game.common.cache.EngineContextCache;
import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.exception.GmmeErrCode;
import com.huawei.game.gmme.model.rtm.GetRtmChannelHistoryMessagesReq;
import com.huawei.game.gmme.model.rtm.GetRtmChannelInfoReq;
import com.huawei.game.gmme.model.rtm.PublishRtmChannelMessageReq;
import com.huawei.game.gmme.model.rtm.SubscribeRtmChannelReq;
import com.huawei.game.gmme.model.rtm.UnSubscribeRtmChannelReq;

import java.util.ArrayList;
import java.util.List;

import app.rtm.channel2.QueryChannelHistoryMessagesRequest;
import app.rtm.channel2.ChannelInfoRequest;
import app.rtm.channel2.SendChannelMessageRequest;
import app.rtm.channel2.SubscribeChannelReqHandler;
import app.rtm.channel2.UnSubscribeChannelReqHandler;
import rtm.session.ChannelSession;
import rtm.util.RtmParamValidator;

public class ChannelHandler {

    private static final String TAG = "Hwat";

    private ChannelHandler() {
    }

    /**
     * Holder idiom: the JVM creates the single instance the first time getInstance touches this
     * class, and class initialization makes that thread-safe without locks.
     */
    private static class ChannelHandlerHolder {
        private static final ChannelHandler instance = new ChannelHandler();
    }

    public static ChannelHandler getInstance() {
        return ChannelHandlerHolder.instance;
    }

    /**
     * Checks run in the order id, count, startTime, then subscription, so a bad id is reported
     * before the session is consulted; only the last check uses its own error code.
     */
    public void getChannelHistoryMessages(GetRtmChannelHistoryMessagesReq req) {

        QueryChannelHistoryMessagesRequest handler = new QueryChannelHistoryMessagesRequest();
        handler.setParams(req.getChannelId(), req.getStartTime(), req.getCount());

        if (!RtmParamValidator.isValidId(req.getChannelId())) {
            LogUtil.e(TAG,
                    "getRtmChannelHistoryMessages failed by channel id is invalid");
            handler.onError(GmmeErrCode.PARAM_INVALID.getCode(),
                    "channelId is invalid");
            return;
        }

        // Zero passes; only negative counts are rejected.
        if (req.getCount() < 0) {
            LogUtil.e(TAG, "getRtmChannelHistoryMessages failed by count is " + "invalid");
            handler.onError(GmmeErrCode.PARAM_INVALID.getCode(),
                    "count is invalid");
            return;
        }

        // startTime must lie between 0 and the current clock in milliseconds, both inclusive; for
        // example, a value one second in the future is rejected.
        if (req.getStartTime() < 0 || req.getStartTime() > System.currentTimeMillis()) {
            LogUtil.e(TAG,
                    "getRtmChannelHistoryMessages failed by startTime is " + "invalid");
            handler.onError(GmmeErrCode.PARAM_INVALID.getCode(),
                    "startTime is invalid");
            return;
        }

        // History is only fetched for channels present in ChannelSession's channel map.
        if (!ChannelSession.getInstance().isSubscribed(req.getChannelId())) {
            LogUtil.e(TAG,
                    "getRtmChannelHistoryMessages failed by channel id "
                            + req.getChannelId() + " is not subscribed");
            handler.onError(GmmeErrCode.PLAYER_NOT_SUBSCRIBE_CHANNEL.getCode(),
                    "the player is not subscribed to the channel");
            return;
        }

        handler.send();
    }

    /**
     * Only the channel id is checked; the returnMembers flag is not validated, and the player need
     * not be subscribed.
     */
    public void getChannelInfo(GetRtmChannelInfoReq req) {

        ChannelInfoRequest handler = new ChannelInfoRequest();
        handler.setParams(req.getChannelId(), req.isReturnMembers());

        if (!RtmParamValidator.isValidId(req.getChannelId())) {
            LogUtil.e(TAG, "getRtmChannelInfo failed by channel id is invalid");
            handler.onError(GmmeErrCode.PARAM_INVALID.getCode(),
                    "channelId is invalid");
            return;
        }

        handler.send();
    }

    public void publishChannelMessage(PublishRtmChannelMessageReq req, String requestId) {

        SendChannelMessageRequest handler = new SendChannelMessageRequest();
        String channelId = req.getChannelId();

        handler.setRequest(req);
        handler.setClientMsgId(requestId);

        if (!RtmParamValidator.isValidId(channelId)) {
            handler.onError(GmmeErrCode.PARAM_INVALID.getCode(), GmmeErrCode.PARAM_INVALID.toString());
            return;
        }

        if (!RtmParamValidator.isValidMessageContent(req)) {
            handler.onError(GmmeErrCode.PARAM_INVALID.getCode(), "Message is empty or message length exceeds the "
                    + "limit.");
            return;
        }

        // A null receiver list skips target selection entirely and sends with no target ids set.
        List<String> receivers = req.getReceivers();
        if (receivers != null) {
            // Copying leaves the caller's list untouched; remove(Object) drops only the first
            // entry equal to the player's own open id.
            ArrayList<String> receiversWithoutSelf = new ArrayList<>(receivers);
            receiversWithoutSelf.remove(
                    EngineContextCache.getInstance().getOpenId(EngineContextCache.getInstance().getPlayerId()));

            // The limit counts receivers other than oneself: with a limit of 10, eleven entries
            // that include one's own open id shrink to ten and pass.
            if (receiversWithoutSelf.size() > EngineContextCache.getInstance().getServiceParams()
                    .getRtmMessageChannelMaxReceivers().intValue()) {
                handler.onError(GmmeErrCode.PARAM_INVALID.getCode(), "receivers exceeds the limit.");
                return;
            }

            // If the open-id-to-player-id lookup yields null or an empty list, the message is
            // rejected as having no reachable receiver.
            List<String> playerIds = EngineContextCache.getInstance().getPlayerIds(receiversWithoutSelf);
            if (playerIds == null || playerIds.isEmpty()) {
                handler.onError(GmmeErrCode.RECEIVERS_NOT_EXIST_OR_OFFLINE.getCode(), "Receivers not exist or offline.");
                return;
            }

            handler.setTargetIds(playerIds);
        }

        handler.send();
    }

    public void subscribeChannel(SubscribeRtmChannelReq req) {

        SubscribeChannelReqHandler handler = new SubscribeChannelReqHandler();
        String channelId = req.getChannelId();

        handler.setChannelId(channelId);
        handler.setAttributes(req.getPlayerProperties());

        if (!RtmParamValidator.isValidId(channelId)) {
            handler.onError(GmmeErrCode.PARAM_INVALID.getCode(), "channelId is invalid");
            return;
        }

        // Reaching the limit already blocks: with a limit of 5 and five channels held, any further
        // subscribe fails, including a repeat subscribe to a channel already held.
        if (ChannelSession.getInstance().getChannelCount() >= EngineContextCache.getInstance().getServiceParams()
                .getRtmSubscribeChannelMaxLimit().intValue()) {

            handler.onError(GmmeErrCode.MAX_CHANNEL_COUNT_OVER_LIMIT.getCode(),
                    "The number of channels joined has reached the maximum.");
            return;
        }

        handler.send();
    }

    /**
     * Only the id format is checked; unsubscribing does not require the channel to be present in
     * ChannelSession.
     */
    public void unsubscribeChannel(UnSubscribeRtmChannelReq req) {

        UnSubscribeChannelReqHandler handler = new UnSubscribeChannelReqHandler();
        String channelId = req.getChannelId();
        handler.setChannelId(channelId);

        if (!RtmParamValidator.isValidId(channelId)) {
            handler.onError(GmmeErrCode.PARAM_INVALID.getCode(), "channelId is invalid");
            return;
        }

        handler.send();
    }
}
