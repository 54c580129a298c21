/*
 * The SEND_P2P_MSG request (SendP2PMsgReq): one optional nested P2PMessage at field 1, plus any
 * unknown fields, together with its mutable Builder. Bytes come in through the static parser,
 * which runs Builder.mergeFromStream and then buildPartial. Bytes go out through writeTo and
 * getSerializedSize, and both emit field 1 only when it is set. The Builder keeps the nested value
 * either as a plain reference or inside a lazily created SingleFieldBuilderV3, never both, and
 * buildPartial reads whichever one is active.
 */
package app.rtm.channel;

import app.rtm.message.P2PMessage;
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

public final class SendP2PMsgReq extends GeneratedMessageV3 implements MessageOrBuilder {

    /**
     * Shared template: newBuilder and newBuilderForType start from it, and toBuilder compares
     * against it by identity.
     */
    private static final SendP2PMsgReq defaultInstance = new SendP2PMsgReq();
    /**
     * Parses without an initialization check; whatever the builder read before a failure is
     * attached to the thrown exception through setUnfinishedMessage, so callers can inspect the
     * partial data.
     */
    private static final Parser<SendP2PMsgReq> parser = new AbstractParser() {
        public SendP2PMsgReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            SendP2PMsgReq.Builder builder = SendP2PMsgReq.newBuilder();

            try {
                builder.mergeFromStream(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                // Converted so every failure reaches callers as InvalidProtocolBufferException; a
                // plain IOException from the stream is wrapped the same way below.
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(builder.buildPartial());
            }

            return builder.buildPartial();
        }
    };
    /**
     * Tri-state cache: -1 means not yet checked, 1 means true and 0 means false. Only 1 is ever
     * stored, so isInitialized always returns true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Null means field 1 is absent; getMessage hides this by returning the default instance, so
     * use hasMessage to tell absent from set.
     */
    private P2PMessage message;

    /**
     * Used by Builder.buildPartial; the superclass constructor takes the builder's unknown fields,
     * and the caller assigns message afterwards.
     */
    SendP2PMsgReq(GeneratedMessageV3.Builder<?> builder, SendP2PMsgReq.Accessor accessor) {
        super(builder);
    }

    private SendP2PMsgReq() {
    }

    /**
     * Delegates to the shared parser, which throws InvalidProtocolBufferException on malformed
     * bytes; an empty ByteString yields a message with no player info.
     */
    public static SendP2PMsgReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parser.parseFrom(data);
    }

    public static SendP2PMsgReq getDefaultInstance() {
        return defaultInstance;
    }

    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    /**
     * Gives the builder a parent, so that edits inside a nested builder mark the enclosing builder
     * as changed.
     */
    protected Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent, null);
    }

    public Message.Builder newBuilderForType() {
        return defaultInstance.toBuilder();
    }

    /**
     * Both branches start from an empty builder, and only a non-default instance is merged in, so
     * the default instance yields a blank builder without a merge pass.
     */
    public Builder toBuilder() {
        Builder builder;
        if (this == defaultInstance) {
            builder = new Builder(null);
        } else {
            builder = new Builder(null);
            builder.mergeFrom(this);
        }
        return builder;
    }

    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new SendP2PMsgReq();
    }

    public Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return SendP2PMsgReqOuterClass.fieldAccessorTable.ensureFieldAccessorsInitialized(SendP2PMsgReq.class, (Class) SendP2PMsgReq.Builder.class);
    }

    public P2PMessage getMessage() {
        return this.message == null ? P2PMessage.getDefaultInstance() : this.message;
    }

    public boolean hasMessage() {
        return this.message != null;
    }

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

    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.message != null) {
            // Field 1 is written as a length-delimited nested message only when non-null, so an
            // unset field stays off the wire; unknown fields follow so that they survive a round
            // trip.
            output.writeMessage(1, this.getMessage());
        }

        this.unknownFields.writeTo(output);
    }

    /**
     * A value of -1 in memoizedSize marks the size as not yet computed. The result must match what
     * writeTo emits, so both methods test message in the same way.
     */
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (this.message != null) {
                size += CodedOutputStream.computeMessageSize(1, this.getMessage());
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }
    }

    public Parser<SendP2PMsgReq> getParserForType() {
        return parser;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof SendP2PMsgReq)) {
            // A different message type falls back to the superclass comparison instead of
            // returning false directly.
            return super.equals(obj);
        } else {
            SendP2PMsgReq other = (SendP2PMsgReq) obj;
            boolean result = true;
            // Presence is compared first. A message with message unset therefore differs from
            // one holding an explicitly set default P2PMessage, even though getMessage returns
            // equal values for both.
            result = result && this.hasMessage() == other.hasMessage();
            if (this.hasMessage()) {
                result = result && this.getMessage().equals(other.getMessage());
            }

            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
        }
    }

    public int hashCode() {
        int memoizedHashCode = this.memoizedHashCode;
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        } else {
            // The hash mixes in the file descriptor, then field number 1 and the nested hash only
            // when the field is set, then the unknown fields, so messages that are equal by equals
            // get equal hashes. Zero is the not-cached marker, so a computed hash of zero is
            // recomputed on every call.
            memoizedHashCode = 779 + SendP2PMsgReqOuterClass.sendP2PMsgReqDescriptor.hashCode();
            if (this.hasMessage()) {
                memoizedHashCode = 37 * memoizedHashCode + 1;
                memoizedHashCode = 53 * memoizedHashCode + this.getMessage().hashCode();
            }

            memoizedHashCode = 29 * memoizedHashCode + this.unknownFields.hashCode();
            this.memoizedHashCode = memoizedHashCode;
            return memoizedHashCode;
        }
    }

    public static final class Builder extends GeneratedMessageV3.Builder implements MessageOrBuilder {

        private P2PMessage message;
        private SingleFieldBuilderV3<P2PMessage, P2PMessage.Builder, MessageOrBuilder> messageBuilder;

        private Builder() {
        }

        Builder(GeneratedMessageV3.BuilderParent parent, SendP2PMsgReq.Accessor accessor) {
            super(parent);
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return SendP2PMsgReqOuterClass.sendP2PMsgReqDescriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return SendP2PMsgReqOuterClass.fieldAccessorTable.ensureFieldAccessorsInitialized(SendP2PMsgReq.class, (Class) SendP2PMsgReq.Builder.class);
        }

        Builder(SendP2PMsgReq.Accessor accessor) {
        }

        /**
         * Switches the builder to nested-builder mode on first use. The current value, or the
         * default instance when unset, seeds the SingleFieldBuilderV3, and message is nulled so
         * that the field builder is the only holder from then on.
         */
        private SingleFieldBuilderV3<P2PMessage, P2PMessage.Builder, MessageOrBuilder> getMessageFieldBuilder() {
            if (this.messageBuilder == null) {
                P2PMessage message = this.messageBuilder == null
                        ? (this.message == null ? P2PMessage.getDefaultInstance() : this.message)
                        : this.messageBuilder.getMessage();

                // isClean tells the field builder whether this builder already has pending
                // changes, and getParentForChildren routes the field builder's change notices back
                // here.
                this.messageBuilder = new SingleFieldBuilderV3<>(message, this.getParentForChildren(), this.isClean());
                this.message = null;
            }

            return this.messageBuilder;
        }

        public GeneratedMessageV3.Builder clear() {
            this.clearMessage();
            return this;
        }

        public Message getDefaultInstanceForType() {
            return SendP2PMsgReq.getDefaultInstance();
        }

        /**
         * Does not throw here, because isInitialized on the result always returns true.
         */
        public SendP2PMsgReq build() {
            SendP2PMsgReq result = this.buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * Reads whichever holder is active: the plain reference or the field builder's built
         * message. onBuilt lets the base class mark this builder clean, so that later edits are
         * tracked again.
         */
        public SendP2PMsgReq buildPartial() {
            SendP2PMsgReq result = new SendP2PMsgReq(this, null);
            if (this.messageBuilder == null) {
                result.message = this.message;
            } else {
                result.message = this.messageBuilder.build();
            }

            this.onBuilt();
            return result;
        }

        public AbstractMessage.Builder mergeFrom(Message other) {
            if (other instanceof SendP2PMsgReq) {
                this.mergeFrom((SendP2PMsgReq) other);
            } else {
                super.mergeFrom(other);
            }
            return this;
        }

        public Builder mergeFrom(SendP2PMsgReq other){
            // The identity check turns a merge of the default instance into a no-op, which skips
            // the onChanged calls as well.
            if (other == SendP2PMsgReq.getDefaultInstance()) {
                return this;
            }

            if (other.hasMessage()) {
                P2PMessage otherMessage = other.getMessage();
                if (this.messageBuilder == null) {
                    // An existing value is merged field by field through a P2PMessage builder;
                    // with no existing value, the other message's instance is stored directly.
                    if (this.message != null) {
                        this.message = P2PMessage.newBuilder(this.message).mergeFrom(otherMessage).buildPartial();
                    } else {
                        this.message = otherMessage;
                    }
                    this.onChanged();
                } else {
                    // In nested-builder mode the merge goes into the field builder, which reports
                    // the change to this builder itself.
                    this.messageBuilder.mergeFrom(otherMessage);
                }
            }

            this.mergeUnknownFields(other.unknownFields);
            this.onChanged();
            return this;
        }

        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.mergeUnknownFields(unknownFields);
        }

        // Resets the whole builder, the player info included.
        public Builder clearMessage() {
            super.clear();
            if (this.messageBuilder == null) {
                this.message = null;
            } else {
                // Dropping the field builder returns the builder to plain-reference mode, so the
                // next getMessageFieldBuilder call starts again from the default instance.
                this.message = null;
                this.messageBuilder = null;
            }

            return this;
        }

        public Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // A null registry fails here with NullPointerException before any bytes are read.
            Objects.requireNonNull(extensionRegistry);
            boolean done = false;

            while (!done) {
                try {
                    try {
                        // readTag returns 0 at the end of input, which ends the loop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). The nested message
                            // is read straight into the field builder, so repeated occurrences
                            // merge into one value instead of replacing it.
                            case 10:
                                input.readMessage(this.getMessageFieldBuilder().getBuilder(), extensionRegistry);
                                break;
                            default:
                                // Other tags are kept as unknown fields; parseUnknownField returns
                                // false on an end-group tag, which also stops reading.
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // unwrapIOException rethrows the underlying IOException when the parse
                        // error wraps one.
                        throw e.unwrapIOException();
                    }
                } catch (Throwable e) {
                    // onChanged runs before the rethrow, so listeners see the partly merged state
                    // left in the builder.
                    this.onChanged();
                    throw e;
                }
            }

            this.onChanged();
            return this;
        }

        /**
         * Entry point used by the protobuf runtime; it runs the same read loop as the static
         * parser.
         */
        public AbstractMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            this.mergeFromStream(input, extensionRegistry);
            return this;
        }

        public Builder clone() {
            return (Builder) super.clone();
        }

        public GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        public GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }

        public GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.setField(field, value);
        }

        public GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }

        public GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.setUnknownFields(unknownFields);
        }

        public GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }

        public P2PMessage getMessage() {
            if (messageBuilder != null) {
                return messageBuilder.getMessage();
            }
            return message == null ? P2PMessage.getDefaultInstance() : message;
        }

        public boolean hasMessage() {
            return messageBuilder != null || message != null;
        }

        public Builder setMessage(P2PMessage value) {
            if (value == null) {
                throw new NullPointerException();
            }
            if (messageBuilder == null) {
                message = value;
                onChanged();
            } else {
                messageBuilder.setMessage(value);
            }
            return this;
        }

        public P2PMessage.Builder getMessageBuilder() {
            onChanged();
            return getMessageFieldBuilder().getBuilder();
        }
    }

    // Marker type for the package-private constructors.
    private static final class Accessor {

        Accessor() {
        }
    }
}
