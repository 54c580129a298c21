/*
 * Subscribes the client to an RTM channel and keeps the session's channel record in step with the
 * server's answer. encodeRequest packs the channel id and optional member attributes.
 * handleResponse parses the reply, remaps nonzero server codes through GmmeServiceRtn, and routes
 * every outcome, success included, into onError. onError branches on the resubscribing flag: a
 * first subscription records the channel on success and reports to the event handler, while a
 * resubscription sends the same request again until it succeeds, hits a final error or passes the
 * retry cap. The flag and counter live on the instance, so the count only accumulates across sends
 * of the same object.
 */
package app.rtm.channel2;

import app.rtm.channel.SubscribeChannelReq;
import command.Command;
import util.LogBuilder;
import dto.ErrorCode;
import rtm.protocol.Packet;

import app.rtm.result.ChannelOptionRsp;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.huawei.game.common.exception.GmmeServiceRtn;
import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.exception.GmmeErrCode;
import com.huawei.game.gmme.model.Rtn;
import com.huawei.game.gmme.model.rtm.SubscribeRtmChannelResult;

import rtm.session.ChannelSession;

import requests.BaseRequest;

import java.util.Map;

public class SubscribeChannelReqHandler extends BaseRequest { //NOPMD
    /**
     * 房间号
     * */
    private String channelId;

    /**
     * 成员属性
     * */
    private Map<String, String> attributes;

    /**
     * 是否正在re subscribe
     * */
    private boolean resubscribing = false;

    /**
     * re subscribe的次数
     * */
    private int resubscribeCount = 0;

    /**
     * Retry cap checked after a failed resubscription. resubscribe() sets the count to 1, and
     * failures at counts 1 through 10 each trigger another send, so the 11th failed attempt ends
     * the retries.
     */
    private static final int MAX_RESUBSCRIBE_COUNT = 10;

    @Override
    public void handleResponse(Packet packet) {
        try {
            ChannelOptionRsp rsp = ChannelOptionRsp.parseFrom(packet.getBody());
            // A reply that carries no error code is reported as an internal error rather than
            // treated as success.
            if (rsp == null || !rsp.hasErrorCode()) {
                this.onError(GmmeErrCode.INNER_ERR.getCode(), "subscribe channel failed by inner error");
                return;
            }

            ErrorCode errorCode = rsp.getErrorCode();
            int code = errorCode.getCode();
            // Code 0 is passed on unmapped with the server's own message; onError decides what
            // success means.
            if (code == 0) {
                this.onError(code, errorCode.getMsg());
                return;
            }

            // Nonzero server codes are translated into the client's code and message before they
            // reach onError.
            Rtn rtn = GmmeServiceRtn.getRtn(code);
            this.onError(rtn.getCode(), rtn.getMsg());
        } catch (InvalidProtocolBufferException e) {
            LogUtil.e("Hwfr", LogBuilder.start("SubscribeChannelReqHandler channelId = ")
                    .append(this.channelId).append(", failed by msg = ").append(e.getMessage()).toString());
            this.onError(GmmeErrCode.INNER_ERR.getCode(), "subscribe channel failed by inner error");
        }
    }

    /**
     * 重新订阅频道
     * */
    public void resubscribe() {
        this.resubscribing = true;
        this.resubscribeCount += 1;
        this.send();
    }

    @Override
    public int getCommandCode() {
        return Command.SUBSCRIBE_CHANNEL.getNumber();
    }

    @Override
    public void onError(int code, String msg) {
        // Resubscriptions take their own path, which never adds the channel to the session and
        // never reports success to the event handler.
        if (this.resubscribing) {
            this.handleResubscribeFailure(code, msg);
            return;
        }

        this.handleSubscribeResult(code, msg);
    }

    @Override
    public ByteString encodeRequest() {
        SubscribeChannelReq.Builder builder = SubscribeChannelReq.newBuilder();
        builder.setChannelId(this.channelId);
        // Attributes are optional; when null, the request goes out with an empty player option
        // map.
        if (this.attributes != null) {
            builder.putAllPlayerOption(this.attributes);
        }
        return ByteString.copyFrom(builder.build().toByteArray());
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    private void handleResubscribeFailure(int code, String msg) {
        // A successful resubscription is only logged; the session and the event handler are left
        // untouched.
        if (code == 0) {
            LogUtil.i("Hwfr", LogBuilder.start("re subscribe channel success, channelId = ")
                    .append(this.channelId).toString());
            return;
        }

        // On disconnection the handler stops without retrying and without removing the channel,
        // which stays recorded in the session.
        if (code == GmmeErrCode.RTM_DISCONNECTION.getCode()) {
            LogUtil.e("Hwfr", LogBuilder
                    .start("re subscribe channel failed by rtm disconnection, channelId = ")
                    .append(this.channelId).toString());
            return;
        }

        // Limit errors end the retries at once: the channel is dropped from the session and the
        // failure is reported with the server's message appended.
        if (code == GmmeErrCode.MAX_CHANNEL_COUNT_OVER_LIMIT.getCode()
                || code == GmmeErrCode.MAX_PLAYER_COUNT_OVER_LIMIT.getCode()) {
            LogUtil.e("Hwfr", LogBuilder
                    .start("re subscribe channel failed by channel count over limit, channelId = ")
                    .append(this.channelId).toString());
            ChannelSession.getInstance().removeChannel(this.channelId);
            ChannelSession.getInstance().getEventHandler().onSubscribeRtmChannel(
                    this.buildResult(code, "re subscribe channel failed by " + msg));
            return;
        }

        // Once the cap is passed, the channel is removed and RE_SUBSCRIBE_CHANNEL_FAILED is
        // reported in place of the last server code.
        if (this.resubscribeCount > MAX_RESUBSCRIBE_COUNT) {
            LogUtil.e("Hwfr", LogBuilder
                    .start("re subscribe channel failed by re subscribe count over limit, channelId = ")
                    .append(this.channelId).toString());
            ChannelSession.getInstance().removeChannel(this.channelId);
            SubscribeRtmChannelResult result =
                    this.buildResult(GmmeErrCode.RE_SUBSCRIBE_CHANNEL_FAILED.getCode(),
                            "re subscribe channel failed by re subscribe count over limit");
            ChannelSession.getInstance().getEventHandler().onSubscribeRtmChannel(result);
            return;
        }

        // re subscribe again
        this.resubscribing = true;
        // Any other failure raises the counter before sending again, so the next failure is
        // compared against the new count.
        this.resubscribeCount += 1;
        this.send();
    }

    private SubscribeRtmChannelResult buildResult(int code, String msg) {
        SubscribeRtmChannelResult result = new SubscribeRtmChannelResult();
        result.setCode(code);
        result.setMsg(msg);
        result.setChannelId(this.channelId);
        return result;
    }

    private void handleSubscribeResult(int code, String msg) {
        // subscribe rtm channel result
        SubscribeRtmChannelResult result = new SubscribeRtmChannelResult();
        result.setCode(code);
        result.setMsg(msg);
        result.setChannelId(this.channelId);

        // A failed first subscription is logged and reported without touching the session.
        if (code != GmmeErrCode.SUCCESS.getCode()) {
            LogUtil.e("Hwfr", LogBuilder.start("SubscribeChannelReqHandler channelId = ")
                    .append(this.channelId).append(", failed by code = ").append(code).append(", msg = ")
                    .append(msg).toString());
            ChannelSession.getInstance().getEventHandler().onSubscribeRtmChannel(result);
            return;
        }

        // The channel and its attributes are recorded before the event handler runs, so the
        // callback already finds the channel in the session.
        ChannelSession.getInstance().addChannel(this.channelId, this.attributes);
        ChannelSession.getInstance().getEventHandler().onSubscribeRtmChannel(result);
    }
}
