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
    
    private int playerStatus ;
    
    /**
     * String fields are typed Object so they can hold either a String or a ByteString.
     * buildPartial copies the reference unchanged, whichever form it is in.
     */
    private Object openId = "";
    
    private boolean ready ;
    
    private boolean online ;
    
    private Object nickname = "";
    
    private Object avatar = "";
    
    private Object region = "";
    
    private Object token = "";
    
    private boolean vip ;
    
    private ByteString payload = ByteString.EMPTY;
    
    private long timestamp ;

    public Builder setMessageType(int value) {
      playerStatus = value;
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
        openId = other.openId;
        onChanged();
      }
      if (other.getAdsIdentify()) {
        setAdsIdentify(other.getAdsIdentify());
      }
      if (other.getContentIdentify()) {
        setContentIdentify(other.getContentIdentify());
      }
      if (!other.getClientMsgId().isEmpty()) {
        nickname = other.nickname;
        onChanged();
      }
      if (!other.getServerMsgId().isEmpty()) {
        avatar = other.avatar;
        onChanged();
      }
      if (!other.getSenderOpenId().isEmpty()) {
        region = other.region;
        onChanged();
      }
      if (!other.getSenderId().isEmpty()) {
        token = other.token;
        onChanged();
      }
      if (other.getFromOpenApi()) {
        vip = other.getFromOpenApi();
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
      playerStatus = 0;

      openId = "";

      ready = false;

      online = false;

      nickname = "";

      avatar = "";

      region = "";

      token = "";

      vip = false;

      payload = ByteString.EMPTY;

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
      ready = value;
      onChanged();
      return this;
    }

    public Builder setMessageBytes(ByteString value) {
      // Null is rejected here so that writeTo and getSerializedSize can call payload.isEmpty()
      // without a null check.
      Objects.requireNonNull(value);
      payload = value;
      onChanged();
      return this;
    }

    public Builder setClientMsgId(String value) {
      Objects.requireNonNull(value);
      nickname = value;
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
      
      result.playerStatus = playerStatus;
      result.openId = openId;
      result.ready = ready;
      result.online = online;
      result.nickname = nickname;
      result.avatar = avatar;
      result.region = region;
      result.token = token;
      result.vip = vip;
      result.payload = payload;
      result.timestamp = timestamp;
      onBuilt();
      return result;
    }

    
    public Builder setMessageString(String value) {
      Objects.requireNonNull(value);
      openId = value;
      onChanged();
      return this;
    }

    public Builder setContentIdentify(boolean value) {
      
      online = value;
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
              
              playerStatus = input.readInt32();
              break;
            }
            // readStringRequireUtf8 fails with InvalidProtocolBufferException on malformed UTF-8.
            // After it, the string fields read from a stream always hold a String.
            case 18: {
              openId = input.readStringRequireUtf8();
              break;
            }
            case 24: {
              
              ready = input.readBool();
              break;
            }
            case 32: {
              
              online = input.readBool();
              break;
            }
            case 42: {
              nickname = input.readStringRequireUtf8();
              break;
            }
            case 50: {
              avatar = input.readStringRequireUtf8();
              break;
            }
            case 58: {
              region = input.readStringRequireUtf8();
              break;
            }
            case 66: {
              token = input.readStringRequireUtf8();
              break;
            }
            case 72: {
              
              vip = input.readBool();
              break;
            }
            case 82: {
              
              payload = input.readBytes();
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
            return playerStatus;
        }

        public Builder clearMessageType() {
            playerStatus = 0;
            onChanged();
            return this;
        }

        public String getMessageString() {
            return openId instanceof String ? (String) openId : ((ByteString) openId).toStringUtf8();
        }

        public Builder setMessageStringBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            openId = value;
            onChanged();
            return this;
        }

        public Builder clearMessageString() {
            openId = "";
            onChanged();
            return this;
        }

        public boolean getAdsIdentify() {
            return ready;
        }

        public Builder clearAdsIdentify() {
            ready = false;
            onChanged();
            return this;
        }

        public boolean getContentIdentify() {
            return online;
        }

        public Builder clearContentIdentify() {
            online = false;
            onChanged();
            return this;
        }

        public String getClientMsgId() {
            return nickname instanceof String ? (String) nickname : ((ByteString) nickname).toStringUtf8();
        }

        public Builder setClientMsgIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            nickname = value;
            onChanged();
            return this;
        }

        public Builder clearClientMsgId() {
            nickname = "";
            onChanged();
            return this;
        }

        public String getServerMsgId() {
            return avatar instanceof String ? (String) avatar : ((ByteString) avatar).toStringUtf8();
        }

        public Builder setServerMsgId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            avatar = value;
            onChanged();
            return this;
        }

        public Builder setServerMsgIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            avatar = value;
            onChanged();
            return this;
        }

        public Builder clearServerMsgId() {
            avatar = "";
            onChanged();
            return this;
        }

        public String getSenderOpenId() {
            return region instanceof String ? (String) region : ((ByteString) region).toStringUtf8();
        }

        public Builder setSenderOpenId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            region = value;
            onChanged();
            return this;
        }

        public Builder setSenderOpenIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            region = value;
            onChanged();
            return this;
        }

        public Builder clearSenderOpenId() {
            region = "";
            onChanged();
            return this;
        }

        public String getSenderId() {
            return token instanceof String ? (String) token : ((ByteString) token).toStringUtf8();
        }

        public Builder setSenderId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            token = value;
            onChanged();
            return this;
        }

        public Builder setSenderIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            token = value;
            onChanged();
            return this;
        }

        public Builder clearSenderId() {
            token = "";
            onChanged();
            return this;
        }

        public boolean getFromOpenApi() {
            return vip;
        }

        public Builder setFromOpenApi(boolean value) {
            vip = value;
            onChanged();
            return this;
        }

        public Builder clearFromOpenApi() {
            vip = false;
            onChanged();
            return this;
        }

        public ByteString getMessageBytes() {
            return payload;
        }

        public Builder clearMessageBytes() {
            payload = ByteString.EMPTY;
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
    Object ref = openId;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      openId = s;
      return s;
    }
  }

  
  public String getClientMsgId() {
    Object ref = nickname;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      nickname = s;
      return s;
    }
  }

  public String getServerMsgId() {
    Object ref = avatar;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      avatar = s;
      return s;
    }
  }

  /**
   * Same lazy String/ByteString scheme as openId.
   */
  private volatile Object region;

  public String getSenderOpenId() {
    Object ref = region;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      region = s;
      return s;
    }
  }

  private volatile Object token;

  public String getSenderId() {
    Object ref = token;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      token = s;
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
    openId = "";
    nickname = "";
    avatar = "";
    region = "";
    token = "";
    payload = ByteString.EMPTY;
  }

  private int playerStatus;

  public int getMessageType() {
    return playerStatus;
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
    
    if (playerStatus != 0) {
      output.writeInt32(1, playerStatus);
    }
    if (!isStringEmpty(openId)) {
      writeString(output, 2, openId);
    }
    if (ready != false) {
      output.writeBool(3, ready);
    }
    if (online != false) {
      output.writeBool(4, online);
    }
    if (!isStringEmpty(nickname)) {
      writeString(output, 5, nickname);
    }
    if (!isStringEmpty(avatar)) {
      writeString(output, 6, avatar);
    }
    if (!isStringEmpty(region)) {
      writeString(output, 7, region);
    }
    if (!isStringEmpty(token)) {
      writeString(output, 8, token);
    }
    if (vip != false) {
      output.writeBool(9, vip);
    }
    if (!payload.isEmpty()) {
      output.writeBytes(10, payload);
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
    if (playerStatus != 0) {
      size += CodedOutputStream
        .computeInt32Size(1, playerStatus);
    }
    if (!isStringEmpty(openId)) {
      size += computeStringSize(2, openId);
    }
    if (ready != false) {
      size += CodedOutputStream
        .computeBoolSize(3, ready);
    }
    if (online != false) {
      size += CodedOutputStream
        .computeBoolSize(4, online);
    }
    if (!isStringEmpty(nickname)) {
      size += computeStringSize(5, nickname);
    }
    if (!isStringEmpty(avatar)) {
      size += computeStringSize(6, avatar);
    }
    if (!isStringEmpty(region)) {
      size += computeStringSize(7, region);
    }
    if (!isStringEmpty(token)) {
      size += computeStringSize(8, token);
    }
    if (vip != false) {
      size += CodedOutputStream
        .computeBoolSize(9, vip);
    }
    if (!payload.isEmpty()) {
      size += CodedOutputStream
        .computeBytesSize(10, payload);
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

  private ByteString payload;

  public ByteString getMessageBytes() {
    return payload;
  }

  private boolean online;

  public boolean getContentIdentify() {
    return online;
  }

  private boolean ready;

  public boolean getAdsIdentify() {
    return ready;
  }

  private long timestamp;

  public long getTimestamp() {
    return timestamp;
  }

  private boolean vip;

  public boolean getFromOpenApi() {
    return vip;
  }

  public static PeerMessage getDefaultInstance() {
    return defaultInstance;
  }

  public static Parser<PeerMessage> parser() {
    return parser;
  }

  private volatile Object nickname;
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

  private volatile Object openId;
  private volatile Object avatar;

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
