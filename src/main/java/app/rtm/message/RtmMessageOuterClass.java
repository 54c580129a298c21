/*
 * Builds, at class load, the protobuf file descriptor for a single message type and a reflective
 * accessor table that lists eleven field names. The static initializer parses the embedded
 * descriptor text, picks the first message type and then binds the accessor names to its fields,
 * so it must finish before getDescriptor or either static field is used.
 */
package app.rtm.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

public final class RtmMessageOuterClass {
  public static final int version = 0;
  static final Descriptors.Descriptor internalStaticBaseProtoMessageDescriptor;
  static final GeneratedMessageV3.FieldAccessorTable
      baseProtoMessageFieldAccessorTable;
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // A serialized file descriptor split into string pieces; internalBuildGeneratedFileFrom parses
    // it once, with no dependency files.
    String[] descriptorData = {
      "\n" +
          ".game/rtm/grpc/common/dto/rtm/rtm_message.proto\022\034game.rtm.grpc.common.dto.rtm\"\372\001\n\n" +
          "RtmMessage\022\024\n\f" +
          "message_type\030\001 \001(\005\022\017\n\007" +
          "message\030\002 \001(\t\022\033\n\023" +
          "is_need_ad_identify\030\003 \001(\b\022\020\n\b" +
          "is_audit\030\004 \001(\b\022\025\n\r" +
          "client_msg_id\030\005 \001(\t\022\016\n\006" +
          "msg_id\030\006 \001(\t\022\026\n\016" +
          "sender_open_id\030\007 \001(\t\022\030\n\020" +
          "sender_player_id\030\010 \001(\t\022\030\n\020" +
          "is_from_open_api\030\t \001(\b\022\020\n\b" +
          "byte_msg\030\n \001(\f\022\021\n\t" +
          "timestamp\030\013 \001(\003B+\n'" +
          "com.vendor.game.rtm.grpc.common.dto.rtmP\001b\006proto3"
    };
    descriptor = Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
          new Descriptors.FileDescriptor[] { });

    // Depends on descriptor having been assigned just above, since getDescriptor only returns that
    // field.
    internalStaticBaseProtoMessageDescriptor =
            getDescriptor().getMessageTypes().get(0);

    // Accessor names are matched to the descriptor's fields by position, so this array must follow
    // the declared field order. Each name becomes the base for the reflective getters and setters
    // that are looked up once ensureFieldAccessorsInitialized is called.
    baseProtoMessageFieldAccessorTable = new
            GeneratedMessageV3.FieldAccessorTable(
            internalStaticBaseProtoMessageDescriptor,
            new String[]{ "MessageType", "MessageString", "AdsIdentify", "ContentIdentify", "ClientMsgId", "ServerMsgId", "SenderOpenId",
                    "SenderId", "FromOpenApi", "MessageBytes", "Timestamp" });
  }

  /**
   * Returns the descriptor built in the static initializer; it is never null after class
   * initialization.
   */
  public static Descriptors.FileDescriptor
    getDescriptor() {
    return descriptor;
  }
}
