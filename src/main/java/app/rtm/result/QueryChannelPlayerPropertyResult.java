/*
 * Holds the result of a channel player query as a protobuf message with three fields: an optional
 * ErrorCode (field 1), a channel id string (field 2) and a repeated list of PlayerInfo (field 3).
 * A built message does not change; the nested Builder gathers values from setters, from merging
 * another message or from parsing a stream, and buildPartial hands its current values to a new
 * message. Parsing runs through the static parser, which creates a builder, calls mergeFromStream
 * and attaches the partial message to any exception. Serialization skips an unset error code, an
 * empty channel id and an empty list, and it caches both the byte size and the hash code.
 */
package app.rtm.result;

import app.rtm.message.HashHelper;

import app.rtm.message.PlayerInfo;
import dto.ErrorCode;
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// protobuf generated Java file
public final class QueryChannelPlayerPropertyResult extends GeneratedMessageV3 implements MessageOrBuilder {
    /**
     * Null means the error code is unset; getErrorCode substitutes ErrorCode's default instance
     * and hasErrorCode tests for null.
     */
    private ErrorCode errorCode;
    /**
     * Holds either a String or a UTF-8 ByteString; volatile so that the decoded String that
     * getChannelId stores in place of the bytes is visible across threads.
     */
    private volatile Object channelId;
    /**
     * Never null in a built message; it starts as an empty list and is exposed as the member infos
     * list.
     */
    private List<PlayerInfo> properties;
    /**
     * -1 means not yet computed and 1 means initialized; isInitialized stores its result here.
     */
    private byte memoizedIsInitialized;
    /**
     * Shared empty message: newBuilder starts from it, and Builder.mergeFrom returns at once when
     * given it.
     */
    private static final QueryChannelPlayerPropertyResult defaultInstance = new QueryChannelPlayerPropertyResult();
    private static final Parser<QueryChannelPlayerPropertyResult> parser = new AbstractParser() {
        public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            Builder builder = QueryChannelPlayerPropertyResult.newBuilder();
            try {
                // Any failure attaches the partially filled message to the thrown exception, so
                // callers can see what was read before the error; uninitialized and plain IO
                // errors are first converted to InvalidProtocolBufferException.
                builder.mergeFromStream(input, extensionRegistry);
                return builder.buildPartial();
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e2) {
                throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e3) {
                throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(builder.buildPartial());
            }
        }
    };

    /**
     * Used by buildPartial, which assigns the fields right after this constructor returns.
     */
    private QueryChannelPlayerPropertyResult(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    /**
     * Sets empty defaults so the getters can read the channel id and the list without null checks.
     */
    private QueryChannelPlayerPropertyResult() {
        this.memoizedIsInitialized = -1;
        this.channelId = "";
        this.properties = Collections.emptyList();
    }

    /**
     * Holds fields whose tags are not 10, 18 or 26, kept by parseUnknownField during parsing and
     * written back by writeTo.
     */
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return QueryChannelPlayerPropertyResultProto.fieldAccessorTable.ensureFieldAccessorsInitialized(QueryChannelPlayerPropertyResult.class, Builder.class);
    }

    public Parser<QueryChannelPlayerPropertyResult> getParserForType() {
        return parser;
    }

    /**
     * Because toBuilder on the default instance returns a fresh Builder, this yields an empty
     * builder with nothing to merge.
     */
    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public boolean hasErrorCode() {
        return this.errorCode != null;
    }

    public ErrorCode getErrorCode() {
        return this.errorCode == null ? ErrorCode.getDefaultInstance() : this.errorCode;
    }

    /**
     * Decodes lazily: the first call after parsing turns the ByteString into a String and stores
     * it back, so later calls return the stored String without decoding again.
     */
    public String getChannelId() {
        Object ref = this.channelId;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.channelId = s;
        return s;
    }

    /**
     * Returns the stored list itself, without wrapping it again.
     */
    public List<PlayerInfo> getMemberInfosList() {
        return this.properties;
    }

    /**
     * The message has no required fields, so an uncomputed state resolves to 1 and the result is
     * stored for later calls.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes fields in field-number order and leaves out default values, so the default message
     * writes only its unknown fields.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.errorCode != null) {
            output.writeMessage(1, getErrorCode());
        }
        if (!isStringEmpty(this.channelId)) {
            writeString(output, 2, this.channelId);
        }
        // Each element is written as its own length-delimited entry, with tag 26 repeated for each
        // one.
        for (int i = 0; i < this.properties.size(); i++) {
            output.writeMessage(3, this.properties.get(i));
        }
        this.unknownFields.writeTo(output);
    }

    /**
     * memoizedSize -1 means not yet computed; the conditions here match writeTo exactly so the
     * size agrees with the bytes written, and changing one requires changing the other.
     */
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (this.errorCode != null) {
            // Starts the sum from 0, so an unset error code adds nothing.
            size2 = 0 + CodedOutputStream.computeMessageSize(1, getErrorCode());
        }
        if (!isStringEmpty(this.channelId)) {
            size2 += GeneratedMessageV3.computeStringSize(2, this.channelId);
        }
        for (int i = 0; i < this.properties.size(); i++) {
            size2 += CodedOutputStream.computeMessageSize(3, this.properties.get(i));
        }
        int size3 = size2 + this.unknownFields.getSerializedSize();
        this.memoizedSize = size3;
        return size3;
    }

    public static QueryChannelPlayerPropertyResult parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parser.parseFrom(data);
    }

    public static QueryChannelPlayerPropertyResult getDefaultInstance() {
        return defaultInstance;
    }

    public QueryChannelPlayerPropertyResult getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Compares the presence of the error code first, then its value, the decoded channel id, the
     * list and the unknown fields; an object of another type falls back to the base equality.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof QueryChannelPlayerPropertyResult)) {
            return super.equals(obj);
        }
        QueryChannelPlayerPropertyResult other = (QueryChannelPlayerPropertyResult) obj;
        boolean result = true && hasErrorCode() == other.hasErrorCode();
        if (hasErrorCode()) {
            result = result && getErrorCode().equals(other.getErrorCode());
        }
        // Comparing via getChannelId decodes both sides, so a String and a ByteString holding the
        // same UTF-8 text compare equal.
        return (result && getChannelId().equals(other.getChannelId())) && this.properties.equals(other.properties) && this.unknownFields.equals(other.unknownFields);
    }

    /**
     * 0 doubles as the not-yet-computed mark, so a hash that comes out as 0 is recomputed on every
     * call.
     */
    public int hashCode() {
        int hash = this.memoizedHashCode;
        if (hash != 0) {
            return hash;
        }
        // Seeds from the descriptor hash plus 779, then mixes in each present field through
        // HashHelper with 37, its field number and 53 before adding that field's hash; the channel
        // id always contributes, while an absent error code and an empty list are skipped.
        int hash2 = QueryChannelPlayerPropertyResultProto.messageDescriptor.hashCode() + 779;
        if (hasErrorCode()) {
            hash2 = HashHelper.combine(hash2, 37, 1, 53) + getErrorCode().hashCode();
        }
        int hash3 = HashHelper.combine(hash2, 37, 2, 53) + getChannelId().hashCode();
        if (this.properties.size() > 0) {
            hash3 = HashHelper.combine(hash3, 37, 3, 53) + this.properties.hashCode();
        }
        // Unknown fields are folded in last, with the running hash multiplied by 29.
        int hash4 = (hash3 * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hash4;
        return hash4;
    }

    public Builder newBuilderForType() {
        return defaultInstance.toBuilder();
    }

    /**
     * Copying from the default instance would merge nothing, so a new empty builder is returned
     * instead.
     */
    public Builder toBuilder() {
        return this == defaultInstance ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * The parent receives change notifications when this builder is nested inside another builder.
     */
    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new QueryChannelPlayerPropertyResult();
    }

    /**
     * Encodes the decoded string again on each call rather than keeping the original bytes.
     */
    public ByteString getChannelIdBytes() {
        return ByteString.copyFromUtf8(getChannelId());
    }

    public PlayerInfo getMemberInfos(int index) {
        return getMemberInfosList().get(index);
    }

    public int getMemberInfosCount() {
        return getMemberInfosList().size();
    }


    /**
     * Accumulates field values for a message; the error code and the list each live either as a
     * plain value or inside a field builder, and the field builder, once created, owns the value.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
        /**
         * Bit 0 set means properties is an ArrayList this builder owns and may change; clear means
         * the list may be shared, for example an empty list, another message's list or the list
         * handed to a built message.
         */
        private int bitField0_;
        private ErrorCode errorCode;
        /**
         * When non-null it holds the error code and errorCode is null; getErrorCodeFieldBuilder
         * moves the value into it.
         */
        private SingleFieldBuilderV3<ErrorCode, ErrorCode.Builder, MessageOrBuilder> errorCodeBuilder_;
        private Object channelId;
        private List<PlayerInfo> properties;
        /**
         * Once created it holds the list and properties is null, as set in
         * getMemberInfosFieldBuilder.
         */
        private RepeatedFieldBuilderV3<PlayerInfo, PlayerInfo.Builder, MessageOrBuilder> propertiesBuilder_;

        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.mergeUnknownFields(unknownFields);
        }

        public Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.setUnknownFields(unknownFields);
        }

        public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
            return (Builder) super.clearOneof(oneofDescriptor);
        }

        public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
            return (Builder) super.clearField(fieldDescriptor);
        }

        public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
            return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
        }

        public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return (Builder) super.setField(fieldDescriptor, obj);
        }

        public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return (Builder) super.addRepeatedField(fieldDescriptor, obj);
        }

        public Builder clone() {
            return (Builder) super.clone();
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return QueryChannelPlayerPropertyResultProto.fieldAccessorTable.ensureFieldAccessorsInitialized(QueryChannelPlayerPropertyResult.class, Builder.class);
        }

        private Builder() {
            this.channelId = "";
            this.properties = Collections.emptyList();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.channelId = "";
            this.properties = Collections.emptyList();
        }

        /**
         * Copy-on-write: the first change copies a possibly shared list into a new ArrayList and
         * sets bit 0, so a list held by a built message or another message is never altered.
         */
        private void ensurePropertiesIsMutable() {
            if ((this.bitField0_ & 1) == 0) {
                this.properties = new ArrayList<>(this.properties);
                this.bitField0_ |= 1;
            }
        }

        /**
         * Drops the error code field builder but keeps the list builder and only empties it; the
         * mask -2 clears bit 0 so the empty list is treated as shared.
         */
        public Builder clear() {
            super.clear();
            if (this.errorCodeBuilder_ == null) {
                this.errorCode = null;
            } else {
                this.errorCode = null;
                this.errorCodeBuilder_ = null;
            }
            this.channelId = "";
            if (this.propertiesBuilder_ == null) {
                this.properties = Collections.emptyList();
            } else {
                this.properties = null;
                this.propertiesBuilder_.clear();
            }
            this.bitField0_ &= -2;
            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return QueryChannelPlayerPropertyResultProto.messageDescriptor;
        }

        public QueryChannelPlayerPropertyResult getDefaultInstanceForType() {
            return QueryChannelPlayerPropertyResult.getDefaultInstance();
        }

        /**
         * The new message reports itself initialized since no fields are required, so the check
         * passes and the partial result is returned.
         */
        public QueryChannelPlayerPropertyResult build() {
            QueryChannelPlayerPropertyResult result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Hands the plain list to the message after wrapping it as unmodifiable; clearing bit 0
         * (for example 1 & -2 = 0) forces a later add to copy it instead of changing the list the
         * message now holds.
         */
        public QueryChannelPlayerPropertyResult buildPartial() {
            QueryChannelPlayerPropertyResult result = new QueryChannelPlayerPropertyResult(this);
            if (this.errorCodeBuilder_ == null) {
                result.errorCode = this.errorCode;
            } else {
                result.errorCode = (ErrorCode) this.errorCodeBuilder_.build();
            }
            result.channelId = this.channelId;
            if (this.propertiesBuilder_ == null) {
                if ((this.bitField0_ & 1) != 0) {
                    this.properties = Collections.unmodifiableList(this.properties);
                    this.bitField0_ &= -2;
                }
                result.properties = this.properties;
            } else {
                result.properties = this.propertiesBuilder_.build();
            }
            // Tells the base builder that a message was built from its current state.
            onBuilt();
            return result;
        }

        /**
         * Same-type messages take the field-by-field path below; other messages go through the
         * base class's reflective merge.
         */
        public Builder mergeFrom(Message other) {
            if (other instanceof QueryChannelPlayerPropertyResult) {
                return mergeFrom((QueryChannelPlayerPropertyResult) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            mergeFromStream(input, extensionRegistry);
            return this;
        }

        /**
         * Merge rules: the error code is merged field by field into an existing one, the channel
         * id is replaced only when the other's is non-empty, and list elements are appended after
         * the current ones.
         */
        public Builder mergeFrom(QueryChannelPlayerPropertyResult other) {
            if (other == QueryChannelPlayerPropertyResult.getDefaultInstance()) {
                return this;
            }
            if (other.hasErrorCode()) {
                ErrorCode value = other.getErrorCode();
                if (this.errorCodeBuilder_ == null) {
                    ErrorCode errorCode2 = this.errorCode;
                    if (errorCode2 != null) {
                        ErrorCode.Builder builder = ErrorCode.newBuilder(errorCode2);
                        builder.mergeFrom(value);
                        this.errorCode = builder.buildPartial();
                    } else {
                        this.errorCode = value;
                    }
                    onChanged();
                } else {
                    this.errorCodeBuilder_.mergeFrom(value);
                }
            }
            if (!other.getChannelId().isEmpty()) {
                this.channelId = other.channelId;
                onChanged();
            }
            if (this.propertiesBuilder_ == null) {
                if (!other.properties.isEmpty()) {
                    // An empty list here adopts the other message's list without copying; bit 0 is
                    // cleared so the first later add copies it.
                    if (this.properties.isEmpty()) {
                        this.properties = other.properties;
                        this.bitField0_ &= -2;
                    } else {
                        ensurePropertiesIsMutable();
                        this.properties.addAll(other.properties);
                    }
                    onChanged();
                }
            } else if (!other.properties.isEmpty()) {
                // An empty list builder is dropped and the other's list adopted directly; a
                // builder is recreated only when alwaysUseFieldBuilders is set.
                if (this.propertiesBuilder_.isEmpty()) {
                    this.propertiesBuilder_.dispose();
                    this.propertiesBuilder_ = null;
                    this.properties = other.properties;
                    this.bitField0_ &= -2;
                    RepeatedFieldBuilderV3<PlayerInfo, PlayerInfo.Builder, MessageOrBuilder> fieldBuilder = null;
                    if (QueryChannelPlayerPropertyResult.alwaysUseFieldBuilders) {
                        fieldBuilder = new RepeatedFieldBuilderV3<>(this.properties, (this.bitField0_ & 1) != 0, getParentForChildren(), isClean());
                        this.properties = null;
                    }
                    this.propertiesBuilder_ = fieldBuilder;
                } else {
                    this.propertiesBuilder_.addAllMessages(other.properties);
                }
            }
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * Reads tags until tag 0 at the end of input or until parseUnknownField rejects a tag;
         * each tag is the field number shifted left by 3 plus wire type 2, giving 10, 18 and 26
         * for fields 1, 2 and 3. A null registry throws before anything is read.
         */
        public Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            boolean done = false;
            if (extensionRegistry != null) {
                while (!done) {
                    try {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                // Repeated occurrences of field 1 merge into the same nested
                                // builder instead of replacing it.
                                input.readMessage(getErrorCodeFieldBuilder().getBuilder(), extensionRegistry);
                            } else if (tag == 18) {
                                // Rejects invalid UTF-8; when the field appears more than once,
                                // the last value wins.
                                this.channelId = input.readStringRequireUtf8();
                            } else if (tag == 26) {
                                PlayerInfo m = (PlayerInfo) input.readMessage(PlayerInfo.parser(), extensionRegistry);
                                if (this.propertiesBuilder_ == null) {
                                    ensurePropertiesIsMutable();
                                    this.properties.add(m);
                                } else {
                                    this.propertiesBuilder_.addMessage(m);
                                }
                            } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw e.unwrapIOException();
                        }
                    } catch (Throwable th) {
                        // Runs even on failure, so the changes already applied are reported before
                        // the exception propagates.
                        onChanged();
                        throw th;
                    }
                }
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        /**
         * Creates the field builder lazily, seeded from the current value or the default, then
         * clears errorCode because the builder now owns it.
         */
        private SingleFieldBuilderV3<ErrorCode, ErrorCode.Builder, MessageOrBuilder> getErrorCodeFieldBuilder() {
            if (this.errorCodeBuilder_ == null) {
                ErrorCode errorCode2 = this.errorCode;
                if (errorCode2 == null) {
                    errorCode2 = ErrorCode.getDefaultInstance();
                }
                this.errorCodeBuilder_ = new SingleFieldBuilderV3<>(errorCode2, getParentForChildren(), isClean());
                this.errorCode = null;
            }
            return this.errorCodeBuilder_;
        }

        /**
         * Reads through whichever of the two holders currently has the value.
         */
        public ErrorCode getErrorCode() {
            if (errorCodeBuilder_ != null) {
                return errorCodeBuilder_.getMessage();
            }
            return errorCode == null ? ErrorCode.getDefaultInstance() : errorCode;
        }

        /**
         * True as soon as a field builder exists, for example after getErrorCodeBuilder, even if
         * no value was set through it.
         */
        public boolean hasErrorCode() {
            return errorCodeBuilder_ != null || errorCode != null;
        }

        /**
         * Null is rejected; clearErrorCode is the way to unset the field.
         */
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

        /**
         * Creating the nested builder makes hasErrorCode true and makes later build calls read the
         * error code from it.
         */
        public ErrorCode.Builder getErrorCodeBuilder() {
            onChanged();
            return (ErrorCode.Builder) getErrorCodeFieldBuilder().getBuilder();
        }

        /**
         * Unlike the message getter, this decodes a ByteString on every call and does not store
         * the result.
         */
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
         * Invalid UTF-8 is rejected before storing; the bytes are kept as they are and decoded
         * only when read.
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

        /**
         * Moves the list into builder mode and passes bit 0 so the field builder knows whether it
         * owns the list or must copy it before changing it.
         */
        private RepeatedFieldBuilderV3<PlayerInfo, PlayerInfo.Builder, MessageOrBuilder> getMemberInfosFieldBuilder() {
            if (propertiesBuilder_ == null) {
                propertiesBuilder_ = new RepeatedFieldBuilderV3<>(properties, (bitField0_ & 1) != 0, getParentForChildren(), isClean());
                properties = null;
            }
            return propertiesBuilder_;
        }

        public java.util.List<PlayerInfo> getMemberInfosList() {
            // In plain mode the caller gets an unmodifiable view, so changes must go through the
            // builder methods.
            return propertiesBuilder_ == null ? java.util.Collections.unmodifiableList(properties) : getMemberInfosFieldBuilder().getMessageList();
        }

        public PlayerInfo getMemberInfos(int index) {
            return getMemberInfosList().get(index);
        }

        public int getMemberInfosCount() {
            return getMemberInfosList().size();
        }

        /**
         * This and the following list methods always go through the field builder, so after any of
         * them the list stays in builder mode.
         */
        public Builder setMemberInfos(int index, PlayerInfo value) {
            getMemberInfosFieldBuilder().setMessage(index, value);
            return this;
        }

        public Builder addMemberInfos(PlayerInfo value) {
            getMemberInfosFieldBuilder().addMessage(value);
            return this;
        }

        public Builder clearMemberInfos() {
            getMemberInfosFieldBuilder().clear();
            return this;
        }

        /**
         * Edits made through the returned builder show up in the list when the message is built.
         */
        public PlayerInfo.Builder getMemberInfosBuilder(int index) {
            return getMemberInfosFieldBuilder().getBuilder(index);
        }
    }
}
