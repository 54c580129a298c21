/*
 * Holds one immutable player record with eleven integer, boolean, string, bytes and long fields,
 * and converts it to and from the protobuf wire format. Values are gathered in the nested builder
 * through setters, by merging another record, or by reading tagged fields from a CodedInputStream.
 * buildPartial then copies them into a new message. The message writes only non-default fields in
 * field-number order, memoizes its size and hash, and decodes string fields on first read. The
 * static parser drives the builder's stream reader, and a shared default instance seeds every
 * builder.
 */
package app.rtm.message;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.Objects;


/**
 * Instances are not changed after buildPartial fills them, which is what lets the size, hash and
 * init state be cached.
 */
public final class PeerMessage extends GeneratedMessageV3
   implements MessageOrBuilder {
 
  /**
   * Mutable staging area for a PeerMessage. Every setter calls onChanged so that a parent builder,
   * when one was given, is notified.
   */

    public ByteString getMessageStringBytes() {
        return ByteString.copyFromUtf8(getMessageString());
    }

    public ByteString getClientMsgIdBytes() {
        return ByteString.copyFromUtf8(getClientMsgId());
    }

    public ByteString getServerMsgIdBytes() {
        return ByteString.copyFromUtf8(getServerMsgId());
    }

    public ByteString getSenderOpenIdBytes() {
        return ByteString.copyFromUtf8(getSenderOpenId());
    }

    public ByteString getSenderIdBytes() {
        return ByteString.copyFromUtf8(getSenderId());
    }

  public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder 
     {
    
    private int messageType ;
    
    /**
     * String fields are typed Object so they can hold either a String or a ByteString.
     * buildPartial copies the reference unchanged, whichever form it is in.
     */
    private Object messageString = "";
    
    private boolean adsIdentify ;
    
    private boolean contentIdentify ;
    
    private Object clientMsgId = "";
    
    private Object serverMsgId = "";
    
    private Object senderOpenId = "";
    
    private Object senderId = "";
    
    private boolean fromOpenApi ;
    
    private ByteString messageBytes = ByteString.EMPTY;
    
    private long timestamp ;

    public Builder setMessageType(int value) {
      messageType = value;
      onChanged();
      return this;
    }

    /**
     * Copies every non-default field of {@code other} into this builder.
     */
    public Builder mergeFromPlayerInfo(PeerMessage other) {
      // Merging the shared default instance adds nothing, so it returns at once without marking
      // the builder changed.
      if (other == PeerMessage.getDefaultInstance()) return this;
      // Each field is copied only when it differs from its proto3 default. Merging therefore never
      // resets a value: a builder with ready=true that merges a record with ready=false keeps
      // true.
      if (other.getMessageType() != 0) {
        setMessageType(other.getMessageType());
      }
      if (!other.getMessageString().isEmpty()) {
        messageString = other.messageString;
        onChanged();
      }
      if (other.getAdsIdentify()) {
        setAdsIdentify(other.getAdsIdentify());
      }
      if (other.getContentIdentify()) {
        setContentIdentify(other.getContentIdentify());
      }
      if (!other.getClientMsgId().isEmpty()) {
        clientMsgId = other.clientMsgId;
        onChanged();
      }
      if (!other.getServerMsgId().isEmpty()) {
        serverMsgId = other.serverMsgId;
        onChanged();
      }
      if (!other.getSenderOpenId().isEmpty()) {
        senderOpenId = other.senderOpenId;
        onChanged();
      }
      if (!other.getSenderId().isEmpty()) {
        senderId = other.senderId;
        onChanged();
      }
      if (other.getFromOpenApi()) {
        fromOpenApi = other.getFromOpenApi();
        onChanged();
      }
      if (other.getMessageBytes() != ByteString.EMPTY) {
        setMessageBytes(other.getMessageBytes());
      }
      if (other.getTimestamp() != 0L) {
        timestamp = other.getTimestamp();
        onChanged();
      }
      // Unknown fields from the other record are combined with this builder's own rather than
      // replacing them.
      this.mergeUnknown(other.getUnknownFields());
      onChanged();
      return this;
    }

    
    public Builder clone() {
      return super.clone();
    }
    
    
    /**
     * super.clear() drops unknown fields held by the base builder. The lines after it put each
     * field back to the value a fresh builder starts with.
     */
    public Builder resetFields() {
      super.clear();
      messageType = 0;

      messageString = "";

      adsIdentify = false;

      contentIdentify = false;

      clientMsgId = "";

      serverMsgId = "";

      senderOpenId = "";

      senderId = "";

      fromOpenApi = false;

      messageBytes = ByteString.EMPTY;

      timestamp = 0L;

      return this;
    }

    
    private Builder() {
    }

    /**
     * Used for builders nested in a parent message builder, so that onChanged reaches the parent.
     */
    private Builder(
        GeneratedMessageV3.BuilderParent parent) {
      super(parent);
    }

    public Builder setAdsIdentify(boolean value) {
      adsIdentify = value;
      onChanged();
      return this;
    }

    public Builder setMessageBytes(ByteString value) {
      // Null is rejected here so that writeTo and getSerializedSize can call payload.isEmpty()
      // without a null check.
      Objects.requireNonNull(value);
      messageBytes = value;
      onChanged();
      return this;
    }

    public Builder setClientMsgId(String value) {
      Objects.requireNonNull(value);
      clientMsgId = value;
      onChanged();
      return this;
    }
    
    
    
    
    /**
     * isInitialized on PeerMessage always ends up returning true, so build never throws for this
     * type. It differs from buildPartial only in shape.
     */
    public PeerMessage build() {
      PeerMessage result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Fields are copied one by one by reference. Later setter calls replace the builder's
     * references and leave an already built message unchanged.
     */
    public PeerMessage buildPartial() {
      PeerMessage result = new PeerMessage(this);
      
      result.messageType = messageType;
      result.messageString = messageString;
      result.adsIdentify = adsIdentify;
      result.contentIdentify = contentIdentify;
      result.clientMsgId = clientMsgId;
      result.serverMsgId = serverMsgId;
      result.senderOpenId = senderOpenId;
      result.senderId = senderId;
      result.fromOpenApi = fromOpenApi;
      result.messageBytes = messageBytes;
      result.timestamp = timestamp;
      onBuilt();
      return result;
    }

    
    public Builder setMessageString(String value) {
      Objects.requireNonNull(value);
      messageString = value;
      onChanged();
      return this;
    }

    public Builder setContentIdentify(boolean value) {
      
      contentIdentify = value;
      onChanged();
      return this;
    }

    
    /**
     * Kept separate from mergeUnknownFields so that mergeFromPlayerInfo calls a method subclasses
     * cannot override.
     */
    public final Builder mergeUnknown(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

    
    
    /**
     * Reads fields from the stream until the end tag or an unparseable unknown field.
     */
    public Builder mergeFromStream(
        final CodedInputStream input,
        final ExtensionRegistryLite extensions) throws IOException {
      // A null registry fails here, before anything is read from the stream.
      Objects.requireNonNull(extensions);
      try {
        boolean done = false;
        while (!done) {
          // A protobuf tag is (field number << 3) | wire type. For example, 8 is field 1 as a
          // varint, 18 is field 2 length-delimited (2<<3|2), and 88 is field 11 as a varint.
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 at the end of the input, which ends a normal parse.
            case 0:
              done = true;
              break;
            default:
            {
              // Tags that are not listed are stored as unknown fields. parseUnknownField returns
              // false on an end-group tag, which also stops the loop.
              if (!parseUnknownField(input, extensions,
                  tag)) {
                done = true;
              }
              break;
            }
            // Where the default label sits in the source does not affect dispatch: Java matches
            // the listed cases first and uses default only for other tags.
            case 8: {
              
              messageType = input.readInt32();
              break;
            }
            // readStringRequireUtf8 fails with InvalidProtocolBufferException on malformed UTF-8.
            // After it, the string fields read from a stream always hold a String.
            case 18: {
              messageString = input.readStringRequireUtf8();
              break;
            }
            case 24: {
              
              adsIdentify = input.readBool();
              break;
            }
            case 32: {
              
              contentIdentify = input.readBool();
              break;
            }
            case 42: {
              clientMsgId = input.readStringRequireUtf8();
              break;
            }
            case 50: {
              serverMsgId = input.readStringRequireUtf8();
              break;
            }
            case 58: {
              senderOpenId = input.readStringRequireUtf8();
              break;
            }
            case 66: {
              senderId = input.readStringRequireUtf8();
              break;
            }
            case 72: {
              
              fromOpenApi = input.readBool();
              break;
            }
            case 82: {
              
              messageBytes = input.readBytes();
              break;
            }
            case 88: {
              
              timestamp = input.readInt64();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // unwrapIOException rethrows the underlying IOException when the protobuf exception only
        // wrapped one, so callers see the original cause.
        throw e.unwrapIOException();
      } finally {
        // Runs even when parsing fails, because fields read before the error have already changed
        // the builder.
        onChanged();
      }
      return this;
    }
    /**
     * There are no required fields, so a builder is always complete.
     */
    public final boolean isInitialized() {
      return true;
    }

    public Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    public Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }

    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }

    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }

    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }

    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }

    /**
     * Delegates to resetFields so that a reset through the Message.Builder interface also clears
     * the typed fields, not only the base-class state.
     */
    public Builder clear() {
      resetFields();
      return this;
    }

    public Message getDefaultInstanceForType() {
      return PeerMessage.getDefaultInstance();
    }

    public Descriptors.Descriptor getDescriptorForType() {
      return RtmMessageOuterClass.internalStaticBaseProtoMessageDescriptor;
    }

    protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return RtmMessageOuterClass.baseProtoMessageFieldAccessorTable
          .ensureFieldAccessorsInitialized(PeerMessage.class, Builder.class);
    }

    public Builder mergeFrom(
        final CodedInputStream input,
        final ExtensionRegistryLite extensionRegistry) throws IOException {
      mergeFromStream(input, extensionRegistry);
      return this;
    }

    /**
     * A PeerMessage takes the typed merge path. Any other Message falls back to the base class's
     * descriptor-driven merge.
     */
    public Builder mergeFrom(Message other) {
      if (other instanceof PeerMessage) {
        return mergeFromPlayerInfo((PeerMessage)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

        public int getMessageType() {
            return messageType;
        }

        public Builder clearMessageType() {
            messageType = 0;
            onChanged();
            return this;
        }

        public String getMessageString() {
            return messageString instanceof String ? (String) messageString : ((ByteString) messageString).toStringUtf8();
        }

        public Builder setMessageStringBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            messageString = value;
            onChanged();
            return this;
        }

        public Builder clearMessageString() {
            messageString = "";
            onChanged();
            return this;
        }

        public boolean getAdsIdentify() {
            return adsIdentify;
        }

        public Builder clearAdsIdentify() {
            adsIdentify = false;
            onChanged();
            return this;
        }

        public boolean getContentIdentify() {
            return contentIdentify;
        }

        public Builder clearContentIdentify() {
            contentIdentify = false;
            onChanged();
            return this;
        }

        public String getClientMsgId() {
            return clientMsgId instanceof String ? (String) clientMsgId : ((ByteString) clientMsgId).toStringUtf8();
        }

        public Builder setClientMsgIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            clientMsgId = value;
            onChanged();
            return this;
        }

        public Builder clearClientMsgId() {
            clientMsgId = "";
            onChanged();
            return this;
        }

        public String getServerMsgId() {
            return serverMsgId instanceof String ? (String) serverMsgId : ((ByteString) serverMsgId).toStringUtf8();
        }

        public Builder setServerMsgId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            serverMsgId = value;
            onChanged();
            return this;
        }

        public Builder setServerMsgIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            serverMsgId = value;
            onChanged();
            return this;
        }

        public Builder clearServerMsgId() {
            serverMsgId = "";
            onChanged();
            return this;
        }

        public String getSenderOpenId() {
            return senderOpenId instanceof String ? (String) senderOpenId : ((ByteString) senderOpenId).toStringUtf8();
        }

        public Builder setSenderOpenId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            senderOpenId = value;
            onChanged();
            return this;
        }

        public Builder setSenderOpenIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            senderOpenId = value;
            onChanged();
            return this;
        }

        public Builder clearSenderOpenId() {
            senderOpenId = "";
            onChanged();
            return this;
        }

        public String getSenderId() {
            return senderId instanceof String ? (String) senderId : ((ByteString) senderId).toStringUtf8();
        }

        public Builder setSenderId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            senderId = value;
            onChanged();
            return this;
        }

        public Builder setSenderIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            senderId = value;
            onChanged();
            return this;
        }

        public Builder clearSenderId() {
            senderId = "";
            onChanged();
            return this;
        }

        public boolean getFromOpenApi() {
            return fromOpenApi;
        }

        public Builder setFromOpenApi(boolean value) {
            fromOpenApi = value;
            onChanged();
            return this;
        }

        public Builder clearFromOpenApi() {
            fromOpenApi = false;
            onChanged();
            return this;
        }

        public ByteString getMessageBytes() {
            return messageBytes;
        }

        public Builder clearMessageBytes() {
            messageBytes = ByteString.EMPTY;
            onChanged();
            return this;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public Builder setTimestamp(long value) {
            timestamp = value;
            onChanged();
            return this;
        }

        public Builder clearTimestamp() {
            timestamp = 0L;
            onChanged();
            return this;
        }
    }

  
  /**
   * Starts from an empty builder and copies only the prototype's non-default fields and unknown
   * fields.
   */
  public static Builder newBuilder(PeerMessage prototype) {
    return defaultInstance.toBuilder().mergeFromPlayerInfo(prototype);
  }

  public static Builder newBuilder() {
    return defaultInstance.toBuilder();
  }
  
  
  /**
   * Returns the value as a String, caching the decoded form when it was stored as bytes.
   */
  public String getMessageString() {
    // When the field holds a ByteString, it is decoded as UTF-8 once and the String is written
    // back. Later calls then take the first branch. The field is volatile, so other threads see
    // the cached String, and a race at worst decodes twice.
    Object ref = messageString;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      messageString = s;
      return s;
    }
  }

  
  public String getClientMsgId() {
    Object ref = clientMsgId;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      clientMsgId = s;
      return s;
    }
  }

  public String getServerMsgId() {
    Object ref = serverMsgId;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      serverMsgId = s;
      return s;
    }
  }

  /**
   * Same lazy String/ByteString scheme as openId.
   */
  private volatile Object senderOpenId;

  public String getSenderOpenId() {
    Object ref = senderOpenId;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      senderOpenId = s;
      return s;
    }
  }

  private volatile Object senderId;

  public String getSenderId() {
    Object ref = senderId;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      senderId = s;
      return s;
    }
  }


  /**
   * Leaves every field at its Java default. buildPartial assigns each one right after this
   * returns.
   */
  private PeerMessage(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets the default instance's string fields to "" and its payload to empty bytes, so its getters
   * never return null.
   */
  private PeerMessage() {
    messageString = "";
    clientMsgId = "";
    serverMsgId = "";
    senderOpenId = "";
    senderId = "";
    messageBytes = ByteString.EMPTY;
  }

  private int messageType;

  public int getMessageType() {
    return messageType;
  }

  
  /**
   * memoizedInitState starts at -1 and is only ever set to 1 here, so every call returns true.
   * Calls after the first return from the cache.
   */
  public final boolean isInitialized() {
    byte isInitialized = memoizedInitState;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedInitState = 1;
    return true;
  }

  /**
   * Follows proto3 rules: a field equal to its default (0, false, empty string or empty bytes) is
   * not written. For example, a message with only timestamp=5 writes just the field-11 tag and one
   * varint byte.
   */
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    
    if (messageType != 0) {
      output.writeInt32(1, messageType);
    }
    if (!isStringEmpty(messageString)) {
      writeString(output, 2, messageString);
    }
    if (adsIdentify != false) {
      output.writeBool(3, adsIdentify);
    }
    if (contentIdentify != false) {
      output.writeBool(4, contentIdentify);
    }
    if (!isStringEmpty(clientMsgId)) {
      writeString(output, 5, clientMsgId);
    }
    if (!isStringEmpty(serverMsgId)) {
      writeString(output, 6, serverMsgId);
    }
    if (!isStringEmpty(senderOpenId)) {
      writeString(output, 7, senderOpenId);
    }
    if (!isStringEmpty(senderId)) {
      writeString(output, 8, senderId);
    }
    if (fromOpenApi != false) {
      output.writeBool(9, fromOpenApi);
    }
    if (!messageBytes.isEmpty()) {
      output.writeBytes(10, messageBytes);
    }
    if (timestamp != 0L) {
      output.writeInt64(11, timestamp);
    }
    // Unknown fields are written last, after all known fields, so bytes read from a newer schema
    // pass through unchanged.
    unknownFields.writeTo(output);
  }

  public int getSerializedSize() {
    // -1 means the size has not been computed yet. The fields cannot change, so the cached value
    // stays valid.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (messageType != 0) {
      size += CodedOutputStream
        .computeInt32Size(1, messageType);
    }
    if (!isStringEmpty(messageString)) {
      size += computeStringSize(2, messageString);
    }
    if (adsIdentify != false) {
      size += CodedOutputStream
        .computeBoolSize(3, adsIdentify);
    }
    if (contentIdentify != false) {
      size += CodedOutputStream
        .computeBoolSize(4, contentIdentify);
    }
    if (!isStringEmpty(clientMsgId)) {
      size += computeStringSize(5, clientMsgId);
    }
    if (!isStringEmpty(serverMsgId)) {
      size += computeStringSize(6, serverMsgId);
    }
    if (!isStringEmpty(senderOpenId)) {
      size += computeStringSize(7, senderOpenId);
    }
    if (!isStringEmpty(senderId)) {
      size += computeStringSize(8, senderId);
    }
    if (fromOpenApi != false) {
      size += CodedOutputStream
        .computeBoolSize(9, fromOpenApi);
    }
    if (!messageBytes.isEmpty()) {
      size += CodedOutputStream
        .computeBytesSize(10, messageBytes);
    }
    if (timestamp != 0L) {
      size += CodedOutputStream
        .computeInt64Size(11, timestamp);
    }
    // Each condition above must match the same condition in writeTo. Otherwise the size reported
    // would differ from the bytes actually written.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof PeerMessage)) {
      // Equality with any other type is left to the base class's descriptor-based comparison.
      return super.equals(obj);
    }
    PeerMessage other = (PeerMessage) obj;

    // Fields are compared through their getters, so a field still held as a ByteString and one
    // already decoded to a String compare by their text.
    if (getMessageType()
        != other.getMessageType()) return false;
    if (!getMessageString()
        .equals(other.getMessageString())) return false;
    if (getAdsIdentify()
        != other.getAdsIdentify()) return false;
    if (getContentIdentify()
        != other.getContentIdentify()) return false;
    if (!getClientMsgId()
        .equals(other.getClientMsgId())) return false;
    if (!getServerMsgId()
        .equals(other.getServerMsgId())) return false;
    if (!getSenderOpenId()
        .equals(other.getSenderOpenId())) return false;
    if (!getSenderId()
        .equals(other.getSenderId())) return false;
    if (getFromOpenApi()
        != other.getFromOpenApi()) return false;
    if (!getMessageBytes()
        .equals(other.getMessageBytes())) return false;
    if (getTimestamp()
        != other.getTimestamp()) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 marks the hash as not yet computed. A message whose hash really is 0 is rehashed on every
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Seed derived from the message descriptor, already prepared for field 1
    int hash = HashHelper.seed(RtmMessageOuterClass.internalStaticBaseProtoMessageDescriptor, 779, 37, 1, 53);
    // Each later field contributes 37*hash + its field number, then 53*hash + its value's hash.
    // The seed already stands for the first of these two steps for field 1.
    hash = hash + getMessageType();
    hash = (37 * hash) + 2;
    hash = (53 * hash) + getMessageString().hashCode();
    hash = (37 * hash) + 3;
    hash = (53 * hash) + Internal.hashBoolean(getAdsIdentify());
    hash = (37 * hash) + 4;
    hash = (53 * hash) + Internal.hashBoolean(getContentIdentify());
    hash = (37 * hash) + 5;
    hash = (53 * hash) + getClientMsgId().hashCode();
    hash = (37 * hash) + 6;
    hash = (53 * hash) + getServerMsgId().hashCode();
    hash = (37 * hash) + 7;
    hash = (53 * hash) + getSenderOpenId().hashCode();
    hash = (37 * hash) + 8;
    hash = (53 * hash) + getSenderId().hashCode();
    hash = (37 * hash) + 9;
    hash = (53 * hash) + Internal.hashBoolean(getFromOpenApi());
    hash = (37 * hash) + 10;
    hash = (53 * hash) + getMessageBytes().hashCode();
    hash = (37 * hash) + 11;
    hash = (53 * hash) + Internal.hashLong(getTimestamp());
    // The factor 29 keeps the unknown-field contribution apart from the per-field pattern used
    // above.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  protected GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return RtmMessageOuterClass.baseProtoMessageFieldAccessorTable
      .ensureFieldAccessorsInitialized(PeerMessage.class, Builder.class);
  }

  private ByteString messageBytes;

  public ByteString getMessageBytes() {
    return messageBytes;
  }

  private boolean contentIdentify;

  public boolean getContentIdentify() {
    return contentIdentify;
  }

  private boolean adsIdentify;

  public boolean getAdsIdentify() {
    return adsIdentify;
  }

  private long timestamp;

  public long getTimestamp() {
    return timestamp;
  }

  private boolean fromOpenApi;

  public boolean getFromOpenApi() {
    return fromOpenApi;
  }

  public static PeerMessage getDefaultInstance() {
    return defaultInstance;
  }

  public static Parser<PeerMessage> parser() {
    return parser;
  }

  private volatile Object clientMsgId;
  public com.google.protobuf.Parser<PeerMessage> getParserForType() {
    return parser;
  }

  
  /**
   * The default instance has no values to copy, so it gets a bare builder. Any other message
   * merges its own non-default fields into a fresh one.
   */
  public Builder toBuilder() {
    return this == defaultInstance
        ? new Builder() : new Builder().mergeFromPlayerInfo(this);
  }

  public Message.Builder newBuilderForType() {
    return newBuilder();
  }

  protected Message.Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    // Creates a builder that reports its changes to the given parent.
    return new Builder(parent);
  }

  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new PeerMessage();
  }

  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  private volatile Object messageString;
  private volatile Object serverMsgId;

  private byte memoizedInitState = -1;
  public com.google.protobuf.Message getDefaultInstanceForType() {
    return defaultInstance;
  }

  /**
   * Every parse builds through the same stream reader as mergeFrom. No initialization check is
   * made, because PeerMessage has no required fields.
   */
  private static final Parser<PeerMessage> parser =
      new AbstractParser<PeerMessage>() {
    public PeerMessage parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Builder builder = newBuilder();
      try {
        builder.mergeFromStream(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // The fields read before the failure are attached to the exception as a partial message,
        // so callers can inspect how far parsing got.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (UninitializedMessageException e) {
        throw e.asInvalidProtocolBufferException()
           .setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e)
           .setUnfinishedMessage(builder.buildPartial());
      }
      // Calls buildPartial rather than build, which matches the parsePartialFrom contract.
      return builder.buildPartial();
    }
  };
  /**
   * Shared by newBuilder, toBuilder and getDefaultInstance. mergeFromPlayerInfo compares against
   * it by identity.
   */
  private static final PeerMessage defaultInstance;

  static {
    //实例化加载
    defaultInstance = new PeerMessage();
  }

}
