package rtm.channelprop;

import app.rtm.message.PlayerInfoOuterClass;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

public final class DeleteChannelPlayerPropertyNotifyOuterClass {

    private static Descriptors.FileDescriptor fileDescriptor;
    static final Descriptors.Descriptor messageDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;

    static {
        String s = "\nOgame/rtm/grpc/common/dto/rtm/notify/delete_channel_player_property_notify.proto\u0012#game.rtm.grpc.common.dto.rtm.notify\u001a.game/rtm/grpc/common/dto/rtm/player_info.proto\"v\n!DeleteChannelPlayerPropertyNotify\u0012\u0012\n\nchannel_id\u0018\u0001 \u0001(\t\u0012=\n\u000bplayer_info\u0018\u0002 \u0001(\u000b2(.game.rtm.grpc.common.dto.rtm.PlayerInfoB2\n.com.huawei.game.rtm.grpc.common.dto.rtm.notifyP\u0001b\u0006proto3";
        Descriptors.FileDescriptor[] fileDescriptors = new Descriptors.FileDescriptor[]{
                PlayerInfoOuterClass.getDescriptor()
        };
        fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{s}, fileDescriptors);

        messageDescriptor = fileDescriptor.getMessageTypes().get(0);
        String[] strings = new String[]{"ChannelId", "PlayerProperties"};
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(messageDescriptor, strings);
        int i = PlayerInfoOuterClass.VERSION; // 必要的初始化
    }
}
