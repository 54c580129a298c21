/*
 * Unsubscribes from an RTM channel and drops the session's channel record once the server
 * confirms. encodeRequest sends only the channel id. handleResponse parses the reply, remaps
 * nonzero codes through GmmeServiceRtn, and routes every outcome, success included, into onError.
 * onError builds the result and notifies the event handler. Unlike subscribing, there is no retry
 * path.
 */
package app.rtm.channel2;

import app.rtm.channel.ChannelIdReq;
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
import com.huawei.game.gmme.model.rtm.UnSubscribeRtmChannelResult;

import rtm.session.ChannelSession;

import requests.BaseRequest;

public class UnSubscribeChannelReqHandler extends BaseRequest {
    /**
     * 房间号
     * */
    private String channelId;

    @Override
    public void handleResponse(Packet packet) {
        try {
            ChannelOptionRsp rsp = ChannelOptionRsp.parseFrom(packet.getBody());
            // A reply that carries no error code is reported as an internal error.
            if (rsp == null || !rsp.hasErrorCode()) {
                this.onError(GmmeErrCode.INNER_ERR.getCode(), "unsubscribe channel failed by inner error");
                return;
            }

            ErrorCode errorCode = rsp.getErrorCode();
            int code = errorCode.getCode();
            // Code 0 keeps the server's own message; only nonzero codes are remapped.
            if (code == 0) {
                this.onError(code, errorCode.getMsg());
                return;
            }

            Rtn rtn = GmmeServiceRtn.getRtn(code);
            this.onError(rtn.getCode(), rtn.getMsg());
        } catch (InvalidProtocolBufferException e) {
            LogUtil.e("Hwfw", LogBuilder.start("UnSubscribeChannelReqHandler channelId = ")
                    .append(this.channelId).append(", failed by msg = ").append(e.getMessage()).toString());
            this.onError(GmmeErrCode.INNER_ERR.getCode(), "unsubscribe channel failed by inner error");
        }
    }

    @Override
    public int getCommandCode() {
        return Command.UNSUBSCRIBE_CHANNEL.getNumber();
    }

    @Override
    public void onError(int code, String msg) {
        UnSubscribeRtmChannelResult result = new UnSubscribeRtmChannelResult();
        result.setCode(code);
        result.setMsg(msg);
        result.setChannelId(this.channelId);

        // On failure the channel stays recorded in the session, and only the result is reported.
        if (code != GmmeErrCode.SUCCESS.getCode()) {
            LogUtil.e("Hwfw", "UnSubscribeChannelReqHandler failed by code = " + code +
                    ", msg = " + msg);
            ChannelSession.getInstance().getEventHandler().onUnSubscribeRtmChannel(result);
            return;
        }

        // The channel is removed before the event handler runs, so the callback sees the session
        // without it.
        ChannelSession.getInstance().removeChannel(this.channelId);
        ChannelSession.getInstance().getEventHandler().onUnSubscribeRtmChannel(result);
    }

    @Override
    public ByteString encodeRequest() {
        ChannelIdReq.ChannelIdReqBuilder builder = ChannelIdReq.newBuilder();
        builder.setChannelId(this.channelId);
        return ByteString.copyFrom(builder.build().toByteArray());
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
