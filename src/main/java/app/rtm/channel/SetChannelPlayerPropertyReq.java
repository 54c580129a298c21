/*
 * Holds a request message with a string channel id (field 1) and a string-to-string properties map
 * (field 2), together with the builder that assembles it and the parser that reads it from the
 * wire. Parsed bytes go into a fresh builder's mergeFromStream, which fills the builder tag by
 * tag. buildPartial then hands the builder's channel id and map object to a new message and
 * freezes that map. The message writes, sizes, compares and hashes the same two fields plus any
 * unknown fields, and caches the size and hash. Map entries in both directions use the shared
 * default entry in PropertiesEntryHolder, whose descriptor comes from
 * SetChannelPlayerPropertyReqProto.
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
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import util.Strings;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

/**
 * Read-only view of the request; instances come from the builder, the parser or the shared default
 * instance.
 */
public final class SetChannelPlayerPropertyReq extends GeneratedMessageV3
        implements MessageOrBuilder {

    /**
     * On success this returns a partially built message. On failure, each exception carries the
     * fields read before the error, so callers can still inspect what was parsed.
     */
    private static final Parser<SetChannelPlayerPropertyReq> parser = new AbstractParser(){

        public Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            SetChannelPlayerPropertyReq.SetChannelPlayerPropertyReqBuilder builder_ = SetChannelPlayerPropertyReq.newBuilder();

            try {
                builder_.mergeFromStream(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(builder_.buildPartial());
            } catch (UninitializedMessageException e) {
                // The uninitialized error is re-raised as a protocol buffer error, so all three
                // failure paths throw one exception type.
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder_.buildPartial());
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(builder_.buildPartial());
            }

            // buildPartial skips the initialization check that build performs.
            return builder_.buildPartial();
        }
    };
    /**
     * Has an empty channel id and a null map. It serves as a sentinel: toBuilder and the builder's
     * mergeFrom compare against it by identity.
     */
    private static final SetChannelPlayerPropertyReq defaultInstance = new SetChannelPlayerPropertyReq();
    /**
     * Null on the default instance and on instances made by newInstance; internalGetProperties
     * substitutes an empty map field so readers never see null.
     */
    private MapField<String, String> properties;
    /**
     * Cache of the initialization check: -1 means not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Holds either a String or a ByteString. It is volatile because getChannelId may swap a
     * ByteString for its decoded String on whichever thread reads it first.
     */
    private volatile Object channelId;

    private SetChannelPlayerPropertyReq() {
        this.channelId = "";
    }

    /**
     * Leaves the fields unset; buildPartial assigns channelId and properties right after this
     * call.
     */
    SetChannelPlayerPropertyReq(GeneratedMessageV3.Builder builder) {
        super(builder);
    }

    private MapField<String, String> internalGetProperties() {
        return this.properties == null ? MapField.emptyMapField(PropertiesEntryHolder.defaultEntry) : this.properties;
    }

    public static SetChannelPlayerPropertyReq getDefaultInstance() {
        return defaultInstance;
    }

    public static SetChannelPlayerPropertyReqBuilder newBuilder() {
        // Going through toBuilder on the default instance yields a blank builder without a merge.
        return defaultInstance.toBuilder();
    }

    public Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the reflective accessors for the ChannelId and Properties fields to this class and
        // its builder.
        return SetChannelPlayerPropertyReqProto.internalFieldAccessorTable.ensureFieldAccessorsInitialized(SetChannelPlayerPropertyReq.class, (Class) SetChannelPlayerPropertyReqBuilder.class);
    }

    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new SetChannelPlayerPropertyReq();
    }

    /**
     * Only field 2 is a map, so reflection asks for it here; any other number throws.
     */
    protected MapField internalGetMapField(int number) {
        if (number == 2) {
            return this.internalGetProperties();
        } else {
            throw new RuntimeException(Strings.appendInt("Invalid map field number: ", number));
        }
    }

    public final boolean isInitialized() {
        // No field is required, so the first call stores 1 and later calls return that cached
        // value.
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

    public void writeTo(CodedOutputStream output) throws IOException {
        // Proto3 omits an empty string. A message with an empty channel id and no properties
        // therefore writes only its unknown fields.
        if (!GeneratedMessageV3.isStringEmpty(this.channelId)) {
            GeneratedMessageV3.writeString(output, 1, this.channelId);
        }


        // Each map entry is written as its own nested key/value message tagged with field 2.
        GeneratedMessageV3.serializeStringMapTo(output, this.internalGetProperties(), SetChannelPlayerPropertyReq.PropertiesEntryHolder.defaultEntry, 2);
        // Unknown fields are written last, so data this class does not recognise survives a
        // parse-and-write round trip.
        this.unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
        int size = this.memoizedSize;
        // A memoizedSize of -1 means the size has not been computed yet.
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (!GeneratedMessageV3.isStringEmpty(this.channelId)) {
                size += GeneratedMessageV3.computeStringSize(1, this.channelId);
            }

            // Each map entry is sized as an embedded key/value message under field 2
            for (Map.Entry<String, String> entry : this.internalGetProperties().getMap().entrySet()) {
                MapEntry<String, String> property = PropertiesEntryHolder.defaultEntry.newBuilderForType()
                        .setKey(entry.getKey())
                        .setValue(entry.getValue())
                        .build();
                // The size of a nested message is the tag plus the length varint plus the body.
                // For key "a" and value "b", the body is 3+3 bytes, and adding 1 tag byte and 1
                // length byte gives 8.
                size += CodedOutputStream.computeMessageSize(2, property);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }
    }

    public Parser<SetChannelPlayerPropertyReq> getParserForType() {
        return parser;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }


    public String getChannelId() {
        // After the first decode, the cached String replaces the ByteString, so later calls skip
        // the UTF-8 conversion.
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

    public SetChannelPlayerPropertyReqBuilder toBuilder() {
        // Merging the default instance would change nothing, so a blank builder is returned
        // directly.
        return this == defaultInstance ? new SetChannelPlayerPropertyReqBuilder() : (new SetChannelPlayerPropertyReqBuilder()).mergeFrom(this);
    }

    public Message.Builder newBuilderForType() {
        return newBuilder();
    }

    protected Message.Builder newBuilderForType(BuilderParent parent) {
        // The builder is attached to a parent builder, so the parent is notified when this builder
        // changes.
        return new SetChannelPlayerPropertyReqBuilder(parent);
    }

    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SetChannelPlayerPropertyReq)) {
            // Any object of another type is compared by the superclass's reflective equality.
            return super.equals(obj);
        }
        SetChannelPlayerPropertyReq other = (SetChannelPlayerPropertyReq) obj;

        if (!this.getChannelId().equals(other.getChannelId())) {
            return false;
        }

        if (!this.internalGetProperties().equals(other.internalGetProperties())) {
            return false;
        }

        if (!this.unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Zero means the hash has not been computed; a message whose hash really is zero
        // recomputes it on every call.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        }
        int hash = HashHelper.seed(SetChannelPlayerPropertyReqProto.descriptor, 779, 37, 1, 53);
        hash = getChannelId().hashCode() + hash;


        // An empty map adds nothing to the hash. This matches equals, which treats a null map and
        // an empty map alike because internalGetProperties returns an empty map for null.
        if (!this.internalGetProperties().getMap().isEmpty()) {
            hash = HashHelper.combine(hash, 37, 2, 53);
            hash = this.internalGetProperties().hashCode() + hash;
        }

        hash = 29 * hash + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    public ByteString getChannelIdBytes() {
        // Builds a new UTF-8 byte copy on every call instead of caching it.
        return ByteString.copyFromUtf8(getChannelId());
    }


    public static final class SetChannelPlayerPropertyReqBuilder extends GeneratedMessageV3.Builder
            implements MessageOrBuilder {

        /**
         * Either a String or a ByteString; setChannelIdBytes stores the latter, and getChannelId
         * decodes it on each read.
         */
        private Object channelId = "";
        /**
         * Null until the first mutation. After buildPartial, the built message shares this frozen
         * object, so writers must go through internalGetMutableProperties.
         */
        private MapField<String, String> propertiesBuilder;

        private SetChannelPlayerPropertyReqBuilder() {
        }

        SetChannelPlayerPropertyReqBuilder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return SetChannelPlayerPropertyReqProto.descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return SetChannelPlayerPropertyReqProto.internalFieldAccessorTable.ensureFieldAccessorsInitialized(SetChannelPlayerPropertyReq.class, (Class) SetChannelPlayerPropertyReqBuilder.class);
        }

        protected MapField internalGetMapField(int number) {
            if (number == 2) {
                // Reflective reads get an empty map field rather than null before any entry is
                // added.
                return this.propertiesBuilder == null ? MapField.emptyMapField(SetChannelPlayerPropertyReq.PropertiesEntryHolder.defaultEntry) : this.propertiesBuilder;
            } else {
                throw new RuntimeException(Strings.appendInt("Invalid map field number: ", number));
            }
        }

        protected MapField internalGetMutableMapField(int number) {
            if (number == 2) {
                return this.internalGetMutableProperties();
            } else {
                throw new RuntimeException(Strings.appendInt("Invalid map field number: ", number));
            }
        }


        public AbstractMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return this.mergeFromStream(input, extensionRegistry);
        }

        /**
         * Reads tags until the end of input or an end-group tag, and merges each known field into
         * this builder.
         */
        public SetChannelPlayerPropertyReqBuilder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // A null registry is rejected before any bytes are consumed.
            Objects.requireNonNull(extensionRegistry);
            boolean done = false;

            try {
                while (!done) {
                    // readTag returns 0 at the end of input, which ends the loop through case 0.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1 shifted left by three, ORed with wire type 2
                        // (length-delimited): 1<<3|2 = 10.
                        case 10:
                            // Invalid UTF-8 makes this throw instead of storing malformed text.
                            this.channelId = input.readStringRequireUtf8();
                            break;
                        // Tag 18 is 2<<3|2. Each occurrence carries one entry, and put means a
                        // repeated key keeps the last value read.
                        case 18:
                            MapEntry properties = input.readMessage(SetChannelPlayerPropertyReq.PropertiesEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
                            this.internalGetMutableProperties().getMutableMap().put((String) properties.getKey(), (String) properties.getValue());
                            break;
                        default:
                            // parseUnknownField keeps unrecognised fields and returns false on an
                            // end-group tag, which stops the loop.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // If the protocol error wraps an underlying IOException, that I/O error is
                // rethrown instead.
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing fails, so a parent builder still learns of the fields
                // already merged.
                this.onChanged();
            }

            return this;
        }

        public SetChannelPlayerPropertyReqBuilder clone() {
            return (SetChannelPlayerPropertyReqBuilder) super.clone();
        }

        /**
         * Any other message type is merged field by field through reflection.
         */
        public SetChannelPlayerPropertyReqBuilder mergeFrom(Message other) {
            if (other instanceof SetChannelPlayerPropertyReq) {
                return this.mergeFrom((SetChannelPlayerPropertyReq) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }


        public SetChannelPlayerPropertyReq getDefaultInstanceForType() {
            return SetChannelPlayerPropertyReq.getDefaultInstance();
        }

        /**
         * Throws only if the message reports itself uninitialized, which the check in
         * isInitialized does not do.
         */
        public SetChannelPlayerPropertyReq build() {
            SetChannelPlayerPropertyReq result = this.buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        public SetChannelPlayerPropertyReq buildPartial() {
            SetChannelPlayerPropertyReq result = new SetChannelPlayerPropertyReq(this);

            // Copied as stored, whether String or ByteString.
            result.channelId = this.channelId;
            // The builder's map object is shared rather than copied. makeImmutable freezes it, so
            // a later builder write copies it first and never alters this message.
            result.properties = this.propertiesBuilder == null ? MapField.emptyMapField(SetChannelPlayerPropertyReq.PropertiesEntryHolder.defaultEntry) : this.propertiesBuilder;
            result.properties.makeImmutable();

            this.onBuilt();
            return result;
        }

        public SetChannelPlayerPropertyReqBuilder mergeFrom(SetChannelPlayerPropertyReq other) {
            // Compared by identity: merging the shared default instance adds nothing.
            if (other == SetChannelPlayerPropertyReq.getDefaultInstance()) {
                return this;
            }

            // Proto3 merge rule: an empty channel id in other leaves this builder's value
            // untouched.
            if (!other.getChannelId().isEmpty()) {
                this.channelId = other.channelId;

                this.onChanged();
            }

            // Entries from other overwrite entries with the same key and keep all the rest.
            this.internalGetMutableProperties().mergeFrom(other.internalGetProperties());

            this.mergeExtraFields(other.getUnknownFields());
            this.onChanged();
            return this;
        }

        public final boolean isInitialized() {
            return true;
        }


        public SetChannelPlayerPropertyReqBuilder setChannelId(String value) {
            // Null is rejected with a NullPointerException; an empty string is accepted and is not
            // serialized.
            Objects.requireNonNull(value);

            this.channelId = value;
            this.onChanged();
            return this;
        }

        private MapField<String, String> internalGetMutableProperties() {
            // Called before the map changes, so a parent builder is notified even when the map was
            // already mutable.
            this.onChanged();
            if (this.propertiesBuilder == null) {
                this.propertiesBuilder = MapField.newMapField(SetChannelPlayerPropertyReq.PropertiesEntryHolder.defaultEntry);
            }

            // Copy-on-write: a map frozen by buildPartial is copied so the built message keeps its
            // entries.
            if (!this.propertiesBuilder.isMutable()) {
                this.propertiesBuilder = this.propertiesBuilder.copy();
            }

            return this.propertiesBuilder;

        }

        public final SetChannelPlayerPropertyReqBuilder mergeExtraFields(UnknownFieldSet unknownFields) {
            return (SetChannelPlayerPropertyReqBuilder) super.mergeUnknownFields(unknownFields);
        }

        /**
         * Clears the superclass state and unknown fields, then restores both fields to empty.
         */
        public SetChannelPlayerPropertyReqBuilder resetAll() {
            super.clear();
            this.channelId = "";

            // Going through the mutable getter means a map shared with a built message is copied
            // and the copy cleared, not the shared one.
            this.internalGetMutableProperties().clear();
            return this;
        }

        public SetChannelPlayerPropertyReq.SetChannelPlayerPropertyReqBuilder putAllProperties(Map<String, String> values) {
            // Existing keys are overwritten by the incoming values.
            this.internalGetMutableProperties().getMutableMap().putAll(values);
            return this;
        }

        /**
         * Delegates to resetAll, so clear and resetAll leave the builder in the same empty state.
         */
        public GeneratedMessageV3.Builder clear() {
            this.resetAll();
            return this;
        }

        public GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (SetChannelPlayerPropertyReqBuilder) super.addRepeatedField(field, value);
        }

        public GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor field) {
            return (SetChannelPlayerPropertyReqBuilder) super.clearField(field);
        }

        public GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (SetChannelPlayerPropertyReqBuilder) super.setField(field, value);
        }

        public GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (SetChannelPlayerPropertyReqBuilder) super.setRepeatedField(field, index, value);
        }

        public GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (SetChannelPlayerPropertyReqBuilder) super.setUnknownFields(unknownFields);
        }

        public GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (SetChannelPlayerPropertyReqBuilder) super.clearOneof(oneof);
        }

        public GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (SetChannelPlayerPropertyReqBuilder) super.mergeUnknownFields(unknownFields);
        }

        public String getChannelId() {
            // Decodes a stored ByteString on every call, because the builder does not cache the
            // String.
            return channelId instanceof String ? (String) channelId : ((ByteString) channelId).toStringUtf8();
        }

        public SetChannelPlayerPropertyReqBuilder setChannelIdBytes(ByteString value) {
            // Throws IllegalArgumentException for bytes that are not valid UTF-8, before the field
            // changes.
            checkByteStringIsUtf8(value);
            channelId = value;
            onChanged();
            return this;
        }

        /**
         * Restores the empty default, which writeTo then leaves out of the output.
         */
        public SetChannelPlayerPropertyReqBuilder clearChannelId() {
            channelId = "";
            onChanged();
            return this;
        }
    }

    /**
     * Holds the entry prototype in a nested class so it is built the first time the map code needs
     * it.
     */
    private static final class PropertiesEntryHolder {
        static final MapEntry<String, String> defaultEntry;

        static {
            // Both key and value are string wire types with empty defaults. The descriptor must
            // match the map field's entry type declared in SetChannelPlayerPropertyReqProto.
            defaultEntry = MapEntry.newDefaultInstance(SetChannelPlayerPropertyReqProto.propertiesEntryDescriptor, WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
        }
    }
}
