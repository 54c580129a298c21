/*
 * Builds, at class load, the protobuf descriptor for a message whose one field, accessed as
 * Message, holds a message type declared in the P2P message descriptor. That descriptor is passed
 * as a dependency so the field's type can be resolved.
 */
package app.rtm.channel;

import app.rtm.message.P2pMessageOuterClass;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

public final class SendP2PMsgReqOuterClass {
    static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;
    static final Descriptors.Descriptor sendP2PMsgReqDescriptor;
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] str = {
                "\n7game/rtm/grpc/common/dto/rtm/req/s" +
                        "end_p2p_msg_req.proto\022 game.rtm.grpc.c" +
                        "ommon.dto.rtm.req\032.game/rtm/grpc/common/dto/rtm/p2p_me" +
                        "ssage.proto\"N\n\rSendP2PMsgReq\022=\n\013p2p_mess" +
                        "age\030\001 \001(\0132(.ga" +
                        "me.rtm.grpc.common.dto.rtm.P2PMessageB/" +
                        "\n+com.vendor.game.rtm.grpc.common.dto." +
                        "rtm.reqP\001b\006proto3"
        };
        // The dependency array must contain P2pMessageOuterClass's descriptor, because building
        // this file resolves the field's message type against it.
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(str,
                new Descriptors.FileDescriptor[]{
                        P2pMessageOuterClass.getDescriptor(),});

        sendP2PMsgReqDescriptor = descriptor.getMessageTypes().get(0);
        // One accessor name per field, in field order.
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                sendP2PMsgReqDescriptor,
                new String[]{"Message"});
        // Reading the field makes sure the dependency is initialised
        int flag = P2pMessageOuterClass.version;
    }
}
