package app.rtm.result;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import dto.ErrorCodeProto;

public final class SendP2PMsgResultProto {
    private static Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n=game" +
            "/rtm/grpc/common/dto/rtm/result/send_p2p_msg_result.proto\u0012#game.rtm.grpc.common.dto.rtm" +
            ".result\u001a)game/rtm/grpc/common/dto/error_code" +
            ".proto\"¨\u0001\n\u0010SendP2PMsgResult\u0012" +
            "7\n\nerror_code\u0018\u0001 \u0001(\u000b2#.game.rtm.grpc.common.dto" +
            ".ErrorCode\u0012\u0018\n" +
            "\u0010receiver_open_id\u0018\u0002 \u0001(\t\u0012\u001a\n" +
            "\u0012receiver_player_id\u0018\u0003" +
            " \u0001(\t\u0012\u0015\n\r" +
            "client_msg_id\u0018\u0004 \u0001(\t\u0012\u000e\n" +
            "\u0006msg_id\u0018\u0005 \u0001(\tB2\n" +
            ".com.huawei.game.rtm.grpc.common.dto.rtm.resultP\u0001b\u0006proto3"}, new Descriptors.FileDescriptor[]{ErrorCodeProto.getDescriptor()});
    static final Descriptors.Descriptor sendP2PMsgResultDescriptor = (Descriptors.Descriptor)fileDescriptor.getMessageTypes().get(0);
    static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(sendP2PMsgResultDescriptor, new String[]{"ErrorCode", "PeerId", "PeerPlayerId", "ClientMsgId", "ServerMsgId"});

    static {
        ErrorCodeProto.getDescriptor();
    }
}
