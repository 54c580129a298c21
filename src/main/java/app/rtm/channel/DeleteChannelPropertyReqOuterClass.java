/*
 * Builds, once at class load, the protobuf descriptor for a message with the two fields ChannelId
 * and PropertyKeys from an embedded serialized descriptor that has no dependencies, and exposes
 * that message descriptor and a reflection accessor table to code in the same package.
 */
package app.rtm.channel;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

public final class DeleteChannelPropertyReqOuterClass {
    static final GeneratedMessageV3.FieldAccessorTable
            fieldAccessorTable;
    static final Descriptors.Descriptor deleteChannelPropertyReqDescriptor;
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] str = {
                "\nBgame/rtm/grpc/common/dto/rtm/req/delet" +
                        "e_channel_property_req.proto\022 game.rtm." +
                        "grpc.common.dto.rtm.req\"D\n\030DeleteChanne" +
                        "lPropertyReq\022\022\n\nchannel_id\030\001 \001(\t\022\024\n\014prop" +
                        "erty_key\030\002 \003(\tB/\n+com.vendor.game.rtm.g" +
                        "rpc.common.dto.rtm.reqP\001b\006proto3"
        };
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(str,
                new Descriptors.FileDescriptor[]{});

        // Index 0 is the first message type in the built file; the accessor table that follows
        // pairs it with camel-case field names given in field order.
        deleteChannelPropertyReqDescriptor = descriptor.getMessageTypes().get(0);
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                deleteChannelPropertyReqDescriptor,
                new String[]{"ChannelId", "PropertyKeys",});
    }
}
