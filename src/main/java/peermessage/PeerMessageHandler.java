/*
 * Delivers point-to-point messages pushed by the server. The body is parsed as a PeerNotify and
 * checked for a message holding a PeerMessage. It is then converted into a
 * ReceiveRtmPeerMessageNotify and handed to ChannelSession's event handler. Unlike the channel
 * message path, there is no sender check here, so messages from the local player are delivered
 * too.
 */
package peermessage;

import rtm.protocol.Packet;

import util.LogBuilder;

import app.rtm.message.PeerMessage;

import com.google.protobuf.InvalidProtocolBufferException;
import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.model.rtm.ReceiveRtmPeerMessageNotify;

import dispatch.MessageHandler;

import rtm.session.ChannelSession;

import rtm.channelprop.PeerNotify;

import rtm.util.RtmConverter;

/**
 * 点对点消息的处理
 *
 */
public class PeerMessageHandler implements MessageHandler {

    private static class PeerMessageHandlerHolder {
        private static final PeerMessageHandler INSTANCE = new PeerMessageHandler();
    }

    /**
     * RtmConverter alone fills this notify; unlike the channel message path, there is no channel
     * id to copy.
     */
    private ReceiveRtmPeerMessageNotify buildNotify(PeerNotify peerMessageNotify) {

        final ReceiveRtmPeerMessageNotify messageNotify = new ReceiveRtmPeerMessageNotify();

        final PeerMessage message = peerMessageNotify.getMessage().getPeerMessage();
        RtmConverter.fillMessageNotify(message, messageNotify);

        return messageNotify;
    }

    public static PeerMessageHandler getInstance() {
        return PeerMessageHandlerHolder.INSTANCE;
    }

    @Override
    public void handle(Packet packet) {
        try {
            final PeerNotify notifyMessage =
                    PeerNotify.parseFrom(packet.getBody());

            if (notifyMessage == null || !notifyMessage.hasMessage()
                    || !notifyMessage.getMessage().hasPeerMessage()) {
                LogUtil.e("Hwat", "receive invalid P2PMessageNotify");
                return;
            }
            ChannelSession.getInstance().getEventHandler().onReceiveRtmPeerMessage(buildNotify(notifyMessage));

        } catch (InvalidProtocolBufferException e) {
            // A malformed body is logged with the parse error's message and dropped, so nothing
            // reaches the event handler.
            LogUtil.e("Hwat",
                    LogBuilder.start("receive invalid P2PMessageNotify: ").append(e.getMessage()).toString());
        }

    }

    private PeerMessageHandler() {
    }

}
