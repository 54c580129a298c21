package app.rtm.channel;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

public final class SubscribeChannelReqProto {
    private static Descriptors.FileDescriptor descriptorData =
            Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n<game/rtm/grpc/common/dto/rtm/req/subscribe_channel_req.proto\u0012 game.rtm.grpc.common.dto.rtm" +
                    ".req\"\u00d6\u0002\n" +
                    "\u0013SubscribeChannelReq\u0012\u0012\n" +
                    "\n" +
                    "channel_id\u0018" +
                    "\u0001 \u0001(\t\u0012`\n" +
                    "\u000e" +
                    "channel_option\u0018\u0002" +
                    " \u0003(\u000b2H.game.rtm.grpc.common.dto.rtm.req.SubscribeChannelReq.ChannelOptionEntry\u0012^\n" +
                    "\r" +
                    "player_option\u0018\u0003" +
                    " \u0003(\u000b2G.game.rtm.grpc.common.dto.rtm.req.SubscribeChannelReq" +
                    ".PlayerOptionEntry\u001a4\n" +
                    "\u0012ChannelOptionEntry\u0012" +
                    "\u000b\n" +
                    "\u0003key\u0018\u0001 \u0001(\t\u0012\r\n" +
                    "\u0005value\u0018\u0002 \u0001(\t:\u00028\u0001\u001a3\n" +
                    "\u0011PlayerOptionEntry\u0012\u000b\n" +
                    "\u0003key\u0018\u0001 \u0001(\t\u0012\r\n" +
                    "\u0005value\u0018\u0002 \u0001(\t:" +
                    "\u00028\u0001B/\n" +
                    "+com.huawei.game.rtm.grpc.common.dto.rtm.reqP\u0001b\u0006proto3"}, new Descriptors.FileDescriptor[0]);
    static final Descriptors.Descriptor descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internalStaticAccessorTable;
    static final Descriptors.Descriptor channelOptionEntryDescriptor;
    static final Descriptors.Descriptor playerOptionEntryDescriptor;

    static {
        descriptor = descriptorData.getMessageTypes().get(0);

        internalStaticAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor,
                new String[]{"ChannelId", "ChannelOption", "PlayerOption"});
        channelOptionEntryDescriptor = (Descriptors.Descriptor) descriptor.getNestedTypes().get(0);
        new GeneratedMessageV3.FieldAccessorTable(channelOptionEntryDescriptor,
                new String[]{"Key", "Value"});
        playerOptionEntryDescriptor = (Descriptors.Descriptor) descriptor.getNestedTypes().get(1);
        new GeneratedMessageV3.FieldAccessorTable(playerOptionEntryDescriptor,
                new String[]{"Key", "Value"});
    }
}
