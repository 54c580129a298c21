/*
 * Immutable protobuf request message carrying a channel id, a 64-bit start time and a 32-bit
 * count, together with its Builder. Parsing goes through PARSER, which runs Builder.mergeFrom over
 * a CodedInputStream and then buildPartial, which copies the builder's fields into a new message.
 * The message caches its hash code, serialized size and initialization check, and keeps the
 * channel id as either a String or a ByteString that is decoded on demand. Descriptor and
 * reflection tables come from QueryChannelMsgReqProto.
 */
package app.rtm.channel;

import com.google.protobuf.ByteString;

import app.rtm.message.HashHelper;


import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Protobuf message with three proto3 scalar fields: channel_id (1), start_time (2) and count (3).
 * Fields left at their default value are never written to the wire.
 */
public final class QueryChannelMsgReq extends GeneratedMessageV3
        implements MessageOrBuilder {

    private int count;

    /**
     * Used by buildPartial: the super constructor takes the builder's unknown fields, and the
     * caller then copies the three declared fields.
     */
    private QueryChannelMsgReq(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    private QueryChannelMsgReq() {
        channelId = "";
    }

    /**
     * Shared empty message; toBuilder treats it specially so that new builders start from defaults
     * without a merge.
     */
    private static final QueryChannelMsgReq DEFAULT_INSTANCE = new QueryChannelMsgReq();

    @SuppressWarnings("checkstyle:ConstantName")
    private static final com.google.protobuf.Parser<QueryChannelMsgReq> PARSER =
            new com.google.protobuf.AbstractParser<QueryChannelMsgReq>() {
                // Every failure still attaches whatever the builder had read so far as the
                // unfinished message, so callers can inspect a partial result; plain IOExceptions
                // are wrapped to fit the Parser contract.
                public QueryChannelMsgReq parsePartialFrom(com.google.protobuf.CodedInputStream input,
                                                   com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                        throws com.google.protobuf.InvalidProtocolBufferException {
                    Builder builder = newBuilder();
                    try {
                        builder.mergeFrom(input, extensionRegistry);
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(builder.buildPartial());
                    } catch (com.google.protobuf.UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                    } catch (IOException e) {
                        throw new com.google.protobuf.InvalidProtocolBufferException(e)
                                .setUnfinishedMessage(builder.buildPartial());
                    }
                    return builder.buildPartial();
                }
            };

    @Override
    public int hashCode() {
        // A memoized 0 means not yet computed, so a message whose hash really is 0 recomputes it
        // on every call.
        if (memoizedHashCode != 0) return memoizedHashCode;
        // Seeded from the descriptor, then fields 1..3 and the unknown fields
        int h = HashHelper.seed(QueryChannelMsgReqProto.descriptor, 779, 37, 1, 53);
        // Each step adds a field's hash, multiplies by 37, adds the next field number and
        // multiplies by 53, so both field order and field numbers affect the result.
        h = ((h + getChannelId().hashCode()) * 37 + 2) * 53;
        // Internal.hashLong folds the 64-bit start time to 32 bits, e.g. 1L << 32 hashes to 1.
        h = (((h + Internal.hashLong(getStartTime())) * 37 + 3) * 53 + getCount()) * 29;
        h = unknownFields.hashCode() + h;
        memoizedHashCode = h;
        return h;
    }

    /**
     * Holds either a String or a ByteString. It is volatile so that the String cached by getChannelId
     * is seen by other threads.
     */
    private volatile Object channelId;
    private long startTime;

    /**
     * -1 means not yet checked and 1 means initialized; isInitialized fills it in on its first
     * call.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        if (memoizedIsInitialized == 1) return true;
        if (memoizedIsInitialized == 0) return false;
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        // Fields are written in field-number order and only when non-default; a message holding
        // only count = 5 writes two bytes, tag 24 then value 5. This must stay in step with
        // getSerializedSize.
        if (!GeneratedMessageV3.isStringEmpty(channelId)) {
            GeneratedMessageV3.writeString(output, 1, channelId);
        }
        if (startTime != 0L) {
            output.writeInt64(2, startTime);
        }
        if (count != 0) {
            output.writeInt32(3, count);
        }
        // Unknown fields kept from parsing are written after the known ones, so data this class
        // does not recognise survives a round trip.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 marks the size as not yet computed; the message is immutable, so the cached value
        // stays valid.
        if (memoizedSize != -1) return memoizedSize;

        int size = 0;
        if (!GeneratedMessageV3.isStringEmpty(channelId)) {
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(1, channelId);
        }
        if (startTime != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(2, startTime);
        }
        // A negative count costs 10 bytes for its value because int32 varints are sign-extended to
        // 64 bits.
        if (count != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(3, count);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public com.google.protobuf.Parser<QueryChannelMsgReq> getParserForType() {
        return PARSER;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof QueryChannelMsgReq)) {
            return super.equals(obj);
        }
        QueryChannelMsgReq other = (QueryChannelMsgReq) obj;

        // getChannelId is used rather than the raw field, so a String and a ByteString holding the same
        // text compare equal.
        if (!getChannelId().equals(other.getChannelId())) return false;
        if (getStartTime() != other.getStartTime()) return false;
        if (getCount() != other.getCount()) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder()
    {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    protected Builder newBuilderForType(BuilderParent parent) {
        return new Builder(parent);
    }

    @Override
    protected Object newInstance(UnusedPrivateParameter unused) {
        return new QueryChannelMsgReq();
    }

    @Override
    public Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static QueryChannelMsgReq getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Gets the string value of "channelId"
     *
     * @return string value of "channelId"
     */
    public String getChannelId() {
        // Reading the field once into a local means a concurrent replacement cannot change the
        // value between the type test and the cast.
        Object ref = channelId;
        if (ref instanceof String) {
            return (String) ref;
        }
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        // Caches the decoded String in place of the ByteString, so later calls, including those
        // from equals and hashCode, skip UTF-8 decoding.
        channelId = s;
        return s;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return QueryChannelMsgReqProto.fieldAccessorTable
                .ensureFieldAccessorsInitialized(QueryChannelMsgReq.class, Builder.class);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to merge, so an empty Builder is returned directly.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFromQueryChannelMsgReq(this);
    }

    /**
     * Gets "startTime"
     *
     * @return value of "startTime"
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * Gets "count"
     *
     * @return value of "count"
     */
    public int getCount() {
        return count;
    }

    public ByteString getChannelIdBytes() {
        // Encodes a new ByteString from the decoded String on every call; nothing is cached.
        return ByteString.copyFromUtf8(getChannelId());
    }


    /**
     * Mutable builder holding the same three fields, with channelId as a String or a UTF-8-checked
     * ByteString. Each setter calls onChanged so that a parent builder is notified.
     */
    public static final class Builder
            extends GeneratedMessageV3.Builder<Builder>
            implements MessageOrBuilder {
        private Object channelId = "";
        private long startTime;
        private int count;

        private Builder() {
        }

        private Builder(BuilderParent parent) {
            super(parent);
        }

        @Override
        public Builder clear()
        {
            // super.clear resets the unknown fields, then the three fields return to their proto3
            // defaults.
            super.clear();
            channelId = "";
            startTime = 0L;
            count = 0;
            return this;
        }

        public Message getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType()
        {
            return QueryChannelMsgReqProto.descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return QueryChannelMsgReqProto.fieldAccessorTable
                    .ensureFieldAccessorsInitialized(QueryChannelMsgReq.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        public Builder mergeFrom(com.google.protobuf.CodedInputStream input,
                                 com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
            // A null registry is rejected up front instead of failing later inside unknown-field
            // parsing.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            boolean done = false;
            try {
                while (!done) {
                    // Tag values are (field number << 3) | wire type: 10 is field 1
                    // length-delimited, 16 is field 2 varint and 24 is field 3 varint, while 0
                    // means end of input.
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        // Invalid UTF-8 makes this read throw; a repeated field 1 simply
                        // overwrites the earlier value, as repeated fields 2 and 3 do.
                        String s = input.readStringRequireUtf8();
                        channelId = s;
                    } else if (tag == 16) {
                        startTime = input.readInt64();
                    } else if (tag == 24) {
                        count = input.readInt32();
                    } else {
                        // Unrecognised tags are kept as unknown fields; a false return, as for an
                        // end-group tag, stops the loop.
                        if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Rethrows the underlying IOException when the parse error wraps one, and
                // otherwise the parse error itself.
                throw e.unwrapIOException();
            } finally {
                // Placed in finally so that a parent builder hears of fields already merged even
                // when parsing fails midway.
                onChanged();
            }
            return this;
        }

        @Override
        public Builder mergeFrom(Message other) {
            // Same-type messages take the direct field merge; any other Message goes through the
            // reflective base merge.
            if (other instanceof QueryChannelMsgReq) {
                mergeFromQueryChannelMsgReq((QueryChannelMsgReq) other);
            } else {
                super.mergeFrom(other);
            }
            return this;
        }

        /**
         * "channelId" value
         */
        public Builder setChannelId(String value) {
            // Null is rejected; clearChannelId resets the field to the empty string instead.
            if (value == null) {
                throw new NullPointerException();
            }
            channelId = value;
            onChanged();
            return this;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }

        public Builder mergeFromQueryChannelMsgReq(QueryChannelMsgReq msg) {
            if (msg == getDefaultInstance()) return this;
            // Proto3 merge rules apply, so only non-default values overwrite: merging a message
            // with startTime 7 and count 0 into a builder holding count 4 gives startTime 7 and
            // count 4.
            if (!msg.getChannelId().isEmpty()) {
                // Copies the raw field object, whether String or ByteString, so nothing is
                // re-encoded.
                channelId = msg.channelId;
                onChanged();
            }
            if (msg.getStartTime() != 0L) {
                setStartTime(msg.getStartTime());
            }
            if (msg.getCount() != 0) {
                setCount(msg.getCount());
            }
            mergeUnknownFields(msg.getUnknownFields());
            onChanged();
            return this;
        }

        /**
         * "startTime" value
         */
        public Builder setStartTime(long value) {
            startTime = value;
            onChanged();
            return this;
        }

        /**
         * Sets the value of "count"
         *
         * @param value the new value
         * @return this builder
         */
        public Builder setCount(int value) {
            count = value;
            onChanged();
            return this;
        }

        /**
         * These overrides only delegate to the base class, narrowing the return type to Builder
         * for chaining.
         */
        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        @Override
        public QueryChannelMsgReq build() {
            // buildPartial does the copying; build only adds the initialization check and throws
            // if it fails.
            QueryChannelMsgReq result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public QueryChannelMsgReq buildPartial() {
            // The constructor takes the unknown fields from this builder, the three declared
            // fields are copied afterwards, and onBuilt then lets the base class react to the
            // build.
            QueryChannelMsgReq result = new QueryChannelMsgReq(this);
            result.channelId = channelId;
            result.startTime = startTime;
            result.count = count;
            onBuilt();
            return result;
        }

        public String getChannelId() {
            // Unlike the message getter, this decodes a ByteString on every call without caching
            // the result.
            return channelId instanceof String ? (String) channelId : ((ByteString) channelId).toStringUtf8();
        }

        public Builder setChannelIdBytes(ByteString value) {
            // Throws IllegalArgumentException when the bytes are not valid UTF-8, so a stored
            // ByteString always decodes cleanly.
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

        public long getStartTime() {
            return startTime;
        }

        public Builder clearStartTime() {
            startTime = 0L;
            onChanged();
            return this;
        }

        public int getCount() {
            return count;
        }

        public Builder clearCount() {
            count = 0;
            onChanged();
            return this;
        }
    }
}
