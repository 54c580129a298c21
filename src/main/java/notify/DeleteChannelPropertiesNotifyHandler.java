/*
 * Singleton handler for pushed packets that report deleted channel properties. It parses the body
 * as DeleteChannelProperties and copies the channel id and properties into an
 * RtmChannelPropertiesNotify. It then calls onRtmChannelPropertiesChanged, the same callback that
 * property updates use. A body that fails to parse is only logged, and no callback fires.
 */
package notify;

import dispatch.MessageHandler;
import rtm.session.ChannelSession;
import rtm.channelprop.DeleteChannelProperties;
import util.LogBuilder;
import rtm.protocol.Packet;

import com.google.protobuf.InvalidProtocolBufferException;
import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.model.rtm.RtmChannelPropertiesNotify;

public class DeleteChannelPropertiesNotifyHandler implements MessageHandler {
    /**
     * Logs appear under the simple name of SetChannelPropertiesNotifyHandler, not this class's
     * name.
     */
    private static final String TAG = SetChannelPropertiesNotifyHandler.class.getSimpleName();

    private DeleteChannelPropertiesNotifyHandler() {
    }

    public static DeleteChannelPropertiesNotifyHandler getInstance() {
        // The instance is built lazily by the holder class on first use and is shared by every
        // caller.
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void handle(Packet packet) {
        try {
            DeleteChannelProperties deleteChannelProperties = DeleteChannelProperties.parseFrom(packet.getBody());

            RtmChannelPropertiesNotify rtmChannelPropertiesNotify = new RtmChannelPropertiesNotify();
            // The channel id is read from the channel_id field of DeleteChannelProperties.
            rtmChannelPropertiesNotify.setChannelId(deleteChannelProperties.getChannelId());
            // The removed properties are passed as the reply holds them, and no field here marks
            // the event as a deletion.
            rtmChannelPropertiesNotify.setChannelProperties(deleteChannelProperties.getProperties());
            ChannelSession.getInstance()
                    .getEventHandler()
                    .onRtmChannelPropertiesChanged(rtmChannelPropertiesNotify);
        } catch (InvalidProtocolBufferException e) {
            LogUtil.e(TAG, LogBuilder.start("DeleteRtmChannelPropertiesNotifyHandler handleEvent failed by exception is ")
                    .append(e.getMessage())
                    .toString());
        }
    }

    private static class InstanceHolder {
        private static final DeleteChannelPropertiesNotifyHandler INSTANCE = new DeleteChannelPropertiesNotifyHandler();
    }
}
