/*
 * Holds a request made of one channel id and a list of player ids, encoded in protobuf wire format
 * as string field 1 and repeated string field 2. Messages are immutable and are made through the
 * nested Builder, either by setters or by PARSER, which feeds a CodedInputStream into
 * Builder.mergeFrom and then calls buildPartial. The builder and a built message can share one
 * player-id list: buildPartial hands the list over as an unmodifiable view, and the builder copies
 * it again before its next change. Serialized size and hash code are computed once and cached on
 * each instance.
 */
package app.rtm.channel;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.Objects;

public final class QueryChannelPlayerPropertyReq extends GeneratedMessageV3 implements MessageOrBuilder {
    /**
     * Single shared empty message that newBuilder, toBuilder and mergeFrom compare against or
     * start from.
     */
    private static final QueryChannelPlayerPropertyReq DEFAULT_INSTANCE;
    private static final Parser<QueryChannelPlayerPropertyReq> PARSER;
    /**
     * Holds either a String or a ByteString, and getChannelId swaps a ByteString for its decoded
     * String; volatile lets other threads see the cached String.
     */
    private volatile Object channelId_;
    private LazyStringList playerId_;
    /**
     * -1 means not yet computed, 1 means initialized and 0 means not initialized.
     */
    private byte memoizedIsInitialized;

    private QueryChannelPlayerPropertyReq() {
        this.memoizedIsInitialized = -1;
        this.channelId_ = "";
        this.playerId_ = LazyStringArrayList.EMPTY;
    }

    /**
     * Fields are not copied here, because buildPartial assigns them right after this constructor
     * returns.
     */
    private QueryChannelPlayerPropertyReq(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    public static Builder newBuilder() {
        return QueryChannelPlayerPropertyReq.DEFAULT_INSTANCE.toBuilder();
    }

    public static QueryChannelPlayerPropertyReq getDefaultInstance() {
        return QueryChannelPlayerPropertyReq.DEFAULT_INSTANCE;
    }

    public Builder toBuilder() {
        // The default instance has nothing to merge, so a fresh builder is returned without
        // copying.
        return (this == QueryChannelPlayerPropertyReq.DEFAULT_INSTANCE) ? new Builder() : new Builder().mergeFrom(this);
    }

    public String getChannelId() {
        final Object ref = this.channelId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        final String s = ((ByteString) ref).toStringUtf8();
        // Caches the decoded text so later calls skip UTF-8 decoding; parsing has already required
        // valid UTF-8 through readStringRequireUtf8.
        this.channelId_ = s;
        return s;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof QueryChannelPlayerPropertyReq)) {
            return super.equals(obj);
        }
        final QueryChannelPlayerPropertyReq other = (QueryChannelPlayerPropertyReq) obj;
        // Compares decoded channel ids, so a String and a ByteString holding the same text count
        // as equal; player ids are compared in order.
        return this.getChannelId().equals(other.getChannelId())
               && this.playerId_.equals(other.playerId_)
               && this.unknownFields.equals(other.unknownFields);
    }

    @Override
    public Message getDefaultInstanceForType() {
        return QueryChannelPlayerPropertyReq.DEFAULT_INSTANCE;
    }

    @Override
    public Parser<QueryChannelPlayerPropertyReq> getParserForType() {
        return QueryChannelPlayerPropertyReq.PARSER;
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the first call, and because the message is immutable the cached
        // value stays valid.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Proto3 omits an empty string, so an empty channel id adds zero bytes; this must match
        // the same check in writeTo.
        if (!GeneratedMessageV3.isStringEmpty(this.channelId_)) {
            size += GeneratedMessageV3.computeStringSize(1, this.channelId_);
        }
        int dataSize = 0;
        for (int i = 0; i < this.playerId_.size(); ++i) {
            dataSize += GeneratedMessageV3.computeStringSizeNoTag(this.playerId_.getRaw(i));
        }
        size += dataSize;
        // Each player id carries its own one-byte tag (18). For the ids "a" and "bc" the total is
        // (1+1)+(1+2)+2 = 7 bytes.
        size += 1 * this.playerId_.size();
        size += this.unknownFields.getSerializedSize();
        return this.memoizedSize = size;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public int hashCode() {
        // 0 means not yet computed, so a hash that really comes out as 0 is recomputed on every
        // call.
        int hash = this.memoizedHashCode;
        if (hash != 0) {
            return hash;
        }
        hash = 779 + QueryChannelPlayerPropertyReqOuterClass.messageDescriptor.hashCode();
        hash = 37 * hash + 1;
        hash = 53 * hash + this.getChannelId().hashCode();
        // Field 2 enters the hash only when the list is non-empty, while field 1 always enters it.
        if (this.playerId_.size() > 0) {
            hash = 37 * hash + 2;
            hash = 53 * hash + this.playerId_.hashCode();
        }
        hash = 29 * hash + this.unknownFields.hashCode();
        return this.memoizedHashCode = hash;
    }

    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return QueryChannelPlayerPropertyReqOuterClass.fieldAccessorTable.ensureFieldAccessorsInitialized(QueryChannelPlayerPropertyReq.class, Builder.class);
    }

    /**
     * The message has no required fields, so this always ends in true; the byte serves only as a
     * cache.
     */
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public Builder newBuilderForType() {
        return newBuilder();
    }

    protected Object newInstance(final UnusedPrivateParameter unused) {
        return new QueryChannelPlayerPropertyReq();
    }

    protected Builder newBuilderForType(final BuilderParent parent) {
        return new Builder(parent);
    }

    /**
     * Writes field 1, then each player id as a separate field 2 entry in list order, then any
     * unknown fields kept from parsing. The byte count matches getSerializedSize.
     */
    public void writeTo(final CodedOutputStream output) throws IOException {
        if (!GeneratedMessageV3.isStringEmpty(this.channelId_)) {
            GeneratedMessageV3.writeString(output, 1, this.channelId_);
        }
        for (int i = 0; i < this.playerId_.size(); ++i) {
            GeneratedMessageV3.writeString(output, 2, this.playerId_.getRaw(i));
        }
        this.unknownFields.writeTo(output);
    }

    static {
        DEFAULT_INSTANCE = new QueryChannelPlayerPropertyReq();
        PARSER = new AbstractParser<QueryChannelPlayerPropertyReq>() {
            // Parses into a fresh builder. On any failure the thrown exception carries whatever
            // was parsed so far, taken from buildPartial.
            public QueryChannelPlayerPropertyReq parsePartialFrom(final CodedInputStream input,
                                                                  final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
                final Builder builder = QueryChannelPlayerPropertyReq.newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e2) {
                    throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e3) {
                    // Plain I/O errors are wrapped, so this parser only ever throws
                    // InvalidProtocolBufferException.
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };
    }

    public ByteString getChannelIdBytes() {
        return ByteString.copyFromUtf8(getChannelId());
    }

    public java.util.List<String> getPlayerIdList() {
        return playerId_;
    }

    public String getPlayerId(int index) {
        return getPlayerIdList().get(index);
    }

    public int getPlayerIdCount() {
        return getPlayerIdList().size();
    }


    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
        private Object channelId_;
        private LazyStringList playerId_;
        // bit 0 is set while playerId_ is a mutable copy owned by this builder
        private int bitField0_;

        /**
         * Copy-on-write step. The list may be the shared empty list, another message's list or a
         * view handed out by buildPartial, so it is copied into a private LazyStringArrayList
         * before the first mutation.
         */
        private void ensurePlayerIdIsMutable() {
            if ((this.bitField0_ & 0x1) == 0x0) {
                this.playerId_ = new LazyStringArrayList(this.playerId_);
                this.bitField0_ |= 0x1;
            }
        }

        private Builder() {
            this.channelId_ = "";
            this.playerId_ = LazyStringArrayList.EMPTY;
        }

        private Builder(final BuilderParent parent) {
            super(parent);
            this.channelId_ = "";
            this.playerId_ = LazyStringArrayList.EMPTY;
        }

        public Builder mergeFrom(final QueryChannelPlayerPropertyReq other) {
            if (other == QueryChannelPlayerPropertyReq.getDefaultInstance()) {
                return this;
            }
            // A non-empty channel id from other replaces this one, and an empty one leaves it
            // alone, because proto3 cannot tell an empty value from an unset one.
            if (!other.getChannelId().isEmpty()) {
                this.channelId_ = other.channelId_;
                this.onChanged();
            }
            if (!other.playerId_.isEmpty()) {
                if (this.playerId_.isEmpty()) {
                    // Shares other's list without copying and clears bit 0, so the next add copies
                    // it first and other's list is never changed.
                    this.playerId_ = other.playerId_;
                    this.bitField0_ &= 0xFFFFFFFE;
                } else {
                    this.ensurePlayerIdIsMutable();
                    // Appends after the existing ids, so [a] merged with [b, c] gives [a, b, c];
                    // duplicates are kept.
                    this.playerId_.addAll(other.playerId_);
                }
                this.onChanged();
            }
            this.mergeUnknownFields(other.getUnknownFields());
            this.onChanged();
            return this;
        }

        public boolean isInitialized() {
            return true;
        }

        public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry)
            throws IOException {
            Objects.requireNonNull(extensionRegistry);
            boolean done = false;
            try {
                while (!done) {
                    // A tag is (field number << 3) | wire type, so 10 is field 1 and 18 is field
                    // 2, both length-delimited; 0 marks the end of input.
                    final int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            if (tag == 10) {
                                // A repeated occurrence of field 1 overwrites the earlier value,
                                // so the last one wins.
                                this.channelId_ = input.readStringRequireUtf8();
                                break;
                            }
                            if (tag == 18) {
                                // The string read here is a player id, and it is appended in wire
                                // order.
                                final String channelId = input.readStringRequireUtf8();
                                this.ensurePlayerIdIsMutable();
                                this.playerId_.add(channelId);
                                break;
                            }
                            // Any other tag is kept as an unknown field, and a false result stops
                            // the loop.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                                break;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing fails, so fields merged before the error are still
                // reported as changed.
                this.onChanged();
            }
            return this;
        }

        @Override
        public Builder mergeFrom(final Message other) {
            if (other instanceof QueryChannelPlayerPropertyReq) {
                return this.mergeFrom((QueryChannelPlayerPropertyReq) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public QueryChannelPlayerPropertyReq build() {
            final QueryChannelPlayerPropertyReq result = this.buildPartial();
            // This check never throws here, because isInitialized always returns true for this
            // message.
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        public Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        public Builder setUnknownFields(final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        /**
         * Resets to the shared empty list and clears bit 0, so the next add copies the list
         * instead of changing the shared one.
         */
        public Builder clear() {
            super.clear();
            this.channelId_ = "";
            this.playerId_ = LazyStringArrayList.EMPTY;
            this.bitField0_ &= 0xFFFFFFFE;
            return this;
        }

        public Message getDefaultInstanceForType() {
            return QueryChannelPlayerPropertyReq.getDefaultInstance();
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return QueryChannelPlayerPropertyReqOuterClass.messageDescriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return QueryChannelPlayerPropertyReqOuterClass.fieldAccessorTable.ensureFieldAccessorsInitialized(QueryChannelPlayerPropertyReq.class, Builder.class);
        }

        /**
         * Null is rejected, while an empty string is allowed and means field 1 is not written.
         */
        public Builder setChannelId(final String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.channelId_ = value;
            this.onChanged();
            return this;
        }

        public QueryChannelPlayerPropertyReq buildPartial() {
            final QueryChannelPlayerPropertyReq result = new QueryChannelPlayerPropertyReq(this);
            result.channelId_ = this.channelId_;
            if ((this.bitField0_ & 0x1) != 0x0) {
                // Freezes the list and clears bit 0 so the message and builder can share it. Any
                // later change through the builder copies first, and the built message never sees
                // that change.
                this.playerId_ = this.playerId_.getUnmodifiableView();
                this.bitField0_ &= 0xFFFFFFFE;
            }
            result.playerId_ = this.playerId_;
            this.onBuilt();
            return result;
        }

        public Builder addAllPlayerId(final Iterable<String> values) {
            this.ensurePlayerIdIsMutable();
            // Makes the list private and mutable first, so the values are appended to the
            // builder's own copy.
            AbstractMessageLite.Builder.addAll(values, this.playerId_);
            this.onChanged();
            return this;
        }

        public Builder clone() {
            return super.clone();
        }

        public Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
            return super.setField(field, value);
        }

        public Builder clearField(final Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        public Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        public Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
            return super.setRepeatedField(field, index, value);
        }

        public Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
            return super.addRepeatedField(field, value);
        }

        public String getChannelId() {
            return channelId_ instanceof String ? (String) channelId_ : ((ByteString) channelId_).toStringUtf8();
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

        public java.util.List<String> getPlayerIdList() {
            return java.util.Collections.unmodifiableList(playerId_);
        }

        public String getPlayerId(int index) {
            return playerId_.get(index);
        }

        public int getPlayerIdCount() {
            return playerId_.size();
        }

        public Builder setPlayerId(int index, String value) {
            ensurePlayerIdIsMutable();
            playerId_.set(index, value);
            onChanged();
            return this;
        }

        public Builder addPlayerId(String value) {
            ensurePlayerIdIsMutable();
            playerId_.add(value);
            onChanged();
            return this;
        }

        public Builder clearPlayerId() {
            ensurePlayerIdIsMutable();
            playerId_.clear();
            onChanged();
            return this;
        }
    }
}
