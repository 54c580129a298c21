/*
 * Defines a protocol buffer message for the result of a channel info query: an optional result
 * code, a channel id, the member count and a repeated list of PlayerInfo members. Parsing runs
 * through the static parser into a Builder, whose mergeFromStream reads tagged fields until end of
 * input, and then buildPartial copies the builder's state into a new message instance.
 * Serialization goes the other way: getSerializedSize and writeTo emit fields 1 to 4 in order,
 * skip default values and append unknown fields. The serialized size and hash code are memoized on
 * the instance. A bit in the builder tracks whether the message list is privately owned or shared
 * with an already built message.
 */
package app.rtm.result;

import app.rtm.message.PlayerInfo;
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
import dto.ErrorCode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Instances are only filled in by Builder.buildPartial and the private constructor, and no setters
 * exist, so a built message keeps its field values.
 */
public final class ChannelInfoResponse extends GeneratedMessageV3 implements MessageOrBuilder {
    private static final ChannelInfoResponse defaultInstance = new ChannelInfoResponse();
    /**
     * The parser always builds through a fresh Builder; on any failure it attaches whatever was
     * read so far to the thrown exception.
     */
    private static final Parser<ChannelInfoResponse> parser = new AbstractParser<ChannelInfoResponse>() {
        public ChannelInfoResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            ChannelInfoResponse.Builder builder = ChannelInfoResponse.newBuilder();

            try {
                builder.mergeFromStream(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The unfinished message lets callers inspect the fields that were decoded before
                // the error.
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                // Any other I/O error is wrapped so that callers only ever see
                // InvalidProtocolBufferException.
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(builder.buildPartial());
            }

            // buildPartial skips the initialization check; this message has no required fields, so
            // the result is the same as build.
            return builder.buildPartial();
        }
    };
    /**
     * A null value means the field is absent, which is how hasErrorCode tells an unset error code
     * from a default one.
     */
    private ErrorCode errorCode;
    private int status;
    /**
     * Holds either a String or a ByteString; it is volatile so that the String cached by
     * getChannelId is visible to other threads.
     */
    private volatile Object channelId;
    /**
     * The list is either Collections.emptyList or one handed over by a builder, and it is never
     * modified through this message.
     */
    private List<PlayerInfo> members;
    /**
     * Holds -1 while not yet computed and 1 once isInitialized has run.
     */
    private byte memoizedIsInitialized = -1;

    ChannelInfoResponse(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public static ChannelInfoResponse getDefaultInstance() {
        return defaultInstance;
    }

    public static ChannelInfoResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parser.parseFrom(data);
    }

    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    /**
     * Returns the stored list itself without copying, so callers see the same object that equals
     * and hashCode use.
     */
    public List<PlayerInfo> getMembersList() {
        return this.members;
    }

    public ErrorCode getResult() {
        // Never returns null: an absent error code reads as ErrorCode's default instance, so use
        // hasErrorCode to test for presence.
        return null == this.errorCode ? ErrorCode.getDefaultInstance() : this.errorCode;
    }

    public boolean hasResult() {
        return null != this.errorCode;
    }

    public Builder toBuilder() {
        Builder builder;

        // The default instance carries no field values, so an empty builder matches it and no
        // merge is needed.
        if (this == defaultInstance) {
            builder = new Builder();
        } else {
            builder = new Builder();
            builder.mergeFrom(this);
        }

        return builder;
    }

    public int getMemberCount() {
        return this.status;
    }

    /**
     * A ByteString is decoded as UTF-8 once and the result is stored back, so later calls return
     * the cached String directly.
     */
    public String getChannelId() {
        Object obj = this.channelId;

        if (obj instanceof String) {
            return (String) obj;
        } else {
            ByteString refs = (ByteString) obj;
            String refs0 = refs.toStringUtf8();
            this.channelId = refs0;
            return refs0;
        }
    }

    /**
     * Compares error code presence first and its value only when both have one, then the channel
     * id text, status, message list and unknown fields.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof ChannelInfoResponse)) {
            return super.equals(obj);
        } else {
            ChannelInfoResponse other = (ChannelInfoResponse) obj;

            if (this.hasResult() != other.hasResult()) {
                return false;
            } else if (this.hasResult() && !this.getResult().equals(other.getResult())) {
                return false;
            } else if (!this.getChannelId().equals(other.getChannelId())) {
                return false;
            }
            else if (this.status != other.status) {
                return false;
            }
            else if (!this.members.equals(other.members)) {
                return false;
            } else if (!this.unknownFields.equals(other.unknownFields)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    public Parser<ChannelInfoResponse> getParserForType() {
        return parser;
    }

    protected Message.Builder newBuilderForType(BuilderParent parent) {
        return new Builder(parent);
    }

    /**
     * memoizedSize is -1 until first computed. Example: no error code, channel id "ab", status 0
     * and no messages gives 1 tag byte + 1 length byte + 2 bytes = 4, plus the size of any unknown
     * fields.
     */
    public int getSerializedSize() {
        int size = this.memoizedSize;

        if (size != -1) {
            return size;
        } else {
            size = 0;

            if (null != this.errorCode) {
                size += CodedOutputStream.computeMessageSize(1, this.getResult());
            }

            // An empty channel id is omitted here and in writeTo alike, so the computed size
            // matches the bytes actually written.
            if (!GeneratedMessageV3.isStringEmpty(this.channelId)) {
                size += GeneratedMessageV3.computeStringSize(2, this.channelId);
            }

            // A status of zero is the proto3 default and takes no bytes on the wire.
            if (0 != status) {
                size += CodedOutputStream.computeInt32Size(3, status);
            }

            // Each element counts its own field 4 tag, a length prefix and its encoded body.
            for (int size1 = 0; size1 < this.members.size(); ++size1) {
                size += CodedOutputStream.computeMessageSize(4, (Message) this.members.get(size1));
            }

            size += this.unknownFields.getSerializedSize();
            // The cached size is what writeTo callers rely on for length prefixes, so it must
            // agree with writeTo's conditions.
            this.memoizedSize = size;

            return size;
        }
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * A stored hash of 0 means not yet computed. Each field present mixes in 37 times the hash
     * plus the field number, then 53 times the hash plus the value's hash.
     */
    public int hashCode() {
        int memoizedHashCode = this.memoizedHashCode;

        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        } else {
            // Seeding with the descriptor's hash makes messages of different types with equal
            // fields hash differently.
            int hash = 779 + QueryChannelResultProto.queryChannelResultDescriptor.hashCode();

            if (hasResult()) {
                hash = 37 * hash + 1;
                hash = 53 * hash + getResult().hashCode();
            }

            // Channel id and status are always mixed in, even at their default values, because
            // equals always compares them.
            hash = 37 * hash + 2;
            hash = 53 * hash + getChannelId().hashCode();

            hash = 37 * hash + 3;
            hash = 53 * hash + status;

            // An empty list adds nothing; equal messages have equal lists, so the hash stays
            // consistent with equals.
            if (this.members.size() > 0) {
                hash = 37 * hash + 4;
                hash = 53 * hash + this.members.hashCode();
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;

            return hash;
        }
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return QueryChannelResultProto.fieldAccessorTable.ensureFieldAccessorsInitialized(ChannelInfoResponse.class, (Class) Builder.class);
    }

    /**
     * No required fields exist, so the first call stores 1 and every call returns true.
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

    /**
     * Used by the protobuf runtime to create a blank instance through the private constructor.
     */
    protected Object newInstance(UnusedPrivateParameter unused) {
        return new ChannelInfoResponse();
    }

    public Message.Builder newBuilderForType() {
        return defaultInstance.toBuilder();
    }

    /**
     * The field order and skip conditions here must mirror getSerializedSize exactly, or the
     * memoized size would disagree with the written bytes.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (null != this.errorCode) {
            output.writeMessage(1, this.getResult());
        }

        // isStringEmpty works on both a String and a ByteString, so channelId need not be decoded
        // before writing.
        if (!GeneratedMessageV3.isStringEmpty(this.channelId)) {
            GeneratedMessageV3.writeString(output, 2, this.channelId);
        }

        if (this.status != 0) {
            output.writeInt32(3, this.status);
        }

        for (int i = 0; i < this.members.size(); ++i) {
            output.writeMessage(4, this.members.get(i));
        }

        // Unknown fields go last, so data from unrecognized tags survives a parse and write round
        // trip.
        this.unknownFields.writeTo(output);
    }

    /**
     * Sets the proto3 defaults used by the default instance and by newInstance.
     */
    private ChannelInfoResponse() {
        this.channelId = "";
        this.members = Collections.emptyList();
    }

    /**
     * The builder keeps the error code either in errorCode_ or in errorCodeBuilder_, and the
     * message list either in members_ or in membersBuilder_; whichever holder is non-null
     * is the live one.
     */

    public ByteString getChannelIdBytes() {
        return ByteString.copyFromUtf8(getChannelId());
    }

    public PlayerInfo getMembers(int index) {
        return getMembersList().get(index);
    }

    public int getMembersCount() {
        return getMembersList().size();
    }

    public static final class Builder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
        /**
         * Bit 1 set means members_ is a private ArrayList owned by this builder; clear means
         * the list may be shared with a built message or be Collections.emptyList.
         */
        private int bitField0_;
        private ErrorCode errorCode_;
        private SingleFieldBuilderV3<ErrorCode, ErrorCode.Builder, MessageOrBuilder> errorCodeBuilder_;
        private int status_;
        private Object channelId_;
        private List<PlayerInfo> members_;
        private RepeatedFieldBuilderV3<PlayerInfo, PlayerInfo.Builder, MessageOrBuilder> membersBuilder_;

        private Builder() {
            this.channelId_ = "";
            this.members_ = Collections.emptyList();
        }

        /**
         * Copy on write: the shared list is copied into a new ArrayList before the first change,
         * so a message already built from it is never altered.
         */
        private void ensureMembersMutable() {
            if ((this.bitField0_ & 1) == 0) {
                this.members_ = new ArrayList(this.members_);
                this.bitField0_ |= 1;
            }

        }

        /**
         * Switches the error code to nested-builder mode, seeding it with the current value or the
         * default, then nulls errorCode_ so that only the nested builder holds it.
         */
        private SingleFieldBuilderV3<ErrorCode, ErrorCode.Builder, MessageOrBuilder> getErrorCodeFieldBuilder() {
            if (this.errorCodeBuilder_ == null) {
                ErrorCode errorCode1;
                if (this.errorCodeBuilder_ == null) {
                    errorCode1 = this.errorCode_;
                    if (errorCode1 == null) {
                        errorCode1 = ErrorCode.getDefaultInstance();
                    }
                } else {
                    errorCode1 = (ErrorCode) (this.errorCodeBuilder_.getMessage());
                }
                // getParentForChildren makes edits to the nested builder mark this builder as
                // changed; isClean passes this builder's current clean state.
                this.errorCodeBuilder_ = new SingleFieldBuilderV3(errorCode1, this.getParentForChildren(), this.isClean());
                this.errorCode_ = null;
            }
            return this.errorCodeBuilder_;
        }

        /**
         * Singular message fields are merged recursively, scalar and string fields are overwritten
         * only when other has a non-default value, and messages are appended. Example: this status
         * 5 merged with other status 0 stays 5.
         */
        public Builder mergeFrom(ChannelInfoResponse other) {
            if (other == ChannelInfoResponse.getDefaultInstance()) {
                return this;
            } else {
                if (other.hasResult()) {
                    ErrorCode orBuilder = other.getResult();
                    if (errorCodeBuilder_ == null) {
                        if (errorCode_ != null) {
                            // Both error codes are merged field by field into a new copy rather
                            // than one replacing the other.
                            errorCode_ = ErrorCode.newBuilder(errorCode_).mergeFrom(orBuilder).buildPartial();
                        } else {
                            errorCode_ = orBuilder;
                        }
                        onChanged();
                    } else {
                        errorCodeBuilder_.mergeFrom(orBuilder);
                    }
                }

                // An empty channel id in other leaves the current value in place.
                if (!other.getChannelId().isEmpty()) {
                    this.channelId_ = other.channelId;
                    this.onChanged();
                }

                if (other.getMemberCount() != 0) {
                    status_ = other.getMemberCount();
                    onChanged();
                }

                if (this.membersBuilder_ == null) {
                    if (!other.members.isEmpty()) {
                        if (this.members_.isEmpty()) {
                            // When this builder's list is empty, other's list is adopted without
                            // copying, and bit 1 is cleared so any later add copies it first.
                            this.members_ = other.members;
                            this.bitField0_ &= -2;
                        } else {
                            this.ensureMembersMutable();
                            // Otherwise the existing list is made private and other's messages are
                            // appended after the current ones.
                            this.members_.addAll(other.members);
                        }

                        this.onChanged();
                    }
                } else if (!other.members.isEmpty()) {
                    // An empty nested list builder is dropped and other's list is adopted
                    // directly, as in the plain-list branch above.
                    if (this.membersBuilder_.isEmpty()) {
                        this.membersBuilder_.dispose();
                        RepeatedFieldBuilderV3<PlayerInfo, PlayerInfo.Builder, MessageOrBuilder> fieldBuilder = null;
                        this.membersBuilder_ = null;
                        this.members_ = other.members;
                        this.bitField0_ &= -2;
                        // Only when the runtime flag alwaysUseFieldBuilders is set is the adopted
                        // list wrapped in a new field builder; otherwise fieldBuilder stays null
                        // and the builder stays in plain-list mode.
                        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                            if (this.membersBuilder_ == null) {
                                this.membersBuilder_ = new RepeatedFieldBuilderV3<>(this.members_, (this.bitField0_ & 1) != 0, this.getParentForChildren(), this.isClean());
                                this.members_ = null;
                            }
                            fieldBuilder = this.membersBuilder_;
                        }
                        this.membersBuilder_ = fieldBuilder;
                    } else {
                        // A non-empty nested builder keeps its entries, and other's messages are
                        // appended after them.
                        this.membersBuilder_.addAllMessages(other.members);
                    }
                }

                this.mergeUnknownFieldSet(other.getUnknownFields());
                this.onChanged();
                return this;
            }
        }

        /**
         * Each tag is the field number shifted left by three, OR'ed with the wire type: 10 is
         * field 1 and 18 is field 2 (length-delimited), 24 is field 3 (varint) and 34 is field 4
         * (length-delimited). Tag 0 marks the end of input.
         */
        public Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Objects.requireNonNull(extensionRegistry);

            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            // Parses straight into the nested builder, so a repeated field 1
                            // merges into the error code instead of replacing it.
                            input.readMessage(getErrorCodeFieldBuilder().getBuilder(), extensionRegistry);
                            break;
                        case 18:
                            // Invalid UTF-8 makes this read throw rather than store a malformed
                            // channel id.
                            String chan2 = input.readStringRequireUtf8();
                            this.channelId_ = chan2;
                            break;
                        case 24:
                            this.status_ = input.readInt32();
                            break;
                        case 34:
                            // Every occurrence of field 4 appends one element, in wire order.
                            PlayerInfo m1 = (PlayerInfo) input.readMessage(PlayerInfo.parser(), extensionRegistry);
                            if (this.membersBuilder_ == null) {
                                this.ensureMembersMutable();
                                this.members_.add(m1);
                            } else {
                                this.membersBuilder_.addMessage(m1);
                            }
                            break;
                        default:
                            // Unrecognized tags are kept as unknown fields; a false return, such
                            // as for an end-group tag, stops the loop.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Hands back the underlying IOException when one was wrapped, matching this
                // method's declared throws clause.
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing fails partway, so the parent is still notified of the
                // fields that were already merged.
                this.onChanged();
            }

            return this;
        }

        public final Builder mergeUnknownFieldSet(UnknownFieldSet unknownFields) {
            return (Builder) super.mergeUnknownFields(unknownFields);
        }

        public Builder clone() {
            return (Builder) super.clone();
        }

        /**
         * Returns every field to its proto3 default and clears bit 1, so the next list change
         * starts from a fresh copy.
         */
        public Builder resetFields() {
            super.clear();
            if (this.errorCodeBuilder_ == null) {
                this.errorCode_ = null;
            } else {
                this.errorCode_ = null;
                this.errorCodeBuilder_ = null;
            }
            this.channelId_ = "";
            this.status_ = 0;
            if (this.membersBuilder_ == null) {
                this.members_ = Collections.emptyList();
            } else {
                this.members_ = null;
                this.membersBuilder_.clear();
            }

            this.bitField0_ &= -2;

            return this;
        }

        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        /**
         * Differs from buildPartial only in checking isInitialized on the result before returning
         * it.
         */
        public ChannelInfoResponse build() {
            ChannelInfoResponse result = this.buildPartial();

            if (result.isInitialized()) {
                return result;
            } else {
                throw newUninitializedMessageException(result);
            }
        }

        public Builder clearField(Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }

        public Message getDefaultInstanceForType() {
            return ChannelInfoResponse.getDefaultInstance();
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return QueryChannelResultProto.queryChannelResultDescriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return QueryChannelResultProto.fieldAccessorTable.ensureFieldAccessorsInitialized(ChannelInfoResponse.class, (Class) Builder.class);
        }

        /**
         * No required fields exist, so the builder always reports itself initialized.
         */
        public final boolean isInitialized() {
            return true;
        }

        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return this.mergeFromStream(input, extensionRegistry);
        }

        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.setField(field, value);
        }

        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }

        public Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.setUnknownFields(unknownFields);
        }

        /**
         * clear delegates to resetFields, so both paths share one reset routine.
         */
        public GeneratedMessageV3.Builder clear() {
            return this.resetFields();
        }

        public GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }

        public GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.mergeUnknownFields(unknownFields);
        }

        /**
         * Messages of the same type take the typed merge above; any other message goes through the
         * superclass's reflective merge.
         */
        public Builder mergeFrom(Message other) {
            if (other instanceof ChannelInfoResponse) {
                return this.mergeFrom((ChannelInfoResponse) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Used by newBuilderForType(BuilderParent) so that nested builders report their changes to
         * their parent.
         */
        Builder(BuilderParent parent) {
            super(parent);
            this.channelId_ = "";
            this.members_ = Collections.emptyList();
        }

        /**
         * Moves builder state into a new message. The list is wrapped unmodifiable and bit 1 is
         * cleared, so builder and message share it until the builder's next change copies it.
         * Example: after two adds, build, then a third add, the message still holds two entries.
         */
        public ChannelInfoResponse buildPartial() {
            ChannelInfoResponse result = new ChannelInfoResponse(this);
            if (this.errorCodeBuilder_ == null) {
                result.errorCode = this.errorCode_;
            } else {
                result.errorCode = (ErrorCode) this.errorCodeBuilder_.build();
            }
            result.channelId = this.channelId_;
            result.status = this.status_;
            if (this.membersBuilder_ == null) {
                if ((this.bitField0_ & 1) != 0) {
                    this.members_ = Collections.unmodifiableList(this.members_);
                    this.bitField0_ &= -2;
                }

                result.members = this.members_;
            } else {
                result.members = this.membersBuilder_.build();
            }

            // Marks the builder as built, so later changes notify the parent again.
            this.onBuilt();
            return result;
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

        public int getMemberCount() {
            return status_;
        }

        public Builder setMemberCount(int value) {
            status_ = value;
            onChanged();
            return this;
        }

        public Builder clearMemberCount() {
            status_ = 0;
            onChanged();
            return this;
        }

        private RepeatedFieldBuilderV3<PlayerInfo, PlayerInfo.Builder, MessageOrBuilder> getMembersFieldBuilder() {
            if (membersBuilder_ == null) {
                membersBuilder_ = new RepeatedFieldBuilderV3<>(members_, (bitField0_ & 1) != 0, getParentForChildren(), isClean());
                members_ = null;
            }
            return membersBuilder_;
        }

        public java.util.List<PlayerInfo> getMembersList() {
            return membersBuilder_ == null ? java.util.Collections.unmodifiableList(members_) : getMembersFieldBuilder().getMessageList();
        }

        public PlayerInfo getMembers(int index) {
            return getMembersList().get(index);
        }

        public int getMembersCount() {
            return getMembersList().size();
        }

        public Builder setMembers(int index, PlayerInfo value) {
            getMembersFieldBuilder().setMessage(index, value);
            return this;
        }

        public Builder addMembers(PlayerInfo value) {
            getMembersFieldBuilder().addMessage(value);
            return this;
        }

        public Builder clearMembers() {
            getMembersFieldBuilder().clear();
            return this;
        }

        public PlayerInfo.Builder getMembersBuilder(int index) {
            return getMembersFieldBuilder().getBuilder(index);
        }
    }
}
