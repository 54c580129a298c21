/*
 * Requests the stored messages of one channel from a start time, up to a count, and reports them
 * as a GetRtmChannelHistoryMessagesResult. setParams fills the three fields that encodeRequest
 * packs into QueryChannelMsgReq, and BaseRequest.send ships it under this request's seq.
 * ResultMessageHandler later finds this object by that seq and calls handleResponse. The reply is
 * parsed and checked for a result and a zero code, and each PeerMessage is then copied into an
 * RtmChannelHistoryMessage. Success, a failed parse and a nonzero code each end in one
 * onGetRtmChannelHistoryMessages call.
 */
package app.rtm.channel2;

import rtm.protocol.Packet;
import command.Command;
import util.LogBuilder;
import app.rtm.message.PeerMessage;
import app.rtm.channel.QueryChannelMsgReq;
import app.rtm.result.ChannelHistoryMessagesResponse;
import rtm.session.ChannelSession;
import requests.BaseRequest;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.huawei.game.common.exception.GmmeServiceRtn;
import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.exception.GmmeErrCode;
import com.huawei.game.gmme.model.Rtn;
import com.huawei.game.gmme.model.rtm.GetRtmChannelHistoryMessagesResult;
import com.huawei.game.gmme.model.rtm.RtmChannelHistoryMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取聊天历史消息请求处理器
 */
public class QueryChannelHistoryMessagesRequest extends BaseRequest {
    /**
     * Sent in the query and also used by onError, where no parsed reply may be available.
     */
    private String channelId;

    /**
     * Passed unchanged into the query; no unit conversion happens in this class.
     */
    private long startTime;

    private int count;

    /**
     * 转化历史消息记录
     *
     * @param response 获取聊天历史消息回复
     * @return List<RtmChannelHistoryMessage>
     */
    private List<RtmChannelHistoryMessage> convertMessages(ChannelHistoryMessagesResponse response) {
        // Messages keep the order of getMessagesList, and a reply with no messages yields an
        // empty, non-null list.
        List<RtmChannelHistoryMessage> rtmChannelHistoryMessages = new ArrayList<>();
        for (PeerMessage peerMessage : response.getMessagesList()) {
            RtmChannelHistoryMessage rtmChannelHistoryMessage = new RtmChannelHistoryMessage();
            // The channel id comes from the reply envelope rather than from each message, so every
            // entry gets the same id.
            rtmChannelHistoryMessage.setChannelId(response.getChannelId());
            rtmChannelHistoryMessage.setSenderId(peerMessage.getSenderId());
            rtmChannelHistoryMessage.setFromOpenApi(peerMessage.getFromOpenApi());
            rtmChannelHistoryMessage.setServerMsgId(peerMessage.getServerMsgId());
            rtmChannelHistoryMessage.setTimestamp(peerMessage.getTimestamp());

            // Type, string and byte content are all copied whatever the type is, so a consumer has
            // to pick the field by messageType.
            rtmChannelHistoryMessage.setMessageType(peerMessage.getMessageType());
            rtmChannelHistoryMessage.setMessageString(peerMessage.getMessageString());
            // toByteArray gives a new array, and an empty ByteString becomes a zero-length array
            // rather than null.
            rtmChannelHistoryMessage.setMessageBytes(peerMessage.getMessageBytes().toByteArray());
            rtmChannelHistoryMessage.setClientMsgId(peerMessage.getClientMsgId());

            rtmChannelHistoryMessages.add(rtmChannelHistoryMessage);
        }

        return rtmChannelHistoryMessages;
    }
    /**
     * 处理获取聊天历史消息回包
     * @param response 获取聊天历史消息回包
     */
    @Override
    public void handleResponse(Packet response) {
        try {
            // 1.解析回复消息
            ChannelHistoryMessagesResponse channelHistoryMessagesResponse = ChannelHistoryMessagesResponse.parseFrom(
                    response.getBody());

            // 2.检查回复消息
            if (channelHistoryMessagesResponse == null || channelHistoryMessagesResponse.getResult() == null) {
                LogUtil.e("Hwat", "GetRtmChannelHistoryMessagesReqHandler channelId is "
                        + channelId
                        + " failed by parse response error");

                // Error results carry the requested channelId and no messages.
                onError(GmmeErrCode.INNER_ERR.getCode(), "get channel history messages failed by inner error");
                return;
            }

            // 3.检查用户操作是否处理成功
            if (channelHistoryMessagesResponse.getResult().getCode() != 0) {
                LogUtil.e("Hwat", "GetRtmChannelHistoryMessagesReqHandler channelId is "
                        + channelId
                        + " failed by code = "
                        + channelHistoryMessagesResponse.getResult().getCode()
                        + ", msg = "
                        + channelHistoryMessagesResponse.getResult().getMsg());

                // The callback receives the mapped code and message, not the raw server code that
                // was logged.
                Rtn rtn = GmmeServiceRtn.getRtn(channelHistoryMessagesResponse.getResult().getCode());
                onError(rtn.getCode(), rtn.getMsg());
                return;
            }

            // 4.获取频道历史消息成功
            GetRtmChannelHistoryMessagesResult result = new GetRtmChannelHistoryMessagesResult();
            // Always 0 at this point, because nonzero codes returned above.
            result.setCode(channelHistoryMessagesResponse.getResult().getCode());
            result.setMsg(channelHistoryMessagesResponse.getResult().getMsg());
            result.setChannelId(channelHistoryMessagesResponse.getChannelId());
            result.setChannelMessages(convertMessages(channelHistoryMessagesResponse));
            notifyResult(result);
        } catch (InvalidProtocolBufferException e) {
            // A malformed body is reported with the same internal error as a reply without a
            // result.
            LogUtil.e("Hwat", LogBuilder.start("GetRtmChannelHistoryMessagesReqHandler channelId is ").append(channelId).append(" failed by parse response error").toString());
            onError(GmmeErrCode.INNER_ERR.getCode(), "get channel history messages failed by inner error");
        }
    }

    @Override
    public int getCommandCode() {
        // send writes this command code into the RtmRequest so the server treats the payload as a
        // QueryChannelMsgReq.
        return Command.QUERY_CHANNEL_MSG.getNumber();
    }

    public void notifyResult(GetRtmChannelHistoryMessagesResult result) {
        // Only reached on success; failures use onError, which calls the same callback.
        ChannelSession.getInstance().getEventHandler().onGetRtmChannelHistoryMessages(result);
    }

    /**
     * 提示获取聊天历史消息失败
     * @param code 失败原因
     * @param msg  失败原因描述信息
     */
    @Override
    public void onError(int code, String msg) {
        GetRtmChannelHistoryMessagesResult result = new GetRtmChannelHistoryMessagesResult();
        result.setCode(code);
        result.setMsg(msg);
        // Taken from setParams, because a failed reply may carry no channel id.
        result.setChannelId(channelId);
        ChannelSession.getInstance().getEventHandler().onGetRtmChannelHistoryMessages(result);
    }

    /**
     * 编码获取聊天历史消息请求
     * @return 聊天历史消息请求
     */
    @Override
    public ByteString encodeRequest() {
        // The query travels in a QueryChannelMsgReq with the channel id, the start time and the
        // count. None of these values are checked before sending.
        QueryChannelMsgReq.Builder builder = QueryChannelMsgReq.newBuilder();
        builder.setChannelId(channelId);
        builder.setStartTime(startTime);
        builder.setCount(count);
        return builder.build().toByteString();
    }

    /**
     * Must run before send, since encodeRequest reads these fields only when the request goes out.
     */
    public void setParams(String channelId, long startTime, int count) {
        this.channelId = channelId;
        this.startTime = startTime;
        this.count = count;
    }
}
