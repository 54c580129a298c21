/*
 * Holds a protobuf message with an ErrorCode sub-message at field 1 and three UTF-8 string fields
 * at numbers 2, 3 and 4, and converts it to and from the wire format. Parsing goes through PARSER,
 * which fills a Builder via mergeFromStream and then calls buildPartial to copy the
 * builder's fields into a new instance. String fields hold either a String or a ByteString and
 * become a String on first read. Serialized size and hash code are computed once and cached, so
 * writeTo, getSerializedSize and hashCode must keep the same field order and emptiness rules.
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

public final class SendChannelMessageResponse extends GeneratedMessageV3 implements MessageOrBuilder {

    /**
     * The shared empty message, with every string "" and errorCode_ null; newBuilder, toBuilder
     * and mergeFrom recognize it by identity and skip copying.
     */
    private static final SendChannelMessageResponse defaultInstance = new SendChannelMessageResponse();
    private static final Parser<SendChannelMessageResponse> PARSER = new AbstractParser<SendChannelMessageResponse>() {
        @Override
        public SendChannelMessageResponse parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            SendChannelMessageResponse.Builder builder = SendChannelMessageResponse.newBuilder();
            try {
                builder.mergeFromStream(stream, extensionRegistry);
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
     * Throws InvalidProtocolBufferException when data is not a valid encoding, for example a
     * truncated length or a string field that is not valid UTF-8.
     */
    public static SendChannelMessageResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static SendChannelMessageResponse.Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public static SendChannelMessageResponse getDefaultInstance() {
        return defaultInstance;
    }
    /**
     * Each of the three string fields holds either a String or the ByteString it was parsed as;
     * volatile so a String cached by one thread's getter is seen by others.
     */
    private volatile Object clientMsgId;
    private volatile Object channelId;
    /**
     * Null means the field is absent; getErrorCode then returns ErrorCode's default instance, and
     * only hasErrorCode tells the two cases apart.
     */
    private ErrorCode errorCode_;
    private volatile Object msgId;
    /**
     * Cache for isInitialized: -1 not yet checked, 1 true, 0 false.
     */
    private byte memoizedIsInitialized = -1;

    SendChannelMessageResponse(GeneratedMessageV3.Builder builder) {
        super(builder);
    }

    /**
     * Decodes a ByteString as UTF-8 on the first call and stores the String back into the field,
     * so later calls skip the decoding; getChannelId and getMsgId work the same way.
     */
    public String getClientMsgId() {
        Object obj = clientMsgId;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString bs = (ByteString) obj;
        String s = bs.toStringUtf8();
        clientMsgId = s;
        return s;
    }

    public String getChannelId() {
        Object obj = channelId;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString bs = (ByteString) obj;
        String s = bs.toStringUtf8();
        channelId = s;
        return s;
    }

    public ErrorCode getResult() {
        return errorCode_ == null ? ErrorCode.getDefaultInstance() : errorCode_;
    }

    @Override
    public SendChannelMessageResponse.Builder toBuilder() {
        // The default instance has nothing to copy, so it gets an empty builder; any other message
        // is merged into a new one.
        return this == defaultInstance ? new SendChannelMessageResponse.Builder() : (new SendChannelMessageResponse.Builder()).mergeFrom(this);
    }

    public boolean hasResult() {
        return errorCode_ != null;
    }
    public String getServerMsgId() {
        Object obj = msgId;
        if (obj instanceof String) {
            return (String) obj;
        }
        ByteString bs = (ByteString) obj;
        String s = bs.toStringUtf8();
        msgId = s;
        return s;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof SendChannelMessageResponse)) {
            // A non-SendChannelMessageResponse falls back to the superclass comparison instead of returning
            // false outright.
            return super.equals(obj);
        } else {
            SendChannelMessageResponse other = (SendChannelMessageResponse) obj;
            // Presence is compared first; the ErrorCode values are compared only when both
            // messages carry one.
            if (this.hasResult() != other.hasResult()) {
                return false;
            } else if (this.hasResult() && !this.getResult().equals(other.getResult())) {
                return false;
            } else if (!this.getChannelId().equals(other.getChannelId())) {
                return false;
            } else if (!this.getClientMsgId().equals(other.getClientMsgId())) {
                return false;
            } else if (!this.getServerMsgId().equals(other.getServerMsgId())) {
                return false;
            } else if (!this.unknownFields.equals(other.unknownFields)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<SendChannelMessageResponse> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1, meaning not yet computed; caching is sound because the fields
        // are set only in buildPartial.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        } else {
            int size2 = 0;
            // Mirrors writeTo: an absent error code or an empty string adds no bytes. For
            // channelId "abc", computeStringSize(2, ...) gives 1 tag byte + 1 length byte + 3 data
            // bytes = 5.
            if (this.errorCode_ != null) {
                size2 += CodedOutputStream.computeMessageSize(1, this.getResult());
            }

            if (!isStringEmpty(this.channelId)) {
                size2 += computeStringSize(2, this.channelId);
            }

            if (!isStringEmpty(this.clientMsgId)) {
                size2 += computeStringSize(3, this.clientMsgId);
            }

            if (!isStringEmpty(this.msgId)) {
                size2 += computeStringSize(4, msgId);
            }

            // Unknown fields kept from parsing are counted here and written back after the known
            // fields.
            size = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public int hashCode() {
        // Zero marks a hash not yet computed; a hash that really comes out as 0 is recomputed on
        // every call but is still correct.
        int hash = memoizedHashCode;
        if (hash != 0) {
            return hash;
        } else {
            // Folds in the descriptor from SendChannelMsgResultOuter and then each field with its
            // number; HashHelper.combine is given the field number and the same 37 and 53 multipliers
            // the inline steps for fields 3 and 4 use. The error code is included only when
            // present, matching equals, so equal messages hash equally.
            hash = 779 + SendChannelMsgResultOuter.messageDescriptor.hashCode();
            if (this.hasResult()) {
                hash = HashHelper.combine(hash, 37, 1, 53) + this.getResult().hashCode();
            }

            hash = HashHelper.combine(hash, 37, 2, 53) + this.getChannelId().hashCode();
            hash = 37 * hash + 3;
            hash = 53 * hash + this.getClientMsgId().hashCode();
            hash = 37 * hash + 4;
            hash = 53 * hash + getServerMsgId().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the accessor table from SendChannelMsgResultOuter to this class and its builder;
        // reflective calls such as setField and the generic mergeFrom depend on it.
        return SendChannelMsgResultOuter.fieldAccessorTable.ensureFieldAccessorsInitialized(SendChannelMessageResponse.class, (Class) SendChannelMessageResponse.Builder.class);
    }

    public final boolean isInitialized() {
        // Nothing here ever stores 0, so the first call sets 1 and the method always returns true;
        // the message has no required fields.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else {
            memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public Message.Builder newBuilderForType() {
        return defaultInstance.toBuilder();
    }

    @Override
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
        // Called by the protobuf runtime for a blank instance; the private constructor makes every
        // string start as "".
        return new SendChannelMessageResponse();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Writes in ascending field number with the same skip rules getSerializedSize counts, so a
        // message with only empty values writes just its unknown fields.
        ErrorCode errorCode_ = this.errorCode_;
        if (errorCode_ != null) {
            output.writeMessage(1, this.getResult());
        }

        if (!isStringEmpty(this.channelId)) {
            writeString(output, 2, this.channelId);
        }

        if (!isStringEmpty(this.clientMsgId)) {
            writeString(output, 3, this.clientMsgId);
        }

        if (!isStringEmpty(this.msgId)) {
            writeString(output, 4, this.msgId);
        }

        this.unknownFields.writeTo(output);
    }

    private SendChannelMessageResponse() {
        // Strings start empty, not null, so the getters, equals and hashCode never meet a null.
        channelId = "";
        clientMsgId = "";
        msgId = "";
    }

    @Override
    protected Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new SendChannelMessageResponse.Builder(parent);
    }

    public ByteString getChannelIdBytes() {
        return ByteString.copyFromUtf8(getChannelId());
    }

    public ByteString getClientMsgIdBytes() {
        return ByteString.copyFromUtf8(getClientMsgId());
    }

    public ByteString getServerMsgIdBytes() {
        return ByteString.copyFromUtf8(getServerMsgId());
    }


    public static final class Builder extends GeneratedMessageV3.Builder implements MessageOrBuilder {

        /**
         * The error code lives in exactly one of errorCode_ or errorCodeBuilder_: once the field
         * builder exists, errorCode_ is nulled and the builder owns the value.
         */
        private ErrorCode errorCode_;
        private SingleFieldBuilderV3<ErrorCode, ErrorCode.Builder, MessageOrBuilder> errorCodeBuilder_;
        private Object channelId_ = "";
        private Object clientMsgId_ = "";
        private Object msgId_ = "";

        private Builder() {
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        private SingleFieldBuilderV3<ErrorCode, ErrorCode.Builder, MessageOrBuilder> getErrorCodeFieldBuilder() {
            // Created lazily from the current plain value or the ErrorCode default; isClean tells
            // it whether this builder has changes not yet built.
            if (errorCodeBuilder_ == null) {
                ErrorCode message = errorCode_;
                if (message == null) {
                    message = ErrorCode.getDefaultInstance();
                }

                errorCodeBuilder_ = new SingleFieldBuilderV3<ErrorCode, ErrorCode.Builder, MessageOrBuilder>(
                        message,
                        getParentForChildren(),
                        isClean()
                );
                // From here on all reads and builds must go through errorCodeBuilder_; keeping
                // errorCode_ too would leave two copies that could drift apart.
                errorCode_ = null;
            }

            return errorCodeBuilder_;
        }

        public SendChannelMessageResponse.Builder mergeFrom(SendChannelMessageResponse other) {
            if (other == SendChannelMessageResponse.getDefaultInstance()) {
                return this;
            } else {
                if (other.hasResult()) {
                    ErrorCode message = other.getResult();
                    SingleFieldBuilderV3<ErrorCode, ErrorCode.Builder, MessageOrBuilder> fieldBuilder = errorCodeBuilder_;
                    if (fieldBuilder == null) {
                        // An existing error code is merged field by field with the incoming one;
                        // with no existing value the incoming message is used as is.
                        if (errorCode_ != null) {
                            errorCode_ = ErrorCode.newBuilder(errorCode_).mergeFrom(message).buildPartial();
                        } else {
                            errorCode_ = message;
                        }

                        onChanged();
                    } else {
                        fieldBuilder.mergeFrom(message);
                    }
                }

                // Empty strings in other never overwrite values in this builder. Calling the
                // getter first also decodes other's field, so the raw value copied next is a
                // String.
                if (!other.getChannelId().isEmpty()) {
                    channelId_ = other.channelId;
                    onChanged();
                }

                if (!other.getClientMsgId().isEmpty()) {
                    clientMsgId_ = other.clientMsgId;
                    onChanged();
                }
                if (!other.getServerMsgId().isEmpty()) {
                    msgId_ = other.msgId;
                    onChanged();
                }
                // Unknown fields are merged rather than replaced, and onChanged runs even when no
                // other field changed.
                mergeUnknownFieldSet(other.getUnknownFields());
                onChanged();
                return this;
            }
        }


        public final SendChannelMessageResponse.Builder mergeUnknownFieldSet(UnknownFieldSet unknownFields) {
            return (SendChannelMessageResponse.Builder) super.mergeUnknownFields(unknownFields);
        }

        public SendChannelMessageResponse buildPartial() {
            SendChannelMessageResponse result = new SendChannelMessageResponse(this);
            SingleFieldBuilderV3<ErrorCode, ErrorCode.Builder, MessageOrBuilder> fieldBuilder = errorCodeBuilder_;
            if (fieldBuilder == null) {
                result.errorCode_ = errorCode_;
            } else {
                // When the field builder exists its current value is built into a message; parsed
                // error codes always arrive this way, because mergeFromStream reads field 1
                // through the field builder.
                result.errorCode_ = fieldBuilder.build();
            }

            result.channelId = channelId_;
            result.clientMsgId = clientMsgId_;
            result.msgId = msgId_;
            onBuilt();
            return result;
        }


        public SendChannelMessageResponse.Builder clearFields() {
            // Returns the builder to its new state: no error code and all three strings empty.
            // Dropping errorCodeBuilder_ means the next access creates a fresh one from the
            // default.
            super.clear();
            if (errorCodeBuilder_ == null) {
                errorCode_ = null;
            } else {
                errorCode_ = null;
                errorCodeBuilder_ = null;
            }

            channelId_ = "";
            clientMsgId_ = "";
            msgId_ = "";
            return this;
        }

        public SendChannelMessageResponse.Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extension) throws IOException {
            // A null registry fails here with NullPointerException before any input is read.
            Objects.requireNonNull(extension);
            boolean done = false;
            try {
                while (!done) {
                    // Each tag is (field number << 3) | wire type, with type 2 for
                    // length-delimited values: field 1 gives 1*8+2 = 10, field 2 gives 18, field 3
                    // gives 26, field 4 gives 34. readTag returns 0 at end of input, which ends
                    // the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;

                        case 10:
                            // Reads into the field builder, so a repeated field 1 in the input
                            // merges with the earlier value instead of replacing it.
                            input.readMessage(getErrorCodeFieldBuilder().getBuilder(), extension);
                            break;

                        case 18:
                            // A later occurrence of a string field overwrites the earlier one;
                            // bytes that are not valid UTF-8 raise InvalidProtocolBufferException.
                            channelId_ = input.readStringRequireUtf8();
                            break;

                        case 26:
                            clientMsgId_ = input.readStringRequireUtf8();
                            break;

                        case 34:
                            msgId_ = input.readStringRequireUtf8();
                            break;

                        default:
                            // Unrecognized fields go into the unknown field set; a false return,
                            // as for an end-group tag, stops parsing.
                            if (!super.parseUnknownField(input, extension, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // If the exception wraps an IOException, that IOException is rethrown; PARSER
                // wraps it again with the partial message.
                throw e.unwrapIOException();
            } finally {
                // Runs even on failure, so a parent builder still learns of the fields merged
                // before the error.
                onChanged();
            }
            return this;
        }

        @Override

        public SendChannelMessageResponse.Builder clone() {
            return (SendChannelMessageResponse.Builder) super.clone();
        }

        @Override

        public SendChannelMessageResponse.Builder addRepeatedField(Descriptors.FieldDescriptor field,
                                                                   Object value) {
            return (SendChannelMessageResponse.Builder) super.addRepeatedField(field, value);
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        public SendChannelMessageResponse build() {
            // With isInitialized always true, this check never fails and build returns the same
            // result as buildPartial.
            SendChannelMessageResponse result = this.buildPartial();
            boolean isInitialized = result.isInitialized();
            if (!isInitialized) {
                throw newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        @Override

        public SendChannelMessageResponse.Builder clearField(Descriptors.FieldDescriptor field) {
            return (SendChannelMessageResponse.Builder) super.clearField(field);
        }

        @Override

        public SendChannelMessageResponse getDefaultInstanceForType() {
            return SendChannelMessageResponse.getDefaultInstance();
        }

        @Override

        public Descriptors.Descriptor getDescriptorForType() {
            return SendChannelMsgResultOuter.messageDescriptor;
        }

        @Override

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return SendChannelMsgResultOuter.fieldAccessorTable.ensureFieldAccessorsInitialized(SendChannelMessageResponse.class, (Class) SendChannelMessageResponse.Builder.class);
        }

        @Override

        public SendChannelMessageResponse.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extension) throws IOException {
            // Sends the standard stream merge entry point to mergeFromStream, so both use one
            // parsing loop.
            return this.mergeFromStream(input, extension);
        }

        @Override

        public SendChannelMessageResponse.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (SendChannelMessageResponse.Builder) super.setField(field, value);
        }

        @Override

        public SendChannelMessageResponse.Builder setRepeatedField(Descriptors.FieldDescriptor field,
                                                                   int index, Object value) {
            return (SendChannelMessageResponse.Builder) super.setRepeatedField(field, index, value);
        }

        @Override

        public SendChannelMessageResponse.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (SendChannelMessageResponse.Builder) super.setUnknownFields(unknownFields);
        }

        @Override

        public SendChannelMessageResponse.Builder clear() {
            return this.clearFields();
        }

        @Override
        public SendChannelMessageResponse.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (SendChannelMessageResponse.Builder) super.clearOneof(oneof);
        }

        @Override

        public SendChannelMessageResponse.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (SendChannelMessageResponse.Builder) super.mergeUnknownFields(unknownFields);
        }

        @Override

        public SendChannelMessageResponse.Builder mergeFrom(Message other) {
            // Another SendChannelMessageResponse takes the typed merge above; any other message type is merged
            // reflectively by the superclass through the field accessor table.
            if (other instanceof SendChannelMessageResponse) {
                return this.mergeFrom((SendChannelMessageResponse) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public ErrorCode getResult() {
            if (errorCodeBuilder_ != null) {
                return errorCodeBuilder_.getMessage();
            }
            return errorCode_ == null ? ErrorCode.getDefaultInstance() : errorCode_;
        }

        public boolean hasResult() {
            return errorCodeBuilder_ != null || errorCode_ != null;
        }

        public Builder setResult(ErrorCode value) {
            if (value == null) {
                throw new NullPointerException();
            }
            if (errorCodeBuilder_ == null) {
                errorCode_ = value;
                onChanged();
            } else {
                errorCodeBuilder_.setMessage(value);
            }
            return this;
        }

        public Builder clearResult() {
            errorCode_ = null;
            errorCodeBuilder_ = null;
            onChanged();
            return this;
        }

        public ErrorCode.Builder getResultBuilder() {
            onChanged();
            return (ErrorCode.Builder) getErrorCodeFieldBuilder().getBuilder();
        }

        public String getChannelId() {
            return channelId_ instanceof String ? (String) channelId_ : ((ByteString) channelId_).toStringUtf8();
        }

        public Builder setChannelId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            channelId_ = value;
            onChanged();
            return this;
        }

        public Builder setChannelIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            channelId_ = value;
            onChanged();
            return this;
        }

        public Builder clearChannelId() {
            channelId_ = "";
            onChanged();
            return this;
        }

        public String getClientMsgId() {
            return clientMsgId_ instanceof String ? (String) clientMsgId_ : ((ByteString) clientMsgId_).toStringUtf8();
        }

        public Builder setClientMsgId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            clientMsgId_ = value;
            onChanged();
            return this;
        }

        public Builder setClientMsgIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            clientMsgId_ = value;
            onChanged();
            return this;
        }

        public Builder clearClientMsgId() {
            clientMsgId_ = "";
            onChanged();
            return this;
        }

        public String getServerMsgId() {
            return msgId_ instanceof String ? (String) msgId_ : ((ByteString) msgId_).toStringUtf8();
        }

        public Builder setServerMsgId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            msgId_ = value;
            onChanged();
            return this;
        }

        public Builder setServerMsgIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            msgId_ = value;
            onChanged();
            return this;
        }

        public Builder clearServerMsgId() {
            msgId_ = "";
            onChanged();
            return this;
        }
    }
}
