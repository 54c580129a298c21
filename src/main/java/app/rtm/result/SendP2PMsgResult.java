/*
 * Holds an immutable protobuf response with an optional nested ErrorCode (field 1) and four UTF-8
 * string fields (2 to 5), plus a builder that assembles it and a parser that reads it from bytes.
 * To parse, PARSER gets an empty builder from newBuilder, mergeFromStream fills it tag by tag, and
 * buildPartial copies the builder's fields into a new message. The message writes fields in
 * ascending number order and caches its size and hash code, which holds only because a message
 * never changes after buildPartial. String fields hold either a String or a ByteString and are
 * decoded on first read.
 */
package app.rtm.result;

import dto.ErrorCode;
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

public final class SendP2PMsgResult extends GeneratedMessageV3 implements MessageOrBuilder {

    /**
     * Null means the field is absent; getErrorCode then returns the ErrorCode default instance
     * instead of null.
     */
    private ErrorCode errorCode;
    /**
     * Holds a String or a ByteString; the getter replaces a ByteString with its decoded String,
     * and volatile makes that cached String visible to other threads.
     */
    private volatile Object channelId;
    private volatile Object field3;
    private volatile Object field4;
    private volatile Object field5;

    /**
     * Three-state cache: -1 means not yet checked, 0 means false, 1 means true.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * @return Whether the errorCode field is set.
     */
    public boolean hasErrorCode() {
        return errorCode != null;
    }

    /**
     * @return The channelId.
     */
    public String getPeerId() {
        // Decoding happens at most once: after bytes for "ab" are read here, later calls find a
        // String and return it directly.
        Object ref = channelId;
        if (ref instanceof String) {
            return (String) ref;
        }
        // Any value that is not a String is cast to ByteString, so another type would throw
        // ClassCastException.
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        channelId = s;
        return s;
    }

    /**
     * Same lazy decode-and-cache pattern as getChannelId, applied to field 3.
     */
    public String getPeerPlayerId() {
        Object ref = field3;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        field3 = s;
        return s;
    }

    public String getClientMsgId() {
        Object ref = field4;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        field4 = s;
        return s;
    }

    public String getServerMsgId() {
        Object ref = field5;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        field5 = s;
        return s;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        // No fields are required, so the first call always records 1 and returns true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields go out in ascending field-number order, and unknown fields kept from parsing are
        // written last.
        if (errorCode != null) {
            output.writeMessage(1, getErrorCode());
        }
        // An empty string is skipped, so a reader sees the same "" default without any bytes for
        // field 2.
        if (!GeneratedMessageV3.isStringEmpty(channelId)) {
            GeneratedMessageV3.writeString(output, 2, channelId);
        }
        if (!GeneratedMessageV3.isStringEmpty(field3)) {
            GeneratedMessageV3.writeString(output, 3, field3);
        }
        if (!GeneratedMessageV3.isStringEmpty(field4)) {
            GeneratedMessageV3.writeString(output, 4, field4);
        }
        if (!GeneratedMessageV3.isStringEmpty(field5)) {
            GeneratedMessageV3.writeString(output, 5, field5);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; caching is valid because the message's fields never change
        // after it is built.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        // Each term must mirror a write in writeTo, or the computed length would differ from the
        // bytes actually written.
        size = 0;
        if (errorCode != null) {
            size += CodedOutputStream.computeMessageSize(1, getErrorCode());
        }
        if (!GeneratedMessageV3.isStringEmpty(channelId)) {
            size += GeneratedMessageV3.computeStringSize(2, channelId);
        }
        if (!GeneratedMessageV3.isStringEmpty(field3)) {
            size += GeneratedMessageV3.computeStringSize(3, field3);
        }
        if (!GeneratedMessageV3.isStringEmpty(field4)) {
            size += GeneratedMessageV3.computeStringSize(4, field4);
        }
        if (!GeneratedMessageV3.isStringEmpty(field5)) {
            size += GeneratedMessageV3.computeStringSize(5, field5);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SendP2PMsgResult)) {
            return super.equals(obj);
        }
        SendP2PMsgResult other = (SendP2PMsgResult) obj;

        // Presence is compared first because getErrorCode returns the default instance when
        // absent, so an absent field and a set default instance would otherwise compare equal.
        if (hasErrorCode() != other.hasErrorCode()) return false;
        if (hasErrorCode()) {
            if (!getErrorCode().equals(other.getErrorCode())) return false;
        }
        // Comparison goes through the getters, so a String and a ByteString holding the same UTF-8
        // text compare equal.
        if (!getPeerId()
                .equals(other.getPeerId())) return false;
        if (!getPeerPlayerId()
                .equals(other.getPeerPlayerId())) return false;
        if (!getClientMsgId()
                .equals(other.getClientMsgId())) return false;
        if (!getServerMsgId()
                .equals(other.getServerMsgId())) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Zero marks the hash as not yet computed, so a hash that really equals 0 is recomputed on
        // every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // The type seed comes from the SendP2PMsgResultProto message descriptor, as written here.
        hash = (19 * hash) + SendP2PMsgResultProto.sendP2PMsgResultDescriptor.hashCode();
        if (hasErrorCode()) {
            // Each field number is multiplied in with 37 and its value with 53, so equal values in
            // different fields add different amounts to the hash.
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getErrorCode().hashCode();
        }
        hash = (37 * hash) + 2;
        hash = (53 * hash) + getPeerId().hashCode();
        hash = (37 * hash) + 3;
        hash = (53 * hash) + getPeerPlayerId().hashCode();
        hash = (37 * hash) + 4;
        hash = (53 * hash) + getClientMsgId().hashCode();
        hash = (37 * hash) + 5;
        hash = (53 * hash) + getServerMsgId().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return SendP2PMsgResultProto
                .fieldAccessorTable
                .ensureFieldAccessorsInitialized(SendP2PMsgResult.class, Builder.class);
    }

    @Override
    public Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * All strings start as "" and errorCode as absent; DEFAULT_INSTANCE and newInstance both use
     * this constructor.
     */
    private SendP2PMsgResult() {
        channelId = "";
        field3 = "";
        field4 = "";
        field5 = "";
    }

    @Override
    protected Object newInstance(
            GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new SendP2PMsgResult();
    }

    /**
     * Used by buildPartial; super(builder) takes the builder's unknown fields, and buildPartial
     * then sets the declared fields.
     */
    SendP2PMsgResult(
            com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public ByteString getPeerIdBytes() {
        return ByteString.copyFromUtf8(getPeerId());
    }

    public ByteString getPeerPlayerIdBytes() {
        return ByteString.copyFromUtf8(getPeerPlayerId());
    }

    public ByteString getClientMsgIdBytes() {
        return ByteString.copyFromUtf8(getClientMsgId());
    }

    public ByteString getServerMsgIdBytes() {
        return ByteString.copyFromUtf8(getServerMsgId());
    }


    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            MessageOrBuilder {

        /**
         * Holds the ErrorCode only while errorCodeBuilder is null; once the field builder exists,
         * it owns the value and this stays null.
         */
        private ErrorCode errorCode;

        private SingleFieldBuilderV3<ErrorCode, ErrorCode.Builder, MessageOrBuilder> errorCodeBuilder;

        private Object channelId = "";

        private Object field3 = "";
        private Object field4 = "";
        private Object field5 = "";

        private Builder() {
        }

        Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        private SingleFieldBuilderV3<ErrorCode, ErrorCode.Builder, MessageOrBuilder>
        getErrorCodeFieldBuilder() {
            // The nested builder is created lazily and seeded with the current value, or with the
            // default instance when the field is unset.
            if (errorCodeBuilder == null) {
                errorCodeBuilder = new SingleFieldBuilderV3<>
                        (errorCode == null ? ErrorCode.getDefaultInstance() : errorCode,
                                getParentForChildren(),
                                isClean());
                // Cleared so only one place holds the value; buildPartial and mergeFrom read
                // errorCodeBuilder whenever it is non-null.
                errorCode = null;
            }
            return errorCodeBuilder;
        }

        public Builder mergeFrom(SendP2PMsgResult other) {
            // The default instance carries nothing to merge, so returning early also skips
            // onChanged.
            if (other == SendP2PMsgResult.getDefaultInstance()) return this;
            if (other.hasErrorCode()) {
                ErrorCode newVal = other.getErrorCode();
                if (errorCodeBuilder == null) {
                    // When both sides have a value, they are merged field by field and other wins
                    // for each field it sets; otherwise other's value is taken as is.
                    if (errorCode != null) {
                        errorCode =
                                ErrorCode.newBuilder(errorCode).mergeFrom(newVal).buildPartial();
                    } else {
                        errorCode = newVal;
                    }
                    onChanged();
                } else {
                    errorCodeBuilder.mergeFrom(newVal);
                }
            }
            // Only non-empty strings overwrite, so merging can never clear a builder string back
            // to "". The getter call has already cached a String in other.channelId, so the next
            // line copies a String.
            if (!other.getPeerId().isEmpty()) {
                channelId = other.channelId;
                onChanged();
            }
            if (!other.getPeerPlayerId().isEmpty()) {
                field3 = other.field3;
                onChanged();
            }
            if (!other.getClientMsgId().isEmpty()) {
                field4 = other.field4;
                onChanged();
            }
            if (!other.getServerMsgId().isEmpty()) {
                field5 = other.field5;
                onChanged();
            }
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(Message other) {
            // A SendP2PMsgResult takes the typed merge above; any other Message goes through the
            // reflective merge in the superclass.
            if (other instanceof SendP2PMsgResult) {
                mergeFrom((SendP2PMsgResult) other);
            } else {
                super.mergeFrom(other);
            }
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Reads fields from the stream until the end of input or a tag that is not kept as an unknown field.
         */
        public Builder mergeFromStream(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // A null registry fails here with NullPointerException before any input is consumed.
            Objects.requireNonNull(extensionRegistry);
            try {
                boolean done = false;
                while (!done) {
                    // A tag is (field number << 3) | wire type: 10 = (1 << 3) | 2 is
                    // length-delimited field 1, and 18, 26, 34 and 42 are fields 2 to 5 the same
                    // way.
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag returns 0 at the end of input, which ends the loop normally.
                        case 0:
                            done = true;
                            break;
                        case 10:
                            // Reads into the nested builder, so repeated occurrences of field 1
                            // merge together rather than replace each other.
                            input.readMessage(
                                    getErrorCodeFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            break;
                        case 18:
                            // A later occurrence of the same field replaces an earlier one;
                            // invalid UTF-8 makes readStringRequireUtf8 throw
                            // InvalidProtocolBufferException.
                            channelId = input.readStringRequireUtf8();
                            break;
                        case 26:
                            field3 = input.readStringRequireUtf8();
                            break;
                        case 34:
                            field4 = input.readStringRequireUtf8();
                            break;
                        case 42:
                            field5 = input.readStringRequireUtf8();
                            break;
                        default:
                            // Unrecognized tags are stored as unknown fields; a false return, such
                            // as for an end-group tag, stops reading.
                            if (!super.parseUnknownField(
                                    input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // If the exception wraps an underlying IOException, that original exception is
                // rethrown instead.
                throw e.unwrapIOException();
            } finally {
                // Runs even when reading fails, so the builder reports a change for whatever
                // fields were read before the error.
                onChanged();
            }
            return this;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            mergeFromStream(input, extensionRegistry);
            return this;
        }

        @Override
        public Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        @Override
        public SendP2PMsgResult build() {
            SendP2PMsgResult result = buildPartial();
            // The message's isInitialized always returns true, so build never throws here.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public SendP2PMsgResult buildPartial() {
            SendP2PMsgResult result = new SendP2PMsgResult(this);
            if (errorCodeBuilder == null) {
                // Strings are copied by reference; the message shares the builder's immutable
                // String or ByteString values.
                result.errorCode = errorCode;
            } else {
                result.errorCode = errorCodeBuilder.build();
            }
            result.channelId = channelId;
            result.field3 = field3;
            result.field4 = field4;
            result.field5 = field5;
            onBuilt();
            return result;
        }

        @Override
        public SendP2PMsgResult getDefaultInstanceForType() {
            return SendP2PMsgResult.getDefaultInstance();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return SendP2PMsgResultProto.sendP2PMsgResultDescriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return SendP2PMsgResultProto.fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            SendP2PMsgResult.class, Builder.class);
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public Builder setField(
                final Descriptors.FieldDescriptor field,
                final Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                final Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                final Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                final Descriptors.FieldDescriptor field,
                final int index, final Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public Builder clear() {
            // Delegates to resetAll, which returns every field to its default.
            resetAll();
            return this;
        }

        public Builder resetAll(){
            // super.clear resets the state kept in the base builder, such as unknown fields,
            // before the fields declared here are reset.
            super.clear();
            // Both branches drop the value; discarding errorCodeBuilder as well means the next
            // getErrorCodeFieldBuilder call seeds a new builder from the default.
            if (errorCodeBuilder == null) {
                errorCode = null;
            } else {
                errorCode = null;
                errorCodeBuilder = null;
            }
            channelId = "";
            field3 = "";
            field4 = "";
            field5 = "";

            return this;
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

        public Builder clearErrorCode() {
            errorCode = null;
            errorCodeBuilder = null;
            onChanged();
            return this;
        }

        public ErrorCode.Builder getErrorCodeBuilder() {
            onChanged();
            return (ErrorCode.Builder) getErrorCodeFieldBuilder().getBuilder();
        }

        public String getPeerId() {
            return channelId instanceof String ? (String) channelId : ((ByteString) channelId).toStringUtf8();
        }

        public Builder setPeerId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            channelId = value;
            onChanged();
            return this;
        }

        public Builder setPeerIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            channelId = value;
            onChanged();
            return this;
        }

        public Builder clearPeerId() {
            channelId = "";
            onChanged();
            return this;
        }

        public String getPeerPlayerId() {
            return field3 instanceof String ? (String) field3 : ((ByteString) field3).toStringUtf8();
        }

        public Builder setPeerPlayerId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            field3 = value;
            onChanged();
            return this;
        }

        public Builder setPeerPlayerIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            field3 = value;
            onChanged();
            return this;
        }

        public Builder clearPeerPlayerId() {
            field3 = "";
            onChanged();
            return this;
        }

        public String getClientMsgId() {
            return field4 instanceof String ? (String) field4 : ((ByteString) field4).toStringUtf8();
        }

        public Builder setClientMsgId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            field4 = value;
            onChanged();
            return this;
        }

        public Builder setClientMsgIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            field4 = value;
            onChanged();
            return this;
        }

        public Builder clearClientMsgId() {
            field4 = "";
            onChanged();
            return this;
        }

        public String getServerMsgId() {
            return field5 instanceof String ? (String) field5 : ((ByteString) field5).toStringUtf8();
        }

        public Builder setServerMsgId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            field5 = value;
            onChanged();
            return this;
        }

        public Builder setServerMsgIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            field5 = value;
            onChanged();
            return this;
        }

        public Builder clearServerMsgId() {
            field5 = "";
            onChanged();
            return this;
        }
    }

    @Override
    public Builder newBuilderForType() {
        // toBuilder on the default instance returns a new, empty builder without merging anything.
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    protected Builder newBuilderForType(final BuilderParent parent) {
        // Creates a builder attached to a parent, for use when this message is nested inside
        // another builder.
        return new Builder(parent);
    }

    @Override
    public Parser<SendP2PMsgResult> getParserForType() {
        return PARSER;
    }

    /**
     * Shared all-default message returned by getDefaultInstance; it is also the starting point for
     * newBuilder.
     */
    private static final SendP2PMsgResult DEFAULT_INSTANCE;

    private static final Parser<SendP2PMsgResult> PARSER;

    static {
        // Created before PARSER, because the parser's newBuilder call relies on DEFAULT_INSTANCE.
        DEFAULT_INSTANCE = new SendP2PMsgResult();
        PARSER = new AbstractParser<SendP2PMsgResult>() {

            @Override
            public SendP2PMsgResult parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                Builder builder = newBuilder();
                try {
                    builder.mergeFromStream(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Each failure path attaches whatever was read so far, via buildPartial, as
                    // the unfinished message on the thrown exception.
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e)
                            .setUnfinishedMessage(builder.buildPartial());
                }
                // buildPartial skips the initialization check, which cannot fail anyway because no
                // fields are required.
                return builder.buildPartial();
            }
        };
    }

    public static SendP2PMsgResult parseFrom(
            ByteString data) throws InvalidProtocolBufferException {
        // Malformed bytes, including invalid UTF-8 in a string field, surface as
        // InvalidProtocolBufferException.
        return PARSER.parseFrom(data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public Builder toBuilder() {
        // The default instance has nothing to copy, so the merge is skipped.
        if (this == DEFAULT_INSTANCE) {
            return new Builder();
        } else {
            Builder builder =
                    new Builder();
            // Copies only what mergeFrom accepts: the error code when present and strings that are
            // not empty.
            builder.mergeFrom(this);
            return builder;
        }
    }

    public ErrorCode getErrorCode() {
        // Never returns null; call hasErrorCode to tell an absent field from one set to the
        // default value.
        return errorCode == null ? ErrorCode.getDefaultInstance() : errorCode;
    }

    public static SendP2PMsgResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
