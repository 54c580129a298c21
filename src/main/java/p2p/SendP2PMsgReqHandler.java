/*
 * Sends a point-to-point message to one peer and reports the outcome through the session's event
 * handler. The request, client message id and peer message id must be set before sending, since
 * encodeRequest reads all three. encodeRequest nests the converted content inside a PeerMessage,
 * then a P2PMessage, then a SendP2PMsgReq. handleResponse either builds a success result from the
 * server's reply or passes a remapped error to onError. onError reports a failure tagged with the
 * locally held client message id.
 */
package p2p;

import app.rtm.channel.SendP2PMsgReq;
import command.Command;
import util.LogBuilder;
import app.rtm.message.P2PMessage;
import app.rtm.message.PeerMessage;
import rtm.protocol.Packet;

import app.rtm.result.SendP2PMsgResult;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.huawei.game.common.exception.GmmeServiceRtn;
import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.exception.GmmeErrCode;
import com.huawei.game.gmme.model.Rtn;
import com.huawei.game.gmme.model.rtm.PublishRtmPeerMessageReq;
import com.huawei.game.gmme.model.rtm.PublishRtmPeerMessageResult;

import rtm.session.ChannelSession;

import rtm.util.RtmConverter;

import requests.BaseRequest;

/**
 * 发送P2P消息的RequestHandler
 * */
public class SendP2PMsgReqHandler extends BaseRequest {
    /**
     * 客户端消息ID
     * */
    private String clientMsgId;

    /**
     * P2P消息ID
     * */
    private String peerMessageId;

    /**
     * 请求
     * */
    private PublishRtmPeerMessageReq request;

    @Override
    public void handleResponse(Packet packet) {
        try {
            SendP2PMsgResult response = SendP2PMsgResult.parseFrom(packet.getBody());
            // A reply that carries no error code is reported as an internal error.
            if (response == null || !response.hasErrorCode()) {
                this.onError(GmmeErrCode.INNER_ERR.getCode(), "send p2p msg failed by inner error");
                return;
            }

            int code = response.getErrorCode().getCode();
            // Nonzero server codes are mapped to the client's code and message and logged before
            // the failure is reported.
            if (code != 0) {
                Rtn rtn = GmmeServiceRtn.getRtn(code);
                int newCode = rtn.getCode();
                String msg = rtn.getMsg();
                LogUtil.e("Hwat", "SendRalbeLiaReqHandler clientMsgId = " +
                        this.clientMsgId + ", failed by code = " + newCode + ", msg = " + msg);
                this.onError(newCode, msg);
                return;
            }

            // Success is reported directly rather than through onError, with the ids taken from
            // the reply itself.
            ChannelSession.getInstance().getEventHandler().onPublishRtmPeerMessage(this.buildSuccessResult(response));
        } catch (InvalidProtocolBufferException e) {
            LogUtil.e("Hwat", LogBuilder.start("SendRalbeLiaReqHandler clientMsgId = ")
                    .append(this.clientMsgId).append(", failed by msg = ").append(e.getMessage()).toString());
            this.onError(GmmeErrCode.INNER_ERR.getCode(), "send peer msg failed by inner error");
        }
    }

    @Override
    public int getCommandCode() {
        return Command.SEND_P2P_MSG.getNumber();
    }

    @Override
    public void onError(int code, String msg) {
        // Remapped server errors and parse failures both end up here; the result carries the local
        // client message id so the caller can match it to its send.
        ChannelSession.getInstance().getEventHandler().onPublishRtmPeerMessage(this.buildFailureResult(code, msg));
    }

    @Override
    public ByteString encodeRequest() {
        // The request must be set beforehand, because both its peer id and its content are read
        // here.
        String peerId = this.request.getPeerId();

        PeerMessage.Builder peerMessageBuilder = PeerMessage.newBuilder();
        peerMessageBuilder.setClientMsgId(this.clientMsgId);
        // The shared converter copies the message content from the request into the peer message.
        RtmConverter.fillMessageContent(this.request, peerMessageBuilder);

        P2PMessage.Builder p2pMessageBuilder = P2PMessage.newBuilder();
        p2pMessageBuilder.setPeerMessage(peerMessageBuilder.build());
        p2pMessageBuilder.setPeerId(peerId);
        // The peer message id goes on the outer P2PMessage, while the client message id goes on
        // the inner PeerMessage.
        p2pMessageBuilder.setPeerMessageId(this.peerMessageId);
        P2PMessage p2pMessage = p2pMessageBuilder.build();

        // The peer message travels inside a SendP2PMsgReq, while the channel handlers send
        // their request message bare.
        SendP2PMsgReq.Builder requestBuilder = SendP2PMsgReq.newBuilder();
        requestBuilder.setMessage(p2pMessage);

        // build packet body
        return ByteString.copyFrom(requestBuilder.build().toByteArray());
    }

    public void setClientMsgId(String clientMsgId) {
        this.clientMsgId = clientMsgId;
    }

    public void setPeerMessageId(String peerMessageId) {
        this.peerMessageId = peerMessageId;
    }

    public void setRequest(PublishRtmPeerMessageReq request) {
        this.request = request;
    }

    /**
     * A failure result carries the code, message and client message id, but no peer id or server
     * id.
     */
    private PublishRtmPeerMessageResult buildFailureResult(int code, String msg) {
        PublishRtmPeerMessageResult result = new PublishRtmPeerMessageResult();
        result.setCode(code);
        result.setMsg(msg);
        result.setClientMsgId(this.clientMsgId);
        return result;
    }

    /**
     * A success result sets no code or message, only the ids echoed by the server, including the
     * server's copy of the client message id.
     */
    private PublishRtmPeerMessageResult buildSuccessResult(SendP2PMsgResult response) {
        PublishRtmPeerMessageResult result = new PublishRtmPeerMessageResult();
        result.setPeerId(response.getPeerId());
        result.setClientMsgId(response.getClientMsgId());
        result.setServerMsgId(response.getServerMsgId());
        return result;
    }
}
