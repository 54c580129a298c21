package app.rtm.result;

import dto.ErrorCodeProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

public final class DeleteChannelPropertyResultProto {
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {
                "\nHgame/rtm/grpc/common/dto/rtm/result/delete_channel_property_result.proto\u0012#game.rtm.grpc.common.dto.rtm.result\u001a)game/rtm/grpc/common/dto/error_code.proto\"j\n\u001bDeleteChannelPropertyResult\u00127\n\nerror_code\u0018\u0001 \u0001(\u000b2#.game.rtm.grpc.common.dto.ErrorCode\u0012\u0012\n\nchannel_id\u0018\u0002 \u0001(\tB2\n.com.vendor.game.rtm.grpc.common.dto.rtm.resultP\u0001b\u0006proto3"
        };
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{
                        ErrorCodeProto.getDescriptor()
                });
    }

    static final Descriptors.Descriptor messageDescriptor = descriptor.getMessageTypes().get(0);
    static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
            messageDescriptor,
            new String[]{"ErrorCode", "ChannelId"});

    static {
        // Touches the dependency so its static initialization has run.
        ErrorCodeProto.getDescriptor();
    }


}
