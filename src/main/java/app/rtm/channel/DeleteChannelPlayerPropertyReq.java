/*
 * Defines an immutable protocol buffer message with a channel id string as field 1 and a repeated
 * list of property key strings as field 2, with its parser and builder. The builder collects
 * values through setChannelId, addAllPropertyKeys, mergeFrom or mergeFromStream, and buildPartial
 * hands its key list to the message as an unmodifiable view. A bit in the builder records whether
 * it owns a private mutable copy of that list, so a list shared with a message or the empty
 * constant is copied before any write. The message caches its serialized size, hash code and
 * initialization state.
 */
package app.rtm.channel;

import app.rtm.message.HashHelper;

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

public final class DeleteChannelPlayerPropertyReq extends GeneratedMessageV3 implements MessageOrBuilder {
    /**
     * Shared empty message returned by getDefaultInstance; newBuilder, toBuilder and the builder's
     * mergeFrom compare against this object to skip copying.
     */
    private static final DeleteChannelPlayerPropertyReq defaultInstance = new DeleteChannelPlayerPropertyReq();
    
    /**
     * Fills a fresh builder and returns buildPartial without an initialization check; any failure
     * becomes an InvalidProtocolBufferException carrying the fields read so far.
     */
    private static final Parser<DeleteChannelPlayerPropertyReq> PARSER2 = new AbstractParser<DeleteChannelPlayerPropertyReq>() {
        @Override
        public DeleteChannelPlayerPropertyReq parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            DeleteChannelPlayerPropertyReqBuilder dtoBuilder = DeleteChannelPlayerPropertyReq.newBuilder();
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
     * Holds a String or a ByteString; volatile so the String cached by getChannelId is seen by
     * other threads.
     */
    private volatile Object channelId;
    
    /**
     * Keys in field order; it is either the shared empty list or an unmodifiable view handed over
     * by buildPartial, so nothing writes to it through this message.
     */
    private LazyStringList propertyKey;
    
    private byte memoizedIsInitialized = -1;
    
    public static DeleteChannelPlayerPropertyReqBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }
    
    public static DeleteChannelPlayerPropertyReq getDefaultInstance() {
        return defaultInstance;
    }
    
    @Override
    public DeleteChannelPlayerPropertyReqBuilder toBuilder() {
        return this == defaultInstance ? new DeleteChannelPlayerPropertyReqBuilder() : new DeleteChannelPlayerPropertyReqBuilder().mergeFrom(this);
    }
    
    /**
     * Decodes a ByteString id as UTF-8 once and stores the String back, so later calls return it
     * directly.
     */
    public String getChannelId() {
        Object result = channelId;
        if (result instanceof String) {
            return (String) result;
        }
        ByteString bs = (ByteString) result;
        String s = bs.toStringUtf8();
        channelId = s;
        return s;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DeleteChannelPlayerPropertyReq)) {
            return super.equals(obj);
        }
        DeleteChannelPlayerPropertyReq other = (DeleteChannelPlayerPropertyReq) obj;
        if (!getChannelId().equals(other.getChannelId())) {
            return false;
        }
        if (!propertyKey.equals(other.propertyKey)) {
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
    public Parser<DeleteChannelPlayerPropertyReq> getParserForType() {
        return PARSER2;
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
        int dataSize = 0;
        for (int i = 0; i < propertyKey.size(); i++) {
            dataSize += computeStringSizeNoTag(propertyKey.getRaw(i));
        }
        size += dataSize;
        size += 1 * propertyKey.size();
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
        hash = HashHelper.seed(DeleteChannelPlayerPropertyProto.internalDescriptor, 779, 37, 1, 53);
        hash = hash + getChannelId().hashCode();
        if (propertyKey.size() > 0) {
            hash = HashHelper.combine(hash, 37, 2, 53);
            hash = hash + propertyKey.hashCode();
        }
        hash = hash * 29 + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }
    
    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        FieldAccessorTable fieldAccessorTable = DeleteChannelPlayerPropertyProto.internalFieldAccessorTable;
        return fieldAccessorTable.ensureFieldAccessorsInitialized(DeleteChannelPlayerPropertyReq.class,
            (Class) DeleteChannelPlayerPropertyReqBuilder.class);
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
        return new DeleteChannelPlayerPropertyReq();
    }
    
    @Override
    protected Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        return new DeleteChannelPlayerPropertyReqBuilder(builderParent);
    }
    
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!isStringEmpty(channelId)) {
            writeString(output, 1, channelId);
        }
        for (int i = 0; i < propertyKey.size(); i++) {
            writeString(output, 2, propertyKey.getRaw(i));
        }
        unknownFields.writeTo(output);
    }
    
    /**
     * Used for the default instance and newInstance; both fields start at their empty values.
     */
    private DeleteChannelPlayerPropertyReq() {
        channelId = "";
        propertyKey = LazyStringArrayList.EMPTY;
    }
    
    DeleteChannelPlayerPropertyReq(Builder builder) {
        super(builder);
    }

    public ByteString getChannelIdBytes() {
        return ByteString.copyFromUtf8(getChannelId());
    }

    public java.util.List<String> getPropertyKeysList() {
        return propertyKey;
    }

    public String getPropertyKeys(int index) {
        return getPropertyKeysList().get(index);
    }

    public int getPropertyKeysCount() {
        return getPropertyKeysList().size();
    }

    
    public static final class DeleteChannelPlayerPropertyReqBuilder extends Builder implements MessageOrBuilder {


        private DeleteChannelPlayerPropertyReqBuilder() {
        }
        
        /**
         * Starts as the shared empty constant, which must not be written to;
         * ensurePropertyKeyIsMutable swaps in a copy before the first add.
         */
        private LazyStringList propertyKey = LazyStringArrayList.EMPTY;
        
        /**
         * Bit 0x1 set means propertyKey is a private mutable list owned by this builder; clear
         * means it may be the empty constant or a list shared with a message.
         */
        private int bitField0_;
        
        private Object channelId = "";
        
        /**
         * Copies the current keys into a new list only when the builder does not yet own one, so
         * repeated adds copy at most once until the list is handed off again.
         */
        private void ensurePropertyKeyIsMutable() {
            if ((bitField0_ & 0x1) == 0) {
                propertyKey = new LazyStringArrayList(propertyKey);
                bitField0_ |= 0x1;
            }
        }
        
        /**
         * A non-empty id in other overwrites this builder's id, and keys from other are appended
         * after this builder's keys. When this builder has no keys it adopts other's list by
         * reference and clears the ownership bit, so a later add copies it instead of changing
         * other's list. Example: keys [a] merged with [b, c] become [a, b, c].
         */
        public DeleteChannelPlayerPropertyReqBuilder mergeFrom(DeleteChannelPlayerPropertyReq other) {
            if (other == getDefaultInstance()) {
                return this;
            }
            if (!other.getChannelId().isEmpty()) {
                channelId = other.channelId;
                onChanged();
            }
            if (!other.propertyKey.isEmpty()) {
                if (propertyKey.isEmpty()) {
                    propertyKey = other.propertyKey;
                    bitField0_ &= ~0x1;
                } else {
                    ensurePropertyKeyIsMutable();
                    propertyKey.addAll(other.propertyKey);
                }
                onChanged();
            }
            mergeUnknownFieldSet(other.getUnknownFields());
            onChanged();
            return this;
        }
        
        /**
         * Makes the list private first, then appends the given keys in iteration order.
         */
        public DeleteChannelPlayerPropertyReqBuilder addAllPropertyKeys(Iterable<String> propertyKey) {
            ensurePropertyKeyIsMutable();
            AbstractMessageLite.Builder.addAll(propertyKey, this.propertyKey);
            onChanged();
            return this;
        }
        
        public final DeleteChannelPlayerPropertyReqBuilder mergeUnknownFieldSet(UnknownFieldSet val) {
            return (DeleteChannelPlayerPropertyReqBuilder) super.mergeUnknownFields(val);
        }
        
        /**
         * Returning to the shared empty list also clears the ownership bit; otherwise a later add
         * would skip the copy and write into the shared constant.
         */
        public DeleteChannelPlayerPropertyReqBuilder resetFields() {
            super.clear();
            channelId = "";
            propertyKey = LazyStringArrayList.EMPTY;
            bitField0_ &= ~0x1;
            return this;
        }
        
        /**
         * A null id is rejected with NullPointerException before any state changes.
         */
        public DeleteChannelPlayerPropertyReqBuilder setChannelId(String value) {
            channelId = Objects.requireNonNull(value);
            onChanged();
            return this;
        }
        
        @Override
        public DeleteChannelPlayerPropertyReqBuilder clone() {
            return (DeleteChannelPlayerPropertyReqBuilder) super.clone();
        }
        
        /**
         * Reads tags until readTag reports 0 at end of input. Tag 10 is field 1 and tag 18 is
         * field 2, both length-delimited (field << 3 | 2). Each id overwrites the previous one,
         * while each key is appended, so duplicates and stream order are kept. Other tags go to
         * the unknown fields, and an end-group tag also stops the loop; onChanged runs even when
         * reading fails.
         */
        public DeleteChannelPlayerPropertyReqBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite unknownTags) throws IOException {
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
                        case 18:
                            String s = input.readStringRequireUtf8();
                            ensurePropertyKeyIsMutable();
                            propertyKey.add(s);
                            break;
                        default:
                            if (!super.parseUnknownField(input, unknownTags, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Rethrows the wrapped IOException when there is one, so I/O failures reach the
                // caller as IOException.
                throw e.unwrapIOException();
            } finally {
                onChanged();
            }
            return this;
        }
        
        @Override
        public DeleteChannelPlayerPropertyReq buildPartial() {
            DeleteChannelPlayerPropertyReq result = new DeleteChannelPlayerPropertyReq(this);
            result.channelId = channelId;
            if ((bitField0_ & 0x1) != 0) {
                propertyKey = propertyKey.getUnmodifiableView();
                bitField0_ &= ~0x1;
            }
            result.propertyKey = propertyKey;
            onBuilt();
            return result;
        }
        
        @Override
        public DeleteChannelPlayerPropertyReq build() {
            DeleteChannelPlayerPropertyReq result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            } else {
                return result;
            }
        }
        
        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (DeleteChannelPlayerPropertyReqBuilder) super.addRepeatedField(field, value);
        }
        
        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            return (DeleteChannelPlayerPropertyReqBuilder) super.clearField(field);
        }

        @Override
        public Message getDefaultInstanceForType() {
            return getDefaultInstance();
        }
        
        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return DeleteChannelPlayerPropertyProto.internalDescriptor;
        }
        
        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return DeleteChannelPlayerPropertyProto.internalFieldAccessorTable.ensureFieldAccessorsInitialized(DeleteChannelPlayerPropertyReq.class,
                (Class) DeleteChannelPlayerPropertyReqBuilder.class);
        }
        
        @Override
        public AbstractMessage.Builder mergeFrom(CodedInputStream val, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return mergeFromStream(val, extensionRegistryLite);
        }
        
        @Override
        public Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
            return (DeleteChannelPlayerPropertyReqBuilder) super.mergeUnknownFields(unknownFieldSet);
        }
        
        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (DeleteChannelPlayerPropertyReqBuilder) super.setRepeatedField(field, index, value);
        }
        
        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (DeleteChannelPlayerPropertyReqBuilder) super.clearOneof(oneof);
        }
        
        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (DeleteChannelPlayerPropertyReqBuilder) super.setField(field, value);
        }
        
        @Override
        public Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
            return (DeleteChannelPlayerPropertyReqBuilder) super.setUnknownFields(unknownFieldSet);
        }

        @Override
        public Builder clear() {
            resetFields();
            return this;
        }
    
        DeleteChannelPlayerPropertyReqBuilder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }
        
        @Override
        public AbstractMessage.Builder mergeFrom(Message other) {
            if (other instanceof DeleteChannelPlayerPropertyReq) {
                return this.mergeFrom((DeleteChannelPlayerPropertyReq) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }
        
        @Override
        public final boolean isInitialized() {
            return true;
        }

        public String getChannelId() {
            return channelId instanceof String ? (String) channelId : ((ByteString) channelId).toStringUtf8();
        }

        public DeleteChannelPlayerPropertyReqBuilder setChannelIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            channelId = value;
            onChanged();
            return this;
        }

        public DeleteChannelPlayerPropertyReqBuilder clearChannelId() {
            channelId = "";
            onChanged();
            return this;
        }

        public java.util.List<String> getPropertyKeysList() {
            return java.util.Collections.unmodifiableList(propertyKey);
        }

        public String getPropertyKeys(int index) {
            return propertyKey.get(index);
        }

        public int getPropertyKeysCount() {
            return propertyKey.size();
        }

        public DeleteChannelPlayerPropertyReqBuilder setPropertyKeys(int index, String value) {
            ensurePropertyKeyIsMutable();
            propertyKey.set(index, value);
            onChanged();
            return this;
        }

        public DeleteChannelPlayerPropertyReqBuilder addPropertyKeys(String value) {
            ensurePropertyKeyIsMutable();
            propertyKey.add(value);
            onChanged();
            return this;
        }

        public DeleteChannelPlayerPropertyReqBuilder clearPropertyKeys() {
            ensurePropertyKeyIsMutable();
            propertyKey.clear();
            onChanged();
            return this;
        }
    }
}
