package app.rtm.result;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

import dto.ErrorCodeProto;

public final class ChannelOptResultProto {
    private static Descriptors.FileDescriptor descriptor;

    static final Descriptors.Descriptor channelOptResultDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;
    static {
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n<game/rtm/grpc/common/dto/rtm/result/channel_opt_result.proto\u0012#game.rtm.grpc.common.dto.rtm.result\u001a)game/rtm/grpc/common/dto/error_code.proto\"_\n\u0010ChannelOptResult\u00127\n\nerror_code\u0018\u0001 \u0001(\u000b2#.game.rtm.grpc.common.dto.ErrorCode\u0012\u0012\n\nchannel_id\u0018\u0002 \u0001(\tB2\n.com.huawei.game.rtm.grpc.common.dto.rtm.resultP\u0001b\u0006proto3"}, new Descriptors.FileDescriptor[]{ErrorCodeProto.getDescriptor()});
        channelOptResultDescriptor = descriptor.getMessageTypes().get(0);
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(channelOptResultDescriptor, new String[]{"ErrorCode", "ChannelId"});
        // Reading this field forces the dependency's descriptors to initialize first.
        ErrorCodeProto.getDescriptor();
    }
}
