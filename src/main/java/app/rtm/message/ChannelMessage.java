/*
 * Immutable protobuf message holding a text message, an optional PeerMessage payload, an audit
 * flag and a repeated list of string tags, plus any unknown fields read from the wire. Instances
 * come only from the nested Builder, either through its setters or through mergeFrom on a
 * CodedInputStream; PARSER wraps that parse so that failures carry the partly built message.
 * writeTo and getSerializedSize handle fields 1 to 4 in order and skip default values, and equals
 * and hashCode compare the same fields. Size, hash and initialization results are memoized on the
 * instance, which relies on built messages never changing after buildPartial.
 */
package app.rtm.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;


public final class ChannelMessage extends
    GeneratedMessageV3 implements MessageOrBuilder {

  /**
   * Shared empty instance; toBuilder special-cases it, and Builder.mergeFrom recognises it by
   * identity and treats it as a no-op.
   */
  private static final ChannelMessage DEFAULT_INSTANCE = new ChannelMessage();
  /**
   * Parses by merging into a fresh Builder. On failure, the exception is given buildPartial of
   * whatever was read, so callers can inspect the partial message.
   */
  private static final Parser<ChannelMessage> PARSER =
      new AbstractParser<ChannelMessage>() {
    @Override
    public ChannelMessage parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (UninitializedMessageException e) {
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        // Other IO failures are wrapped, so this parser only surfaces
        // InvalidProtocolBufferException.
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // Returns buildPartial rather than build, following parsePartialFrom's contract; the base
      // parser's non-partial entry points check initialization afterwards.
      return builder.buildPartial();
    }
  };

  /**
   * Null means the payload is absent; getRtmMessage substitutes the default instance so callers never
   * receive null.
   */
  private PeerMessage payload_;
  private boolean isAudit_;
  /**
   * -1 means not yet computed and 1 means initialized; isInitialized fills in this cache.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Holds either a String or a ByteString. getChannelId replaces a ByteString with its decoded
   * String on first read, and volatile makes that replacement visible to other threads.
   */
  private volatile Object message_;
  /**
   * May be an unmodifiable view that is shared with the Builder that built this message.
   */
  private LazyStringList tags_;

  /**
   * Leaves fields at Java defaults; buildPartial assigns them right after construction.
   */
  private ChannelMessage(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Used for the default instance and for newInstance: empty message, no payload, false audit flag
   * and the shared empty tag list.
   */
  private ChannelMessage() {
    message_ = "";
    tags_ = LazyStringArrayList.EMPTY;
  }

  public static ChannelMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Builder newBuilder(ChannelMessage prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public boolean getAllowCacheMsg() {
    return isAudit_;
  }

  public
  String getChannelId() {
    // Reads the field once into a local, so the type check and the cast see the same object even
    // if another thread swaps the field in between.
    Object ref = message_;
    if (ref instanceof
            String) {
      return (String) ref;
    } else {
      ByteString bs =
              (ByteString) ref;
      // Decoding happens only once; later calls take the String branch.
      String s = bs.toStringUtf8();
      message_ = s;
      return s;
    }
  }

  public PeerMessage getRtmMessage() {
    return payload_ == null ? PeerMessage.getDefaultInstance() : payload_;
  }

  @Override
  public Builder toBuilder() {
    // The default instance has nothing to merge, so it gets a plain new Builder.
    return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
  }

  public boolean hasRtmMessage() {
    return payload_ != null;
  }

  /**
   * Equality requires the message text, payload presence and then payload value, audit flag, tag
   * list and unknown fields to all match; objects of other types fall back to the
   * GeneratedMessageV3 comparison.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof ChannelMessage)) {
      return super.equals(obj);
    }
    ChannelMessage other = (ChannelMessage) obj;

    if (!getChannelId()
            .equals(other.getChannelId())) return false;
    // Presence is compared first, so an absent payload never equals an explicitly set default
    // payload.
    if (hasRtmMessage() != other.hasRtmMessage()) return false;
    if (hasRtmMessage()) {
      if (!getRtmMessage()
              .equals(other.getRtmMessage())) return false;
    }
    if (getAllowCacheMsg()
            != other.getAllowCacheMsg()) return false;
    if (!tags_
            .equals(other.tags_)) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public ChannelMessage getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public Parser<ChannelMessage> getParserForType() {
    return PARSER;
  }

  /**
   * Must count exactly the bytes that writeTo emits, because enclosing messages take their length
   * prefixes from it; -1 in memoizedSize means not yet computed.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Default values are skipped, as in writeTo, so an empty message and a missing payload add
    // zero bytes.
    if (!isStringEmpty(message_)) {
      size += GeneratedMessageV3.computeStringSize(1, message_);
    }
    if (payload_ != null) {
      size += CodedOutputStream
              .computeMessageSize(2, getRtmMessage());
    }
    if (isAudit_ != false) {
      size += CodedOutputStream
              .computeBoolSize(3, isAudit_);
    }
    // Tags are first sized without keys, then one key byte is added per tag, since field 4's key
    // fits in a single byte. For tags ["ab"]: 1 length byte + 2 data bytes = 3, plus 1 key byte =
    // 4.
    int dataSize = 0;
    for (int i = 0; i < tags_.size(); i++) {
      dataSize += computeStringSizeNoTag(tags_.getRaw(i));
    }
    size += dataSize;
    size += 1 * tags_.size();
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }

  @Override
  public int hashCode() {
    // 0 marks an uncomputed hash, so a message whose hash really is 0 recomputes it on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Seeded from the message descriptor, already advanced to field 1
    int hash = HashHelper.seed(
        ChannelMessageProto.channelMessageDescriptor, 779, 37, 1, 53);
    hash = getChannelId().hashCode() + hash;
    // Payload and tags contribute only when present, mirroring equals, so equal messages hash
    // alike.
    if (hasRtmMessage()) {
      hash = getRtmMessage().hashCode() + HashHelper.combine(hash, 37, 2, 53);
    }
    // Each later field runs the hash so far through HashHelper.combine before adding the field's
    // own hash. With a running hash of 1, combine(1, 37, 3, 53) = (37 + 3) * 53 = 2120, then
    // Internal.hashBoolean(isAudit_) is added.
    hash = Internal.hashBoolean(isAudit_) + HashHelper.combine(hash, 37, 3, 53);
    if (tags_.size() > 0) {
      hash = tags_.hashCode() + HashHelper.combine(hash, 37, 4, 53);
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  @Override
  protected FieldAccessorTable
  internalGetFieldAccessorTable() {
    // The reflection table is shared with the Builder; ensureFieldAccessorsInitialized binds the
    // accessors on first use.
    return ChannelMessageProto.internalFieldAccessorTable
            .ensureFieldAccessorsInitialized(ChannelMessage.class, Builder.class);
  }

  /**
   * No field here can be missing, so the check always ends up true and caches 1; as a result build
   * never throws for this type.
   */
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new ChannelMessage();
  }

  /**
   * Writes the fields in ascending field-number order, then the unknown fields as they were read;
   * every guard here must match the one in getSerializedSize.
   */
  @Override
  public void writeTo(CodedOutputStream output)
          throws IOException {
    if (!isStringEmpty(message_)) {
      GeneratedMessageV3.writeString(output, 1, message_);
    }
    if (payload_ != null) {
      output.writeMessage(2, getRtmMessage());
    }
    if (isAudit_ != false) {
      output.writeBool(3, isAudit_);
    }
    // Each tag is written as its own field-4 entry, so an empty list writes nothing.
    for (int i = 0; i < tags_.size(); i++) {
      GeneratedMessageV3.writeString(output, 4, tags_.getRaw(i));
    }
    unknownFields.writeTo(output);
  }

  /**
   * Creates a builder tied to a parent builder, so edits here notify the parent through onChanged.
   */
  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }

  /**
   * Mutable counterpart that collects field values and produces a ChannelMessage through
   * buildPartial or build. The payload lives either in payload_ or, once getPayloadFieldBuilder
   * has been called, in payloadBuilder_, never in both.
   */

    public ByteString getChannelIdBytes() {
        return ByteString.copyFromUtf8(getChannelId());
    }

    public java.util.List<String> getTargetIdsList() {
        return tags_;
    }

    public String getTargetIds(int index) {
        return getTargetIdsList().get(index);
    }

    public int getTargetIdsCount() {
        return getTargetIdsList().size();
    }

  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      MessageOrBuilder {
    /**
     * Bit 0x1 set means tags_ is a private mutable list this builder may change in place. When it
     * is clear, the list may be shared or unmodifiable and must be copied before any add.
     */
    private int bitField0;

    private PeerMessage payload_;
    private SingleFieldBuilderV3<
            PeerMessage, PeerMessage.Builder, MessageOrBuilder> payloadBuilder_;

    private boolean isAudit_;

    private Object message_ = "";

    private LazyStringList tags_ =
        LazyStringArrayList.EMPTY;

    private Builder() {
    }

    private Builder(
        GeneratedMessageV3.BuilderParent parent) {
      super(parent);
    }

    /**
     * On first call, moves the current payload into a nested field builder and nulls payload_, so
     * from then on all reads and writes go through payloadBuilder_; isClean passes on whether this
     * builder is currently clean.
     */
    private SingleFieldBuilderV3<
            PeerMessage, PeerMessage.Builder, MessageOrBuilder> getPayloadFieldBuilder() {
      if (payloadBuilder_ == null) {
        payloadBuilder_ = new SingleFieldBuilderV3<>(
            payload_ == null ? PeerMessage.getDefaultInstance() : payload_,
            getParentForChildren(),
            isClean());
        payload_ = null;
      }
      return payloadBuilder_;
    }

    /**
     * Copy-on-write: copies tags_ once and sets the ownership bit, so later adds before the next
     * build go straight to the copy.
     */
    private void ensureTagsIsMutable() {
      if (!((bitField0 & 0x00000001) != 0)) {
        tags_ = new LazyStringArrayList(tags_);
        bitField0 |= 0x00000001;
       }
    }

    /**
     * Proto3 merge: scalars from other overwrite only when they are non-default, the payload is
     * merged field by field into any existing one, tags are appended and unknown fields are
     * merged. For example, tags ["a"] merged with ["b","c"] give ["a","b","c"].
     */
    public Builder mergeFrom(ChannelMessage other) {
      if (other == getDefaultInstance()) return this;
      if (!other.getChannelId().isEmpty()) {
        // Copies the raw field, which may still be undecoded bytes, rather than the decoded
        // String.
        message_ = other.message_;
        onChanged();
      }
      if (other.hasRtmMessage()) {
        PeerMessage value = other.getRtmMessage();
        if (payloadBuilder_ == null) {
          if (payload_ != null) {
            // Both sides have a payload, so their fields are combined instead of one replacing the
            // other.
            PeerMessage.Builder merged = PeerMessage.newBuilder(payload_);
            merged.mergeFromPlayerInfo(value);
            payload_ = merged.buildPartial();
          } else {
            payload_ = value;
          }
          onChanged();
        } else {
          payloadBuilder_.mergeFrom(value);
        }
      }
      if (other.getAllowCacheMsg() != false) {
        setAllowCacheMsg(other.getAllowCacheMsg());
      }
      if (!other.tags_.isEmpty()) {
        // An empty list can simply share other's tags. Clearing the bit forces a copy before any
        // later add, so other's list is never modified.
        if (tags_.isEmpty()) {
          tags_ = other.tags_;
          bitField0 = (bitField0 & ~0x00000001);
        } else {
          ensureTagsIsMutable();
          tags_.addAll(other.tags_);
        }
        onChanged();
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    /**
     * Appends values after the current tags. ensureTagsIsMutable must run first, because tags_ may
     * be the shared empty list or another message's unmodifiable view.
     */
    public Builder addAllTargetIds(
        Iterable<String> values) {
      ensureTagsIsMutable();
      AbstractMessageLite.Builder.addAll(
          values, tags_);
      onChanged();
      return this;
    }

    @Override
    public Builder clone() {
      return (Builder) super.clone();
    }

    /**
     * Returns every field to its default. Dropping payloadBuilder_ means later edits to that
     * nested builder no longer affect what this builder builds.
     */
    @Override
    public Builder clear() {
      super.clear();
      message_ = "";
      if (payloadBuilder_ == null) {
        payload_ = null;
      } else {
        payload_ = null;
        payloadBuilder_ = null;
      }
      isAudit_ = false;
      // Uses the shared empty list with the bit cleared, so the next add copies it.
      tags_ = LazyStringArrayList.EMPTY;
      bitField0 = (bitField0 & ~0x00000001);
      return this;
    }

    public Builder setChannelId(
        String value) {
      // Null is rejected; the empty string is the default value and is left off the wire.
      if (value == null) {
        throw new NullPointerException();
      }

      message_ = value;
      onChanged();
      return this;
    }

    public Builder setAllowCacheMsg(boolean value) {

      isAudit_ = value;
      onChanged();
      return this;
    }

    @Override
    public ChannelMessage build() {
      // Same as buildPartial plus the initialization check, which never fails for this type.
      ChannelMessage result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public ChannelMessage buildPartial() {
      // Copies the builder's fields into a new message; the builder stays usable afterwards.
      ChannelMessage result = new ChannelMessage(this);
      result.message_ = message_;
      if (payloadBuilder_ == null) {
        result.payload_ = payload_;
      } else {
        result.payload_ = payloadBuilder_.build();
      }
      result.isAudit_ = isAudit_;
      // Freezes the tag list as an unmodifiable view and hands it to the message. Clearing the bit
      // makes the builder copy the list before its next change instead of altering the built
      // message.
      if (((bitField0 & 0x00000001) != 0)) {
        tags_ = tags_.getUnmodifiableView();
        bitField0 = (bitField0 & ~0x00000001);
      }
      result.tags_ = tags_;
      onBuilt();
      return result;
    }

    /**
     * Stores the value into whichever holder is active, matching the handoff in
     * getPayloadFieldBuilder.
     */
    public Builder setRtmMessage(PeerMessage value) {
      if (payloadBuilder_ == null) {
        payload_ = value;
        onChanged();
      } else {
        payloadBuilder_.setMessage(value);
      }

      return this;
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

    /**
     * Reads tags until 0 (end of input) or an end-group tag. Each tag is (field number << 3) |
     * wire type, so 10 is field 1 length-delimited, 18 is field 2, 24 is field 3 as a varint and
     * 34 is field 4. A repeated field-4 key appends to tags, while repeated scalar keys overwrite
     * the earlier value.
     */
    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              // Invalid UTF-8 makes the read throw, so message_ holds a decoded String after
              // parsing.
              message_ = input.readStringRequireUtf8();
              break;
            } // case 10
            case 18: {
              // The payload is parsed straight into the nested builder, so repeated payload
              // entries merge rather than replace each other.
              input.readMessage(
                  getPayloadFieldBuilder().getBuilder(),
                  extensionRegistry);
              break;
            } // case 18
            case 24: {
              isAudit_ = input.readBool();
              break;
            } // case 24
            case 34: {
              String s = input.readStringRequireUtf8();
              ensureTagsIsMutable();
              tags_.add(s);
              break;
            } // case 34
            default: {
              // Unrecognized fields are kept in the unknown field set, so they survive
              // re-serialization.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        // Unwraps an IOException that the parse had wrapped, so the caller sees the original IO
        // failure.
        throw e.unwrapIOException();
      } finally {
        // Runs even on failure, because fields read before the error have already been applied.
        onChanged();
      } // finally
      return this;
    }

    /**
     * The reflection-based field operations from here on delegate unchanged to
     * GeneratedMessageV3.Builder, which locates fields through internalGetFieldAccessorTable.
     */
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }

    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }

    @Override
    public ChannelMessage getDefaultInstanceForType() {
      return ChannelMessage.getDefaultInstance();
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
      return ChannelMessageProto.channelMessageDescriptor;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
      return ChannelMessageProto.internalFieldAccessorTable
          .ensureFieldAccessorsInitialized(ChannelMessage.class, Builder.class);
    }

    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }

    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }

    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }

    @Override
    public Builder mergeFrom(Message other) {
      // Uses the typed, field-aware merge for a ChannelMessage and the reflective merge for any
      // other message type.
      if (other instanceof ChannelMessage) {
        return mergeFrom((ChannelMessage)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * There are no required fields, so a builder is always ready to build.
     */
    @Override
    public final boolean isInitialized() {
      return true;
    }

        public String getChannelId() {
            return message_ instanceof String ? (String) message_ : ((ByteString) message_).toStringUtf8();
        }

        public Builder setChannelIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            message_ = value;
            onChanged();
            return this;
        }

        public Builder clearChannelId() {
            message_ = "";
            onChanged();
            return this;
        }

        public PeerMessage getRtmMessage() {
            if (payloadBuilder_ != null) {
                return payloadBuilder_.getMessage();
            }
            return payload_ == null ? PeerMessage.getDefaultInstance() : payload_;
        }

        public boolean hasRtmMessage() {
            return payloadBuilder_ != null || payload_ != null;
        }

        public Builder clearRtmMessage() {
            payload_ = null;
            payloadBuilder_ = null;
            onChanged();
            return this;
        }

        public PeerMessage.Builder getRtmMessageBuilder() {
            onChanged();
            return (PeerMessage.Builder) getPayloadFieldBuilder().getBuilder();
        }

        public boolean getAllowCacheMsg() {
            return isAudit_;
        }

        public Builder clearAllowCacheMsg() {
            isAudit_ = false;
            onChanged();
            return this;
        }

        public java.util.List<String> getTargetIdsList() {
            return java.util.Collections.unmodifiableList(tags_);
        }

        public String getTargetIds(int index) {
            return tags_.get(index);
        }

        public int getTargetIdsCount() {
            return tags_.size();
        }

        public Builder setTargetIds(int index, String value) {
            ensureTagsIsMutable();
            tags_.set(index, value);
            onChanged();
            return this;
        }

        public Builder addTargetIds(String value) {
            ensureTagsIsMutable();
            tags_.add(value);
            onChanged();
            return this;
        }

        public Builder clearTargetIds() {
            ensureTagsIsMutable();
            tags_.clear();
            onChanged();
            return this;
        }
    }
}
