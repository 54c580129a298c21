/*
 * Delivers channel messages pushed by the server to the application. The packet body is parsed as
 * a ChannelMessageEnvelope and rejected unless it carries a message with an inner RTM message.
 * Messages sent by the local player are skipped. Any other message is converted into a
 * ReceiveRtmChannelMessageNotify and passed to ChannelSession's event handler. Parse failures are
 * logged with the exception message and go no further.
 */
package channelmessage;

import rtm.protocol.Packet;

import util.LogBuilder;

import android.text.TextUtils;

import app.rtm.message.ChannelMessage;
import app.rtm.message.PeerMessage;

import com.google.protobuf.InvalidProtocolBufferException;
import com.huawei.game.common.cache.EngineContextCache;
import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.model.rtm.ReceiveRtmChannelMessageNotify;

import dispatch.MessageHandler;

import rtm.session.ChannelSession;

import rtm.channelprop.ChannelMessageEnvelope;

import rtm.util.RtmConverter;

public class  ChannelMessageHandler implements MessageHandler {

    private static class ChannelMessageHandlerHolder {
        private static final ChannelMessageHandler INSTANCE = new ChannelMessageHandler();
    }

    /**
     * Copies the channel id from the outer ChannelMessage, then lets RtmConverter fill the notify
     * from the inner PeerMessage.
     */
    private ReceiveRtmChannelMessageNotify buildNotify(ChannelMessageEnvelope notifyMessage) {

        final ReceiveRtmChannelMessageNotify channelMessageNotify
                = new ReceiveRtmChannelMessageNotify();
        final ChannelMessage channelMessage = notifyMessage.getMessage();
        final PeerMessage peerMessage = channelMessage.getRtmMessage();

        channelMessageNotify.setChannelId(channelMessage.getChannelId());

        RtmConverter.fillMessageNotify(peerMessage, channelMessageNotify);

        return channelMessageNotify;

    }

    public static ChannelMessageHandler getInstance() {
        return ChannelMessageHandlerHolder.INSTANCE;
    }

    @Override
    public void handle(Packet packet) {
        try {
            final ChannelMessageEnvelope channelMessageNotify =
                    ChannelMessageEnvelope.parseFrom(packet.getBody());

            // The hasMessage and hasRtmMessage checks guard buildNotify, which reads both nested
            // messages without checking them.
            if (channelMessageNotify == null || !channelMessageNotify.hasMessage()
                    || !channelMessageNotify.getMessage().hasRtmMessage()) {
                LogUtil.e("Hwat", "receive invalid ChannelMessageNotify");
                return;
            }
            // 忽略自己发送的频道消息
            if (TextUtils.equals(channelMessageNotify.getMessage()
                            .getRtmMessage().getSenderId(),
                    EngineContextCache.getInstance().getPlayerId())) {
                // TextUtils.equals returns true when both ids are null, so a message with no
                // sender id is also dropped while the player id is unset.
                return;
            }

            ChannelSession.getInstance().getEventHandler().onReceiveRtmChannelMessage(buildNotify(channelMessageNotify));

        } catch (InvalidProtocolBufferException e) {
            LogUtil.e("Hwat",
                    LogBuilder.start("receive invalid ChannelMessageNotify: ").append(e.getMessage()).toString());
        }

    }

    private ChannelMessageHandler() {
    }
}
