package app.rtm.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

public final class P2pMessageOuterClass {
    public static final int version;
    private static Descriptors.FileDescriptor descriptor;
    static final Descriptors.Descriptor p2pMessageDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable internalAccessorTable;

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    static {
        version = 0;
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n.game/rtm/grpc/common/dto/rtm/p2p_message.proto\u0012\u001cgame.rtm.grpc.common.dto.rtm\u001a.game/rtm/grpc/common/dto/rtm/rtm_message.proto\"\u0081\u0001\n\nP2PMessage\u0012=\n\u000brtm_message\u0018\u0001 \u0001(\u000b2(.game.rtm.grpc.common.dto.rtm.RtmMessage\u0012\u0018\n\u0010receiver_open_id\u0018\u0002 \u0001(\t\u0012\u001a\n\u0012receiver_player_id\u0018\u0003 \u0001(\tB+\n'com.vendor.game.rtm.grpc.common.dto.rtmP\u0001b\u0006proto3"}, new Descriptors.FileDescriptor[]{RtmMessageOuterClass.getDescriptor()});
        p2pMessageDescriptor = descriptor.getMessageTypes().get(0);
        internalAccessorTable = new GeneratedMessageV3.FieldAccessorTable(p2pMessageDescriptor, new String[]{"PeerMessage", "PeerId", "PeerMessageId"});
        int dependVersion = RtmMessageOuterClass.version;
    }
}
