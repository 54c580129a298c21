package app.rtm.channel;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

public final class SetChannelPlayerPropertyReqProto {
    static final Descriptors.Descriptor descriptor;
    static final Descriptors.Descriptor propertiesEntryDescriptor;
    // Serialized form of the .proto file describing SetChannelPlayerPropertyReq
    private static Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\nFgame/rtm/grpc/common/dto/rtm/req/set_channel_player_property_req.proto\u0012 game.rtm.grpc.common.dto.rtm.req\"\u00c7\u0001\n\u001bSetChannelPlayerPropertyReq\u0012\u0012\n\nchannel_id\u0018\u0001 \u0001(\t\u0012a\n\nproperties\u0018\u0002 \u0003(\u000b2M.game.rtm.grpc.common.dto.rtm.req.SetChannelPlayerPropertyReq.PropertiesEntry\u001a1\n\u000fPropertiesEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u0012\r\n\u0005value\u0018\u0002 \u0001(\t:\u00028\u0001B/\n+com.huawei.game.rtm.grpc.common.dto.rtm.reqP\u0001b\u0006proto3"},
            new Descriptors.FileDescriptor[0]);
    static final GeneratedMessageV3.FieldAccessorTable internalFieldAccessorTable;

    static {
        descriptor = (Descriptors.Descriptor) fileDescriptor.getMessageTypes().get(0);
        String[] descriptorData = new String[]{"ChannelId", "Properties"};
        internalFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor, descriptorData);
        propertiesEntryDescriptor = (Descriptors.Descriptor) descriptor.getNestedTypes().get(0);
        descriptorData = new String[]{"Key", "Value"};
        new GeneratedMessageV3.FieldAccessorTable(propertiesEntryDescriptor, descriptorData);
    }
}
