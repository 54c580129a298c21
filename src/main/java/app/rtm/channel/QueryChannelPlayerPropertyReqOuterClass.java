package app.rtm.channel;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

public final class QueryChannelPlayerPropertyReqOuterClass {
    private static Descriptors.FileDescriptor fileDescriptor;
    static final Descriptors.Descriptor messageDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;

    static {
        fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
            new String[]{
                "\nHgame/rtm/grpc/common/dto/rtm/req/query_channel_player_property_req.proto\u0012 game.rtm.grpc" +
                    ".common.dto.rtm.req\"F\n\u001dQueryChannelPlayerPropertyReq\u0012\u0012\n\nchannel_id\u0018\u0001 \u0001(\t\u0012\u0011\n\tplayer_id\u0018\u0002 \u0003(\tB/\n+com.huawei.game.rtm.grpc.common.dto.rtm.reqP\u0001b\u0006proto3"},
            new Descriptors.FileDescriptor[0]);
        messageDescriptor = QueryChannelPlayerPropertyReqOuterClass.fileDescriptor.getMessageTypes().get(0);
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(QueryChannelPlayerPropertyReqOuterClass.messageDescriptor
                                                                           , new String[]{"ChannelId",
                                                                                          "PlayerId"});
    }
}
