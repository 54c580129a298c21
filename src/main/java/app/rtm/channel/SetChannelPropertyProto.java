package app.rtm.channel;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Descriptors for {@code game/rtm/grpc/common/dto/rtm/req/set_channel_property_req.proto}
 */
@SuppressWarnings({"hiding", "rawtypes"})
public final class SetChannelPropertyProto{
    private static Descriptors.FileDescriptor fileDescriptor;

    static final Descriptors.Descriptor descriptor;
    static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;

    static final Descriptors.Descriptor propertiesDescriptor;
    static {
        String[] descriptorData = {
        "\n?game/rtm/grpc/common/dto/rtm/req/set_channel_property_req.proto\u0012 game.rtm.grpc.common.dto.rtm" +
                ".req\"\u00bb\u0001\n\u0015SetChannelPropertyReq\u0012\u0012\n\nchannel_id\u0018" +
                "\u0001 \u0001(\t\u0012[\n\nproperties\u0018\u0002 \u0003(\u000b2G.game.rtm" +
                ".grpc.common.dto.rtm.req.SetChannelPropertyReq.PropertiesEntry\u001a1\n\u000fProper" +
                "tiesEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u0012\r\n\u0005value\u0018\u0002 \u0001(\t:" +
                "\u00028\u0001B/\n+com.vendor.game.rtm.grpc.common.dto.rtm.reqP\u0001b\u0006proto3"
        };
        fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[] {
                });
        descriptor = fileDescriptor.getMessageTypes().get(0);
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                descriptor,
                new String[] { "ChannelId", "Properties", });
        propertiesDescriptor =
                descriptor.getNestedTypes().get(0);
        new GeneratedMessageV3.FieldAccessorTable(
                propertiesDescriptor,
                new String[] { "Key", "Value", });
    }
}
