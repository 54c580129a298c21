/*
 * Holds a protobuf message with an ErrorCode submessage as field 1, a channel id string as field 2
 * and a string-to-string map as field 3, together with its Builder and a stream parser. Bytes
 * enter through parseFrom, which hands the stream to the Builder's mergeFromStream, and
 * buildPartial then copies the builder's fields into a new message and freezes its map. A built
 * message caches its serialized size, hash code and initialization flag on first use. writeTo
 * emits the same fields that getSerializedSize counts, in field-number order. Descriptors, the
 * field accessor table and the map entry type come from QueryChannelPropertyResultOuter's static
 * fields.
 */
package app.rtm.result;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import dto.ErrorCode;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;

/**
 * Instances come only from the Builder, the parser or the private constructor, and a null map
 * field reads as an empty map. The channel id may switch from bytes to its decoded String on first
 * read.
 */
public final class QueryChannelPropertyResult extends GeneratedMessageV3 implements MessageOrBuilder {
    /**
     * Assigned in the static block below and shared by parseFrom and getParserForType.
     */
    private static final Parser<QueryChannelPropertyResult> parser;

    /**
     * Used for defaultInstance and newInstance: the error code and map stay null, which the
     * getters report as absent and empty.
     */
    private QueryChannelPropertyResult() {
        this.channelId = "";
    }

    /**
     * AbstractParser.parseFrom runs parsePartialFrom below and then checks isInitialized, which
     * for this message returns true.
     */
    public static QueryChannelPropertyResult parseFrom(ByteString data) throws InvalidProtocolBufferException {

        return parser.parseFrom(data);
    }
    static {
       parser = new AbstractParser<QueryChannelPropertyResult>() {

            // Each failure path attaches whatever was read so far through buildPartial, so a
            // caller can inspect the partial message from the exception. A plain IOException is
            // wrapped, so only InvalidProtocolBufferException leaves this method.
            public QueryChannelPropertyResult parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = QueryChannelPropertyResult.newBuilder();

                try {
                    builder.mergeFromStream(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(builder.buildPartial());
                }

                // No initialization check here, because parseFrom in AbstractParser performs that
                // step.
                return builder.buildPartial();
            }
        };
    }
    /**
     * Shared empty message. mergeFrom skips it by identity, and toBuilder returns a blank Builder
     * for it.
     */
    private static final QueryChannelPropertyResult defaultInstance = new QueryChannelPropertyResult();

    /**
     * Re-encodes the decoded String on each call, and getChannelId caches that String in the
     * field.
     */
    public ByteString getChannelIdBytes() {
        return ByteString.copyFromUtf8(getChannelId());
    }


    /**
     * The error code lives either in errorCode or, once a nested builder is requested, in
     * errorCodeBuilder; getErrorCodeFieldBuilder clears errorCode when it creates the nested
     * builder, so only one slot holds a value.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder implements com.google.protobuf.MessageOrBuilder {

        private Builder() {
            this.channelId = "";
        }

        /**
         * Used by newBuilderForType(parent) when this builder is nested in another, so onChanged
         * can notify that parent.
         */
        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.channelId = "";
        }

        /**
         * Lazily moves the error code into builder mode: it seeds a SingleFieldBuilderV3 with the
         * current value or ErrorCode's default, then nulls errorCode. From then on getErrorCode
         * and buildPartial read only the nested builder.
         */
        private SingleFieldBuilderV3<ErrorCode, ErrorCode.Builder, MessageOrBuilder> getErrorCodeFieldBuilder() {
            if (this.errorCodeBuilder == null) {
                ErrorCode message;
                if (this.errorCodeBuilder == null) {
                    message = this.errorCode;
                    if (message == null) {
                        message = ErrorCode.getDefaultInstance();
                    }
                } else {
                    message = this.errorCodeBuilder.getMessage();
                }

                GeneratedMessageV3.BuilderParent parent = this.getParentForChildren();
                // The clean flag tells the nested builder whether this builder already has unsaved
                // changes to report.
                boolean clean = this.isClean();
                this.errorCodeBuilder = new SingleFieldBuilderV3<>(message, parent, clean);
                this.errorCode = null;
            }

            return this.errorCodeBuilder;
        }

        /**
         * Read path for reflection. Field 3 is the only map, and an unset map returns a fresh
         * empty MapField without storing it on the builder.
         */
        protected MapField internalGetMapField(int number) {
            switch (number) {
                case 3:
                    MapField field = this.mutableAttributes;
                    if (field != null) {
                        return field;
                    }

                    field = MapField.emptyMapField(QueryChannelPropertyResult.DefaultEntryHolder.defaultEntry);

                    return field;
                default:
                    throw new RuntimeException("Invalid map field number: " + number);
            }
        }

        /**
         * Write path for reflection, which goes through getMutableAttributes so the map is created
         * or copied before use.
         */
        protected MapField internalGetMutableMapField(int number) {
            switch (number) {
                case 3:
                    return this.getMutableAttributes();
                default:
                    throw new RuntimeException("Invalid map field number: " + number);
            }
        }

        /**
         * Copy-on-write: after build(), the builder and the message share one frozen MapField, so
         * the next write here copies it and leaves the message unchanged. onChanged fires first,
         * even when the caller only reads the result.
         */
        private MapField<String, String> getMutableAttributes() {
            this.onChanged();
            if (this.mutableAttributes == null) {
                this.mutableAttributes = MapField.newMapField(QueryChannelPropertyResult.DefaultEntryHolder.defaultEntry);
            }

            if (!this.mutableAttributes.isMutable()) {
                this.mutableAttributes = this.mutableAttributes.copy();
            }

            return this.mutableAttributes;
        }

        /**
         * Binds the accessor table to these classes on first use; the accessor names listed in
         * QueryChannelPropertyResultOuter drive reflective calls such as getField.
         */
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = QueryChannelPropertyResultOuter.fieldAccessorTable.ensureFieldAccessorsInitialized(QueryChannelPropertyResult.class, (Class) QueryChannelPropertyResult.Builder.class);

            return table;
        }

        /**
         * Holds a String or a UTF-8 ByteString; the Builder's getChannelId decodes the ByteString
         * on each read.
         */
        private Object channelId;
        /**
         * Null until the first write; buildPartial and internalGetMapField substitute an empty map
         * for null.
         */
        private MapField<String, String> mutableAttributes;
        private SingleFieldBuilderV3<ErrorCode, ErrorCode.Builder, MessageOrBuilder> errorCodeBuilder;
        private ErrorCode errorCode;

        /**
         * Reads tags until input ends (tag 0) or parseUnknownField declines a tag such as an
         * end-group marker. A tag is the field number shifted left three bits plus wire type 2 for
         * length-delimited data: 10 = 1<<3|2 is the error code, 18 = 2<<3|2 the channel id, and 26
         * = 3<<3|2 one map entry. A repeated error code merges into the nested builder, while a
         * repeated channel id overwrites the earlier one.
         */
        public QueryChannelPropertyResult.Builder mergeFromStream(CodedInputStream stream, ExtensionRegistryLite lite) throws IOException {
            // Fails fast on a null registry before any bytes are read.
            Objects.requireNonNull(lite);

            try {
                boolean done = false;
                while (!done) {
                    int tag = stream.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            stream.readMessage(this.getErrorCodeFieldBuilder().getBuilder(), lite);
                            break;
                        case 18:
                            // readStringRequireUtf8 throws on invalid UTF-8, as proto3 requires
                            // for string fields.
                            this.channelId = stream.readStringRequireUtf8();
                            break;
                        case 26:
                            // Each entry arrives as its own length-delimited key/value message,
                            // and a later entry with the same key replaces the earlier value.
                            MapEntry entry = (MapEntry) stream.readMessage(QueryChannelPropertyResult.DefaultEntryHolder.defaultEntry.getParserForType(), lite);
                            Map mutableMap = this.getMutableAttributes().getMutableMap();

                            mutableMap.put((String) entry.getKey(), (String) entry.getValue());
                            break;
                        default:
                            // Unrecognized tags are kept in the unknown field set, so writeTo can
                            // emit them again.
                            if (!super.parseUnknownField(stream, lite, tag)) {
                                done = true;
                            }

                    }

                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // unwrapIOException restores an IOException that was wrapped during parsing, so
                // the caller sees its original type.
                throw e.unwrapIOException();
            } finally {
                // onChanged runs even when parsing fails, so a parent builder still learns of the
                // partial merge.
                this.onChanged();
            }

            return this;
        }

        /**
         * Copies builder state into a new message without the initialization check. The error code
         * comes from the nested builder if one exists, or else from the plain field, which may be
         * null and then reads as absent. The map is frozen with makeImmutable, and the builder
         * keeps that same reference until its next write copies it.
         */
        public QueryChannelPropertyResult buildPartial() {
            QueryChannelPropertyResult result = new QueryChannelPropertyResult(this);
            if (this.errorCodeBuilder == null) {
                result.errorCode = this.errorCode;
            } else {
                result.errorCode = (ErrorCode)this.errorCodeBuilder.build();
            }

            // Copied as is, String or ByteString; the message decodes it lazily.
            result.channelId = this.channelId;
            MapField attributesField = this.mutableAttributes;
            if (this.mutableAttributes == null) {
                attributesField = MapField.emptyMapField(QueryChannelPropertyResult.DefaultEntryHolder.defaultEntry);
            }

            result.attributes = attributesField;
            result.attributes.makeImmutable();
            // Tells the superclass this builder has been built, so later changes notify a parent
            // again.
            this.onBuilt();
            return result;
        }

        /**
         * Used by mergeFrom(QueryChannelPropertyResult) to append the other message's unknown
         * fields.
         */
        public final QueryChannelPropertyResult.Builder mergeUnknownFieldSet(UnknownFieldSet unknownFields) {
            return (QueryChannelPropertyResult.Builder)super.mergeUnknownFields(unknownFields);
        }

        public QueryChannelPropertyResult.Builder clone() {
            return (QueryChannelPropertyResult.Builder) super.clone();
        }

        /**
         * Resets to the defaults the private constructors set. Nulling both error code slots makes
         * hasErrorCode false, and the map is emptied through getMutableAttributes, which first
         * allocates or copies it.
         */
        public QueryChannelPropertyResult.Builder clearAllFields() {
            super.clear();
            if (this.errorCodeBuilder == null) {
                this.errorCode = null;
            } else {
                this.errorCode = null;
                this.errorCodeBuilder = null;
            }

            this.channelId = "";
            this.getMutableAttributes().clear();
            return this;
        }

        public GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (QueryChannelPropertyResult.Builder) super.addRepeatedField(field, value);
        }

        /**
         * Adds the initialization check to buildPartial. This message's isInitialized returns
         * true.
         */
        public QueryChannelPropertyResult build() {
            QueryChannelPropertyResult result = this.buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        public GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor field) {
            return (QueryChannelPropertyResult.Builder) super.clearField(field);
        }

        public Message getDefaultInstanceForType() {
            return QueryChannelPropertyResult.getDefaultInstance();
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return QueryChannelPropertyResultOuter.messageDescriptor;
        }

        /**
         * Messages of this type take the field-by-field merge below; any other Message goes to the
         * reflective merge in the superclass.
         */
        public AbstractMessage.Builder mergeFrom(Message other) {
            if (other instanceof QueryChannelPropertyResult) {
                return this.mergeFrom((QueryChannelPropertyResult)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Proto3-style merge: a present error code is merged into ours, a non-empty channel id
         * replaces ours, map entries are added with the other side winning on equal keys, and
         * unknown fields are appended. Example: ours is channelId "a" with map {x:1}, and the
         * other is channelId "" with map {x:2, y:3}; afterwards channelId is still "a" and the map
         * is {x:2, y:3}.
         */
        public QueryChannelPropertyResult.Builder mergeFrom(QueryChannelPropertyResult other) {
            if (other == QueryChannelPropertyResult.getDefaultInstance()) {
                return this;
            } else {
                if (other.hasErrorCode()) {
                    ErrorCode otherErrorCode = other.getErrorCode();
                    if (this.errorCodeBuilder == null) {
                        if (this.errorCode != null) {
                            ErrorCode.Builder merged = ErrorCode.newBuilder(this.errorCode);
                            merged.mergeFrom(otherErrorCode);
                            this.errorCode = merged.buildPartial();
                        } else {
                            this.errorCode = otherErrorCode;
                        }
                        this.onChanged();
                    } else {
                        this.errorCodeBuilder.mergeFrom(otherErrorCode);
                    }
                }

                // An empty id counts as unset in proto3, so merging cannot clear ours;
                // clearChannelId does that.
                if (!other.getChannelId().isEmpty()) {
                    // Reads the raw field, so a ByteString id is carried over without decoding.
                    this.channelId = other.channelId;
                    this.onChanged();
                }

                this.getMutableAttributes().mergeFrom(other.getAttributesField());
                this.mergeUnknownFieldSet(other.getUnknownFields());
                this.onChanged();
                return this;
            }
        }

        /**
         * The Message.Builder stream entry point delegates to mergeFromStream.
         */
        public AbstractMessage.Builder mergeFrom(CodedInputStream stream, ExtensionRegistryLite lite) throws IOException {
            this.mergeFromStream(stream, lite);
            return this;
        }

        public GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (QueryChannelPropertyResult.Builder) super.setField(field, value);
        }

        public GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (QueryChannelPropertyResult.Builder) super.setRepeatedField(field, index, value);
        }

        public GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return ( QueryChannelPropertyResult.Builder) super.setUnknownFields(unknownFields);
        }

        public GeneratedMessageV3.Builder clear() {
            this.clearAllFields();
            return this;
        }

        public GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (QueryChannelPropertyResult.Builder) super.clearOneof(oneof);
        }

        public GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (QueryChannelPropertyResult.Builder) super.mergeUnknownFields(unknownFields);
        }

        /**
         * With no required fields, a builder is ready to build at any time.
         */
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Reads whichever slot is active and returns ErrorCode's default instance when neither is
         * set, so hasErrorCode is needed to tell unset from default.
         */
        public ErrorCode getErrorCode() {
            if (errorCodeBuilder != null) {
                return errorCodeBuilder.getMessage();
            }
            return errorCode == null ? ErrorCode.getDefaultInstance() : errorCode;
        }

        public boolean hasErrorCode() {
            return errorCodeBuilder != null || errorCode != null;
        }

        /**
         * In builder mode the value replaces the nested builder's message rather than the plain
         * field, so only one slot stays in use.
         */
        public Builder setErrorCode(ErrorCode value) {
            if (value == null) {
                throw new NullPointerException();
            }
            if (errorCodeBuilder == null) {
                errorCode = value;
                onChanged();
            } else {
                errorCodeBuilder.setMessage(value);
            }
            return this;
        }

        public Builder clearErrorCode() {
            errorCode = null;
            errorCodeBuilder = null;
            onChanged();
            return this;
        }

        /**
         * Switches to builder mode until clearErrorCode. Edits to the returned builder show up in
         * getErrorCode and in the next build.
         */
        public ErrorCode.Builder getErrorCodeBuilder() {
            onChanged();
            return (ErrorCode.Builder) getErrorCodeFieldBuilder().getBuilder();
        }

        /**
         * Decodes a ByteString on every call and, unlike the message getter, does not cache the
         * result.
         */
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

        /**
         * checkByteStringIsUtf8 throws on invalid UTF-8, the same rule the parser applies to this
         * field.
         */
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
    }

    /**
     * After the first call the field holds the String, so later calls take the first branch;
     * because both forms decode to the same text, concurrent callers can at most repeat the
     * decoding.
     */
    public String getChannelId() {
        Object ref = this.channelId;
        if (ref instanceof String) {
            return (String)ref;
        } else {
            // Decode the UTF-8 bytes once and cache the string.
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.channelId = s;
            return s;
        }
    }

    /**
     * Compares values, not representations: channel ids as decoded Strings, maps by content, and
     * error codes only when both sides have one. A non-instance falls back to the superclass
     * comparison.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof QueryChannelPropertyResult)) {
            return super.equals(obj);
        } else {
            QueryChannelPropertyResult other = (QueryChannelPropertyResult)obj;
            if (hasErrorCode() != other.hasErrorCode()) {
                return false;
            } else if (hasErrorCode() && !getErrorCode().equals(other.getErrorCode())) {
                return false;
            } else if (!getChannelId().equals(other.getChannelId())) {
                return false;
            } else if (!getAttributesField().equals(other.getAttributesField())) {
                return false;
            } else if (!this.unknownFields.equals(other.unknownFields)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    public Parser<QueryChannelPropertyResult> getParserForType() {
        return parser;
    }

    /**
     * memoizedSize is -1 until the first call computes and stores the total.
     */
    public int getSerializedSize() {
        int memoizedSize = this.memoizedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        } else {
            int size = 0;
            if (this.errorCode != null) {
                size += CodedOutputStream.computeMessageSize(1, this.getErrorCode());
            }

            // An empty channel id is omitted as the proto3 default, and writeTo applies the same
            // test so the size and the output agree.
            if (!isStringEmpty(this.channelId)) {
                size += computeStringSize(2, this.channelId);
            }

            Iterator iterator = this.getAttributesField().getMap().entrySet().iterator();

            while(iterator.hasNext()) {
                Entry<String, String> entry = (Entry)iterator.next();
                // Sizes each entry by building a temporary MapEntry. For ("k","v"), key and value
                // each take a tag byte, a length byte and one data byte, so the entry is 6 bytes;
                // field 3 adds its own tag and length bytes, for 8 bytes in total.
                Message attributes = ((MapEntry.Builder)((MapEntry.Builder)QueryChannelPropertyResult.DefaultEntryHolder.defaultEntry.newBuilderForType()).setKey(entry.getKey())).setValue(entry.getValue()).build();
                size += CodedOutputStream.computeMessageSize(3, attributes);
            }

            // Unknown fields are included because writeTo emits them too.
            memoizedSize = size + this.unknownFields.getSerializedSize();
            this.memoizedSize = memoizedSize;
            return memoizedSize;
        }
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * 0 means not yet computed. Each present field mixes in its number and then its value, so
     * equal values in different fields hash differently. The channel id is always mixed in, even
     * when empty, while the map is mixed in only when non-empty; values that compare equal give
     * the same hash.
     */
    public int hashCode() {
        int memoizedHashCode = this.memoizedHashCode;
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        } else {
            int hash = 779+ QueryChannelPropertyResultOuter.messageDescriptor.hashCode();
            if (this.hasErrorCode()) {
                hash = hash *37 + 1;
                hash = hash * 53 + this.getErrorCode().hashCode();
            }

            hash = hash *37+ 2;
            hash = hash * 53 + this.getChannelId().hashCode();
            if (!this.getAttributesField().getMap().isEmpty()) {
                hash = hash *37+ 3;
                hash = hash * 53 + this.getAttributesField().hashCode();
            }

            hash = hash *29+ this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessageV3.FieldAccessorTable table = QueryChannelPropertyResultOuter.fieldAccessorTable.ensureFieldAccessorsInitialized(QueryChannelPropertyResult.class, (Class) QueryChannelPropertyResult.Builder.class);

        return table;
    }
    /**
     * Field 3 is the only map field; any other number throws.
     */
    protected MapField internalGetMapField(int number) {
        switch (number) {
            case 3:
                return this.getAttributesField();
            default:
                throw new RuntimeException("Invalid map field number: " + number);
        }
    }
    /**
     * A null map reads as an empty MapField, so the message getters always see a non-null map.
     */
    private MapField<String, String> getAttributesField() {
        return this.attributes == null ? MapField.emptyMapField(QueryChannelPropertyResult.DefaultEntryHolder.defaultEntry) : this.attributes;
    }
    /**
     * Cache states are -1 unknown, 0 false and 1 true. With no required fields, the first call
     * stores 1 and returns true.
     */
    public final boolean isInitialized() {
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
    /**
     * Called by the protobuf runtime to create a blank instance.
     */
    protected Object newInstance(UnusedPrivateParameter unused) {
        return new QueryChannelPropertyResult();
    }
    public static QueryChannelPropertyResult getDefaultInstance() {
        return defaultInstance;
    }
    /**
     * Writes the error code only if present and the channel id only if non-empty, then each map
     * entry as a field-3 message, then the unknown fields. getSerializedSize must count exactly
     * these bytes.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
          if (this.errorCode != null) {
                output.writeMessage(1, this.getErrorCode());
            }

            if (!isStringEmpty(this.channelId)) {
                writeString(output, 2, this.channelId);
            }

            GeneratedMessageV3.serializeStringMapTo(output, this.getAttributesField(), QueryChannelPropertyResult.DefaultEntryHolder.defaultEntry, 3);
            this.unknownFields.writeTo(output);

    }

    /**
     * The superclass constructor leaves the fields unset, and buildPartial fills them right after
     * construction.
     */
    QueryChannelPropertyResult(GeneratedMessageV3.Builder builder) {
        super(builder);
    }
    public static QueryChannelPropertyResult.Builder newBuilder() {
        return QueryChannelPropertyResult.defaultInstance.toBuilder();
    }
    public QueryChannelPropertyResult.Builder toBuilder() {
        // For any other message, a new builder merges this message in, copying the map entries
        // into the builder's own MapField so its edits never reach this message.
        return this == QueryChannelPropertyResult.defaultInstance ? new QueryChannelPropertyResult.Builder() : (new QueryChannelPropertyResult.Builder()).mergeFrom(this);
    }
    public Message.Builder newBuilderForType() {
        return QueryChannelPropertyResult.defaultInstance.toBuilder();
    }
    /**
     * Creates a builder attached to a parent, so its changes propagate upward.
     */
    protected QueryChannelPropertyResult.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new QueryChannelPropertyResult.Builder(parent);
    }
    /**
     * Holds a String or a UTF-8 ByteString. Being volatile, the String cached by getChannelId
     * becomes visible to other threads.
     */
    private volatile Object channelId;
    private MapField<String, String> attributes;
    private ErrorCode errorCode;
    private byte memoizedIsInitialized = -1;
    /**
     * Template map entry with empty-string key and value, typed from the entry descriptor. It is
     * used to parse, size and write field-3 entries and to create empty MapFields; the holder
     * class is initialized on first use.
     */
    private static final class DefaultEntryHolder {
        static final MapEntry<String, String> defaultEntry;

        static {
            defaultEntry = MapEntry.newDefaultInstance(QueryChannelPropertyResultOuter.propertiesEntryDescriptor, WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
        }
    }

    /**
     * True only when an error code was present at build time; getErrorCode returns the default
     * instance otherwise.
     */
    public boolean hasErrorCode() {
        return this.errorCode != null;
    }

    /**
     * The view comes from the MapField and is read-only; changes go through a Builder.
     */
    public Map<String, String> getAttributesMap() {
        return this.getAttributesField().getMap();
    }

    public ErrorCode getErrorCode() {
        ErrorCode value = this.errorCode;
        if (this.errorCode == null) {
            value = ErrorCode.getDefaultInstance();
        }

        return value;
    }
}
