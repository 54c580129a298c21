/*
 * Singleton handler for pushed packets that announce channel properties. It parses the body as
 * ChannelPropertyNotify and forwards the channel id and the properties map in an
 * RtmChannelPropertiesNotify to onRtmChannelPropertiesChanged. A malformed body is logged and
 * otherwise ignored.
 */
package notify;

import dispatch.MessageHandler;
import rtm.session.ChannelSession;
import rtm.channelprop.ChannelPropertyNotify;
import util.LogBuilder;
import rtm.protocol.Packet;

import com.google.protobuf.InvalidProtocolBufferException;
import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.model.rtm.RtmChannelPropertiesNotify;

public class SetChannelPropertiesNotifyHandler implements MessageHandler {
    private SetChannelPropertiesNotifyHandler() {
    }

    public static SetChannelPropertiesNotifyHandler getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void handle(Packet packet) {
        try {
            ChannelPropertyNotify channelPropertyNotify = ChannelPropertyNotify.parseFrom(packet.getBody());

            RtmChannelPropertiesNotify rtmChannelPropertiesNotify = new RtmChannelPropertiesNotify();
            rtmChannelPropertiesNotify.setChannelId(channelPropertyNotify.getChannelId());
            // The whole map from the notify is handed over, so the callback receives the
            // properties as the server listed them.
            rtmChannelPropertiesNotify.setChannelProperties(channelPropertyNotify.getPropertiesMap());
            ChannelSession.getInstance().getEventHandler().onRtmChannelPropertiesChanged(rtmChannelPropertiesNotify);
        } catch (InvalidProtocolBufferException e) {
            // This handler logs under a fixed tag rather than a class name.
            LogUtil.e("Hwfr", LogBuilder.start("SetRtmChannelPropertiesNotifyHandler handleEvent failed by exception is ")
                    .append(e.getMessage())
                    .toString());
        }
    }

    private static class InstanceHolder {
        private static final SetChannelPropertiesNotifyHandler INSTANCE = new SetChannelPropertiesNotifyHandler();
    }
}
