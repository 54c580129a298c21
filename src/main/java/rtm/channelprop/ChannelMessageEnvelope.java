/*
 * Protobuf message wrapping an optional ChannelMessage as field 1, plus any unknown fields read
 * from the wire. Bytes enter through PARSER, which drives a fresh Builder's mergeFromStream and
 * returns its buildPartial result, while code assembles instances through Builder.mergeFrom and
 * build. Serialized size and hash code are cached on the instance after their first computation,
 * so a built instance must not change afterwards. Descriptor and reflection accessor data come
 * from ChannelMessageNotifyProto. It is both the SEND_CHANNEL_MSG request body and the
 * CHANNEL_MSG_NOTIFY push, which carry the same single field.
 */
package rtm.channelprop;

import app.rtm.message.HashHelper;

import app.rtm.message.ChannelMessage;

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

public final class ChannelMessageEnvelope extends GeneratedMessageV3

        implements MessageOrBuilder {


    /**
     * Shared empty instance with channelMessage null; newBuilder starts from it and Builder.mergeFrom
     * treats it as a no-op.
     */
    private static final ChannelMessageEnvelope DEFAULT_INSTANCE;
    private static final Parser<ChannelMessageEnvelope> PARSER;

    static {
        DEFAULT_INSTANCE = new ChannelMessageEnvelope();
        // On any read failure the thrown exception carries whatever the builder had parsed so far
        // through setUnfinishedMessage, so callers can still inspect the partial data.
        PARSER = new AbstractParser<ChannelMessageEnvelope>() {


            @Override
            public ChannelMessageEnvelope parsePartialFrom(
                    CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                ChannelMessageEnvelope.Builder builder = ChannelMessageEnvelope.newBuilder();
                try {
                    builder.mergeFromStream(input, extensionRegistry);
                } catch(InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch(UninitializedMessageException e) {
                    // Missing required data is reported as an InvalidProtocolBufferException,
                    // keeping a single checked exception type for callers.
                    throw e.asInvalidProtocolBufferException().
                            setUnfinishedMessage(builder.buildPartial());
                } catch(IOException e) {
                    // Any other I/O error is wrapped the same way and still carries the partial
                    // message.
                    throw new InvalidProtocolBufferException(e).
                            setUnfinishedMessage(builder.buildPartial());
                }

                // No initialization check happens here; that is what makes this the partial parse.
                return builder.buildPartial();
            }
        };

    }

    /**
     * Tri-state cache for isInitialized: -1 not yet computed, 1 true, 0 false; only 1 is ever
     * written in this class.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Null means field 1 is absent; getMessage hides this by returning ChannelMessage's default
     * instance, so use hasMessage to tell absent from empty.
     */
    private ChannelMessage channelMessage;

    /**
     * Used by Builder.buildPartial; the superclass constructor takes over the builder's unknown
     * fields.
     */
    ChannelMessageEnvelope(Builder builder) {
        super(builder);
    }

    private ChannelMessageEnvelope() {
    }

    public static ChannelMessageEnvelope parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return ChannelMessageEnvelope.PARSER.parseFrom(data);
    }

    public static ChannelMessageEnvelope getDefaultInstance() {
        return ChannelMessageEnvelope.DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        // Every builder starts from the default instance, which toBuilder turns into a bare
        // Builder.
        return ChannelMessageEnvelope.DEFAULT_INSTANCE.toBuilder();
    }

    public ChannelMessage getMessage() {
        return this.channelMessage == null ? ChannelMessage.getDefaultInstance() : this.channelMessage;
    }

    public boolean hasMessage() {
        return this.channelMessage != null;
    }

    public Builder toBuilder() {
        // Merging the default instance would add nothing, so a bare Builder is returned directly;
        // otherwise this instance's field and unknown fields are copied in.
        return this == ChannelMessageEnvelope.DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        }

        if(!(other instanceof ChannelMessageEnvelope)) {
            // Objects of other types fall back to the superclass comparison rather than simply
            // returning false.
            return super.equals(other);
        }

        ChannelMessageEnvelope that = (ChannelMessageEnvelope) other;
        // Presence is compared first, so an absent field never equals a present but default-valued
        // ChannelMessage.
        if(this.hasMessage() != that.hasMessage()) {
            return false;
        }

        if(this.hasMessage() && !this.getMessage().equals(that.getMessage())) {
            return false;
        }

        return this.unknownFields.equals(that.unknownFields);
    }

    public Message getDefaultInstanceForType() {
        return ChannelMessageEnvelope.DEFAULT_INSTANCE;
    }

    public Parser<ChannelMessageEnvelope> getParserForType() {
        return ChannelMessageEnvelope.PARSER;
    }

    public int getSerializedSize() {
        // -1 means not yet computed; the cached size is reused on every later call.
        int size = this.memoizedSize;
        if(size != -1) {
            return size;
        }

        size = 0;
        if(this.channelMessage != null) {
            // computeMessageSize counts tag, length prefix and body: a 5-byte ChannelMessage costs
            // 1 + 1 + 5 = 7 bytes.
            size = 0 + CodedOutputStream.computeMessageSize(1, this.getMessage());
        }

        size += this.unknownFields.getSerializedSize();
        this.memoizedSize = size;
        return size;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public int hashCode() {
        // Zero marks "not computed", so a hash that genuinely comes out 0 is recomputed on every
        // call.
        int hash = this.memoizedHashCode;
        if(hash != 0) {
            return hash;
        }

        // Seeding with the message descriptor's hash separates messages of different types that
        // carry similar contents.
        hash = 779 + ChannelMessageNotifyProto.channelMessageNotifyDescriptor.hashCode();
        if(this.hasMessage()) {
            // Field number 1 is mixed in through HashUtil.hashField before the nested message's
            // hash is added.
            hash = HashHelper.combine(hash, 37, 1, 53) + this.getMessage().hashCode();
        }

        hash = 29 * hash + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        // Reflection accessors are initialized on first use and bound to this class and its
        // Builder.
        return ChannelMessageNotifyProto.fieldAccessorTable.ensureFieldAccessorsInitialized(ChannelMessageEnvelope.class, Builder.class);
    }

    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if(initialized == 1) {
            return true;
        }

        if(initialized == 0) {
            return false;
        }

        // No required fields are checked, so the first call caches 1 and every call returns true.
        this.memoizedIsInitialized = 1;
        return true;
    }

    public com.google.protobuf.Message.Builder newBuilderForType(BuilderParent parent) {
        // Creates a child builder for when this message is edited inside another builder; that
        // parent is notified of changes.
        return new Builder(parent);
    }

    public Builder newBuilderForType() {
        return ChannelMessageEnvelope.DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Called by the protobuf runtime to create blank instances.
     */
    protected Object newInstance(UnusedPrivateParameter unused) {
        return new ChannelMessageEnvelope();
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Field 1 is written only when set, matching getSerializedSize; unknown fields follow so
        // data this schema does not know survives a round trip.
        if(this.channelMessage != null) {
            output.writeMessage(1, this.getMessage());
        }

        this.unknownFields.writeTo(output);
    }


    /**
     * Field 1 lives either in channelMessage or, once nested editing starts, in channelMessageBuilder,
     * never in both at once.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageV3.
            Builder<Builder> implements com.google.protobuf.MessageOrBuilder {
        private ChannelMessage channelMessage;
        //支持嵌套
        private SingleFieldBuilderV3<ChannelMessage, ChannelMessage.Builder, MessageOrBuilder> channelMessageBuilder;

        private Builder() {
            super();
        }


        /**
         * Builder owned by a parent builder; its changes reach the parent through onChanged.
         */
        Builder(BuilderParent parent) {
            super(parent);
        }

        private SingleFieldBuilderV3<ChannelMessage, ChannelMessage.Builder, MessageOrBuilder> getChannelMessageFieldBuilder() {
            if(this.channelMessageBuilder == null) {
                SingleFieldBuilderV3<ChannelMessage, ChannelMessage.Builder, MessageOrBuilder> current = this.channelMessageBuilder;
                // Seeds the nested builder with the plain value, or with ChannelMessage's default
                // instance when the field is unset.
                ChannelMessage message = current == null
                        ? (this.channelMessage == null ? ChannelMessage.getDefaultInstance() : this.channelMessage)
                        : current.getMessage();
                BuilderParent parent = this.getParentForChildren();
                // isClean tells the nested builder whether its next change must be reported to
                // this builder's parent.
                boolean clean = this.isClean();
                this.channelMessageBuilder = new SingleFieldBuilderV3<>(message, parent, clean);
                // The nested builder now owns the value; clearing the plain field keeps a single
                // source of truth.
                this.channelMessage = null;
            }

            return this.channelMessageBuilder;
        }

        public Builder mergeFrom(ChannelMessageEnvelope other) {
            // Identity check: merging the shared empty instance changes nothing.
            if(other == ChannelMessageEnvelope.getDefaultInstance()) {
                return this;
            }

            if(other.hasMessage()) {
                ChannelMessage message = other.getMessage();
                SingleFieldBuilderV3<ChannelMessage, ChannelMessage.Builder, MessageOrBuilder> fieldBuilder = this.channelMessageBuilder;
                if(fieldBuilder == null) {
                    // An existing value is merged field by field rather than replaced; with
                    // nothing set, the incoming message is adopted as it is.
                    if(this.channelMessage != null) {
                        ChannelMessage.Builder merged = ChannelMessage.newBuilder(this.channelMessage);
                        merged.mergeFrom(message);
                        this.channelMessage = merged.buildPartial();
                    } else {
                        this.channelMessage = message;
                    }

                    this.onChanged();
                } else {
                    // While a nested builder is active, the merge goes through it so that live
                    // child builders see the change.
                    fieldBuilder.mergeFrom(message);
                }
            }

            // Unknown fields from the other message are appended, then listeners are told the
            // builder changed.
            this.mergeUnknownFieldsFinal(other.getUnknownFields());
            this.onChanged();
            return this;
        }

        public final Builder mergeUnknownFieldsFinal(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        public ChannelMessageEnvelope build() {
            // build adds the initialization check on top of buildPartial; because isInitialized
            // always returns true, it never throws here.
            ChannelMessageEnvelope result = this.buildPartial();
            if(!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }

            return result;
        }

        public ChannelMessageEnvelope buildPartial() {
            ChannelMessageEnvelope result = new ChannelMessageEnvelope(this);
            SingleFieldBuilderV3<ChannelMessage, ChannelMessage.Builder, MessageOrBuilder> fieldBuilder = this.channelMessageBuilder;
            if(fieldBuilder == null) {
                result.channelMessage = this.channelMessage;
            } else {
                // The nested builder's current state is frozen into the result, and the builder
                // stays usable afterwards.
                result.channelMessage = fieldBuilder.build();
            }

            // onBuilt marks the builder clean, so later edits notify the parent again.
            this.onBuilt();
            return result;
        }

        public Builder reset() {
            // The base clear drops unknown fields; the nested builder is discarded rather than
            // cleared, so earlier handles to it no longer affect this builder.
            super.clear();
            if(this.channelMessageBuilder == null) {
                this.channelMessage = null;
            } else {
                this.channelMessage = null;
                this.channelMessageBuilder = null;
            }

            return this;
        }

        public Builder clear() {
            this.reset();
            return this;
        }

        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        public Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // A null registry is rejected up front, before any input is consumed.
            Objects.requireNonNull(extensionRegistry);
            int done = 0;
            try {
                while(done == 0) {
                    // readTag returns 0 at end of input, which falls through to end the loop.
                    int tag = input.readTag();
                    if(tag != 0) {
                        // tag 10: field 1 (channel_message), length-delimited
                        if(tag == 10) {
                            // Field 1's tag is (1 << 3) | 2 = 10; repeated occurrences merge into
                            // the same nested builder instead of replacing it.
                            input.readMessage(this.getChannelMessageFieldBuilder().
                                    getBuilder(), extensionRegistry);
                            continue;
                        }
                        // Unrecognized tags are kept as unknown fields; a false return, as for an
                        // end-group tag, stops parsing.
                        if(super.parseUnknownField(input, extensionRegistry, tag)) {
                            continue;
                        }
                    }
                    done = 1;
                }
            } catch(InvalidProtocolBufferException e) {
                // An I/O failure that the stream wrapped is rethrown as its original IOException.
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing fails, so a parent builder learns about fields merged
                // before the error.
                this.onChanged();
            }

            return this;
        }

        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            this.mergeFromStream(input, extensionRegistry);
            return this;
        }

        public Builder clone() {
            return super.clone();
        }

        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        public Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        public Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        public Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        public Builder mergeFrom(Message other) {
            // Messages of this type take the typed merge path; any other message falls back to the
            // superclass's reflective merge.
            if(other instanceof ChannelMessageEnvelope) {
                return this.mergeFrom(((ChannelMessageEnvelope)other));
            }

            super.mergeFrom(other);
            return this;
        }

        public Message getDefaultInstanceForType() {
            return ChannelMessageEnvelope.getDefaultInstance();
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return ChannelMessageNotifyProto.channelMessageNotifyDescriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return ChannelMessageNotifyProto.fieldAccessorTable.ensureFieldAccessorsInitialized(ChannelMessageEnvelope.class, Builder.class);
        }

        /**
         * There are no required fields, so a builder in any state can be built.
         */
        public final boolean isInitialized() {
            return true;
        }

        public ChannelMessage getMessage() {
            if (channelMessageBuilder != null) {
                return channelMessageBuilder.getMessage();
            }
            return channelMessage == null ? ChannelMessage.getDefaultInstance() : channelMessage;
        }

        public boolean hasMessage() {
            return channelMessageBuilder != null || channelMessage != null;
        }

        public Builder setMessage(ChannelMessage value) {
            if (value == null) {
                throw new NullPointerException();
            }
            if (channelMessageBuilder == null) {
                channelMessage = value;
                onChanged();
            } else {
                channelMessageBuilder.setMessage(value);
            }
            return this;
        }

        public Builder clearMessage() {
            channelMessage = null;
            channelMessageBuilder = null;
            onChanged();
            return this;
        }

        public ChannelMessage.Builder getMessageBuilder() {
            onChanged();
            return getChannelMessageFieldBuilder().getBuilder();
        }
    }

}
