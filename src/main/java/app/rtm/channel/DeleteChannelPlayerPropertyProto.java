package app.rtm.channel;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

public final class DeleteChannelPlayerPropertyProto {
    static final Descriptors.Descriptor internalDescriptor;
    
    private static Descriptors.FileDescriptor descriptor;
    
    static final GeneratedMessageV3.FieldAccessorTable internalFieldAccessorTable;
    static {
        String[] descriptorBuilder = new String[] {"\n" + "Igame/rtm/grpc/common/dto/rtm/req/delete_channel_player_property_req.proto\u0012 game.rtm.grpc.common.dto.rtm.req\"J\n" + "\u001eDeleteChannelPlayerPropertyReq\u0012\u0012\n" + "\n" + "channel_id\u0018\u0001 \u0001(\t\u0012\u0014\n" + "\f" + "property_key\u0018\u0002 \u0003(\tB/\n" + "+com.sample.game.rtm.grpc.common.dto.rtm.reqP\u0001b\u0006proto3"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorBuilder, new Descriptors.FileDescriptor[0]);
        internalDescriptor = descriptor.getMessageTypes().get(0);
        String[] fieldNames = {"ChannelId", "PropertyKeys"};
        internalFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internalDescriptor, fieldNames);
    }
}
