/*
 * Publishes one message to a channel. setRequest, setClientMsgId and optionally setTargetIds
 * prepare state, and encodeRequest wraps it as a PeerMessage inside a ChannelMessage inside a
 * ChannelMessageEnvelope. The reply is parsed into SendChannelMessageResponse. A parse failure or
 * an absent result becomes an internal error, a nonzero code is mapped through GmmeServiceRtn, and
 * code 0 builds a result that carries the server message id. Every outcome reaches
 * onPublishRtmChannelMessage. Error results take the channel id from the original request and
 * clientMsgId from this object, while success results take both from the server reply.
 */
package app.rtm.channel2;

import rtm.protocol.Packet;
import command.Command;
import util.LogBuilder;
import rtm.util.RtmConverter;
import app.rtm.message.PeerMessage;
import app.rtm.message.ChannelMessage;
import rtm.channelprop.ChannelMessageEnvelope;
import app.rtm.result.SendChannelMessageResponse;
import rtm.session.ChannelSession;
import requests.BaseRequest;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.huawei.game.common.exception.GmmeServiceRtn;
import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.exception.GmmeErrCode;
import com.huawei.game.gmme.model.Rtn;
import com.huawei.game.gmme.model.rtm.PublishRtmChannelMessageReq;
import com.huawei.game.gmme.model.rtm.PublishRtmChannelMessageResult;

import java.util.List;

public class SendChannelMessageRequest extends BaseRequest {
    /**
     * 发布频道消息请求
     */
    private PublishRtmChannelMessageReq request;

    /**
     * 配置参数:客户自定义消息id
     */
    private String clientMsgId;

    /**
     * 目标角色id
     */
    private List<String> targetIds;

    /**
     * 构建发送频道消息错误结果
     *
     * @param code 错误码
     * @param msg  错误理由
     * @return 发送频道消息结果
     */
    private PublishRtmChannelMessageResult buildErrorResult(int code, String msg) {
        // No serverMsgId is set on errors, and request must already be set because its channel id
        // is read even on failure paths.
        PublishRtmChannelMessageResult result = new PublishRtmChannelMessageResult();
        result.setCode(code);
        result.setMsg(msg);
        result.setChannelId(request.getChannelId());
        result.setClientMsgId(clientMsgId);
        return result;
    }

    /**
     * 构建发送频道消息成功结果
     *
     * @param sendChannelMessageResponse 频道消息发送回复
     * @return 发送频道消息结果
     */
    private PublishRtmChannelMessageResult buildResult(SendChannelMessageResponse sendChannelMessageResponse) {
        // Called only after the code check passed, so the code copied here is 0; channel and
        // client message ids come from the server's echo.
        PublishRtmChannelMessageResult result = new PublishRtmChannelMessageResult();
        result.setCode(sendChannelMessageResponse.getResult().getCode());
        result.setMsg(sendChannelMessageResponse.getResult().getMsg());
        result.setChannelId(sendChannelMessageResponse.getChannelId());
        result.setClientMsgId(sendChannelMessageResponse.getClientMsgId());
        result.setServerMsgId(sendChannelMessageResponse.getServerMsgId());
        return result;
    }

    /**
     * 处理发送频道消息回包
     * @param req 发送频道消息回包
     */
    @Override
    public void handleResponse(Packet req) {
        try {
            // 1.解析发送频道消息回包
            SendChannelMessageResponse sendChannelMessageResponse = SendChannelMessageResponse.parseFrom(req.getBody());

            // 2.检查回包
            if (sendChannelMessageResponse == null || !sendChannelMessageResponse.hasResult()) {
                // hasResult is false when the reply omits the result field entirely, and such a
                // reply is treated as an internal error.
                onError(GmmeErrCode.INNER_ERR.getCode(), "send channel msg failed by inner error");
                return;
            }

            // 3.检查结果处理是否成功
            int code = sendChannelMessageResponse.getResult().getCode();
            if (code != 0) {
                // The raw server code is translated, and both the log and the callback use the
                // translated code and message.
                Rtn rtn = GmmeServiceRtn.getRtn(code);
                int failedCode = rtn.getCode();
                String msg = rtn.getMsg();
                LogUtil.e("Hwde", "SendChannelMsgReqHandler channelId = "
                        + request.getChannelId()
                        + ", clientMsgId = "
                        + clientMsgId
                        + ", failed by code = "
                        + failedCode
                        + ", msg = "
                        + msg);
                // onError builds the result from the stored request and clientMsgId, not from the
                // failed reply.
                onError(failedCode, msg);
                return;
            }

            // 4.通知结果
            ChannelSession.getInstance().getEventHandler().onPublishRtmChannelMessage(buildResult(sendChannelMessageResponse));
        } catch (InvalidProtocolBufferException e) {
            // Parse failures log the protobuf exception message together with the channel id and
            // client message id.
            LogUtil.e("Hwde", LogBuilder.start("SendChannelMsgReqHandler channelId = ")
                    .append(request.getChannelId())
                    .append(", clientMsgId = ")
                    .append(clientMsgId)
                    .append(", failed by msg = ")
                    .append(e.getMessage())
                    .toString());
            onError(GmmeErrCode.INNER_ERR.getCode(), "send channel msg failed by inner error");
        }
    }

    @Override
    public int getCommandCode() {
        // send stamps this command code on the outer RtmRequest that carries the envelope.
        return Command.SEND_CHANNEL_MSG.getNumber();
    }

    public void setRequest(PublishRtmChannelMessageReq request) {
        // Required before send and before any error is reported, since encodeRequest and
        // buildErrorResult both read from it.
        this.request = request;
    }

    /**
     * 推送发送频道消息失败
     * @param code  错误码
     * @param msg   错误理由
     */
    @Override
    public void onError(int code, String msg) {
        // Every failure, including send failures from BaseRequest, becomes a
        // PublishRtmChannelMessageResult on the same callback as success.
        ChannelSession.getInstance().getEventHandler().onPublishRtmChannelMessage(buildErrorResult(code, msg));
    }

    /**
     * 编码频道消息请求
     *
     * @return 频道消息请求
     */
    @Override
    public ByteString encodeRequest() {
        // The ads and content flags and clientMsgId go on the inner PeerMessage, and
        // RtmConverter.fillMessageContent then adds the message content from the request.
        PeerMessage.Builder peerMessageBuilder = PeerMessage.newBuilder();
        peerMessageBuilder.setAdsIdentify(request.isAdsIdentify());
        peerMessageBuilder.setContentIdentify(request.isContentIdentify());
        // Protobuf string setters reject null, so setClientMsgId must be called with a non-null
        // value before send.
        peerMessageBuilder.setClientMsgId(clientMsgId);
        RtmConverter.fillMessageContent(request, peerMessageBuilder);

        ChannelMessage.Builder messageBuilder = ChannelMessage.newBuilder();
        messageBuilder.setChannelId(request.getChannelId());
        messageBuilder.setRtmMessage(peerMessageBuilder.build());
        messageBuilder.setAllowCacheMsg(request.isAllowCacheMsg());
        // A null target list adds no targets, and an empty list adds none either.
        if (targetIds != null) {
            messageBuilder.addAllTargetIds(targetIds);
        }

        ChannelMessageEnvelope.Builder envelopeBuilder = ChannelMessageEnvelope.newBuilder();
        envelopeBuilder.setMessage(messageBuilder.build());
        // The envelope is serialized to a byte array that ByteString.copyFrom then copies into the
        // payload.
        return ByteString.copyFrom(envelopeBuilder.build().toByteArray());
    }

    public void setClientMsgId(String clientMsgId) {
        // Echoed in error results and sent inside the PeerMessage.
        this.clientMsgId = clientMsgId;
    }

    public void setTargetIds(List<String> targetIds) {
        // Optional; leaving it null sends the message with no target ids.
        this.targetIds = targetIds;
    }
}
