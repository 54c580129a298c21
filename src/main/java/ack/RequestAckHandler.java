/*
 * Handles acknowledgements for requests that ChannelSession tracks by sequence number. The ack's
 * seq selects the pending BaseRequest. A heartbeat ack always releases that request. A non-zero
 * result code also releases it and reports the mapped error through onError. A zero result on a
 * non-heartbeat ack leaves the request registered, and this handler does nothing more with it.
 */
package ack;

import rtm.protocol.Packet;

import packet.Response;

import command.Command;

import util.LogBuilder;

import com.google.protobuf.InvalidProtocolBufferException;
import com.huawei.game.common.exception.GmmeServiceRtn;
import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.model.Rtn;

import dispatch.MessageHandler;

import rtm.session.ChannelSession;

import requests.BaseRequest;

/**
 * 请求ACK的消息处理
 *
 */
public class RequestAckHandler implements MessageHandler {

    private static class RequestAckHandlerHolder {
        private static final RequestAckHandler INSTANCE = new RequestAckHandler();
    }

    public static RequestAckHandler getInstance() {
        return RequestAckHandlerHolder.INSTANCE;
    }

    @Override
    public void handle(Packet packet) {

        String seq = packet.getSeq();

        BaseRequest reqMsgHandler = ChannelSession.getInstance().getSubscriber(seq);
        // An ack with no matching subscriber, such as a second ack for a seq already released, is
        // logged and dropped.
        if (reqMsgHandler == null) {
            LogUtil.e("Hwat", LogBuilder.start("handleEvent ack message failed, by reqMsgHandler is null, seq = ").append(packet.getSeq()).toString());
            return;
        }

        // 如果是心跳回包，则清除请求
        if (packet.getCommand() == Command.HEARTBEAT_ACK.getNumber()) {
            ChannelSession.getInstance().removeSubscriber(seq);
        }

        try {
            Response ackMessage = Response.parseFrom(packet.getBody());
            int resultCode = ackMessage.getResultCode();

            if (resultCode != 0) {
                ChannelSession.getInstance().removeSubscriber(seq);
                Rtn rtn = GmmeServiceRtn.getRtn(resultCode);
                reqMsgHandler.onError(rtn.getCode(), rtn.getMsg());
            }
        } catch (InvalidProtocolBufferException e) {
            // On a parse failure nothing is reported to the request, and a non-heartbeat
            // subscriber stays registered.
            LogUtil.e("Hwat", "handleEvent failed", e);
        }

    }

    private RequestAckHandler() {
    }
}
