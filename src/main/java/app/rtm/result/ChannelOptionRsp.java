/*
 * Defines a protocol buffer message with an optional ErrorCode sub-message as field 1 and a string
 * channel id as field 2, plus a nested mutable Builder that produces instances. Incoming bytes go
 * through PARSER, which feeds the stream into a fresh Builder's tag loop and returns that
 * builder's buildPartial result. Outgoing bytes come from writeTo, whose skip rules must stay
 * identical to getSerializedSize. Instances cache their serialized size and hash in inherited memo
 * fields. Reflection metadata comes from ChannelOptResultProto.
 */
package app.rtm.result;

import app.rtm.message.HashHelper;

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

import dto.ErrorCode;

import java.io.IOException;
import java.util.Objects;

public final class ChannelOptionRsp extends GeneratedMessageV3 implements MessageOrBuilder {

    // 声明一个常量default instance
    private static final ChannelOptionRsp defaultInstance;

    /**
     * Null means the field is absent. hasErrorCode tests this, while getErrorCode substitutes
     * ErrorCode's default instance so callers never receive null.
     */
    private ErrorCode errorCode;

    /**
     * Holds either a String or a UTF-8 ByteString. It is volatile because getChannelId may replace
     * a ByteString with its decoded String after construction, and other threads reading the field
     * then see the stored String.
     */
    private volatile Object channelId;

    /**
     * -1 means not yet computed; isInitialized stores 1 on its first call.
     */
    private byte memoizedIsInitialized = -1;

    static {
        // Built with the private no-argument constructor, so the channel id starts as an empty
        // string.
        defaultInstance = new ChannelOptionRsp();
    }

    /** PARSER */
    private static final Parser<ChannelOptionRsp> PARSER;

    static {
        // Each failure type is turned into an InvalidProtocolBufferException that carries the
        // partially built message, so a caller can inspect whatever fields were read before the
        // error.
        PARSER = new AbstractParser<ChannelOptionRsp>() {
            public ChannelOptionRsp parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                Builder builder = ChannelOptionRsp.newBuilder();

                try {
                    builder.mergeFromStream(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(builder.buildPartial());
                }

                // Returns buildPartial, leaving any initialization check to the calling parse
                // method.
                return builder.buildPartial();
            }
        };
    }

    public static ChannelOptionRsp parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString);
    }

    public Parser<ChannelOptionRsp> getParserForType() {
        return PARSER;
    }

    /**
     * A ByteString value is decoded once and written back, so later calls take the String branch.
     * For example, stored bytes 0x61 0x62 become "ab" and stay cached.
     */
    public String getChannelId() {
        Object object = this.channelId;

        ByteString byteString;
        if (object instanceof String) {
            return (String)object;
        } else {
            byteString = (ByteString)object;
            String stringUtf8 = byteString.toStringUtf8();
            this.channelId = stringUtf8;
            return stringUtf8;
        }
    }

    public boolean hasErrorCode() {
        return this.errorCode != null;
    }

    public ErrorCode getErrorCode() {
        return this.errorCode == null ? ErrorCode.getDefaultInstance() : this.errorCode;
    }

    /**
     * Presence is compared before value, so an absent error code differs from a present one that
     * equals the default. Channel ids are compared as decoded strings, so String and ByteString
     * storage of the same text are equal. Unknown fields must also match.
     */
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof ChannelOptionRsp)) {
            return super.equals(obj);
        } else {
            ChannelOptionRsp other = (ChannelOptionRsp)obj;
            if (this.hasErrorCode() != other.hasErrorCode()) {
                return false;
            } else if (this.hasErrorCode() && !this.getErrorCode().equals(other.getErrorCode())) {
                return false;
            } else if (!this.getChannelId().equals(other.getChannelId())) {
                return false;
            } else if (!this.unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }
    }

    public Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * memoizedSize is -1 until the first computation. For example, with no error code and channel
     * id "ab", computeStringSize(2, "ab") gives one tag byte, one length byte and two data bytes,
     * for 4 in total.
     */
    public int getSerializedSize() {
        int memoizedSize = this.memoizedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        } else {
            int size = 0;
            // These two skip conditions must mirror writeTo, or the reported size would not match
            // the bytes actually written.
            if (this.errorCode != null) {
                size += CodedOutputStream.computeMessageSize(1, this.getErrorCode());
            }

            if (!isStringEmpty(this.channelId)) {
                size += computeStringSize(2, this.channelId);
            }

            this.memoizedSize = size + this.unknownFields.getSerializedSize();
            return this.memoizedSize;
        }
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * A memo of 0 means not computed, so a hash that happens to come out as 0 is recomputed on
     * every call. The field number 1 or 2 is passed to HashHelper.combine before each field's hash
     * is added, and the channel id is always included, even when it is empty.
     */
    public int hashCode() {
        int memoizedHashCode = this.memoizedHashCode;
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        } else {
            int hash = 779;
            hash += ChannelOptResultProto.channelOptResultDescriptor.hashCode();
            if (this.hasErrorCode()) {
                hash = HashHelper.combine(hash, 37, 1, 53);
                hash += this.getErrorCode().hashCode();
            }

            hash = HashHelper.combine(hash, 37, 2, 53);
            hash = 29 * (hash + this.getChannelId().hashCode());
            hash += this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    /**
     * Binds the descriptor's fields to this class and its Builder on first use; reflective field
     * access depends on this table.
     */
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return ChannelOptResultProto.fieldAccessorTable.ensureFieldAccessorsInitialized(ChannelOptionRsp.class, ChannelOptionRsp.Builder.class);
    }

    /**
     * There are no required fields, so the answer is always true once cached.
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
        return defaultInstance.toBuilder();
    }

    protected Object newInstance(UnusedPrivateParameter unused) {
        return new ChannelOptionRsp();
    }

    /**
     * Writes field 1, then field 2, then any preserved unknown fields. An empty channel id is
     * omitted, and a reader treats that the same as "".
     */
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if (this.errorCode != null) {
            codedOutputStream.writeMessage(1, this.getErrorCode());
        }

        if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(this.channelId)) {
            GeneratedMessageV3.writeString(codedOutputStream, 2, this.channelId);
        }

        this.unknownFields.writeTo(codedOutputStream);
    }

    /**
     * For the default instance, a blank builder is equivalent, so the merge is skipped.
     */
    public Builder toBuilder() {
        return this == defaultInstance ? new Builder() : (new Builder()).mergeFrom(this);
    }

    private ChannelOptionRsp() {
        this.channelId = "";
    }

    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    protected Builder newBuilderForType(BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * The superclass constructor takes unknown fields from the builder. errorCode and channelId
     * stay unset here, and buildPartial assigns them immediately afterwards.
     */
    private ChannelOptionRsp(GeneratedMessageV3.Builder<?> builder) {
        super(builder);  // 直接调用父类的构造函数
    }

    public static ChannelOptionRsp getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Re-encodes the decoded string on every call and caches nothing.
     */
    public ByteString getChannelIdBytes() {
        return ByteString.copyFromUtf8(getChannelId());
    }


    /**
     * Holds the error code either as a plain ErrorCode or inside errorCodeBuilder. Once the field
     * builder exists, errorCode is nulled and every read and write goes through the field builder.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
        private ErrorCode errorCode;
        private Object channelId;
        private SingleFieldBuilderV3<ErrorCode, ErrorCode.Builder, MessageOrBuilder> errorCodeBuilder;

        public final boolean isInitialized() {
            return true;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return ChannelOptResultProto.fieldAccessorTable.ensureFieldAccessorsInitialized(ChannelOptionRsp.class, ChannelOptionRsp.Builder.class);
        }

        /**
         * Creates the field builder lazily, seeded with the current value or the default instance.
         * It then drops the plain reference so only one representation holds the error code.
         */
        private SingleFieldBuilderV3<ErrorCode, ErrorCode.Builder, MessageOrBuilder> getErrorCodeFieldBuilder() {
            if (this.errorCodeBuilder == null) {
                ErrorCode message = this.errorCode;
                if (message == null) {
                    message = ErrorCode.getDefaultInstance();
                }
                this.errorCodeBuilder = new SingleFieldBuilderV3<>(message, this.getParentForChildren(), this.isClean());
                this.errorCode = null;
            }

            return this.errorCodeBuilder;
        }

        private Builder() {
            this.channelId = "";
        }

        private Builder(BuilderParent builderParent) {
            super(builderParent);
            this.channelId = "";
        }

        /**
         * Both error code representations are reset, so hasErrorCode reports false afterwards.
         */
        public Builder clearFields() {
            super.clear();
            if (this.errorCodeBuilder == null) {
                this.errorCode = null;
            } else {
                this.errorCode = null;
                this.errorCodeBuilder = null;
            }

            this.channelId = "";
            return this;
        }

        public Builder clear() {
            this.clearFields();
            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return ChannelOptResultProto.channelOptResultDescriptor;
        }

        public ChannelOptionRsp getDefaultInstanceForType() {
            return ChannelOptionRsp.getDefaultInstance();
        }

        public ChannelOptionRsp build() {
            ChannelOptionRsp result = this.buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        /**
         * Takes the error code from the field builder when one exists. The channel id is copied as
         * stored, so it may still be a ByteString that the message decodes later.
         */
        public ChannelOptionRsp buildPartial() {
            ChannelOptionRsp result = new ChannelOptionRsp(this);
            if (this.errorCodeBuilder == null) {
                result.errorCode = this.errorCode;
            } else {
                result.errorCode = this.errorCodeBuilder.build();
            }

            result.channelId = this.channelId;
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

        public Builder setUnknownFields(UnknownFieldSet unknownSet) {
            return (Builder)super.setUnknownFields(unknownSet);
        }

        /**
         * Messages of this exact type take the field-aware merge below; any other message falls
         * back to the reflective superclass merge.
         */
        public Builder mergeFrom(Message other) {
            if (other instanceof ChannelOptionRsp) {
                return this.mergeFrom((ChannelOptionRsp)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Present error codes are merged field by field rather than replaced. The channel id
         * overwrites the current one only when it is non-empty. For example, with a current value
         * of "a", merging "" keeps "a" and merging "b" gives "b".
         */
        public Builder mergeFrom(ChannelOptionRsp other) {
            if (other == ChannelOptionRsp.getDefaultInstance()) {
                return this;
            } else {
                if (other.hasErrorCode()) {
                    ErrorCode value = other.getErrorCode();
                    if (this.errorCodeBuilder == null) {
                        if (this.errorCode != null) {
                            ErrorCode.Builder merged = ErrorCode.newBuilder(this.errorCode);
                            merged.mergeFrom(value);
                            this.errorCode = merged.buildPartial();
                        } else {
                            this.errorCode = value;
                        }

                        this.onChanged();
                    } else {
                        this.errorCodeBuilder.mergeFrom(value);
                    }
                }

                if (!other.getChannelId().isEmpty()) {
                    // The getChannelId call just above has already cached the decoded String in
                    // other, so a String is copied here.
                    this.channelId = other.channelId;
                    this.onChanged();
                }

                this.mergeUnknownFields(other.getUnknownFields());
                this.onChanged();
                return this;
            }
        }

        public final Builder mergeUnknownFields(UnknownFieldSet unknownSet) {
            return (Builder)super.mergeUnknownFields(unknownSet);
        }

        public Builder mergeFrom(CodedInputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            this.mergeFromStream(inputStream, extensionRegistry);
            return this;
        }

        /**
         * Each tag is the field number shifted left by three, OR the wire type. Tag 10 is field 1
         * with length-delimited type 2 (1<<3|2), and 18 is field 2 (2<<3|2). Tag 0 marks the end
         * of input. Other tags are kept as unknown fields, and the loop also stops when
         * parseUnknownField returns false.
         */
        public Builder mergeFromStream(CodedInputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
            Objects.requireNonNull(extensionRegistry);

            try {
                boolean flag = false;

                while(!flag) {
                    int tag = inputStream.readTag();
                    switch(tag) {
                        case 0:
                            flag = true;
                            break;
                        case 10:
                            // Reading into the shared field builder means repeated occurrences of
                            // field 1 merge into one sub-message instead of replacing it.
                            inputStream.readMessage(this.getErrorCodeFieldBuilder().getBuilder(), extensionRegistry);
                            break;
                        case 18:
                            // A repeated field 2 simply overwrites, so the last occurrence wins.
                            // Invalid UTF-8 raises InvalidProtocolBufferException.
                            this.channelId = inputStream.readStringRequireUtf8();
                            break;
                        default:
                            if (!super.parseUnknownField(inputStream, extensionRegistry, tag)) {
                                flag = true;
                            }
                    }
                }

                return this;
            } catch (InvalidProtocolBufferException e) {
                // Rethrows the underlying IOException when the protobuf exception wraps one;
                // otherwise the protobuf exception itself propagates.
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing fails, so parent builders are notified of the partial
                // changes.
                this.onChanged();
            }
        }

        public ErrorCode getErrorCode() {
            if (errorCodeBuilder != null) {
                return errorCodeBuilder.getMessage();
            }
            return errorCode == null ? ErrorCode.getDefaultInstance() : errorCode;
        }

        public boolean hasErrorCode() {
            return errorCodeBuilder != null || errorCode != null;
        }

        /**
         * A null value is rejected. When the field builder exists, the value replaces its message
         * there so the single-holder rule is kept.
         */
        public Builder setErrorCode(ErrorCode value) {
            if (value == null) {
                throw new NullPointerException();
            }
            if (errorCodeBuilder == null) {
                errorCode = value;
                onChanged();
            } else {
                errorCodeBuilder.setMessage(value);
            }
            return this;
        }

        /**
         * Discards both representations, so any nested builder handed out earlier is no longer
         * attached.
         */
        public Builder clearErrorCode() {
            errorCode = null;
            errorCodeBuilder = null;
            onChanged();
            return this;
        }

        /**
         * Forces the field builder into existence, so hasErrorCode reports true from this call
         * onward, even if nothing is then set.
         */
        public ErrorCode.Builder getErrorCodeBuilder() {
            onChanged();
            return (ErrorCode.Builder) getErrorCodeFieldBuilder().getBuilder();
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

        /**
         * checkByteStringIsUtf8 throws on invalid UTF-8. Valid bytes are stored undecoded until
         * getChannelId or the built message reads them.
         */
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
    }
}
