/*
 * Builds the protobuf descriptors for the channel history query once, when the class loads, from
 * an embedded serialized file descriptor that has no dependencies. It then derives the message
 * descriptor and its reflection accessor table for other classes in the package to read.
 */
package app.rtm.channel;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Descriptors for query_channel_msg_req.proto: the channel history query that QueryChannelMsgReq holds
 * (channel id, start time, count).
 */
public final class QueryChannelMsgReqProto {
    private static Descriptors.FileDescriptor fileDescriptor;
    static final Descriptors.Descriptor descriptor;
    static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;

    static {
        fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
            new String[]{
                "\n<game/rtm/grpc/common/dto/rtm/req/query" +
                    "_channel_msg_req.proto\022 game.rtm.grpc.co" +
                    "mmon.dto.rtm.req\"K\n\022QueryChannelMsgReq\022\022" +
                    "\n\nchannel_id\030\001 \001(\t\022\022\n\nstart_time\030\002 \001(\003\022\r" +
                    "\n\005count\030\003 \001(\005B/\n+com.vendor.game.rtm.grp" +
                    "c.common.dto.rtm.reqP\001b\006proto3"},
            new Descriptors.FileDescriptor[0]);
        // Takes the first message type in the file. The accessor table below is built from it, so
        // this assignment must come first.
        descriptor = fileDescriptor.getMessageTypes().get(0);
        // Accessor names are paired with the descriptor's fields by position, so their order must
        // follow the field order.
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor,
                                                                       new String[]{"ChannelId", "StartTime", "Count"});
    }
}
