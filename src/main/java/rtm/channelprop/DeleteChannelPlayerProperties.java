/*
 * Holds a notification with two optional fields, the channel id as field 1 and the nested
 * player (PlayerInfo) as field 2, and converts it to and from the protobuf wire format. Instances are
 * immutable. All construction goes through Builder, which merges another
 * message, applies descriptor-based setters or reads tags from a CodedInputStream, and then
 * buildPartial copies its state into a new instance. PARSER wraps that builder path for parseFrom.
 * Serialized size and hash code are cached on first use, so writeTo must emit exactly the bytes
 * that getSerializedSize counted.
 */
package rtm.channelprop;

import app.rtm.message.HashHelper;

import app.rtm.message.PlayerInfo;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.Objects;

/**
 * After buildPartial, an instance changes only through its lazy caches: channelId, memoizedSize,
 * memoizedHashCode and memoizedIsInitialized.
 */
public final class DeleteChannelPlayerProperties extends GeneratedMessageV3 implements MessageOrBuilder {
    private static final DeleteChannelPlayerProperties DEFAULT_INSTANCE = new DeleteChannelPlayerProperties();
    /**
     * Parses by merging into a fresh builder. It uses buildPartial, so no initialization check
     * runs. Every failure path attaches what was read so far as the unfinished message, and a
     * plain IOException is wrapped into InvalidProtocolBufferException.
     */
    private static final Parser<DeleteChannelPlayerProperties> PARSER = new AbstractParser() {
        public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            Builder builder = DeleteChannelPlayerProperties.newBuilder();

            try {
                builder.mergeFromStream(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(builder.buildPartial());
            }

            return builder.buildPartial();
        }
    };

    /**
     * Three-state cache for isInitialized: -1 means not yet checked, 1 means initialized and 0
     * means not initialized.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Holds either a String or the raw ByteString read from the wire. It is volatile because
     * getChannelId swaps the ByteString for its decoded String on first read, and that swap must be
     * visible to other threads reading the same instance.
     */
    private volatile Object channelId;
    /**
     * Null means field 2 is absent. In that case getPlayerProperties returns the default instance
     * and hasPlayerProperties reports false.
     */
    private PlayerInfo playerProperties;

    /**
     * Only buildPartial calls this, and it sets the fields afterwards. The superclass constructor
     * takes the builder's unknown fields.
     */
    DeleteChannelPlayerProperties(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Throws InvalidProtocolBufferException when the bytes are malformed or field 1 is not valid
     * UTF-8, with the partly read message attached.
     */
    public static DeleteChannelPlayerProperties parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static DeleteChannelPlayerProperties getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        // Calling toBuilder on the default instance yields an empty builder with no merge step.
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Decodes lazily: if the field still holds bytes, they are decoded as UTF-8 once and the
     * String replaces them, so later calls return the cached String.
     */
    public String getChannelId() {
        Object ref = this.channelId;
        if (ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.channelId = s;
            return s;
        }
    }

    public Builder toBuilder() {
        Builder builder;
        // The default instance has nothing to copy, so the merge is skipped. Any other instance is
        // merged field by field, and its nested message is assigned by reference until it is
        // edited.
        if (this == DEFAULT_INSTANCE) {
            builder = new Builder();
        } else {
            builder = new Builder();
            builder.mergeFrom(this);
        }

        return builder;
    }

    public boolean hasPlayerProperties() {
        return this.playerProperties != null;
    }

    public app.rtm.message.PlayerInfo getPlayerProperties() {
        return this.playerProperties == null ? PlayerInfo.getDefaultInstance() : this.playerProperties;
    }

    /**
     * Text is compared after decoding, so a String and its UTF-8 ByteString form count as equal.
     * The nested message is compared only when both sides have one, and the unknown fields must
     * match too.
     */
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof DeleteChannelPlayerProperties)) {
            return super.equals(o);
        } else {
            DeleteChannelPlayerProperties other = (DeleteChannelPlayerProperties)o;
            if (!this.getChannelId().equals(other.getChannelId())) {
                return false;
            } else if (this.hasPlayerProperties() != other.hasPlayerProperties()) {
                return false;
            } else if (this.hasPlayerProperties() && !this.getPlayerProperties().equals(other.getPlayerProperties())) {
                return false;
            } else {
                return this.unknownFields.equals(other.unknownFields);
            }
        }
    }

    public Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public Parser<DeleteChannelPlayerProperties> getParserForType() {
        return PARSER;
    }

    /**
     * memoizedSize starts at -1. The first call sums the tagged sizes of the set fields plus the
     * unknown fields and caches the total. For example, channelId "ab" alone gives 1 tag byte + 1
     * length byte + 2 data bytes = 4.
     */
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            // An empty string is the proto3 default, so it is neither counted nor written,
            // matching writeTo.
            if (!isStringEmpty(this.channelId)) {
                size += computeStringSize(1, this.channelId);
            }

            if (this.playerProperties != null) {
                size += CodedOutputStream.computeMessageSize(2, this.getPlayerProperties());
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * A memoized value of 0 means not yet computed. The hash uses the same inputs as equals
     * (decoded channelId, the nested message only when present, and unknown fields), so equal
     * messages hash equally.
     */
    public int hashCode() {
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        } else {
            // Seeds the hash with the descriptor and the number of field 1.
            int hash = HashHelper.seed(DeleteChannelPlayerPropertyNotifyOuterClass.messageDescriptor, 779, 37, 1, 53);
            hash = this.getChannelId().hashCode() + hash;
            if (this.hasPlayerProperties()) {
                hash = HashHelper.combine(hash, 37, 2, 53);
                hash = this.getPlayerProperties().hashCode() + hash;
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return DeleteChannelPlayerPropertyNotifyOuterClass.fieldAccessorTable.ensureFieldAccessorsInitialized(DeleteChannelPlayerProperties.class, (Class) Builder.class);
    }

    /**
     * There are no required fields, so the first call caches 1 and later calls return from the
     * first branch.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    public Message.Builder newBuilderForType() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    protected Object newInstance(UnusedPrivateParameter unused) {
        return new DeleteChannelPlayerProperties();
    }

    /**
     * Writes fields in field-number order with the same emptiness and presence checks as
     * getSerializedSize, then appends the unknown fields unchanged. The two methods must stay in
     * step because the size is cached separately.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!isStringEmpty(this.channelId)) {
            writeString(output, 1, this.channelId);
        }

        if (this.playerProperties != null) {
            output.writeMessage(2, this.getPlayerProperties());
        }

        this.unknownFields.writeTo(output);
    }

    /**
     * Gives the default instance and newInstance an empty channelId, so getChannelId never sees
     * null. playerProperties stays null, meaning absent.
     */
    private DeleteChannelPlayerProperties() {
        this.channelId = "";
    }

    /**
     * A builder created with a parent reports its changes to that parent, so an enclosing builder
     * can track edits to this nested one.
     */
    protected Message.Builder newBuilderForType(BuilderParent parent) {
        return new Builder(parent);
    }

    /**
     * Keeps the nested message in one of two forms. It is either a plain PlayerInfo in
     * playerProperties or, once getPlayerPropertiesFieldBuilder has been called, held in
     * playerPropertiesBuilder with playerProperties set to null. Every method checks which form is
     * active before reading or merging.
     */

    public ByteString getChannelIdBytes() {
        return ByteString.copyFromUtf8(getChannelId());
    }

    public static final class Builder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
        private Object channelId = "";
        private PlayerInfo playerProperties;
        private SingleFieldBuilderV3<app.rtm.message.PlayerInfo, app.rtm.message.PlayerInfo.Builder, MessageOrBuilder> playerPropertiesBuilder;

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return DeleteChannelPlayerPropertyNotifyOuterClass.fieldAccessorTable.ensureFieldAccessorsInitialized(DeleteChannelPlayerProperties.class, (Class) Builder.class);
        }

        private Builder() {
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * Resets to defaults. super.clear handles the base state, then channelId returns to empty
         * and both forms of the nested message are dropped.
         */
        public Builder clearFields() {
            super.clear();
            this.channelId = "";
            if (this.playerPropertiesBuilder == null) {
                this.playerProperties = null;
            } else {
                this.playerProperties = null;
                this.playerPropertiesBuilder = null;
            }

            return this;
        }

        public GeneratedMessageV3.Builder clear() {
            this.clearFields();
            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return DeleteChannelPlayerPropertyNotifyOuterClass.messageDescriptor;
        }

        public Message getDefaultInstanceForType() {
            return DeleteChannelPlayerProperties.getDefaultInstance();
        }

        /**
         * DeleteChannelPlayerProperties.isInitialized always returns true, so this returns the result of
         * buildPartial.
         */
        public DeleteChannelPlayerProperties build() {
            DeleteChannelPlayerProperties result = this.buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        /**
         * Copies channelId as stored, whether String or ByteString, and takes the nested message
         * from whichever form is active. An active field builder is built into an immutable message
         * here.
         */
        public DeleteChannelPlayerProperties buildPartial() {
            DeleteChannelPlayerProperties result = new DeleteChannelPlayerProperties(this);
            result.channelId = this.channelId;
            if (this.playerPropertiesBuilder == null) {
                result.playerProperties = this.playerProperties;
            } else {
                result.playerProperties = this.playerPropertiesBuilder.build();
            }

            this.onBuilt();
            return result;
        }

        public Builder clone() {
            return (Builder)super.clone();
        }

        public GeneratedMessageV3.Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
            return (Builder)super.setField(field, value);
        }

        public GeneratedMessageV3.Builder clearField(final Descriptors.FieldDescriptor field) {
            return (Builder)super.clearField(field);
        }

        public GeneratedMessageV3.Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
            return (Builder)super.clearOneof(oneof);
        }

        public GeneratedMessageV3.Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
            return (Builder)super.setRepeatedField(field, index, value);
        }

        public GeneratedMessageV3.Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
            return (Builder)super.addRepeatedField(field, value);
        }

        public GeneratedMessageV3.Builder setUnknownFields(final UnknownFieldSet unknownFields) {
            return (Builder)super.setUnknownFields(unknownFields);
        }

        /**
         * Goes to the typed merge when other is a DeleteChannelPlayerProperties. Any other Message type
         * goes through the generic descriptor-based merge in the superclass.
         */
        public AbstractMessage.Builder mergeFrom(Message other) {
            if (other instanceof DeleteChannelPlayerProperties) {
                return this.mergeFrom((DeleteChannelPlayerProperties)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Merging the default instance does nothing. channelId is overwritten only when other's
         * channelId is non-empty, so merging channelId "" into channelId "a" keeps "a", while
         * merging channelId "b" gives "b".
         */
        public Builder mergeFrom(DeleteChannelPlayerProperties other) {
            if (other == DeleteChannelPlayerProperties.getDefaultInstance()) {
                return this;
            } else {
                if (!other.getChannelId().isEmpty()) {
                    this.channelId = other.channelId;
                    this.onChanged();
                }

                // A present nested message is merged field by field into the one already held, or
                // taken as is when none is held. With an active field builder, the merge is handed
                // to that builder.
                if (other.hasPlayerProperties()) {
                    PlayerInfo otherMessage = other.getPlayerProperties();
                    if (this.playerPropertiesBuilder == null) {
                        if (this.playerProperties != null) {
                            PlayerInfo.Builder merged = PlayerInfo.newBuilder(this.playerProperties);
                            merged.mergeFrom(otherMessage);
                            this.playerProperties = merged.buildPartial();
                        } else {
                            this.playerProperties = otherMessage;
                        }

                        this.onChanged();
                    } else {
                        this.playerPropertiesBuilder.mergeFrom(otherMessage);
                    }
                }

                // Unknown fields from other are added after the known fields are merged.
                this.mergeUnknownFieldSet(other.getUnknownFields());
                this.onChanged();
                return this;
            }
        }

        public AbstractMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            this.mergeFromStream(input, extensionRegistry);
            return this;
        }

        /**
         * Reads tags until the end of input (tag 0) or until parseUnknownField rejects a tag, such
         * as an end-group tag. Tag 10 is field 1 with the length-delimited wire type, (1 << 3) |
         * 2, and tag 18 is field 2, (2 << 3) | 2. Any other tag is kept as an unknown field.
         */
        public Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Objects.requireNonNull(extensionRegistry);
            boolean done = false;

            try {
                while(!done) {
                    int tag = input.readTag();
                    switch(tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            // readStringRequireUtf8 rejects invalid UTF-8, so after parsing,
                            // channelId holds a decoded String.
                            this.channelId = input.readStringRequireUtf8();
                            break;
                        case 18:
                            // Reads into the field builder's nested builder, so a field 2 that
                            // appears more than once in the input is merged into the same nested
                            // message rather than replacing it.
                            input.readMessage(this.getPlayerPropertiesFieldBuilder().getBuilder(), extensionRegistry);
                            break;
                        default:
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // If the exception wraps an IOException, that IOException is rethrown, and PARSER
                // then wraps it again with the partial message.
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing fails, so the partly merged state is still flagged as
                // changed.
                this.onChanged();
            }

            return this;
        }

        /**
         * Creates the field builder on first use, seeded with the current nested message or the
         * default instance. It then clears playerProperties so the field builder is the only holder
         * from then on.
         */
        private SingleFieldBuilderV3<app.rtm.message.PlayerInfo, app.rtm.message.PlayerInfo.Builder, MessageOrBuilder> getPlayerPropertiesFieldBuilder() {
            if (this.playerPropertiesBuilder == null) {
                app.rtm.message.PlayerInfo message;
                if (this.playerProperties == null) {
                    message = PlayerInfo.getDefaultInstance();
                } else {
                    message = this.playerProperties;
                }

                this.playerPropertiesBuilder = new SingleFieldBuilderV3(message, this.getParentForChildren(), this.isClean());
                this.playerProperties = null;
            }

            return this.playerPropertiesBuilder;
        }

        public GeneratedMessageV3.Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            return (Builder)super.mergeUnknownFields(unknownFields);
        }

        /**
         * Typed variant used by mergeFrom(DeleteChannelPlayerProperties) to merge unknown fields and return
         * this builder's own type.
         */
        public final Builder mergeUnknownFieldSet(final UnknownFieldSet unknownFields) {
            return (Builder)super.mergeUnknownFields(unknownFields);
        }

        Builder(final BuilderParent parent) {
            super(parent);
        }

        public String getChannelId() {
            return channelId instanceof String ? (String) channelId : ((ByteString) channelId).toStringUtf8();
        }

        public Builder setChannelId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            channelId = value;
            onChanged();
            return this;
        }

        public Builder setChannelIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            channelId = value;
            onChanged();
            return this;
        }

        public Builder clearChannelId() {
            channelId = "";
            onChanged();
            return this;
        }

        public PlayerInfo getPlayerProperties() {
            if (playerPropertiesBuilder != null) {
                return playerPropertiesBuilder.getMessage();
            }
            return playerProperties == null ? PlayerInfo.getDefaultInstance() : playerProperties;
        }

        public boolean hasPlayerProperties() {
            return playerPropertiesBuilder != null || playerProperties != null;
        }

        public Builder setPlayerProperties(PlayerInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            if (playerPropertiesBuilder == null) {
                playerProperties = value;
                onChanged();
            } else {
                playerPropertiesBuilder.setMessage(value);
            }
            return this;
        }

        public Builder clearPlayerProperties() {
            playerProperties = null;
            playerPropertiesBuilder = null;
            onChanged();
            return this;
        }

        public PlayerInfo.Builder getPlayerPropertiesBuilder() {
            onChanged();
            return getPlayerPropertiesFieldBuilder().getBuilder();
        }
    }
}
