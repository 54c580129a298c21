/*
 * Holds the outcome of a channel property update as a proto3 message with an optional nested
 * ErrorCode in field 1, a channel id string in field 2, and any unrecognised fields. Instances are
 * immutable and are only produced through Builder, either by the static parser reading wire bytes
 * or by callers merging values. buildPartial copies the builder's current fields into a new
 * message. Serialized size and hash code are computed once and cached on the instance. Descriptors
 * and reflection accessors come from SetChannelPropertyResultOuterClass.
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

/**
 * 设置频道属性结果结构体
 */
public final class SetChannelPropertyResult extends GeneratedMessageV3 implements MessageOrBuilder {

    /**
     * Shared empty message with no error code and an empty channel id; toBuilder and
     * Builder.mergeFrom recognise it by identity so they can skip copying.
     */
    private static final SetChannelPropertyResult defaultInstance = new SetChannelPropertyResult();

    private static final Parser<SetChannelPropertyResult> parser =
            new AbstractParser<SetChannelPropertyResult>() {
                @Override
                public SetChannelPropertyResult parsePartialFrom(CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    // Parsing goes through a fresh builder so that, on any failure, the fields
                    // read so far can still be attached to the thrown exception as an unfinished
                    // message.
                    Builder builder = newBuilder();
                    try {
                        builder.mergeFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(builder.buildPartial());
                    } catch (UninitializedMessageException e) {
                        // A missing-field failure is converted to the exception type that
                        // parseFrom callers expect, and it keeps the partial result.
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                    }
                    // buildPartial is used rather than build, so no initialization check runs at
                    // this step.
                    return builder.buildPartial();
                }
            };

    public static SetChannelPropertyResult parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return parser.parseFrom(data);
    }

    public static SetChannelPropertyResult getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Holds either a String or a ByteString; it is volatile so that a String cached by one thread
     * is visible to the others.
     */
    private volatile Object channelId;

    private ErrorCode errorCode;

    /**
     * Tri-state cache for isInitialized, where -1 means not yet computed, 0 means false and 1
     * means true.
     */
    private byte memoizedIsInitialized = -1;

    private SetChannelPropertyResult(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public static Builder newBuilder() {
        // Starts from the default instance, so the builder begins with every field unset.
        return defaultInstance.toBuilder();
    }

    public String getChannelId() {
        // A ByteString value is decoded as UTF-8 once, and the resulting String replaces it in the
        // field, so later calls return the cached String directly.
        Object ref = channelId;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            channelId = s;
            return s;
        }
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so a blank builder is returned instead of
        // running a merge.
        return this == defaultInstance
                ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * <code>.game.rtm.grpc.common.dto.ErrorCode error_code = 1;</code>
     */
    public boolean hasErrorCode() {
        return errorCode != null;
    }

    /**
     * <code>.game.rtm.grpc.common.dto.ErrorCode error_code = 1;</code>
     */
    public ErrorCode getErrorCode() {
        return errorCode == null ? ErrorCode.getDefaultInstance() : errorCode;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Objects of any other type are left to the base class comparison.
        if (!(obj instanceof SetChannelPropertyResult)) {
            return super.equals(obj);
        }
        SetChannelPropertyResult other = (SetChannelPropertyResult) obj;
        // Presence of the error code is compared first. A message holding an explicit default
        // ErrorCode therefore differs from one with none, even though getErrorCode returns equal
        // values for both.
        if (hasErrorCode() != other.hasErrorCode()) {
            return false;
        }
        if (hasErrorCode()) {
            if (!getErrorCode().equals(other.getErrorCode())) {
                return false;
            }
        }
        // Channel ids are compared as decoded strings, so a String and a ByteString holding the
        // same UTF-8 text compare equal.
        if (!getChannelId().equals(other.getChannelId())) {
            return false;
        }
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<SetChannelPropertyResult> getParserForType() {
        return parser;
    }

    @Override
    public int getSerializedSize() {
        // -1 marks the size as not yet computed; once it is stored, the cached value is reused
        // because the message cannot change.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Proto3 default values are left off the wire. A null error code or an empty channel id
        // adds nothing, so the default instance's size is just that of its unknown fields.
        if (errorCode != null) {
            size += CodedOutputStream.computeMessageSize(1, getErrorCode());
        }
        if (!isStringEmpty(channelId)) {
            size += computeStringSize(2, channelId);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public int hashCode() {
        int hash = memoizedHashCode;
        if (hash != 0) {
            return hash;
        }
        // Mixes in the descriptor hash, then each field number together with its value. Field 1 is
        // mixed in only when present, while field 2 is always included. A result of zero is
        // recomputed on each call, because zero means nothing is cached.
        hash = SetChannelPropertyResultOuterClass.descriptor.hashCode() + 779;
        if (hasErrorCode()) {
            hash = HashHelper.combine(hash, 37, 1, 53) + getErrorCode().hashCode();
        }
        hash = HashHelper.combine(hash, 37, 2, 53);
        hash = (getChannelId().hashCode() + hash) * 29;
        hash = unknownFields.hashCode() + hash;
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return SetChannelPropertyResultOuterClass.fieldAccessorTable
                .ensureFieldAccessorsInitialized(SetChannelPropertyResult.class, (Class) Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        // No field carries a required constraint, so the answer is always true, and it is cached
        // as 1 on the first call.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public Builder newBuilderForType() {
        return defaultInstance.toBuilder();
    }

    @Override
    protected Object newInstance(UnusedPrivateParameter unused) {
        return new SetChannelPropertyResult();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (errorCode != null) {
            output.writeMessage(1, getErrorCode());
        }
        // Fields are written in ascending field-number order, with the same skip rules as
        // getSerializedSize, so the bytes written match the cached size.
        if (!isStringEmpty(channelId)) {
            writeString(output, 2, channelId);
        }
        unknownFields.writeTo(output);
    }

    /**
     * Used for the default instance and by newInstance; the channel id starts as an empty String
     * rather than null, so getChannelId never sees null.
     */
    private SetChannelPropertyResult() {
        channelId = "";
    }

    @Override
    protected Builder newBuilderForType(BuilderParent parent) {
        return new Builder(parent);
    }

    /**
     * Collects field values before producing an immutable SetChannelPropertyResult. The error code
     * lives either in errorCode or, once nested editing has begun, in errorCodeBuilder_, and never
     * in both.
     */

    public ByteString getChannelIdBytes() {
        return ByteString.copyFromUtf8(getChannelId());
    }

    public static final class Builder extends GeneratedMessageV3.Builder implements MessageOrBuilder {

        /**
         * Like the message's field, this may hold a String or a ByteString, and it starts empty.
         */
        private Object channelId = "";

        /**
         * Created lazily by getErrorCodeFieldBuilder; while it is non-null, it alone owns the
         * error code value.
         */
        private SingleFieldBuilderV3<ErrorCode, ErrorCode.Builder, MessageOrBuilder> errorCodeBuilder_;

        private ErrorCode errorCode;

        @Override
        public final boolean isInitialized() {
            return true;
        }

        Builder(BuilderParent parent) {
            super(parent);
        }

        private Builder() {
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.setField(field, value);
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index,
                Object value) {
            return (Builder) super
                    .setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        @Override
        public Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.mergeUnknownFields(unknownFields);
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof SetChannelPropertyResult) {
                return mergeFrom((SetChannelPropertyResult) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(SetChannelPropertyResult other) {
            // Merging the default instance would add nothing, so the method returns early.
            if (other == getDefaultInstance()) {
                return this;
            }
            if (other.hasErrorCode()) {
                ErrorCode value = other.getErrorCode();
                // Without a nested builder, an existing error code is merged field by field with
                // the incoming one. If none was set, the incoming immutable instance is taken as
                // is.
                if (errorCodeBuilder_ == null) {
                    if (errorCode != null) {
                        errorCode = ErrorCode.newBuilder(errorCode).mergeFrom(value).buildPartial();
                    } else {
                        errorCode = value;
                    }
                    onChanged();
                } else {
                    errorCodeBuilder_.mergeFrom(value);
                }
            }
            // Only a non-empty channel id replaces the current one, so merging a message with an
            // empty id keeps the builder's own value.
            if (!other.getChannelId().isEmpty()) {
                channelId = other.channelId;
                onChanged();
            }
            // Unknown fields from both sides are combined rather than replaced.
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        private SingleFieldBuilderV3<ErrorCode, ErrorCode.Builder, MessageOrBuilder>
                getErrorCodeFieldBuilder() {
            // The nested builder is seeded with the current error code, or with the default if
            // none is set. errorCode is then nulled so the value is held in one place, and from
            // then on buildPartial reads from the nested builder.
            if (errorCodeBuilder_ == null) {
                ErrorCode message =
                        errorCode != null
                                ? errorCode
                                : ErrorCode.getDefaultInstance();

                this.errorCodeBuilder_ =
                        new SingleFieldBuilderV3<>(message, getParentForChildren(), isClean());
                errorCode = null;
            }
            return errorCodeBuilder_;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }

        @Override
        public SetChannelPropertyResult build() {
            // isInitialized on the message only ever returns true, so build yields the same result
            // as buildPartial.
            SetChannelPropertyResult result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public SetChannelPropertyResult buildPartial() {
            SetChannelPropertyResult result = new SetChannelPropertyResult(this);
            // Copies from whichever of the two error code holders is active; the nested builder is
            // built into an immutable ErrorCode.
            if (errorCodeBuilder_ == null) {
                result.errorCode = errorCode;
            } else {
                result.errorCode = errorCodeBuilder_.build();
            }
            result.channelId = channelId;
            onBuilt();
            return result;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // A null registry fails at once rather than partway through reading.
            Objects.requireNonNull(extensionRegistry);
            try {
                boolean done = false;
                while (!done) {
                    // Each tag combines a field number with a wire type: 10 is field 1
                    // length-delimited, 18 is field 2 length-delimited, and 0 signals the end of
                    // input.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            // Unrecognised tags are kept in the unknown field set; a false return,
                            // as for an end-group tag, stops the loop.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        case 10: {
                            // Reading into the nested builder merges repeated occurrences of field
                            // 1 into one ErrorCode instead of replacing it.
                            input.readMessage(
                                    getErrorCodeFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            break;
                        }
                        case 18: {
                            // A later occurrence of field 2 overwrites an earlier one, and invalid
                            // UTF-8 makes the read throw.
                            channelId = input.readStringRequireUtf8();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // A protocol error that wraps an IO failure is rethrown as that IOException; any
                // other protocol error propagates unchanged.
                throw e.unwrapIOException();
            } finally {
                // The change notification runs even when parsing fails, since fields may already
                // have been modified.
                onChanged();
            }
            return this;
        }

        @Override
        public Builder clear() {
            super.clear();
            // Both error code holders are dropped, so the next access starts from an unset value.
            if (errorCodeBuilder_ == null) {
                errorCode = null;
            } else {
                errorCode = null;
                errorCodeBuilder_ = null;
            }
            channelId = "";
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return SetChannelPropertyResultOuterClass.descriptor;
        }

        @Override
        public Message getDefaultInstanceForType() {
            return SetChannelPropertyResult.getDefaultInstance();
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return SetChannelPropertyResultOuterClass.fieldAccessorTable
                    .ensureFieldAccessorsInitialized(SetChannelPropertyResult.class, (Class) Builder.class);
        }

        public ErrorCode getErrorCode() {
            if (errorCodeBuilder_ != null) {
                return errorCodeBuilder_.getMessage();
            }
            return errorCode == null ? ErrorCode.getDefaultInstance() : errorCode;
        }

        public boolean hasErrorCode() {
            return errorCodeBuilder_ != null || errorCode != null;
        }

        public Builder setErrorCode(ErrorCode value) {
            if (value == null) {
                throw new NullPointerException();
            }
            if (errorCodeBuilder_ == null) {
                errorCode = value;
                onChanged();
            } else {
                errorCodeBuilder_.setMessage(value);
            }
            return this;
        }

        public Builder clearErrorCode() {
            errorCode = null;
            errorCodeBuilder_ = null;
            onChanged();
            return this;
        }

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
