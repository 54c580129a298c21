/*
 * Defines a protocol buffer message that carries a channel id string (field 1) and a
 * string-to-string properties map (field 2), along with its Builder and parser. Parsing goes
 * through a fresh Builder: mergeFromStream reads the tags, and buildPartial hands the builder's
 * map to the new message and marks it immutable. Any later builder edit therefore copies the map
 * before changing it. The serialized size and the hash are computed once per message and cached.
 * An empty channel id is treated as unset, so it is neither written nor merged.
 */
package rtm.channelprop;

import app.rtm.message.HashHelper;

import util.Strings;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

public final class DeleteChannelProperties extends GeneratedMessageV3 implements MessageOrBuilder {

    /**
     * Built by the private constructor, so its channel id is "" and its properties map is null.
     * Every fresh Builder starts from this instance, and mergeFrom skips merging it.
     */
    private static final DeleteChannelProperties defaultInstance = new DeleteChannelProperties();
    /**
     * On any failure, the partly built message is attached to the thrown
     * InvalidProtocolBufferException. An IOException or UninitializedMessageException is converted
     * into that type first, so callers see a single exception type.
     */
    private static final Parser<DeleteChannelProperties> PARSER = new AbstractParser<DeleteChannelProperties>() {
        @Override
        public DeleteChannelProperties parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            Builder builder = newBuilder();
            try {

                builder.mergeFromStream(input, extensionRegistry);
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
     * Null in the default instance; internalGetProperties substitutes an empty map field so
     * readers never see null.
     */
    private MapField<String, String> properties;
    /**
     * -1 means not yet checked and 1 means initialized; the shown code never stores any other
     * value.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Holds either a String or a ByteString; getChannelId converts a ByteString once and caches the
     * String. Any other type makes getChannelId throw ClassCastException.
     */
    private volatile Object channelId;

    /**
     * Used by buildPartial, which fills in channelId and properties right after this constructor
     * runs.
     */
    DeleteChannelProperties(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public static DeleteChannelProperties parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    private DeleteChannelProperties() {
        this.memoizedIsInitialized = -1;
        this.channelId = "";
    }

    /**
     * The default instance's toBuilder returns a new empty Builder without merging anything.
     */
    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    @Override
    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    public static DeleteChannelProperties getDefaultInstance() {
        return defaultInstance;
    }

    @SuppressWarnings({"rawtypes"})
    @Override
    protected MapField internalGetMapField(int number) {
        // Field 2 is this message's only map field; asking for any other number throws a
        // RuntimeException that includes that number.
        switch (number) {
            case 2:
                return internalGetProperties();
            default:
                throw new RuntimeException(Strings.appendInt("Invalid map field number: ", number));
        }
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return DeleteChannelPropertyNotifyProto.internalFieldAccessorTable.ensureFieldAccessorsInitialized(DeleteChannelProperties.class, Builder.class);
    }

    /**
     * Lets the default instance, whose map is null, behave like an empty map for size, hash,
     * equals and writing.
     */
    private MapField<String, String> internalGetProperties() {
        MapField<String, String> properties = this.properties;
        return properties == null ? MapField.emptyMapField(DefaultEntryHolder.defaultEntry) : properties;
    }

    @Override
    public Builder toBuilder() {
        // Copying from the default instance would add nothing, so it is skipped; any other message
        // is merged field by field into a fresh builder.
        return this == defaultInstance ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * A ByteString is decoded once and replaced by the String, so later calls skip the conversion.
     * The write to a volatile field lets other threads see the cached value.
     */
    public String getChannelId() {

        Object ref = this.channelId;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.channelId = s;
            return s;
        }
    }

    public Map<String, String> getProperties() {
        return this.internalGetProperties().getMap();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof DeleteChannelProperties)) {
            return super.equals(obj);
        } else {
            DeleteChannelProperties other = (DeleteChannelProperties) obj;
            // Compares the decoded strings, so a String and a ByteString with the same text count
            // as equal.
            if (!this.getChannelId().equals(other.getChannelId())) {
                return false;
            } else if (!this.internalGetProperties().equals(other.internalGetProperties())) {
                return false;
            } else {
                return this.unknownFields.equals(other.unknownFields);
            }
        }
    }

    @Override
    public Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public Parser<DeleteChannelProperties> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; the total stays valid because a built message is never
        // changed.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (!GeneratedMessageV3.isStringEmpty(this.channelId)) {
                size += GeneratedMessageV3.computeStringSize(1, this.channelId);
            }

            for (Map.Entry<String, String> entry : this.internalGetProperties().getMap().entrySet()) {
                // Each map entry is measured as an embedded entry message holding a key and a
                // value, which matches how serializeStringMapTo writes it in writeTo.
                size += CodedOutputStream.computeMessageSize(2, DefaultEntryHolder.defaultEntry.newBuilderForType().setKey(entry.getKey()).setValue(entry.getValue()).build());
            }

            size += this.unknownFields.getSerializedSize();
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
        // A hash of 0 is treated as not yet computed, so a message whose real hash is 0 recomputes
        // it on every call.
        int hash = this.memoizedHashCode;
        if (hash != 0) {
            return hash;
        } else {
            hash = HashHelper.seed(DeleteChannelPropertyNotifyProto.descriptor, 779, 37, 1, 53);
            hash = hash + this.getChannelId().hashCode();
            // An empty map adds nothing to the hash, so the hash lines up with equals, where an
            // empty map and a missing map compare the same.
            if (!this.internalGetProperties().getMap().isEmpty()) {
                hash = HashHelper.combine(hash, 37, 2, 53);
                hash = hash + this.internalGetProperties().hashCode();
            }
            hash = hash * 29;
            hash += this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    @Override
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new DeleteChannelProperties();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Writes the fields in the same order and under the same conditions that getSerializedSize
        // counts them: channel id if non-empty, then each map entry, then unknown fields.
        if (!GeneratedMessageV3.isStringEmpty(this.channelId)) {
            GeneratedMessageV3.writeString(output, 1, this.channelId);
        }

        GeneratedMessageV3.serializeStringMapTo(output, this.internalGetProperties(), DefaultEntryHolder.defaultEntry, 2);
        this.unknownFields.writeTo(output);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else {
            // The message has no required fields, so the first check stores 1 and every check
            // reports true.
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public Builder newBuilderForType() {
        return defaultInstance.toBuilder();
    }

    /**
     * Builds a new ByteString from the decoded string on every call; nothing is cached.
     */
    public ByteString getChannelIdBytes() {
        return ByteString.copyFromUtf8(getChannelId());
    }


    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {

        /**
         * Holds either a String or a ByteString set through setChannelIdBytes. Unlike the message,
         * the builder decodes on every read instead of caching.
         */
        private Object channelId = "";
        /**
         * Null until first changed; after buildPartial the built message shares this map field,
         * which is then immutable.
         */
        private MapField<String, String> propertiesMap;

        private Builder() {
        }

        Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return DeleteChannelPropertyNotifyProto.descriptor;
        }

        @SuppressWarnings({"rawtypes"})
        @Override
        protected MapField internalGetMapField(int number) {
            switch (number) {
                case 2:
                    // Reads do not create or copy the map; a null map is presented as empty.
                    return this.propertiesMap == null ? MapField.emptyMapField(DefaultEntryHolder.defaultEntry) : this.propertiesMap;
                default:
                    throw new RuntimeException(Strings.appendInt("Invalid map field number: ", number));
            }
        }

        @SuppressWarnings({"rawtypes"})
        @Override
        protected MapField internalGetMutableMapField( int number) {
            switch (number) {
                case 2:
                    return internalGetMutableProperties();
                default:
                    throw new RuntimeException(Strings.appendInt("Invalid map field number: ", number));
            }
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return DeleteChannelPropertyNotifyProto.internalFieldAccessorTable.ensureFieldAccessorsInitialized(DeleteChannelProperties.class, Builder.class);
        }

        /**
         * Copy-on-write: if buildPartial already handed this map to a message and made it
         * immutable, a private copy is made here. Without the copy, later edits would change the
         * built message.
         */
        private MapField<String, String> internalGetMutableProperties() {
            this.onChanged();
            if (this.propertiesMap == null) {
                this.propertiesMap = MapField.newMapField(DefaultEntryHolder.defaultEntry);
            }

            if (!this.propertiesMap.isMutable()) {
                this.propertiesMap = this.propertiesMap.copy();
            }

            return this.propertiesMap;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom( Message other) {
            if (other instanceof DeleteChannelProperties) {
                return this.mergeFrom( (DeleteChannelProperties) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom( DeleteChannelProperties other) {
            // Compares by reference, so only the default instance itself is skipped.
            if (other == DeleteChannelProperties.getDefaultInstance()) {
                return this;
            } else {
                // getChannelId decodes and caches other's id, so the assignment that follows
                // copies a String. An empty id in other leaves this builder's id as it is.
                if (!other.getChannelId().isEmpty()) {
                    this.channelId = other.channelId;
                    this.onChanged();
                }

                // Map entries are merged key by key; when other has the same key, its value
                // replaces this builder's value.
                this.internalGetMutableProperties().mergeFrom(other.internalGetProperties());
                this.mergeUnknownSet(other.unknownFields);
                this.onChanged();
                return this;
            }
        }

        public final Builder mergeUnknownSet(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        @Override
        public DeleteChannelProperties build() {
            DeleteChannelProperties result = this.buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        @Override
        public DeleteChannelProperties buildPartial() {
            // The builder keeps its map reference, so a second build shares the same immutable map
            // until the next edit copies it.
            DeleteChannelProperties result = new DeleteChannelProperties(this);
            result.channelId = this.channelId;
            result.properties = this.propertiesMap == null ? MapField.emptyMapField(DefaultEntryHolder.defaultEntry) : this.propertiesMap;
            result.properties.makeImmutable();
            this.onBuilt();
            return result;
        }

        public Builder resetState() {
            // Calls internalGetMutableProperties rather than just setting the field to null. This
            // creates the map if needed and copies it if a built message shares it, so clearing
            // leaves earlier messages unchanged.
            super.clear();
            this.channelId = "";
            this.internalGetMutableProperties().clear();
            return this;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public Builder clear() {
            return resetState();
        }

        @Override
        public Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public Builder mergeUnknownFields( UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        @Override
        public Message getDefaultInstanceForType() {
            return DeleteChannelProperties.getDefaultInstance();
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            mergeFromStream(input, extensionRegistry);
            return this;
        }

        /**
         * Tag = field number × 8 + wire type. Tag 10 = 1 × 8 + 2 (channel id, length-delimited)
         * and tag 18 = 2 × 8 + 2 (one map entry), while 0 marks the end of input. A repeated key
         * keeps the last value read, and a repeated channel id replaces the earlier one.
         */
        public Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // A null registry fails here, before any input is consumed.
            Objects.requireNonNull(extensionRegistry);
            boolean done = false;

            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            this.channelId = input.readStringRequireUtf8();
                            break;
                        case 18:
                            MapEntry<String, String> propertiesEntry = input.readMessage(DefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
                            this.internalGetMutableProperties().getMutableMap().put(propertiesEntry.getKey(), propertiesEntry.getValue());
                            break;
                        default:
                            // parseUnknownField keeps unrecognized fields and returns false on an
                            // end-group tag, which ends this message.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // If the failure was caused by an underlying I/O error, that IOException is
                // rethrown instead of the wrapper.
                throw e.unwrapIOException();
            } finally {
                // Runs even when reading fails, because fields read before the error have already
                // changed the builder.
                this.onChanged();
            }

            return this;
        }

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

        public Builder setChannelIdBytes(ByteString value) {
            // Rejects bytes that are not valid UTF-8 before storing them, so later decoding in
            // getChannelId produces the text that was stored.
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
    }

    /**
     * Nested holder class, so the entry is created the first time any parsing, sizing, writing or
     * map-field code needs it. That entry supplies the parser and the string types for the key and
     * the value, each defaulting to "".
     */
    private static final class DefaultEntryHolder {
        static final MapEntry<String, String> defaultEntry;

        static {
            defaultEntry = MapEntry.newDefaultInstance(DeleteChannelPropertyNotifyProto.propertiesEntryDescriptor, WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
        }
    }
}
