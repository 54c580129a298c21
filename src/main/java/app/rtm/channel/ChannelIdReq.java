/*
 * Defines an immutable protocol buffer message with one string field, the channel id, as field 1,
 * together with its parser and builder. Messages are created through the builder: newBuilder or
 * toBuilder gives a builder, setChannelId or mergeFromStream fills it, and build or buildPartial
 * copies its fields into a new message. Parsing runs from PARSER through mergeFromStream to
 * buildPartial, so a failure still carries the partly read message. The message caches its
 * serialized size, hash code and initialization state, and caches the channel id as a String once
 * decoded. An empty id is never written to the wire.
 */
package app.rtm.channel;

import app.rtm.message.HashHelper;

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
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.Objects;

public final class ChannelIdReq extends GeneratedMessageV3 implements MessageOrBuilder {
    /**
     * Shared empty message: getDefaultInstance returns it, and toBuilder and the builder's
     * mergeFrom compare against this one object to skip needless copying.
     */
    private static final ChannelIdReq defaultInstance = new ChannelIdReq();
    
    /**
     * Parses by filling a fresh builder and returning buildPartial, so no initialization check
     * runs; every failure kind becomes an InvalidProtocolBufferException carrying the fields read
     * before the error.
     */
    private static final Parser<ChannelIdReq> PARSER = new AbstractParser<ChannelIdReq>() {
        @Override
        public ChannelIdReq parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            ChannelIdReqBuilder dtoBuilder = ChannelIdReq.newBuilder();
            try {
                dtoBuilder.mergeFromStream(codedInputStream, extensionRegistryLite);
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(dtoBuilder.buildPartial());
            } catch (UninitializedMessageException e) {
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(dtoBuilder.buildPartial());
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(dtoBuilder.buildPartial());
            }
            return dtoBuilder.buildPartial();
        }
    };
    
    /**
     * Holds either a String or a ByteString; volatile so the String that getChannelId stores back
     * is seen by other threads reading the same message.
     */
    private volatile Object channelId;
    
    /**
     * Tri-state cache for isInitialized: -1 means not yet computed, 1 means true, 0 means false.
     */
    private byte memoizedIsInitialized = -1;
    
    public static ChannelIdReq getDefaultInstance() {
        return defaultInstance;
    }
    
    public static ChannelIdReqBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }
    
    /**
     * When the id is held as a ByteString, it is decoded as UTF-8 on the first call and the field
     * is replaced with the String, so later calls skip the decode; the stored value keeps the same
     * text, so equals and hashCode are unaffected.
     */
    public String getChannelId() {
        Object result = channelId;
        if (result instanceof String) {
            return (String) result;
        } else {
            ByteString bs = (ByteString) result;
            String s = bs.toStringUtf8();
            channelId = s;
            return s;
        }
    }
    
    @Override
    public ChannelIdReqBuilder toBuilder() {
        // The default instance gets a plain new builder, skipping a merge that would copy nothing;
        // any other message is copied in through mergeFrom, so edits on the builder never touch
        // this message.
        return this == defaultInstance ? new ChannelIdReqBuilder() : new ChannelIdReqBuilder().mergeFrom(this);
    }
    
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof ChannelIdReq)) {
            return super.equals(obj);
        } else {
            ChannelIdReq other = (ChannelIdReq) obj;
            if (!getChannelId().equals(other.getChannelId())) {
                return false;
            }
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }
    }
    
    @Override
    public Message getDefaultInstanceForType() {
        return defaultInstance;
    }
    
    @Override
    public Parser<ChannelIdReq> getParserForType() {
        return PARSER;
    }
    
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!isStringEmpty(channelId)) {
            size += computeStringSize(1, channelId);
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
        hash = HashHelper.seed(ChannelIdReqProto.internalDescriptor, 779, 37, 1, 53);
        hash = hash + getChannelId().hashCode();
        hash = hash * 29 + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }
    
    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds reflective field access to this class and its builder;
        // ensureFieldAccessorsInitialized sets up the shared table on first use.
        FieldAccessorTable fieldAccessorTable = ChannelIdReqProto.internalFieldAccessorTable;
        return fieldAccessorTable.ensureFieldAccessorsInitialized(ChannelIdReq.class,
            (Class) ChannelIdReqBuilder.class);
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
        memoizedIsInitialized = 1;
        return true;
    }
    
    @Override
    public Message.Builder newBuilderForType() {
        return newBuilder();
    }
    
    @Override
    protected Object newInstance(UnusedPrivateParameter unusedPrivateParameter) {
        return new ChannelIdReq();
    }
    
    @Override
    protected Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        return new ChannelIdReqBuilder(builderParent);
    }
    
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!isStringEmpty(channelId)) {
            writeString(output, 1, channelId);
        }
        unknownFields.writeTo(output);
    }
    
    /**
     * Used for the default instance and by newInstance; the id starts empty.
     */
    private ChannelIdReq() {
        channelId = "";
    }
    
    /**
     * Used by buildPartial, which sets channelId right after this constructor returns.
     */
    ChannelIdReq(Builder builder) {
        super(builder);
    }
    
    /**
     * Mutable builder whose own channelId starts empty and is copied into each built message, so
     * the builder can keep being used after build.
     */

    public ByteString getChannelIdBytes() {
        return ByteString.copyFromUtf8(getChannelId());
    }

    public static final class ChannelIdReqBuilder extends Builder implements MessageOrBuilder {


        private ChannelIdReqBuilder() {
        }
        
        private Object channelId = "";
        
        /**
         * Merges with proto3 rules: a non-empty id in other overwrites this builder's id, while an
         * empty one leaves it as is; unknown fields are always merged. Merging the default
         * instance returns at once without a change notification.
         */
        public ChannelIdReqBuilder mergeFrom(ChannelIdReq other) {
            if (other == getDefaultInstance()) {
                return this;
            }
            if (!other.getChannelId().isEmpty()) {
                channelId = other.channelId;
                onChanged();
            }
            this.mergeUnknownFieldSet(other.getUnknownFields());
            this.onChanged();
            return this;
        }
        
        public ChannelIdReqBuilder setChannelId(String value) {
            // A null id is rejected with NullPointerException before any state changes.
            channelId = Objects.requireNonNull(value);
            onChanged();
            return this;
        }
        
        /**
         * Reads tags until readTag reports 0 at end of input. Tag 10 is field 1 with the
         * length-delimited wire type (1 << 3 | 2); each occurrence overwrites the id, so the last
         * one in the stream wins, and invalid UTF-8 is rejected. Other tags go to the
         * unknown-field set, and parseUnknownField returning false on an end-group tag also stops
         * the loop. onChanged runs in finally so partial changes are reported even when reading
         * fails.
         */
        public ChannelIdReqBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite unknownTags) throws IOException {
            Objects.requireNonNull(unknownTags);
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch(tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            channelId = input.readStringRequireUtf8();
                            break;
                        default:
                            if (!super.parseUnknownField(input, unknownTags, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // If this exception only wraps an IOException, that IOException is rethrown
                // instead, so I/O failures reach the caller as such.
                throw e.unwrapIOException();
            } finally {
                onChanged();
            }
            return this;
        }
        
        @Override
        public ChannelIdReq build() {
            // Runs buildPartial and then the initialization check; since the message has no
            // required fields, the check passes.
            ChannelIdReq result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            } else {
                return result;
            }
        }
        
        @Override
        public ChannelIdReq buildPartial() {
            // Creates the message through the builder-based constructor and copies the id
            // reference; no initialization check happens here.
            ChannelIdReq result = new ChannelIdReq(this);
            result.channelId = channelId;
            onBuilt();
            return result;
        }
        
        public final ChannelIdReqBuilder mergeUnknownFieldSet(UnknownFieldSet val) {
            return (ChannelIdReqBuilder) super.mergeUnknownFields(val);
        }
        
        @Override
        public ChannelIdReqBuilder clone() {
            return (ChannelIdReqBuilder) super.clone();
        }
        
        @Override
        public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
            return (ChannelIdReqBuilder) super.clearField(fieldDescriptor);
        }
        
        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (ChannelIdReqBuilder) super.addRepeatedField(field, value);
        }

        public ChannelIdReqBuilder resetFields() {
            // super.clear resets the inherited state such as unknown fields; the id lives only in
            // this class, so it has to be reset here as well.
            super.clear();
            channelId = "";
            return this;
        }

        @Override
        public Builder clear() {
            // Goes through resetFields so both ways of clearing reset the id too.
            resetFields();
            return this;
        }
        
        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return ChannelIdReqProto.internalFieldAccessorTable.ensureFieldAccessorsInitialized(ChannelIdReq.class,
                    (Class) ChannelIdReqBuilder.class);
        }
        
        @Override
        public final boolean isInitialized() {
            return true;
        }
        
        @Override
        public Message getDefaultInstanceForType() {
            return getDefaultInstance();
        }
        
        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return ChannelIdReqProto.internalDescriptor;
        }
        
        @Override
        public AbstractMessage.Builder mergeFrom(CodedInputStream val, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return mergeFromStream(val, extensionRegistryLite);
        }
        
        @Override
        public AbstractMessage.Builder mergeFrom(Message other) {
            // A message of this type takes the typed merge path; any other message goes through
            // the superclass's reflection-based merge.
            if (other instanceof ChannelIdReq) {
                return this.mergeFrom((ChannelIdReq) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        @Override
        public Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
            return (ChannelIdReqBuilder) super.mergeUnknownFields(unknownFieldSet);
        }
        
        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object value) {
            return (ChannelIdReqBuilder) super.setRepeatedField(fieldDescriptor, index, value);
        }
        
        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
            return (ChannelIdReqBuilder) super.clearOneof(oneofDescriptor);
        }
        
        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (ChannelIdReqBuilder) super.setField(field, value);
        }
        
        @Override
        public Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
            return (ChannelIdReqBuilder) super.setUnknownFields(unknownFieldSet);
        }
    
        ChannelIdReqBuilder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        public String getChannelId() {
            return channelId instanceof String ? (String) channelId : ((ByteString) channelId).toStringUtf8();
        }

        public ChannelIdReqBuilder setChannelIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            channelId = value;
            onChanged();
            return this;
        }

        public ChannelIdReqBuilder clearChannelId() {
            channelId = "";
            onChanged();
            return this;
        }
    }
    
}
