/*
 * Represents one peer-to-peer message as a protobuf message with an optional nested PeerMessage
 * (field 1) and two string fields, the receiver open id (field 2) and the receiver player id
 * (field 3). Parsing runs through PARSER, which fills a fresh Builder from the wire and then
 * builds it. Output runs through writeTo and getSerializedSize, which must skip the same fields in
 * the same way. Instances are immutable except for cached values: the decoded strings, the size
 * and the hash. All edits go through Builder. Field metadata comes from the descriptor and
 * accessor table held in P2pMessageOuterClass.
 */
package app.rtm.message;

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

public final class P2PMessage extends GeneratedMessageV3 implements MessageOrBuilder {
    /**
     * Shared empty instance with no nested message and both strings "". toBuilder and
     * Builder.mergeFrom compare against it by identity to skip work.
     */
    private static final P2PMessage defaultInstance = new P2PMessage();
    private static final Parser<P2PMessage> PARSER = new AbstractParser<P2PMessage>() {
        // If any failure occurs, the partly filled message is attached to the thrown exception so
        // callers can see what was read before the error. All three exception kinds leave as
        // InvalidProtocolBufferException.
        public P2PMessage parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            Builder builder = P2PMessage.newBuilder();

            try {
                builder.mergeFrom((CodedInputStream)codedInputStream, (ExtensionRegistryLite)extensionRegistryLite);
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
     * Tri-state cache where -1 means not yet checked and 1 means initialized. This class has no
     * required fields, so the check only ever stores 1.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * A null value means the field is absent. getPeerMessage then returns the default PeerMessage,
     * while hasPeerMessage and the serializers treat it as not set.
     */
    private PeerMessage rtmMessage;
    /**
     * Holds either a String or a ByteString. It is volatile so that the decoded String cached by
     * the getter is seen by other threads.
     */
    private volatile Object receiverOpenId;
    private volatile Object receiverPlayerId;

    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static P2PMessage getDefaultInstance() {
        return defaultInstance;
    }


    public static Builder newBuilder(P2PMessage prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public String getPeerId() {
        // When a ByteString is found, it is decoded as UTF-8 and written back into the field, so
        // later calls return the String without decoding again.
        Object obj = this.receiverOpenId;
        if (obj instanceof String) {
            return (String)obj;
        } else {
            ByteString bs = (ByteString)obj;
            String s = bs.toStringUtf8();
            this.receiverOpenId = s;
            return s;
        }
    }




    private P2PMessage() {
        this.receiverOpenId = "";
        this.receiverPlayerId = "";
    }

    public PeerMessage getPeerMessage() {
        return this.rtmMessage == null ? PeerMessage.getDefaultInstance() : this.rtmMessage;
    }

    public boolean hasPeerMessage() {
        return this.rtmMessage != null;
    }



    public String getPeerMessageId() {
        Object obj = this.receiverPlayerId;
        if (obj instanceof String) {
            return (String)obj;
        } else {
            ByteString bs = (ByteString)obj;
            String s = bs.toStringUtf8();
            this.receiverPlayerId = s;
            return s;
        }
    }

    public Builder toBuilder() {
        // The default instance holds nothing to copy, so it gets a plain empty Builder. Any other
        // instance is copied field by field through mergeFrom.
        return this == defaultInstance ? new Builder() : (new Builder()).mergeFrom(this);
    }

    protected Builder newBuilderForType(BuilderParent parent) {
        return new Builder(parent);
    }

    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof P2PMessage)) {
            // Objects of other types are handed to the superclass comparison rather than rejected
            // here.
            return super.equals(obj);
        } else {
            P2PMessage other = (P2PMessage)obj;
            // The presence of the message is compared first, so an absent message and an
            // explicitly set default PeerMessage are not equal. The strings are compared after
            // decoding, so a String and a ByteString with the same text match.
            if (this.hasPeerMessage() != other.hasPeerMessage()) {
                return false;
            } else {
                if (this.hasPeerMessage()) {
                    if (!this.getPeerMessage().equals(other.getPeerMessage())) {
                        return false;
                    }
                }

                if (!this.getPeerId().equals(other.getPeerId())) {
                    return false;
                } else if (!this.getPeerMessageId().equals(other.getPeerMessageId())) {
                    return false;
                } else {
                    return !this.unknownFields.equals(other.unknownFields) ? false : true;
                }
            }
        }
    }

    public Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    public Parser<P2PMessage> getParserForType() {
        return PARSER;
    }

    public int getSerializedSize() {
        // The value -1 in memoizedSize means not computed. The first call sums the field sizes and
        // caches them, which is valid because the message cannot change.
        int size = this.memoizedSize;
        if (size == -1) {
            size = 0;
            if (this.rtmMessage != null) {
                size += CodedOutputStream.computeMessageSize(1, this.getPeerMessage());
            }

            if (!isStringEmpty(this.receiverOpenId)) {
                // The size counts the tag, the length varint and the UTF-8 bytes. For example,
                // "abc" in field 2 costs 1 + 1 + 3 = 5 bytes. Empty strings are skipped, as in
                // writeTo.
                size += computeStringSize(2, this.receiverOpenId);
            }

            if (!isStringEmpty(this.receiverPlayerId)) {
                size += computeStringSize(3, this.receiverPlayerId);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        } else {
            return size;
        }
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public int hashCode() {
        // A cached value of 0 means not computed, so a hash that really works out to 0 is
        // recomputed on every call.
        int hash = this.memoizedHashCode;
        if (hash != 0) {
            return hash;
        } else {
            // The seed mixes in the descriptor. Each field then mixes in its number times 37 and
            // its value times 53. The message is included only when present, while both strings
            // are always included, even when empty.
            hash = 779 + P2pMessageOuterClass.p2pMessageDescriptor.hashCode();
            if (this.hasPeerMessage()) {
                hash = 37 * hash + 1;
                hash = 53 * hash + this.getPeerMessage().hashCode();
            }

            hash = 37 * hash + 2;
            hash = 53 * hash + this.getPeerId().hashCode();
            hash = 37 * hash + 3;
            hash = 53 * hash + this.getPeerMessageId().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        // Gives reflective field access by binding the names listed in P2pMessageOuterClass's
        // table to this class and its Builder.
        return P2pMessageOuterClass.internalAccessorTable.ensureFieldAccessorsInitialized(P2PMessage.class, Builder.class);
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

    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Returns a new empty instance with both strings set to "" and no nested message.
     */
    protected Object newInstance(UnusedPrivateParameter unused) {
        return new P2PMessage();
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in ascending field-number order. An absent message and empty strings
        // are left out, so they read back as defaults. The unknown fields kept from parsing are
        // written last.
        if (this.rtmMessage != null) {
            output.writeMessage(1, this.getPeerMessage());
        }

        if (!isStringEmpty(this.receiverOpenId)) {
            writeString(output, 2, this.receiverOpenId);
        }

        if (!isStringEmpty(this.receiverPlayerId)) {
            writeString(output, 3, this.receiverPlayerId);
        }

        this.unknownFields.writeTo(output);
    }

    private P2PMessage(GeneratedMessageV3.Builder<?> builder) {
        // The superclass takes the unknown fields from the builder. Every other field stays unset
        // here and is assigned by buildPartial right after.
        super(builder);
    }

    public ByteString getPeerIdBytes() {
        return ByteString.copyFromUtf8(getPeerId());
    }

    public ByteString getPeerMessageIdBytes() {
        return ByteString.copyFromUtf8(getPeerMessageId());
    }


    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
        /**
         * Holds the nested message only while rtmMessageBuilder is null. Once the field builder
         * exists, that builder holds the value and this field is set to null.
         */
        private PeerMessage rtmMessage;
        private SingleFieldBuilderV3<PeerMessage, PeerMessage.Builder, MessageOrBuilder> rtmMessageBuilder;
        private Object receiverOpenId = "";
        private Object receiverPlayerId = "";

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return P2pMessageOuterClass.internalAccessorTable.ensureFieldAccessorsInitialized(P2PMessage.class, Builder.class);
        }

        private Builder() {
        }


        public Builder clear() {
            super.clear();
            // Both branches drop the nested value, and they also drop any field builder, so the
            // next access starts fresh from the default.
            if (this.rtmMessageBuilder == null) {
                this.rtmMessage = null;
            } else {
                this.rtmMessage = null;
                this.rtmMessageBuilder = null;
            }

            this.receiverOpenId = "";
            this.receiverPlayerId = "";
            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return P2pMessageOuterClass.p2pMessageDescriptor;
        }

        public P2PMessage getDefaultInstanceForType() {
            return P2PMessage.getDefaultInstance();
        }

        public P2PMessage build() {
            // Since isInitialized on the result always returns true, this returns what
            // buildPartial returns.
            P2PMessage result = this.buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        public P2PMessage buildPartial() {
            P2PMessage result = new P2PMessage(this);
            // The field builder is checked first because getRtmMessageFieldBuilder sets rtmMessage
            // to null once it takes over the value. The string objects are shared with the new
            // message rather than copied.
            if (this.rtmMessageBuilder == null) {
                result.rtmMessage = this.rtmMessage;
            } else {
                result.rtmMessage = (PeerMessage)this.rtmMessageBuilder.build();
            }

            result.receiverOpenId = this.receiverOpenId;
            result.receiverPlayerId = this.receiverPlayerId;
            this.onBuilt();
            return result;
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

        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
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

        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        public Builder mergeFrom(Message other) {
            if (other instanceof P2PMessage) {
                return this.mergeFrom((P2PMessage)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(P2PMessage other) {
            // Merging the default instance would change nothing, so it returns at once without
            // calling onChanged.
            if (other == P2PMessage.getDefaultInstance()) {
                return this;
            } else {
                if (other.hasPeerMessage()) {
                    PeerMessage value = other.getPeerMessage();
                    // If both sides carry a nested message, their fields are merged through a
                    // PeerMessage builder. Otherwise the incoming message is adopted as it is.
                    if (this.rtmMessageBuilder == null) {
                        if (this.rtmMessage != null) {
                            PeerMessage.Builder merged = PeerMessage.newBuilder(this.rtmMessage);
                            merged.mergeFromPlayerInfo(value);
                            this.rtmMessage = merged.buildPartial();
                        } else {
                            this.rtmMessage = value;
                        }

                        this.onChanged();
                    } else {
                        this.rtmMessageBuilder.mergeFrom(value);
                    }
                }

                // A string is copied only when the source is non-empty, so an empty value cannot
                // clear an existing one. For example, an existing "a" merged with "" stays "a".
                if (!other.getPeerId().isEmpty()) {
                    this.receiverOpenId = other.receiverOpenId;
                    this.onChanged();
                }

                if (!other.getPeerMessageId().isEmpty()) {
                    this.receiverPlayerId = other.receiverPlayerId;
                    this.onChanged();
                }

                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }
        }

        public final boolean isInitialized() {
            return true;
        }

        public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite registryLite) throws IOException {
            Objects.requireNonNull(registryLite);
            boolean done = false;

            try {
                // The loop ends on tag 0, which readTag returns at end of input. It also ends when
                // parseUnknownField returns false for a tag that closes the input. Any other
                // unrecognized tag is kept as an unknown field.
                while(!done) {
                    int tag = codedInputStream.readTag();
                    // Tags: 10 = rtm_message, 18 = receiver_open_id, 26 = receiver_player_id
                    switch(tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            // The data is read into the nested field builder, so a message field
                            // that appears more than once is merged rather than replaced.
                            codedInputStream.readMessage(this.getRtmMessageFieldBuilder().getBuilder(), registryLite);
                            break;
                        case 18:
                            this.receiverOpenId = codedInputStream.readStringRequireUtf8();
                            break;
                        case 26:
                            this.receiverPlayerId = codedInputStream.readStringRequireUtf8();
                            break;
                        default:
                            if (!super.parseUnknownField(codedInputStream, registryLite, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // An IOException wrapped in the protobuf exception is rethrown as the original
                // IOException.
                throw e.unwrapIOException();
            } finally {
                // The change is reported even when parsing fails, because fields read before the
                // error have already been stored in the builder.
                this.onChanged();
            }

            return this;
        }

        public Builder setPeerMessage(PeerMessage value) {
            // Once a field builder exists, it owns the value, so the new message goes into it
            // instead of into rtmMessage.
            if (this.rtmMessageBuilder == null) {
                this.rtmMessage = value;
                this.onChanged();
            } else {
                this.rtmMessageBuilder.setMessage(value);
            }

            return this;
        }

        /**
         * Creates the field builder on first use, seeded with the current message or with the
         * default one. After that, all edits of the nested message go through the builder.
         */
        private SingleFieldBuilderV3<PeerMessage, PeerMessage.Builder, MessageOrBuilder> getRtmMessageFieldBuilder() {
            if (this.rtmMessageBuilder == null) {
                PeerMessage message;
                if (this.rtmMessageBuilder == null) {
                    message = this.rtmMessage;
                    if (message == null) {
                        message = PeerMessage.getDefaultInstance();
                    }
                } else {
                    message = (PeerMessage)this.rtmMessageBuilder.getMessage();
                }

                // The builder is linked to this builder's parent so that its changes mark this
                // builder as changed, and it starts with this builder's clean state.
                this.rtmMessageBuilder = new SingleFieldBuilderV3(message, this.getParentForChildren(), this.isClean());
                this.rtmMessage = null;
            }

            return this.rtmMessageBuilder;
        }

        public Builder setPeerId(String value) {
            // A null value throws NullPointerException. An empty string is accepted and means
            // unset: it is omitted from output.
            Objects.requireNonNull(value);
            this.receiverOpenId = value;
            this.onChanged();
            return this;
        }

        public Builder setPeerMessageId(String value) {
            Objects.requireNonNull(value);
            this.receiverPlayerId = value;
            this.onChanged();
            return this;
        }

        private Builder(BuilderParent parent) {
            // Used by newBuilderForType(parent) for nested builders that must report changes to an
            // enclosing builder.
            super(parent);
        }

        public PeerMessage getPeerMessage() {
            if (rtmMessageBuilder != null) {
                return rtmMessageBuilder.getMessage();
            }
            return rtmMessage == null ? PeerMessage.getDefaultInstance() : rtmMessage;
        }

        public boolean hasPeerMessage() {
            return rtmMessageBuilder != null || rtmMessage != null;
        }

        public Builder clearPeerMessage() {
            rtmMessage = null;
            rtmMessageBuilder = null;
            onChanged();
            return this;
        }

        public PeerMessage.Builder getPeerMessageBuilder() {
            onChanged();
            return (PeerMessage.Builder) getRtmMessageFieldBuilder().getBuilder();
        }

        public String getPeerId() {
            return receiverOpenId instanceof String ? (String) receiverOpenId : ((ByteString) receiverOpenId).toStringUtf8();
        }

        public Builder setPeerIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            receiverOpenId = value;
            onChanged();
            return this;
        }

        public Builder clearPeerId() {
            receiverOpenId = "";
            onChanged();
            return this;
        }

        public String getPeerMessageId() {
            return receiverPlayerId instanceof String ? (String) receiverPlayerId : ((ByteString) receiverPlayerId).toStringUtf8();
        }

        public Builder setPeerMessageIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            receiverPlayerId = value;
            onChanged();
            return this;
        }

        public Builder clearPeerMessageId() {
            receiverPlayerId = "";
            onChanged();
            return this;
        }
    }
}
