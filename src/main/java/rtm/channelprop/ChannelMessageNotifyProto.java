package rtm.channelprop;

import app.rtm.message.ChannelMessageProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

public final class ChannelMessageNotifyProto {
    static final Descriptors.Descriptor channelMessageNotifyDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;
    private static com.google.protobuf.Descriptors.FileDescriptor fileDescriptor;

    static {
        fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n@game/rtm/grpc/common/dto/rtm/notify/channel_message_notify.proto\u0012#game.rtm.grpc.common.dto.rtm.notify\u001a2game/rtm/grpc/common/dto/rtm/channel_message.proto\"]\n\u0014ChannelMessageNotify\u0012E\n\u000fchannel_message\u0018\u0001 \u0001(\u000b2,.game.rtm.grpc.common.dto.rtm.ChannelMessageB2\n.com.acmeco.game.rtm.grpc.common.dto.rtm.notifyP\u0001b\u0006proto3"}, new Descriptors.FileDescriptor[]{ChannelMessageProto.getDescriptor()});
        channelMessageNotifyDescriptor = fileDescriptor.getMessageTypes().get(0);
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(channelMessageNotifyDescriptor, new String[]{"Message"});
        // Reads a field of the dependency so that its class is initialized.
        int dependencyIndex = ChannelMessageProto.INDEX;
    }
}
