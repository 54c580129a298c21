/*
 * The channel-info query (QueryChannelReq): field 1 the channel id, field 2 whether the server
 * returns the member list. Bound to QueryChannelReqOuterClass.
 */
package app.rtm.channel;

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

import java.io.IOException;

public final class ChannelInfoQuery extends GeneratedMessageV3 implements MessageOrBuilder {

    /**
     * Shared empty message with an empty id and a false flag; getDefaultInstance and both
     * getDefaultInstanceForType methods return it, and the builder's mergeFrom compares against it
     * to skip merging.
     */
    private static final ChannelInfoQuery DEFAULT_INSTANCE = new ChannelInfoQuery();
    /**
     * Fills a fresh builder, then returns buildPartial without a check; any failure raises
     * InvalidProtocolBufferException carrying the fields read so far.
     */
    private static final Parser<ChannelInfoQuery> PARSER = new AbstractParser<ChannelInfoQuery>() {
        @Override
        public ChannelInfoQuery parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry)
                throws InvalidProtocolBufferException {
            Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, registry);
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
            }
            return builder.buildPartial();
        }
    };

    /**
     * Holds a String or a ByteString; each getter converts the value once and stores the result,
     * so the field changes form depending on the last getter called.
     */
    private volatile Object channelId_ = "";
    private boolean includeMembers_;

    private ChannelInfoQuery(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    private ChannelInfoQuery() {
    }

    public static ChannelInfoQuery getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static ChannelInfoQuery parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public String getChannelId() {
        Object ref = channelId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        // Decodes a ByteString id as UTF-8 once, then keeps the String for later calls.
        String s = ((ByteString) ref).toStringUtf8();
        channelId_ = s;
        return s;
    }

    public ByteString getChannelIdBytes() {
        Object ref = channelId_;
        if (ref instanceof String) {
            // Encodes a String id once and keeps the bytes, so serialization can reuse them.
            ByteString b = ByteString.copyFromUtf8((String) ref);
            channelId_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public boolean getIncludeMembers() {
        return includeMembers_;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields holding default values are skipped: an empty id and a false flag are not written,
        // so a default message writes only its unknown fields.
        if (!isStringEmpty(channelId_)) {
            writeString(output, 1, channelId_);
        }
        if (includeMembers_) {
            output.writeBool(2, includeMembers_);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        // -1 means not yet computed; the message has no setters, so a stored size stays valid.
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!isStringEmpty(channelId_)) {
            // Example: id "abc" takes 1 tag byte, 1 length byte and 3 data bytes, so 5; a true
            // flag adds 2, giving 7.
            size += computeStringSize(1, channelId_);
        }
        if (includeMembers_) {
            size += CodedOutputStream.computeBoolSize(2, includeMembers_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChannelInfoQuery)) {
            // Other types fall back to the superclass comparison.
            return super.equals(obj);
        }
        ChannelInfoQuery other = (ChannelInfoQuery) obj;
        return getChannelId().equals(other.getChannelId())
                && getIncludeMembers() == other.getIncludeMembers()
                && getUnknownFields().equals(other.getUnknownFields());
    }

    @Override
    public int hashCode() {
        // 0 marks no stored hash, so a hash that works out to 0 is computed again on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Field numbers 1 and 2 are mixed in with their values in field order, then the unknown
        // fields.
        int hash = HashHelper.seed(QueryChannelReqOuterClass.messageDescriptor, 779, 37, 1, 53) + getChannelId().hashCode();
        hash = HashHelper.combine(hash, 37, 2, 53) + com.google.protobuf.Internal.hashBoolean(getIncludeMembers());
        hash = 29 * hash + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public final boolean isInitialized() {
        // No field is required, so this returns true for every message.
        return true;
    }

    @Override
    public ChannelInfoQuery getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<ChannelInfoQuery> getParserForType() {
        return PARSER;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Builder toBuilder() {
        return new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    @Override
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new ChannelInfoQuery();
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return QueryChannelReqOuterClass.fieldAccessorTable.ensureFieldAccessorsInitialized(ChannelInfoQuery.class, Builder.class);
    }

    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
        private Object channelId_ = "";
        private boolean includeMembers_;

        private Builder() {
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        public String getChannelId() {
            Object ref = channelId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            channelId_ = s;
            return s;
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

        public boolean getIncludeMembers() {
            return includeMembers_;
        }

        public Builder setIncludeMembers(boolean value) {
            includeMembers_ = value;
            onChanged();
            return this;
        }

        public Builder clearIncludeMembers() {
            includeMembers_ = false;
            onChanged();
            return this;
        }

        @Override
        public Builder clear() {
            super.clear();
            channelId_ = "";
            includeMembers_ = false;
            return this;
        }

        public Builder mergeFrom(ChannelInfoQuery other) {
            // Merging the default instance changes nothing, so it returns at once.
            if (other == DEFAULT_INSTANCE) {
                return this;
            }
            // A non-empty id overwrites this builder's id; the raw field is copied without
            // conversion.
            if (!other.getChannelId().isEmpty()) {
                channelId_ = other.channelId_;
            }
            // The flag can only be turned on by a merge: a builder set to true and merged with
            // false stays true.
            if (other.getIncludeMembers()) {
                includeMembers_ = true;
            }
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof ChannelInfoQuery) {
                return mergeFrom((ChannelInfoQuery) other);
            }
            super.mergeFrom(other);
            return this;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
            try {
                boolean done = false;
                while (!done) {
                    // Each tag is the field number shifted left 3 bits, ORed with the wire type:
                    // 10 is field 1 length-delimited, 16 is field 2 varint, and 0 marks the end of
                    // input.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            channelId_ = input.readStringRequireUtf8();
                            break;
                        case 16:
                            includeMembers_ = input.readBool();
                            break;
                        default:
                            // Unknown tags are kept in the unknown fields; parseUnknownField
                            // returns false on an end-group tag, which also stops the loop.
                            if (!super.parseUnknownField(input, registry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Rethrows the wrapped IOException when there is one, so I/O failures reach the
                // caller as IOException.
                throw e.unwrapIOException();
            } finally {
                // Runs even when reading fails, so fields merged before the failure are still
                // reported as a change.
                onChanged();
            }
            return this;
        }

        @Override
        public ChannelInfoQuery build() {
            ChannelInfoQuery result = buildPartial();
            // isInitialized returns true, so this check never throws here.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ChannelInfoQuery buildPartial() {
            // Copies both fields as they are, a String or a ByteString, into a new message without
            // any check.
            ChannelInfoQuery result = new ChannelInfoQuery(this);
            result.channelId_ = channelId_;
            result.includeMembers_ = includeMembers_;
            onBuilt();
            return result;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public ChannelInfoQuery getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return QueryChannelReqOuterClass.messageDescriptor;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return QueryChannelReqOuterClass.fieldAccessorTable.ensureFieldAccessorsInitialized(ChannelInfoQuery.class, Builder.class);
        }
    }
}
