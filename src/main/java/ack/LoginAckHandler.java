/*
 * Turns the server's login acknowledgement into a connection state change. A body that parses as a
 * Response with the success result code reports status 2 to RtmConnectionManager. Any other result
 * code, or a body that fails to parse, closes the connection instead.
 */
package ack;

import rtm.protocol.Packet;

import packet.Response;

import com.google.protobuf.InvalidProtocolBufferException;
import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.exception.GmmeErrCode;

import dispatch.Dispatcher;
import dispatch.MessageHandler;

import rtm.connection.RtmConnectionManager;

/**
 * GMME登录ACK的消息处理
 *
 */
public class LoginAckHandler implements MessageHandler {
    /**
     * Log entries are tagged with Dispatcher's simple name, not this class's name.
     */
    private static final String TAG = Dispatcher.class.getSimpleName();

    @Override
    public void handle(Packet packet) {
        try {
            Response loginAck = Response.parseFrom(packet.getBody());
            int resultCode = loginAck.getResultCode();
            if (resultCode == GmmeErrCode.SUCCESS.getCode()) {
                RtmConnectionManager.getInstance()
                        .handleConnectionStatus(2, "ws connect success", null);
                return;
            }
        } catch (InvalidProtocolBufferException e) {
            LogUtil.e(TAG, "handleEvent failed", e);
        }
        // Both a non-success code and a parse failure reach this line, because only the success
        // branch returns early.
        RtmConnectionManager.getInstance().close(false);
    }

    public static LoginAckHandler getInstance() {
        return LoginAckHandlerHolder.INSTANCE;
    }

    private static class LoginAckHandlerHolder {
        private static final LoginAckHandler INSTANCE = new LoginAckHandler();
    }

    private LoginAckHandler() {

    }

}
