/*
 * Singleton handler for pushed packets that report deleted player properties in a channel. It
 * parses the body as DeleteChannelPlayerProperties, converts the carried player properties with
 * RtmConverter.toChannelMemberInfo, and delivers them in an RtmChannelPlayerPropertiesNotify. A
 * body that fails to parse is logged and dropped, so the event handler hears nothing for it.
 */
package notify;

import dispatch.MessageHandler;
import rtm.session.ChannelSession;
import rtm.channelprop.DeleteChannelPlayerProperties;
import util.LogBuilder;
import rtm.protocol.Packet;
import rtm.util.RtmConverter;

import com.google.protobuf.InvalidProtocolBufferException;
import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.model.rtm.RtmChannelPlayerPropertiesNotify;

public class DeleteChannelPlayerPropertiesNotifyHandler implements MessageHandler {
    /**
     * Log lines from this handler appear under the simple name of
     * SetChannelPropertiesNotifyHandler.
     */
    private static final String TAG = SetChannelPropertiesNotifyHandler.class.getSimpleName();

    private DeleteChannelPlayerPropertiesNotifyHandler() {
    }

    public static DeleteChannelPlayerPropertiesNotifyHandler getInstance() {
        // The holder class creates the instance on the first getInstance call, and JVM class
        // initialization runs that only once.
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void handle(Packet packet) {
        try {
            DeleteChannelPlayerProperties deleteChannelPlayerProperties = DeleteChannelPlayerProperties.parseFrom(packet.getBody());

            RtmChannelPlayerPropertiesNotify rtmChannelPlayerPropertiesNotify = new RtmChannelPlayerPropertiesNotify();
            rtmChannelPlayerPropertiesNotify.setChannelId(deleteChannelPlayerProperties.getChannelId());
            rtmChannelPlayerPropertiesNotify.setPlayerInfo(RtmConverter.toChannelMemberInfo(deleteChannelPlayerProperties.getPlayerProperties()));
            // Deletions reach the same callback as player property updates, and this handler sets
            // no field that tells the two apart.
            ChannelSession.getInstance().getEventHandler().onRtmChannelPlayerPropertiesChanged(rtmChannelPlayerPropertiesNotify);
        } catch (InvalidProtocolBufferException e) {
            LogUtil.e(TAG, LogBuilder.start("DeleteRtmChannelPlayerPropertiesNotifyHandler handleEvent failed by exception is ")
                    .append(e.getMessage())
                    .toString());
        }
    }

    private static class InstanceHolder {
        private static final DeleteChannelPlayerPropertiesNotifyHandler INSTANCE = new DeleteChannelPlayerPropertiesNotifyHandler();
    }
}
