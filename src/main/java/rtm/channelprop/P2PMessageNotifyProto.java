package rtm.channelprop;

import app.rtm.message.P2pMessageOuterClass;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

public final class P2PMessageNotifyProto {

    private static Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n" + "<game/rtm/grpc/common/dto/rtm/notify/p2p_message_notify.proto\u0012#game.rtm.grpc.common.dto.rtm.notify\u001a.game/rtm/grpc/common/dto/rtm/p2p_message.proto\"Q\n\u0010P2PMessageNotify\u0012=\n" + "\u000bp2p_message\u0018\u0001 \u0001(\u000b2(.game.rtm.grpc.common.dto.rtm.P2PMessageB2\n" + ".com.vendor.game.rtm.grpc.common.dto.rtm.notifyP\u0001b\u0006proto3"}, new Descriptors.FileDescriptor[]{P2pMessageOuterClass.getDescriptor()});

    static final Descriptors.Descriptor descriptor = (fileDescriptor.getMessageTypes().get(0));

    static final GeneratedMessageV3.FieldAccessorTable p2pMessageNotifyFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor, new String[]{"Message"});

    static {
        // forces initialization of the dependency's descriptors
        int version = P2pMessageOuterClass.version;
    }
}
