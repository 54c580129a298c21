package app.rtm.result;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

import dto.ErrorCodeProto;
import app.rtm.message.PlayerInfoOuterClass;

/**
 * grpc返回体：查询频道用户属性
 */
public final class QueryChannelPlayerPropertyResultProto {

    private static Descriptors.FileDescriptor descriptor;

    static {
        String descriptionData = "\nNgame/rtm/grpc/common/dto/rtm/result/query_channel_player_property_result.proto\u0012#game.rtm.grpc.common.dto.rtm.result\u001a)game/rtm/grpc/common/dto/error_code.proto\u001a.game/rtm/grpc/common/dto/rtm/player_info.proto\"\u00ae\u0001\n QueryChannelPlayerPropertyResult\u00127\n\nerror_code\u0018\u0001 \u0001(\u000b2#.game.rtm.grpc.common.dto.ErrorCode\u0012\u0012\n\nchannel_id\u0018\u0002 \u0001(\t\u0012=\n\u000bplayer_info\u0018\u0003 \u0003(\u000b2(.game.rtm.grpc.common.dto.rtm.PlayerInfoB2\n.com.vendor.game.rtm.grpc.common.dto.rtm.resultP\u0001b\u0006proto3";

        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
                new String[] {descriptionData},
                new Descriptors.FileDescriptor[] {
                        ErrorCodeProto.getDescriptor()
                        ,
                        PlayerInfoOuterClass.getDescriptor()

                });
    }

    static final Descriptors.Descriptor messageDescriptor = descriptor.getMessageTypes().get(0);
    static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;

    static {
        String[] names = new String[]{"ErrorCode", "ChannelId", "MemberInfos"};
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(messageDescriptor, names);
        ErrorCodeProto.getDescriptor();
        int playerInfoRegistryOrder = PlayerInfoOuterClass.VERSION;
    }
}
