package app.rtm.result;

import dto.ErrorCodeProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

// protobuf generated Java file
public final class SendChannelMsgResultOuter {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\nAgame/rtm/grpc/common/dto/rtm/result/send_channel_msg_result.proto\u0012#game.rtm.grpc.common.dto.rtm.result\u001a)game/rtm/grpc/common/dto/error_code.proto\"\u008a\u0001\n\u0014SendChannelMsgResult\u00127\n\nerror_code\u0018\u0001 \u0001(\u000b2#.game.rtm.grpc.common.dto.ErrorCode\u0012\u0012\n\nchannel_id\u0018\u0002 \u0001(\t\u0012\u0015\n\rclient_msg_id\u0018\u0003 \u0001(\t\u0012\u000e\n\u0006msg_id\u0018\u0004 \u0001(\tB2\n.com.huawei.game.rtm.grpc.common.dto.rtm.resultP\u0001b\u0006proto3"}, new Descriptors.FileDescriptor[]{ErrorCodeProto.getDescriptor()});
    static final Descriptors.Descriptor messageDescriptor = (Descriptors.Descriptor) descriptor.getMessageTypes().get(0);
    static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;

    static {
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(messageDescriptor, new String[]{"Result", "ChannelId", "ClientMsgId", "ServerMsgId"});
        ErrorCodeProto.getDescriptor();
    }
}
