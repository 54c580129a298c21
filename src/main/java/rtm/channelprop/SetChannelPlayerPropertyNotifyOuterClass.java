package rtm.channelprop;

import app.rtm.message.PlayerInfoOuterClass;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

public final class SetChannelPlayerPropertyNotifyOuterClass {
    static final Descriptors.Descriptor descriptor;
    static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;

    static {
        fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\nLgame/rtm/grpc/common/dto/rtm/notify/set_channel_player_property_notify.proto\u0012#game.rtm.grpc.common.dto.rtm.notify\u001a.game/rtm/grpc/common/dto/rtm/player_info.proto\"s\n\u001eSetChannelPlayerPropertyNotify\u0012\u0012\n\nchannel_id\u0018\u0001 \u0001(\t\u0012=\n\u000bplayer_info\u0018\u0002 \u0001(\u000b2(.game.rtm.grpc.common.dto.rtm.PlayerInfoB2\n.com.huawei.game.rtm.grpc.common.dto.rtm.notifyP\u0001b\u0006proto3"}, new Descriptors.FileDescriptor[]{PlayerInfoOuterClass.getDescriptor()});
        descriptor = SetChannelPlayerPropertyNotifyOuterClass.fileDescriptor.getMessageTypes().get(0);
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor, new String[]{"ChannelId", "PlayerProperties"});
        int version = PlayerInfoOuterClass.VERSION;
    }

    private static Descriptors.FileDescriptor fileDescriptor;
}
