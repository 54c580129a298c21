package app.rtm.result;

import app.rtm.message.RtmMessageOuterClass;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import dto.ErrorCodeProto;

public final class QueryChannelMsgResultProto {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\nBgame/rtm/grpc/common/dto/rtm/result/query_channel_msg_result.proto\u0012#game.rtm.grpc.common.dto.rtm.result\u001a)game/rtm/grpc/common/dto/error_code.proto\u001a.game/rtm/grpc/common/dto/rtm/rtm_message.proto\"\u00a3\u0001\n\u0015QueryChannelMsgResult\u00127\n\nerror_code\u0018\u0001 \u0001(\u000b2#.game.rtm.grpc.common.dto.ErrorCode\u0012\u0012\n\nchannel_id\u0018\u0002 \u0001(\t\u0012=\n\u000brtm_message\u0018\u0003 \u0003(\u000b2(.game.rtm.grpc.common.dto.rtm.RtmMessageB2\n.com.huawei.game.rtm.grpc.common.dto.rtm.resultP\u0001b\u0006proto3"}, new Descriptors.FileDescriptor[]{ErrorCodeProto.getDescriptor(), RtmMessageOuterClass.getDescriptor()});
    static final Descriptors.Descriptor queryChannelMsgResultDescriptor = (Descriptors.Descriptor) descriptor.getMessageTypes().get(0);
    static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;

    static {
        String[] names = new String[]{"Result", "ChannelId", "Messages"};
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(queryChannelMsgResultDescriptor, names);

        // Unused reads of the dependency holders' static fields.
        ErrorCodeProto.getDescriptor();
        int rtmMessageVersion = RtmMessageOuterClass.version;
    }
}
