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

public final class DeleteChannelPropertyReq extends GeneratedMessageV3 implements MessageOrBuilder {
    /**
     * Shared empty message returned by getDefaultInstance; newBuilder, toBuilder and the builder's
     * mergeFrom compare against this object to skip copying.
     */
    private static final DeleteChannelPropertyReq defaultInstance = new DeleteChannelPropertyReq();
    
    /**
     * Fills a fresh builder and returns buildPartial without an initialization check; any failure
     * becomes an InvalidProtocolBufferException carrying the fields read so far.
     */
    private static final Parser<DeleteChannelPropertyReq> PARSER2 = new AbstractParser<DeleteChannelPropertyReq>() {
        @Override
        public DeleteChannelPropertyReq parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            Builder dtoBuilder = DeleteChannelPropertyReq.newBuilder();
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
    private LazyStringList propertyKeys;
    
    private byte memoizedIsInitialized = -1;
    
    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }
    
    public static DeleteChannelPropertyReq getDefaultInstance() {
        return defaultInstance;
    }
    
    @Override
    public Builder toBuilder() {
        return this == defaultInstance ? new Builder() : new Builder().mergeFrom(this);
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
        if (!(obj instanceof DeleteChannelPropertyReq)) {
            return super.equals(obj);
        }
        DeleteChannelPropertyReq other = (DeleteChannelPropertyReq) obj;
        if (!getChannelId().equals(other.getChannelId())) {
            return false;
        }
        if (!propertyKeys.equals(other.propertyKeys)) {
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
    public Parser<DeleteChannelPropertyReq> getParserForType() {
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
        for (int i = 0; i < propertyKeys.size(); i++) {
            dataSize += computeStringSizeNoTag(propertyKeys.getRaw(i));
        }
        size += dataSize;
        size += 1 * propertyKeys.size();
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
        hash = HashHelper.seed(DeleteChannelPropertyReqOuterClass.deleteChannelPropertyReqDescriptor, 779, 37, 1, 53);
        hash = hash + getChannelId().hashCode();
        if (propertyKeys.size() > 0) {
            hash = HashHelper.combine(hash, 37, 2, 53);
            hash = hash + propertyKeys.hashCode();
        }
        hash = hash * 29 + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }
    
    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        FieldAccessorTable fieldAccessorTable = DeleteChannelPropertyReqOuterClass.fieldAccessorTable;
        return fieldAccessorTable.ensureFieldAccessorsInitialized(DeleteChannelPropertyReq.class, (Class) Builder.class);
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
        return new DeleteChannelPropertyReq();
    }
    
    @Override
    protected Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        return new Builder(builderParent);
    }
    
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!isStringEmpty(channelId)) {
            writeString(output, 1, channelId);
        }
        for (int i = 0; i < propertyKeys.size(); i++) {
            writeString(output, 2, propertyKeys.getRaw(i));
        }
        unknownFields.writeTo(output);
    }
    
    /**
     * Used for the default instance and newInstance; both fields start at their empty values.
     */
    private DeleteChannelPropertyReq() {
        channelId = "";
        propertyKeys = LazyStringArrayList.EMPTY;
    }
    
    DeleteChannelPropertyReq(Builder builder) {
        super(builder);
    }

    public ByteString getChannelIdBytes() {
        return ByteString.copyFromUtf8(getChannelId());
    }

    public java.util.List<String> getPropertyKeysList() {
        return propertyKeys;
    }

    public String getPropertyKeys(int index) {
        return getPropertyKeysList().get(index);
    }

    public int getPropertyKeysCount() {
        return getPropertyKeysList().size();
    }

    
    public static final class Builder extends GeneratedMessageV3.Builder implements MessageOrBuilder {


        private Builder() {
        }
        
        /**
         * Starts as the shared empty constant, which must not be written to;
         * ensurePropertyKeyIsMutable swaps in a copy before the first add.
         */
        private LazyStringList propertyKeys = LazyStringArrayList.EMPTY;
        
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
        private void ensurePropertyKeysIsMutable() {
            if ((bitField0_ & 0x1) == 0) {
                propertyKeys = new LazyStringArrayList(propertyKeys);
                bitField0_ |= 0x1;
            }
        }
        
        /**
         * A non-empty id in other overwrites this builder's id, and keys from other are appended
         * after this builder's keys. When this builder has no keys it adopts other's list by
         * reference and clears the ownership bit, so a later add copies it instead of changing
         * other's list. Example: keys [a] merged with [b, c] become [a, b, c].
         */
        public Builder mergeFrom(DeleteChannelPropertyReq other) {
            if (other == getDefaultInstance()) {
                return this;
            }
            if (!other.getChannelId().isEmpty()) {
                channelId = other.channelId;
                onChanged();
            }
            if (!other.propertyKeys.isEmpty()) {
                if (propertyKeys.isEmpty()) {
                    propertyKeys = other.propertyKeys;
                    bitField0_ &= ~0x1;
                } else {
                    ensurePropertyKeysIsMutable();
                    propertyKeys.addAll(other.propertyKeys);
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
        public Builder addAllPropertyKeys(Iterable<String> propertyKeys) {
            ensurePropertyKeysIsMutable();
            AbstractMessageLite.Builder.addAll(propertyKeys, this.propertyKeys);
            onChanged();
            return this;
        }
        
        public final Builder mergeUnknownFieldSet(UnknownFieldSet val) {
            return (Builder) super.mergeUnknownFields(val);
        }
        
        /**
         * Returning to the shared empty list also clears the ownership bit; otherwise a later add
         * would skip the copy and write into the shared constant.
         */
        public Builder resetFields() {
            super.clear();
            channelId = "";
            propertyKeys = LazyStringArrayList.EMPTY;
            bitField0_ &= ~0x1;
            return this;
        }
        
        /**
         * A null id is rejected with NullPointerException before any state changes.
         */
        public Builder setChannelId(String value) {
            channelId = Objects.requireNonNull(value);
            onChanged();
            return this;
        }
        
        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }
        
        /**
         * Reads tags until readTag reports 0 at end of input. Tag 10 is field 1 and tag 18 is
         * field 2, both length-delimited (field << 3 | 2). Each id overwrites the previous one,
         * while each key is appended, so duplicates and stream order are kept. Other tags go to
         * the unknown fields, and an end-group tag also stops the loop; onChanged runs even when
         * reading fails.
         */
        public Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite unknownTags) throws IOException {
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
                            ensurePropertyKeysIsMutable();
                            propertyKeys.add(s);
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
        public DeleteChannelPropertyReq buildPartial() {
            DeleteChannelPropertyReq result = new DeleteChannelPropertyReq(this);
            result.channelId = channelId;
            if ((bitField0_ & 0x1) != 0) {
                propertyKeys = propertyKeys.getUnmodifiableView();
                bitField0_ &= ~0x1;
            }
            result.propertyKeys = propertyKeys;
            onBuilt();
            return result;
        }
        
        @Override
        public DeleteChannelPropertyReq build() {
            DeleteChannelPropertyReq result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            } else {
                return result;
            }
        }
        
        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }
        
        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }

        @Override
        public Message getDefaultInstanceForType() {
            return getDefaultInstance();
        }
        
        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return DeleteChannelPropertyReqOuterClass.deleteChannelPropertyReqDescriptor;
        }
        
        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return DeleteChannelPropertyReqOuterClass.fieldAccessorTable.ensureFieldAccessorsInitialized(DeleteChannelPropertyReq.class, (Class) Builder.class);
        }
        
        @Override
        public AbstractMessage.Builder mergeFrom(CodedInputStream val, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return mergeFromStream(val, extensionRegistryLite);
        }
        
        @Override
        public Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
            return (Builder) super.mergeUnknownFields(unknownFieldSet);
        }
        
        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }
        
        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }
        
        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.setField(field, value);
        }
        
        @Override
        public Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
            return (Builder) super.setUnknownFields(unknownFieldSet);
        }

        @Override
        public Builder clear() {
            resetFields();
            return this;
        }
    
        Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }
        
        @Override
        public AbstractMessage.Builder mergeFrom(Message other) {
            if (other instanceof DeleteChannelPropertyReq) {
                return this.mergeFrom((DeleteChannelPropertyReq) other);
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

        public java.util.List<String> getPropertyKeysList() {
            return java.util.Collections.unmodifiableList(propertyKeys);
        }

        public String getPropertyKeys(int index) {
            return propertyKeys.get(index);
        }

        public int getPropertyKeysCount() {
            return propertyKeys.size();
        }

        public Builder setPropertyKeys(int index, String value) {
            ensurePropertyKeysIsMutable();
            propertyKeys.set(index, value);
            onChanged();
            return this;
        }

        public Builder addPropertyKeys(String value) {
            ensurePropertyKeysIsMutable();
            propertyKeys.add(value);
            onChanged();
            return this;
        }

        public Builder clearPropertyKeys() {
            ensurePropertyKeysIsMutable();
            propertyKeys.clear();
            onChanged();
            return this;
        }
    }
}
