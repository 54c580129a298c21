package app.rtm.result;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import dto.ErrorCodeProto;
import app.rtm.message.PlayerInfoOuterClass;

public final class QueryChannelResultProto {
    private static Descriptors.FileDescriptor fileDescriptor;
    static final Descriptors.Descriptor queryChannelResultDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;

    static {

        fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]
                {"\n>game/rtm/grpc/common/dto/rtm/result/query_channel_result.proto\u0012#game" +
                        ".rtm.grpc.common.dto.rtm" +
                        ".result\u001a)game/rtm/grpc/common/dto/error_code.proto\u001a" +
                        ".game/rtm/grpc/common/dto/rtm/player_info.proto\"°\u0001\n\u0012QueryChannelResult\u0012" +
                        "7\n\nerror_code\u0018\u0001 \u0001(\u000b2#.game.rtm.grpc.common.dto" +
                        ".ErrorCode\u0012\u0012\n\nchannel_id\u0018\u0002" +
                        " \u0001(\t\u0012\u000e\n\u0006number\u0018\u0003 \u0001(\u0005\u0012=\n\u000bplayer_info\u0018\u0004 \u0003(\u000b2(.game" +
                        ".rtm.grpc.common.dto.rtm" +
                        ".PlayerInfoB2\n" +
                        ".com.huawei.game.rtm.grpc.common.dto.rtm.resultP\u0001b\u0006proto3"
                }, new Descriptors.FileDescriptor[]{ErrorCodeProto.getDescriptor(),
                PlayerInfoOuterClass.getDescriptor()});
        queryChannelResultDescriptor = (Descriptors.Descriptor) fileDescriptor.getMessageTypes().get(0);
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(queryChannelResultDescriptor, new String[]{
                "Result", "ChannelId", "MemberCount", "Members"});
        ErrorCodeProto.getDescriptor();
        int playerInfoVersion = PlayerInfoOuterClass.VERSION;

    }
}
