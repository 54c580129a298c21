/*
 * A protobuf message with a channel id string (field 1) and a string-to-string properties map
 * (field 2), plus its builder and parser. Parsing starts in PARSER, which runs
 * Builder.mergeFromStream on a fresh builder and then calls buildPartial, which hands the
 * builder's map to the message and freezes it. Serializing goes the other way: getSerializedSize
 * and writeTo skip an empty id, emit each map entry as an embedded entry message, and append
 * preserved unknown fields. Both directions share PropertiesDefaultEntryHolder.defaultEntry as the
 * entry prototype and DEFAULT_INSTANCE as the empty message.
 */
package rtm.channelprop;

import app.rtm.message.HashHelper;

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

public final class ChannelPropertyNotify extends GeneratedMessageV3
        implements MessageOrBuilder
{
    /**
     * Has an empty id and a null properties field; toBuilder and Builder.mergeFrom compare by
     * identity with it to skip copying.
     */
    private static final ChannelPropertyNotify DEFAULT_INSTANCE;
    private static final Parser<ChannelPropertyNotify> PARSER;
    /**
     * Null on instances made by the private constructor, so every read goes through
     * internalGetProperties, which substitutes an empty map field; instances from buildPartial
     * always hold a non-null, immutable one.
     */
    private MapField<String, String> properties;
    /**
     * Three-state cache: -1 not yet computed, 1 true, 0 false.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Holds either a String or a ByteString; volatile so the decoded String cached by getChannelId
     * is visible to other threads.
     */
    private volatile Object channelId_;
    /**
     * <pre>
     * 会话ID
     * </pre>
     *
     * <code>string channel_id = 1;</code>
     */
    public String getChannelId()
    {
        // Read once into a local so the type check and the cast see the same object even if
        // another thread replaces the field.
        Object ref = this.channelId_;
        if (ref instanceof String)
        {
            return (String) ref;
        }
        else
        {
            // The first call decodes the bytes and caches the String, so later calls take the fast
            // branch; for example, a ByteString holding "ch1" is replaced by the String "ch1".
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.channelId_ = s;
            return s;
        }
    }
    /**
     * <pre>
     * 会话参数集合
     * </pre>
     *
     * <code>map&lt;string, string&gt; properties = 2;</code>
     */
    public Map<String, String> getPropertiesMap()
    {
        return internalGetProperties().getMap();
    }
    @SuppressWarnings({ "ReferenceEquality" })
    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof ChannelPropertyNotify))
        {
            // Objects of other types fall back to the generic reflective comparison in the
            // superclass.
            return super.equals(obj);
        }
        ChannelPropertyNotify other = (ChannelPropertyNotify) obj;
        // Compares decoded text, so a String and a ByteString holding the same characters count as
        // equal.
        if (!getChannelId().equals(other.getChannelId()))
        {
            return false;
        }
        // Both sides go through internalGetProperties, so a null map compares like an empty one.
        if (!internalGetProperties().equals(other.internalGetProperties()))
        {
            return false;
        }
        if (!this.unknownFields.equals(other.unknownFields))
        {
            return false;
        }
        return true;
    }
    @Override
    public com.google.protobuf.Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
    public Parser<ChannelPropertyNotify> getParserForType()
    {
        return PARSER;
    }

    @Override
    public int getSerializedSize()
    {
        // -1 means not yet computed; caching holds because a built message's fields are not
        // changed afterwards.
        int size = this.memoizedSize;
        if (size != -1)
        {
            return size;
        }
        size = 0;
        // An empty id is left off the wire, matching the proto3 default, and writeTo applies the
        // same test so both agree.
        if (!isStringEmpty(this.channelId_))
        {
            size += computeStringSize(1, this.channelId_);
        }
        for (Map.Entry <String, String> entry : internalGetProperties().getMap()
            .entrySet())
        {
            // Each entry is sized as an embedded message under field 2 by building a throwaway
            // MapEntry. For "a" to "b" the entry body is 6 bytes (tag, length, one byte for the
            // key, then the same for the value), plus 1 tag byte and 1 length byte, giving 8.
            size += CodedOutputStream.computeMessageSize(2,
                PropertiesDefaultEntryHolder.defaultEntry
                    .newBuilderForType().setKey(entry.getKey())
                    .setValue(entry.getValue()).build());
        }
        // Unknown fields kept from parsing are counted because writeTo writes them back out.
        size += this.unknownFields.getSerializedSize();
        this.memoizedSize = size;
        return size;
    }
    @Override
    public final UnknownFieldSet getUnknownFields()
    {
        return this.unknownFields;
    }
    @Override
    public int hashCode()
    {
        // Zero means not computed, so a hash that really comes out as 0 is recomputed on every
        // call.
        if (this.memoizedHashCode != 0)
        {
            return this.memoizedHashCode;
        }
        int hash = HashHelper.seed(SetChannelPropertyNotifyProto.descriptor,
            (779), (37), (1), (53));
        hash = getChannelId().hashCode() + hash;
        // The map contributes only when non-empty, so empty and null maps hash alike, consistent
        // with equals.
        if (!internalGetProperties().getMap().isEmpty())
        {
            hash = HashHelper.combine(hash, (37), (2), (53));
            hash = internalGetProperties().hashCode() + hash;
        }
        // Unknown fields are mixed in last because equals also compares them.
        hash = (29 * hash) + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }
    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable()
    {
        // The shared accessor table is bound to the message and builder classes on first
        // reflective use.
        return SetChannelPropertyNotifyProto.setChannelPropertyNotifyFieldAccessorTable
                    .ensureFieldAccessorsInitialized(ChannelPropertyNotify.class,
                        Builder.class);
    }
    @SuppressWarnings({ "rawtypes" })
    protected MapField internalGetMapField(int number)
    {
        // Field 2 is the only map field; any other number throws.
        switch (number)
        {
            case 2:
                return internalGetProperties();
            default:
                throw new RuntimeException(
                    Strings.appendInt("Invalid map field number: ", number));
        }}
    private MapField<String, String> internalGetProperties()
    {
        if (this.properties == null)
        {
            return MapField.emptyMapField(
                PropertiesDefaultEntryHolder.defaultEntry);
        }
        return this.properties;
    }
    @Override
    public final boolean isInitialized()
    {
        // The message has no required fields, so the first call stores 1 and every later call
        // returns true.
        byte b = this.memoizedIsInitialized;
        if (b == 1)
        {
            return true;
        }
        if (b == 0)
        {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }
    @Override
    public Builder newBuilderForType()
    {
        // Goes through the default instance, so the result is a fresh empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }
    @Override
    protected Builder newBuilderForType(BuilderParent parent) {
        return new Builder(parent);
    }
    @Override
    protected Object newInstance(UnusedPrivateParameter unused) {
        return new ChannelPropertyNotify();
    }
    public static ChannelPropertyNotify parseFrom(ByteString data) throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(data);
    }
    @Override
    public void writeTo(CodedOutputStream output) throws IOException
    {
        if (!isStringEmpty(this.channelId_))
        {
            writeString(output, 1, this.channelId_);
        }
        serializeStringMapTo(output, internalGetProperties(),
            PropertiesDefaultEntryHolder.defaultEntry, 2);
        this.unknownFields.writeTo(output);
    }
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static ChannelPropertyNotify getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }
    public Builder toBuilder()
    {
        // The default instance needs no copying; any other message has its id, map and unknown
        // fields merged into the new builder.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }
    /**
     * Used by buildPartial, which assigns channelId_ and properties right after construction.
     */
    ChannelPropertyNotify(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    private ChannelPropertyNotify()
    {
        // Used for DEFAULT_INSTANCE and newInstance; the id starts empty and properties stays
        // null.
        this.channelId_ = "";
    }
    static
    {
        DEFAULT_INSTANCE = new ChannelPropertyNotify();
        PARSER = new AbstractParser <ChannelPropertyNotify>()
        {
            @Override
            public ChannelPropertyNotify parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException
            {
                // Each parse starts from an empty builder, so nothing carries over between calls.
                Builder builder = newBuilder();
                try
                {
                    builder.mergeFromStream(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException e)
                {
                    // Every failure path attaches whatever was decoded so far, letting callers
                    // inspect the partial message.
                    throw e.setUnfinishedMessage(builder
                        .buildPartial());
                }
                catch (UninitializedMessageException e)
                {
                    throw e.asInvalidProtocolBufferException()
                        .setUnfinishedMessage(builder.buildPartial());
                }
                catch (IOException e)
                {
                    // Plain I/O errors are wrapped so the method throws only
                    // InvalidProtocolBufferException.
                    throw new InvalidProtocolBufferException(e)
                        .setUnfinishedMessage(builder.buildPartial());
                }
                // buildPartial skips the initialization check, which cannot fail for this message
                // anyway.
                return builder.buildPartial();
            }
        };
    }

    public ByteString getChannelIdBytes() {
        // Re-encodes on every call; unlike getChannelId, the byte form is not cached.
        return ByteString.copyFromUtf8(getChannelId());
    }

    public static final class Builder extends GeneratedMessageV3.Builder <Builder> implements MessageOrBuilder
    {
        /**
         * Null until first written; after buildPartial it is shared with the built message in
         * frozen form, and internalGetMutableProperties copies it before the next change.
         */
        private MapField<String, String> properties;
        /**
         * Either a String from setChannelId or a ByteString from setChannelIdBytes.
         */
        private Object channelId_ = "";
        @SuppressWarnings({ "rawtypes" })
        @Override
        protected MapField internalGetMapField(int number)
        {
            switch (number)
            {
                case 2:
                    return internalGetProperties();
                default:
                    throw new RuntimeException(
                        Strings.appendInt("Invalid map field number: ", number));
            }
        }
        @SuppressWarnings({ "rawtypes" })
        @Override
        protected MapField internalGetMutableMapField(int number)
        {
            switch (number)
            {
                case 2:
                    return internalGetMutableProperties();
                default:
                    throw new RuntimeException(
                        Strings.appendInt("Invalid map field number: ", number));
            }
        }
    private MapField<String, String> internalGetProperties() {
        if (this.properties == null) {
            return MapField.emptyMapField(
                PropertiesDefaultEntryHolder.defaultEntry);
        }
        return this.properties;
    }
    /**
     * onChanged comes first so a parent builder is notified even when the map is then created or
     * copied. Once buildPartial has frozen the map, the next write gets a copy and leaves the
     * built message untouched.
     */
    private MapField<String, String> internalGetMutableProperties() {
        onChanged();
        if (this.properties == null) {
            this.properties = MapField.newMapField(
                PropertiesDefaultEntryHolder.defaultEntry);
        }
        if (!this.properties.isMutable()) {
            this.properties = this.properties.copy();
        }
        return this.properties;
    }
        public Builder mergeFrom(ChannelPropertyNotify other)
        {
            // Merging the default instance would change nothing, so it returns at once.
            if (other == ChannelPropertyNotify
                .getDefaultInstance())
            {
                return this;
            }
            // An empty id in the source does not overwrite this one; the raw String or ByteString
            // is copied as is.
            if (!other.getChannelId().isEmpty())
            {
                this.channelId_ = other.channelId_;
                onChanged();
            }
            // Keys from the source overwrite matching keys here: {a:1, b:2} merged with {b:3}
            // gives {a:1, b:3}.
            internalGetMutableProperties()
                .mergeFrom(other.internalGetProperties());
            mergeUnknownFieldSet(other.getUnknownFields());
            onChanged();
            return this;
        }
        @Override
        public final boolean isInitialized()
        {
            return true;
        }
        private Builder() {
        }
        private Builder(BuilderParent parent) {
            super(parent);
        }
        public final Builder mergeUnknownFieldSet(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
        @Override
        public Descriptors.Descriptor getDescriptorForType()
        {
            return SetChannelPropertyNotifyProto.descriptor;
        }
        @Override
        public com.google.protobuf.Message build() {
            ChannelPropertyNotify result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }
        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable()
        {
            return SetChannelPropertyNotifyProto.setChannelPropertyNotifyFieldAccessorTable
                        .ensureFieldAccessorsInitialized(ChannelPropertyNotify.class,
                            Builder.class);
        }
        /**
         * Messages of other types are merged field by field through reflection.
         */
        public Builder mergeFrom(Message other)
        {
            if (other instanceof ChannelPropertyNotify)
            {
                return mergeFrom((ChannelPropertyNotify) other);
            }
            super.mergeFrom(other);
            return this;
        }
        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException
        {
            mergeFromStream(input, extensionRegistry);
            return this;
        }
        public Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException
        {
            // A null registry is rejected before any input is read.
            Objects.requireNonNull(extensionRegistry);
            boolean done = false;
            try
            {
                while (!done)
                {
                    // Tag values are field number times 8 plus wire type: 10 is field 1 and 18 is
                    // field 2, both length-delimited, and 0 means end of input.
                    int tag = input.readTag();
                    switch (tag)
                    {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            // Invalid UTF-8 makes this throw; if the field appears more than once,
                            // the last value wins.
                            this.channelId_ = input.readStringRequireUtf8();
                            break;
                        case 18:
                            MapEntry <String, String> properties = input
                                .readMessage(
                                    PropertiesDefaultEntryHolder.defaultEntry
                                        .getParserForType(),
                                    extensionRegistry);
                            // A key that appears twice on the wire keeps the value from its later
                            // entry.
                            this.internalGetMutableProperties().getMutableMap()
                                .put(properties.getKey(), properties.getValue());
                            break;
                        default:
                            // parseUnknownField keeps unrecognized fields for re-serialization;
                            // when it returns false the loop ends.
                            if (super.parseUnknownField(input, extensionRegistry, tag))
                            {
                                break;
                            }
                            done = true;
                    }
                }
            }
            catch (InvalidProtocolBufferException e)
            {
                // Unwrapping lets a wrapped I/O failure surface as the original IOException.
                throw e.unwrapIOException();
            }
            finally
            {
                // Runs even on failure, so a parent builder is notified about fields read before
                // the error.
                onChanged();
            }
            return this;
        }
        public ChannelPropertyNotify buildPartial()
        {
            ChannelPropertyNotify result = new ChannelPropertyNotify(this);
            result.channelId_ = this.channelId_;
            if (this.properties == null)
            {
                result.properties =
                    MapField.emptyMapField(PropertiesDefaultEntryHolder.defaultEntry);
            }
            else
            {
                // The map is handed over without copying; freezing it on the next step makes later
                // builder writes copy first.
                result.properties = this.properties;
            }
            result.properties.makeImmutable();
            onBuilt();
            return result;
        }
        @Override
        public com.google.protobuf.Message getDefaultInstanceForType() {
            return ChannelPropertyNotify.getDefaultInstance();
        }
        public Builder resetFields()
        {
            // The superclass clear also drops unknown fields.
            super.clear();
            this.channelId_ = "";
            // Creates an empty map if none exists yet, then clears it, so the builder never keeps
            // a map shared with a built message.
            internalGetMutableProperties().clear();
            return this;
        }
        @Override
        public Builder clear()
        {
            resetFields();
            return this;
        }
        @Override
        public Builder clone()
        {
            return super.clone();
        }
        @Override
        public Builder clearField(Descriptors.FieldDescriptor field)
        {
            return super.clearField(field);
        }
        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }
        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value)
        {
            return super.setField(field, value);
        }
        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value)
        {
            return super.addRepeatedField(field, value);
        }
        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value)
        {
            return super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder setUnknownFields(UnknownFieldSet unknownFields)
        {
            return super.setUnknownFields(unknownFields);
        }
        @Override
        public Builder mergeUnknownFields(UnknownFieldSet unknownFields)
        {
            return super.mergeUnknownFields(unknownFields);
        }

        public String getChannelId() {
            // Unlike the message's getter, this decodes a ByteString on every call and does not
            // cache the result.
            return channelId_ instanceof String ? (String) channelId_ : ((ByteString) channelId_).toStringUtf8();
        }

        public Builder setChannelId(String value) {
            if (value == null) {
                // Null is refused; clearChannelId resets the id to empty instead.
                throw new NullPointerException();
            }
            channelId_ = value;
            onChanged();
            return this;
        }

        public Builder setChannelIdBytes(ByteString value) {
            // Bytes that are not valid UTF-8 are rejected before being stored.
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
    }
    private static final class PropertiesDefaultEntryHolder
    {
        /**
         * Empty-key, empty-value prototype used to size, write, parse and create every properties
         * entry. It sits in a nested holder class, so it is built only when the class is first
         * used.
         */
        static final MapEntry <String, String> defaultEntry;
        static
        {
            defaultEntry =
                MapEntry
                    .newDefaultInstance(SetChannelPropertyNotifyProto.propertiesEntryDescriptor,
                        WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
        }
    }
}
