package app.rtm.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

public final class ChannelMessageProto {
    public static final int INDEX;

    private static Descriptors.FileDescriptor descriptor;
    static final Descriptors.Descriptor channelMessageDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable internalFieldAccessorTable;

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        INDEX = 0;
        descriptor = Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(new String[]{
                        "\n2game/rtm/grpc/common/dto/rtm/channel_message.proto\u0012\u001c" +
                                "game.rtm.grpc.common.dto.rtm\u001a.game/rtm/grpc/common/" +
                                "dto/rtm/rtm_message.proto\"\u0091\u0001\n\u000eChannelMess" +
                                "age\u0012\u0012\n\nchannel_id\u0018\u0001 \u0001(\t\u0012=\n" +
                                "\u000brtm_message\u0018\u0002 \u0001(\u000b2(.game.rtm.grpc." +
                                "common.dto.rtm.RtmMessage\u0012\u001a\n\u0012is_allow_cac" +
                                "he_msg\u0018\u0003 \u0001(\b\u0012\u0010\n\breceiver\u0018\u0004 " +
                                "\u0003(\tB+\n'com.huawei.game.rtm.grpc.common.dto.rtmP" +
                                "\u0001b\u0006proto3"
                }, new Descriptors.FileDescriptor[]{
                        RtmMessageOuterClass.getDescriptor()
                });
        channelMessageDescriptor = getDescriptor().getMessageTypes().get(0);
        internalFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(channelMessageDescriptor,
                new String[]{"ChannelId", "RtmMessage", "AllowCacheMsg", "TargetIds"});
        // reading the dependency's field makes sure it is initialized
        int i = RtmMessageOuterClass.version;
    }


}
