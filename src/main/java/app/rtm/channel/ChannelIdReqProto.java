/*
 * Builds the protobuf file descriptor once, in the static initializer, from embedded serialized
 * descriptor data that depends on no other file. It then keeps the first message type and a field
 * accessor table for it with a single field name. Class initialization runs this block before any
 * code can read the static fields.
 */
package app.rtm.channel;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Descriptors for channel_id_req.proto: the requests that carry only a channel id (unsubscribe,
 * query channel properties).
 */
public final class ChannelIdReqProto {
    private static Descriptors.FileDescriptor fileDescriptor;
    static final Descriptors.Descriptor internalDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable internalFieldAccessorTable;

    static {
        fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
            new String[]{
                "\n5game/rtm/grpc/common/dto/rtm/req/chann" +
                    "el_id_req.proto\022 game.rtm.grpc.common.dt" +
                    "o.rtm.req\"\"\n\014ChannelIdReq\022\022\n\nchannel_id\030" +
                    "\001 \001(\tB/\n+com.vendor.game.rtm.grpc.common" +
                    ".dto.rtm.reqP\001b\006proto3"},
            new Descriptors.FileDescriptor[0]);
        // Taking index 0 relies on the embedded data declaring at least one message type.
        internalDescriptor = fileDescriptor.getMessageTypes().get(0);
        internalFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internalDescriptor,
                                                                               new String[]{"ChannelId"});
    }
}
