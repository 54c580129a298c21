/*
 * Builds the protobuf descriptor for SetChannelPropertyResult when the class loads, and exposes it
 * with a reflection accessor table used by the message and its builder. Static initializers run in
 * source order, so the file descriptor exists before descriptor and fieldAccessorTable read it.
 */
package app.rtm.result;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

import dto.ErrorCodeProto;

/**
 * Descriptors for set_channel_property_result.proto.
 */
public final class SetChannelPropertyResultOuterClass {

  private static Descriptors.FileDescriptor fileDescriptor;

  static {
    String[] descriptorData = {
      "\nEgame/rtm/grpc/common/dto/rtm/result/set_c"
      + "hannel_property_result.proto\022#game.rtm." 
      + "grpc.common.dto.rtm.result\032)game/rtm/grp" 
      + "c/common/dto/error_code.proto\"g\n\030SetChan" 
      + "nelPropertyResult\0227\n\nerror_code\030\001 \001(\0132#" 
      + ".game.rtm.grpc.common.dto.ErrorCode\022\022\n\nc"
      + "hannel_id\030\002 \001(\tB2\n.com.vendor.game.rtm.g"
      + "rpc.common.dto.rtm.resultP\001b\006proto3"
    };

    // The serialized descriptor data is linked against the ErrorCode file descriptor it depends
    // on.
    fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          ErrorCodeProto.getDescriptor()
        });
  }

  static final Descriptors.Descriptor descriptor = fileDescriptor.getMessageTypes().get(0);
  /**
   * The names are matched to accessor methods such as getErrorCode and getChannelId; binding
   * happens lazily in ensureFieldAccessorsInitialized.
   */
  static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor,
      new String[] { "ErrorCode", "ChannelId"
      });

  static {
    // Touches the dependency's class so it is initialized.
    ErrorCodeProto.getDescriptor();
  }

}
