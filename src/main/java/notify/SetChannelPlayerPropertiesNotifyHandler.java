/*
 * Singleton handler for pushed packets that report changed player properties in a channel. The
 * body is parsed as SetChannelPlayerProperties, the player properties are converted with
 * RtmConverter.toChannelMemberInfo, and the channel id and member info go out in an
 * RtmChannelPlayerPropertiesNotify to onRtmChannelPlayerPropertiesChanged. Parse failures are
 * logged and dropped without a callback.
 */
package notify;

import dispatch.MessageHandler;
import rtm.session.ChannelSession;
import rtm.channelprop.SetChannelPlayerProperties;
import util.LogBuilder;
import rtm.protocol.Packet;
import rtm.util.RtmConverter;

import com.google.protobuf.InvalidProtocolBufferException;
import com.huawei.game.common.utils.LogUtil;
import com.huawei.game.gmme.model.rtm.RtmChannelPlayerPropertiesNotify;

public class SetChannelPlayerPropertiesNotifyHandler implements MessageHandler {
    /**
     * Log lines use the simple name of SetChannelPropertiesNotifyHandler as their tag.
     */
    private static final String TAG = SetChannelPropertiesNotifyHandler.class.getSimpleName();

    private SetChannelPlayerPropertiesNotifyHandler() {
    }

    public static SetChannelPlayerPropertiesNotifyHandler getInstance() {
        // Lazy holder idiom: the instance is created once, on the first call.
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void handle(Packet packet) {
        try {
            SetChannelPlayerProperties setChannelPlayerProperties = SetChannelPlayerProperties.parseFrom(packet.getBody());

            RtmChannelPlayerPropertiesNotify rtmChannelPlayerPropertiesNotify = new RtmChannelPlayerPropertiesNotify();
            rtmChannelPlayerPropertiesNotify.setChannelId(setChannelPlayerProperties.getChannelId());
            // The conversion is shared with the delete handler, so both events give the callback
            // the same member-info shape.
            rtmChannelPlayerPropertiesNotify.setPlayerInfo(RtmConverter.toChannelMemberInfo(setChannelPlayerProperties.getPlayerProperties()));
            ChannelSession.getInstance().getEventHandler().onRtmChannelPlayerPropertiesChanged(rtmChannelPlayerPropertiesNotify);
        } catch (InvalidProtocolBufferException e) {
            LogUtil.e(TAG, LogBuilder.start("SetRtmChannelPlayerPropertiesNotifyHandler handleEvent failed by exception is ")
                    .append(e.getMessage())
                    .toString());
        }
    }

    private static class InstanceHolder {
        private static final SetChannelPlayerPropertiesNotifyHandler INSTANCE = new SetChannelPlayerPropertiesNotifyHandler();
    }
}
