/*
 * Represents a request carrying a channel id string and a string-to-string properties map as a
 * protobuf message, with a builder that collects fields, parses them from a coded stream and
 * freezes them into immutable messages. Data flows from newBuilder through setChannelId,
 * putAllProperties or mergeFromStream into buildPartial, which hands the builder's map to the new
 * message and makes it immutable. The static parser drives the same builder path and attaches
 * whatever was read to any parse error. Messages serialize through writeTo, cache their size and
 * hash, and take their descriptors and accessor table from SetChannelPropertyProto.
 */
package app.rtm.channel;

import app.rtm.message.HashHelper;

import util.Strings;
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

/**
 * Protobuf type {@code game.rtm.grpc.common.dto.rtm.req.SetChannelPropertyReq}
 */
@SuppressWarnings({"hiding", "rawtypes"})
public final class SetChannelPropertyReq extends GeneratedMessageV3
        implements
        MessageOrBuilder {
    // Shared empty message: newBuilder starts from it, toBuilder checks for it by identity, and
    // mergeFrom returns early when handed it.
    private static final SetChannelPropertyReq defaultInstance = new SetChannelPropertyReq();
    private static final Parser<SetChannelPropertyReq> parser = new AbstractParser<SetChannelPropertyReq>() {
        @Override
        public SetChannelPropertyReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // A fresh builder per parse keeps state from one input out of the next.
            SetChannelPropertyReqBuilder builder = SetChannelPropertyReq.newBuilder();
            try {
                builder.mergeFromStream(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Parse errors carry the partially built message, so callers can see the fields
                // read before the failure.
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                // A missing-field error is turned into the protobuf parse exception, so callers
                // only ever catch InvalidProtocolBufferException.
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                // Plain I/O failures are wrapped the same way, again with the partial message
                // attached.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
            }
            // buildPartial skips the initialization check, which adds nothing here because no
            // field is required.
            return builder.buildPartial();
        }

    };

    // Holds either a String or a UTF-8 ByteString; getChannelId decodes a ByteString once and
    // stores the String back, and volatile makes that cached value visible to other threads.
    private volatile Object channelId;
    // Stays null only in instances made by the private constructor, such as the default instance;
    // buildPartial always sets a map.
    private MapField<String, String> properties;

    // The nested holder defers creating the entry prototype until first use, after
    // SetChannelPropertyProto's static block has built propertiesDescriptor; keys and values
    // default to empty strings.
    private static final class PropertiesEntryHolder {
        static final MapEntry<String, String> defaultEntry =
                MapEntry.newDefaultInstance(SetChannelPropertyProto.propertiesDescriptor,
                        WireFormat.FieldType.STRING,
                        "",
                        WireFormat.FieldType.STRING,
                        "");
    }

    // -1 means not yet checked and 1 means initialized; isInitialized fills it in on first call.
    private byte memoizedInitialized = -1;

    // Use SetChannelPropertyReq.newBuilder() to construct.
    SetChannelPropertyReq(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    // Substitutes an empty read-only map when none was set, so readers, equals and serialization
    // never see null.
    private MapField<String, String> internalGetProperties() {
        final MapField<String, String> field;
        if ((this.properties) != null) {
            field = this.properties;
        } else {
            field = MapField.emptyMapField(PropertiesEntryHolder.defaultEntry);
        }
        return field;
    }

    // Encodes the id to UTF-8 bytes on every call; the byte form is not cached.
    public ByteString getChannelIdBytes() {
        return ByteString.copyFromUtf8(getChannelId());
    }



    // Mutable counterpart of the message; its fields mirror the message fields and are copied into
    // a new message by buildPartial.
    public static final class SetChannelPropertyReqBuilder extends GeneratedMessageV3.Builder<SetChannelPropertyReqBuilder> implements
            MessageOrBuilder {
        /**
         * Same String-or-ByteString storage as the message field; setChannelIdBytes stores the
         * bytes only after they pass a UTF-8 check.
         */
        private Object channelId = "";
        /**
         * Created on first write and handed to each message that buildPartial produces.
         */
        private MapField<String, String> properties;

        // Construct using SetChannelPropertyReq.newBuilder()
        private SetChannelPropertyReqBuilder() {
        }

        private SetChannelPropertyReqBuilder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        /**
         * Copy-on-write: the map is created on first write, and if an earlier buildPartial made it
         * immutable it is swapped for a mutable copy, so a message already built keeps its own
         * entries.
         */
        private MapField<String, String> internalGetMutableProperties() {
            onChanged();
            if (this.properties == null) {
                this.properties = MapField.newMapField(
                        PropertiesEntryHolder.defaultEntry);
            }
            if (!this.properties.isMutable()) {
                this.properties = this.properties.copy();
            }
            return this.properties;
        }

        /**
         * No field is required, so a builder can always be built.
         */
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Merges field by field when the message has this type; any other message goes through the
         * generic descriptor-based merge.
         */
        public SetChannelPropertyReqBuilder mergeFrom(com.google.protobuf.Message messageRef) {
            if (messageRef instanceof SetChannelPropertyReq) {
                return mergeFrom((SetChannelPropertyReq) messageRef);
            }
            super.mergeFrom(messageRef);
            return this;
        }

        /**
         * A non-empty incoming channel id replaces the builder's and an empty one leaves it as is;
         * map entries are added, and the incoming value wins on a shared key, so {a:1} merged with
         * {a:2,b:3} gives {a:2,b:3}.
         */
        public SetChannelPropertyReqBuilder mergeFrom(SetChannelPropertyReq value) {
            if (value == SetChannelPropertyReq.getDefaultInstance()) {
                return this;
            }
            if (!value.getChannelId().isEmpty()) {
                // Copies the raw field, which may still be a ByteString, so merging does not force
                // a UTF-8 decode.
                channelId = value.channelId;
                onChanged();
            }
            internalGetMutableProperties().mergeFrom(
                    value.internalGetProperties());
            mergeUnknownFieldSet(value.getUnknownFields());
            onChanged();
            return this;
        }

        /**
         * <code>string channel_id = 1;</code>
         */
        public SetChannelPropertyReqBuilder setChannelId(String value) {
            // Null is rejected; clearChannelId resets the id to the empty string.
            if (value == null) {
                throw new NullPointerException();
            }

            channelId = value;
            onChanged();
            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return SetChannelPropertyProto.descriptor;
        }

        public final SetChannelPropertyReqBuilder mergeUnknownFieldSet(
                UnknownFieldSet unknownFields) {
            return ((SetChannelPropertyReqBuilder) super.mergeUnknownFields(
                    unknownFields));
        }

        /**
         * Clearing goes through internalGetMutableProperties, so a map already handed to a built
         * message is copied rather than emptied underneath it.
         */
        public SetChannelPropertyReqBuilder resetAll(){
            super.clear();
            channelId="";
            internalGetMutableProperties().clear();
            return this;
        }

        /**
         * Entries in the argument replace entries with the same key; existing other keys stay.
         */
        public SetChannelPropertyReqBuilder putAllProperties(Map<String, String> map) {
            internalGetMutableProperties().getMutableMap().putAll(map);
            return this;
        }

        public SetChannelPropertyReqBuilder clear() {
            return resetAll();
        }

        public SetChannelPropertyReq getDefaultInstanceForType() {
            return SetChannelPropertyReq.getDefaultInstance();
        }

        /**
         * Same as buildPartial plus the initialization check, which always passes for this type.
         */
        public SetChannelPropertyReq build() {
            SetChannelPropertyReq result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * The builder's map object itself becomes the message's map and is then made immutable;
         * the builder's next map write makes a copy, so the two never share a mutable map.
         */
        public SetChannelPropertyReq buildPartial() {
            SetChannelPropertyReq result = new SetChannelPropertyReq(this);
            result.channelId = channelId;
            MapField<String, String> field = this.properties;
            result.properties = field == null
                    ? MapField.emptyMapField(PropertiesEntryHolder.defaultEntry)
                    : field;
            result.properties.makeImmutable();
            onBuilt();
            return result;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return SetChannelPropertyProto.fieldAccessorTable.ensureFieldAccessorsInitialized(
                    SetChannelPropertyReq.class, SetChannelPropertyReqBuilder.class);
        }

        /**
         * Only field number 2 is a map field; reflection asking for any other number fails.
         */
        protected MapField internalGetMapField(
                int number) {
            switch (number) {
                case 2: {
                    MapField<String, String> field = this.properties;
                    return field == null
                            ? MapField.emptyMapField(PropertiesEntryHolder.defaultEntry)
                            : field;
                }
                default:
                    throw new RuntimeException(
                            Strings.appendInt("Invalid map field number: ", number));
            }
        }

        /**
         * Reflective writes to field 2 get the copy-on-write map, the same one putAllProperties
         * uses.
         */
        protected MapField internalGetMutableMapField(
                int number) {
            switch (number) {
                case 2:
                    return internalGetMutableProperties();
                default:
                    throw new RuntimeException(
                            Strings.appendInt("Invalid map field number: ", number));
            }
        }

        public SetChannelPropertyReqBuilder clone() {
            return ((SetChannelPropertyReqBuilder) super.clone());
        }
        public SetChannelPropertyReqBuilder clearField(
                Descriptors.FieldDescriptor field) {
            return ((SetChannelPropertyReqBuilder) super.clearField(field));
        }
        public SetChannelPropertyReqBuilder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return ((SetChannelPropertyReqBuilder) super.clearOneof(oneof));
        }
        public SetChannelPropertyReqBuilder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return ((SetChannelPropertyReqBuilder) super.setRepeatedField(field, index, value));
        }
        public SetChannelPropertyReqBuilder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return ((SetChannelPropertyReqBuilder) super.addRepeatedField(field, value));
        }
        public SetChannelPropertyReqBuilder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return ((SetChannelPropertyReqBuilder) super.setField(field, value));
        }
        public SetChannelPropertyReqBuilder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return ((SetChannelPropertyReqBuilder) super.setUnknownFields(unknownFields));
        }
        public SetChannelPropertyReqBuilder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return ((SetChannelPropertyReqBuilder) super.mergeUnknownFields(unknownFields));
        }

        /**
         * Standard stream merge entry point; all the parsing is done in mergeFromStream.
         */
        @Override
        public SetChannelPropertyReqBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            this.mergeFromStream(input, extensionRegistry);
            return this;
        }

        /**
         * Reads tags until end of input (tag 0) or until the unknown-field handler reports an
         * end-group tag. A tag is the field number shifted left 3 bits ORed with the wire type, so
         * 10 is field 1 and 18 is field 2, both length-delimited.
         */
        public SetChannelPropertyReqBuilder mergeFromStream(
                CodedInputStream inputStream, ExtensionRegistryLite inputRegistry)
                throws IOException {
            // The extension registry is passed on to unknown-field and entry parsing and must not
            // be null.
            Objects.requireNonNull(inputRegistry);
            try {
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = inputStream.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown fields are kept in the builder's unknown field set and
                                // are written back out by writeTo.
                                if (!super.parseUnknownField(inputStream, inputRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                // Input that is not valid UTF-8 is rejected; if the field appears
                                // more than once, the last value wins.
                                channelId = inputStream.readStringRequireUtf8();
                                break;
                            }
                            case 18: {
                                // Each map entry arrives as its own field-2 submessage; a later
                                // entry with the same key replaces an earlier one.
                                MapEntry<String, String>
                                        properties = inputStream.readMessage(
                                        PropertiesEntryHolder.defaultEntry.getParserForType(),
                                        inputRegistry);
                                internalGetMutableProperties().getMutableMap().put(
                                        properties.getKey(), properties.getValue());
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Re-throws the underlying IOException when the parse error was wrapping one.
                    throw e.unwrapIOException();
                }
            } catch (Throwable t) {
                // onChanged runs even when parsing fails, because fields merged before the error
                // have already changed the builder.
                onChanged();
                throw t;
            }
            onChanged();
            return this;
        }

        public String getChannelId() {
            // Unlike the message getter, this one decodes a ByteString on every call and does not
            // cache the result.
            return channelId instanceof String ? (String) channelId : ((ByteString) channelId).toStringUtf8();
        }

        public SetChannelPropertyReqBuilder setChannelIdBytes(ByteString value) {
            // Bytes that are not valid UTF-8 are rejected before they are stored.
            checkByteStringIsUtf8(value);
            channelId = value;
            onChanged();
            return this;
        }

        public SetChannelPropertyReqBuilder clearChannelId() {
            channelId = "";
            onChanged();
            return this;
        }
    }

    public static SetChannelPropertyReqBuilder newBuilder() {
        return defaultInstance.toBuilder();
    }

    public SetChannelPropertyReqBuilder toBuilder() {
        // The default instance gets an empty builder directly, with no merge; any other message is
        // copied in with mergeFrom.
        if (this == defaultInstance) {
            return new SetChannelPropertyReqBuilder();
        } else {
            return new SetChannelPropertyReqBuilder().mergeFrom(this);
        }
    }

    public static SetChannelPropertyReq getDefaultInstance() {
        return defaultInstance;
    }

    public SetChannelPropertyReq getDefaultInstanceForType() {
        return defaultInstance;
    }

    public Parser<SetChannelPropertyReq> getParserForType() {
        return parser;
    }


    // Used only for the default instance and newInstance; the properties map stays null and is
    // read through internalGetProperties.
    private SetChannelPropertyReq() {
        channelId = "";
    }

    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    protected Object newInstance(
            UnusedPrivateParameter unused) {
        return new SetChannelPropertyReq();
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return SetChannelPropertyProto.fieldAccessorTable.ensureFieldAccessorsInitialized(
                SetChannelPropertyReq.class, SetChannelPropertyReqBuilder.class);
    }

    /**
     * <code>string channel_id = 1;</code>
     */
    public String getChannelId() {
        // Reads the volatile field once so the type check and the cast see the same object.
        Object ref = channelId;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            String s = ((ByteString) ref).toStringUtf8();
            // Caches the decoded String so later calls skip the UTF-8 decode.
            channelId = s;
            return s;
        }
    }

    protected MapField internalGetMapField(
            int number) {
        switch (number) {
            case 2:
                return internalGetProperties();
            default:
                throw new RuntimeException(
                        Strings.appendInt("Invalid map field number: ", number));
        }
    }

    // No field is required, so the first call stores 1 and every later call returns true from the
    // cache.
    public final boolean isInitialized() {
        byte isInitialized = memoizedInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // An empty id is left out of the output, so an unset id and an empty one serialize
        // identically.
        if (!isStringEmpty(channelId)) {
            writeString(output, 1, channelId);
        }
        // Writes each map entry as a field-2 submessage with the key as field 1 and the value as
        // field 2.
        serializeStringMapTo(
                output,
                internalGetProperties(),
                PropertiesEntryHolder.defaultEntry,
                2);

        // Unknown fields kept from parsing are written after the known fields.
        unknownFields.writeTo(output);
    }

    // -1 means not yet computed; caching is sound because a built message does not change.
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (!isStringEmpty(channelId)) {
            size += computeStringSize(1, channelId);
        }
        for (Map.Entry<String, String> entry
                : internalGetProperties().getMap().entrySet()) {
            // Builds a throwaway entry message only to measure it: key "k" with value "v" gives 6
            // inner bytes, plus one tag byte and one length byte, so 8 bytes.
            com.google.protobuf.Message
                    properties = ((MapEntry.Builder<String, String>)
                    PropertiesEntryHolder.defaultEntry.newBuilderForType())
                    .setKey(entry.getKey())
                    .setValue(entry.getValue())
                    .build();
            size += CodedOutputStream.computeMessageSize(2, properties);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    public SetChannelPropertyReqBuilder newBuilderForType() {
        return newBuilder();
    }

    protected Message.Builder newBuilderForType(
            BuilderParent parent) {
        return new SetChannelPropertyReqBuilder(parent);
    }

    // Objects of other types fall back to the superclass comparison.
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SetChannelPropertyReq)) {
            return super.equals(obj);
        }
        SetChannelPropertyReq other = (SetChannelPropertyReq) obj;

        // Compares decoded strings, so String and ByteString storage of the same id count as
        // equal.
        if (!getChannelId()
                .equals(other.getChannelId())) return false;
        if (!internalGetProperties().equals(
                other.internalGetProperties())) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    // 0 means not yet computed, so a hash that really is 0 gets recomputed on each call.
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes the descriptor and field numbers into the hash before each field value
        int hash = HashHelper.seed(SetChannelPropertyProto.descriptor, 779, 37, 1, 53);
        // The id is mixed in even when it is empty.
        hash = getChannelId().hashCode() + hash;
        // The map is folded in only when it is non-empty, so an absent map and an empty one hash
        // alike, consistent with equals.
        if (!internalGetProperties().getMap().isEmpty()) {
            hash = HashHelper.combine(hash, 37, 2, 53);
            hash = internalGetProperties().hashCode() + hash;
        }
        // Unknown fields are folded in last, matching their part in equals.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }
}
