package app.rtm.channel;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

public final class QueryChannelReqOuterClass {
    private static Descriptors.FileDescriptor fileDescriptor;
    static final Descriptors.Descriptor messageDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;

    static {
        fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
            new String[]{
                "\n8game/rtm/grpc/common/dto/rtm/req/query_channel_req.proto\u0012 game.rtm.grpc.common.dto.rtm" +
                    ".req\"@\n\u000fQueryChannelReq\u0012\u0012\n\nchannel_id\u0018\u0001 \u0001(\t\u0012\u0019\n" +
                    "\u0011is_return_members\u0018\u0002 \u0001(\bB/\n+com.huawei.game.rtm.grpc.common.dto.rtm.reqP" +
                    "\u0001b\u0006proto3"},
            new Descriptors.FileDescriptor[0]);
        messageDescriptor = QueryChannelReqOuterClass.fileDescriptor.getMessageTypes().get(0);
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(QueryChannelReqOuterClass.messageDescriptor,
                                                                       new String[]{"ChannelId",
                                                                                    "IncludeMembers"});
    }
}
