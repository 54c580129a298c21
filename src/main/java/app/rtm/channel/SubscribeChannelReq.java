/*
 * Holds a subscribe-channel request as an immutable protobuf message with three fields: a channel
 * id string (field 1), a string-to-string map of channel options (field 2) and a string-to-string
 * map of player options (field 3). Instances are made through the nested Builder. The Builder
 * parses the wire form in mergeFromStream, merges from other messages and hands its map storage to
 * the message in buildPartial. Sizing, writing, equality and hashing read the same three fields
 * plus the unknown-field set, and sizing and writing skip an empty channel id. Descriptors and the
 * reflection accessor table come from SubscribeChannelReqProto, and the two holder classes supply
 * the default map entries used for parsing and writing.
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
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * <p>
 * 订阅频道请求
 * </p>
 *
 * Protobuf type {@code game.rtm.grpc.common.dto.rtm.req.SubscribeChannelReq}
 */
public final class SubscribeChannelReq extends GeneratedMessageV3 implements MessageOrBuilder {
    /**
     * Shared empty message with an empty id and no maps. toBuilder and Builder.mergeFrom compare
     * against it by identity to skip all copying.
     */
    private static final SubscribeChannelReq DEFAULT_INSTANCE = new SubscribeChannelReq();
    /**
     * Parses through a fresh builder. Every failure is rethrown as InvalidProtocolBufferException
     * carrying the fields read before the error, so callers can inspect the partial message.
     */
    private static final Parser<SubscribeChannelReq> PARSER = new AbstractParser() {
        @Override
        public Object parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite lite) throws InvalidProtocolBufferException {
            Builder builder = newBuilder();
            try {
                builder.mergeFromStream(stream, lite);
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                // A missing required field is reported as the same exception type as malformed
                // input.
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(builder.buildPartial());
            }

            // buildPartial skips the initialization check that Builder.build performs.
            return builder.buildPartial();
        }
    };
    /**
     * Null until a builder hands over a map. Readers go through internalGetChannelOption, which
     * substitutes an empty map field.
     */
    private MapField<String, String> channelOption;
    private MapField<String, String> playerOption;
    /**
     * -1 means not yet checked and 1 means initialized; see isInitialized.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Holds either a String or a ByteString, whichever the builder stored. It is volatile so the
     * String cached by getChannelId is visible to other threads.
     */
    private volatile Object channelId;

    /**
     * Called from buildPartial, which assigns the three fields on the new instance right after.
     */
    SubscribeChannelReq(GeneratedMessageV3.Builder builder) {
        super(builder);
    }

    private SubscribeChannelReq() {
        this.channelId = "";
    }

    public static SubscribeChannelReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Never returns null: a message built without player options reads as an empty map field.
     */
    private MapField<String, String> internalGetPlayerOption() {
        return this.playerOption == null ? MapField.emptyMapField(PlayerOptionEntryHolder.defaultEntry) : this.playerOption;
    }

    private MapField<String, String> internalGetChannelOption() {
        return this.channelOption == null ? MapField.emptyMapField(ChannelOptionEntryHolder.defaultEntry) : this.channelOption;
    }

    /**
     * <pre>
     *频道Id
     * </pre>
     *
     * <code>string channel_id = 1;</code>
     */
    public String getChannelId() {
        // Decodes a ByteString id once and caches the String, so later calls take the first
        // branch. Two threads racing here only decode twice.
        Object object = this.channelId;
        if (object instanceof String) {
            return (String) object;
        } else {
            ByteString byteString = (ByteString) object;
            String value = byteString.toStringUtf8();
            this.channelId = value;
            return value;
        }
    }

    public Builder toBuilder() {
        // The default instance has nothing to merge, so a bare builder is returned.
        return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
    }

    public boolean equals(Object otherObj) {
        if (otherObj == this) {
            return true;
        } else if (!(otherObj instanceof SubscribeChannelReq)) {
            // Objects of other types fall back to the superclass comparison.
            return super.equals(otherObj);
        } else {
            SubscribeChannelReq subscribeChannelReq = (SubscribeChannelReq) otherObj;
            // Compares channel id, then each map by content, then unknown fields. The first
            // difference returns false.
            if (!this.getChannelId().equals(subscribeChannelReq.getChannelId())) {
                return false;
            } else if (!this.internalGetChannelOption().equals(subscribeChannelReq.internalGetChannelOption())) {
                return false;
            } else if (!this.internalGetPlayerOption().equals(subscribeChannelReq.internalGetPlayerOption())) {
                return false;
            } else {
                return this.unknownFields.equals(subscribeChannelReq.unknownFields);
            }
        }
    }

    public Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public Parser<SubscribeChannelReq> getParserForType() {
        return PARSER;
    }

    public int getSerializedSize() {
        int size;
        // memoizedSize of -1 means not computed yet. Caching is possible because the message never
        // changes after building.
        if ((size = this.memoizedSize) == -1) {
            size = 0;
            // An empty string is the proto3 default and is not written, so an empty id adds no
            // bytes, matching writeTo.
            if (!GeneratedMessageV3.isStringEmpty(this.channelId)) {
                size += GeneratedMessageV3.computeStringSize(1, this.channelId);
            }

            Iterator iterator = this.internalGetChannelOption().getMap().entrySet().iterator();

            Map.Entry entry;
            MapEntry mapEntry;
            while (iterator.hasNext()) {
                entry = (Map.Entry) iterator.next();
                // Each pair is sized as a nested entry message with key as field 1 and value as
                // field 2, framed as field 2 of this message. For key "a" and value "b": the entry
                // is 3+3 = 6 bytes, plus 1 tag byte and 1 length byte, giving 8.
                mapEntry = ((MapEntry.Builder) ((MapEntry.Builder) ChannelOptionEntryHolder.defaultEntry.newBuilderForType()).setKey(entry.getKey()))
                        .setValue(entry.getValue()).build();
                size += CodedOutputStream.computeMessageSize(2, mapEntry);
            }

            iterator = this.internalGetPlayerOption().getMap().entrySet().iterator();

            while (iterator.hasNext()) {
                entry = (Map.Entry) iterator.next();
                mapEntry = ((MapEntry.Builder) ((MapEntry.Builder) PlayerOptionEntryHolder.defaultEntry.newBuilderForType()).setKey(entry.getKey()))
                        .setValue(entry.getValue()).build();
                size += CodedOutputStream.computeMessageSize(3, mapEntry);
            }

            // Unknown fields read during parsing are written back out, so they count toward the
            // size.
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
        }

        return size;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public int hashCode() {
        int hashCode;
        // 0 marks "not computed", so a hash that happens to come out as 0 is recomputed on every
        // call.
        if ((hashCode = this.memoizedHashCode) != 0) {
            return hashCode;
        } else {
            // Each field's hash is added after a HashHelper step that is passed 1, 2 or 3
            // alongside the fixed constants. Empty maps are skipped entirely.
            hashCode = HashHelper.seed(SubscribeChannelReqProto.descriptor, 779, 37, 1, 53);
            hashCode = this.getChannelId().hashCode() + hashCode;
            if (!this.internalGetChannelOption().getMap().isEmpty()) {
                hashCode = HashHelper.combine(hashCode, 37, 2, 53);
                hashCode = this.internalGetChannelOption().hashCode() + hashCode;
            }

            if (!this.internalGetPlayerOption().getMap().isEmpty()) {
                hashCode = HashHelper.combine(hashCode, 37, 3, 53);
                hashCode = this.internalGetPlayerOption().hashCode() + hashCode;
            }

            // Unknown fields are folded in last, so two messages that differ only in unknown data
            // can hash differently.
            hashCode = hashCode * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode;
            return hashCode;
        }
    }

    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return SubscribeChannelReqProto.internalStaticAccessorTable.ensureFieldAccessorsInitialized(SubscribeChannelReq.class, Builder.class);
    }

    /**
     * Serves reflective map access through the accessor table. Only 2 and 3 are map fields; any
     * other number throws RuntimeException.
     */
    protected MapField internalGetMapField(int mapFieldNumber) {
        switch (mapFieldNumber) {
            case 2:
                return this.internalGetChannelOption();
            case 3:
                return this.internalGetPlayerOption();
            default:
                throw new RuntimeException(Strings.appendInt("Invalid map field number: ", mapFieldNumber));
        }
    }

    public final boolean isInitialized() {
        byte memoizedIsInitialized;
        // The message has no required fields, so the first call stores 1 and every call returns
        // true.
        if ((memoizedIsInitialized = this.memoizedIsInitialized) == 1) {
            return true;
        } else if (memoizedIsInitialized == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Used by the protobuf runtime to create a blank instance.
     */
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
        return new SubscribeChannelReq();
    }

    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        return new Builder(builderParent);
    }

    /**
     * Writes fields in number order 1, 2, 3, then unknown fields. It skips the same empty id that
     * getSerializedSize skips.
     */
    public void writeTo(CodedOutputStream stream) throws IOException {
        if (!GeneratedMessageV3.isStringEmpty(this.channelId)) {
            GeneratedMessageV3.writeString(stream, 1, this.channelId);
        }

        // Each map pair is written as a nested entry message under the given field number, built
        // from the holder's default entry.
        GeneratedMessageV3.serializeStringMapTo(stream, this.internalGetChannelOption(), ChannelOptionEntryHolder.defaultEntry, 2);
        GeneratedMessageV3.serializeStringMapTo(stream, this.internalGetPlayerOption(), PlayerOptionEntryHolder.defaultEntry, 3);
        this.unknownFields.writeTo(stream);
    }

    /**
     * <p>
     * 订阅频道请求
     * </p>
     *
     * Protobuf type {@code game.rtm.grpc.common.dto.rtm.req.SubscribeChannelReq}
     */

    public ByteString getChannelIdBytes() {
        // Encodes the String on every call instead of caching the bytes.
        return ByteString.copyFromUtf8(getChannelId());
    }

    /**
     * Mutable accumulator for the three fields. After buildPartial its map fields are shared with
     * the built message, so every write goes through internalGetMutableChannelOption or
     * internalGetMutablePlayerOption, which copy a frozen map first.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
        private MapField<String, String> channelOption;
        private MapField<String, String> playerOption;
        private Object channelId;

        private Builder() {
            this.channelId = "";
        }

        Builder(GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
            this.channelId = "";
        }

        private MapField<String, String> internalGetMutableChannelOption() {
            // Change notification happens before the map is touched, so a parent builder learns of
            // the change even when the caller writes to the returned map later.
            this.onChanged();
            if (this.channelOption == null) {
                this.channelOption = MapField.newMapField(ChannelOptionEntryHolder.defaultEntry);
            }

            // After buildPartial the map belongs to the built message and is frozen. Copying here
            // keeps that message unchanged when this builder is reused.
            if (!this.channelOption.isMutable()) {
                this.channelOption = this.channelOption.copy();
            }

            return this.channelOption;
        }

        private MapField<String, String> internalGetMutablePlayerOption() {
            this.onChanged();
            if (this.playerOption == null) {
                this.playerOption = MapField.newMapField(PlayerOptionEntryHolder.defaultEntry);
            }

            if (!this.playerOption.isMutable()) {
                this.playerOption = this.playerOption.copy();
            }

            return this.playerOption;
        }

        public SubscribeChannelReq getDefaultInstanceForType() {
            return SubscribeChannelReq.getDefaultInstance();
        }

        public final boolean isInitialized() {
            return true;
        }

        public SubscribeChannelReq build() {
            // The check goes through the built message, whose isInitialized always returns true
            // here.
            SubscribeChannelReq result = this.buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        public SubscribeChannelReq buildPartial() {
            SubscribeChannelReq result = new SubscribeChannelReq(this);
            // The id object is shared as-is, String or ByteString.
            result.channelId = this.channelId;
            result.channelOption = this.channelOption == null ? MapField.emptyMapField(ChannelOptionEntryHolder.defaultEntry) : this.channelOption;
            // Freezing the now-shared map forces the builder to copy it on its next write.
            result.channelOption.makeImmutable();
            result.playerOption = this.playerOption == null ? MapField.emptyMapField(PlayerOptionEntryHolder.defaultEntry) : this.playerOption;
            result.playerOption.makeImmutable();
            // Lets the superclass record that a message was built from this builder.
            this.onBuilt();
            return result;
        }

        public Builder clone() {
            return super.clone();
        }

        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        public Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        protected MapField internalGetMutableMapField(int mapFieldNumber) {
            switch (mapFieldNumber) {
                case 2:
                    return this.internalGetMutableChannelOption();
                case 3:
                    return this.internalGetMutablePlayerOption();
                default:
                    throw new RuntimeException(Strings.appendInt("Invalid map field number: ", mapFieldNumber));
            }
        }

        /**
         * Read-only view for reflection. Unlike internalGetMutableMapField, it neither creates nor
         * copies a map and does not call onChanged.
         */
        protected MapField internalGetMapField(int mapFieldNumber) {
            switch (mapFieldNumber) {
                case 2:
                    return this.channelOption == null ? MapField.emptyMapField(ChannelOptionEntryHolder.defaultEntry) : this.channelOption;
                case 3:
                    return this.playerOption == null ? MapField.emptyMapField(PlayerOptionEntryHolder.defaultEntry) : this.playerOption;
                default:
                    throw new RuntimeException(Strings.appendInt("Invalid map field number: ", mapFieldNumber));
            }
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return SubscribeChannelReqProto.descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return SubscribeChannelReqProto.internalStaticAccessorTable.ensureFieldAccessorsInitialized(SubscribeChannelReq.class, Builder.class);
        }

        /**
         * Same-type messages use the field-wise merge below. Other messages go through
         * descriptor-based merging in the superclass.
         */
        public Builder mergeFrom(Message message) {
            if (message instanceof SubscribeChannelReq) {
                return this.mergeFrom((SubscribeChannelReq) message);
            } else {
                super.mergeFrom(message);
                return this;
            }
        }

        public Builder mergeFrom(CodedInputStream stream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return this.mergeFromStream(stream, extensionRegistryLite);
        }

        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        public Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        /**
         * Clearing goes through the mutable accessors, so a map shared with a built message is
         * copied before being emptied, and that message keeps its entries.
         */
        public Builder clear() {
            super.clear();
            this.channelId = "";
            this.internalGetMutableChannelOption().clear();
            this.internalGetMutablePlayerOption().clear();
            return this;
        }

        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        public Builder setChannelId(String value) {
            // Null is rejected. An empty string is accepted and is treated as unset when writing
            // and merging.
            Objects.requireNonNull(value);
            this.channelId = value;
            this.onChanged();
            return this;
        }

        public Builder putAllPlayerOption(Map<String, String> values) {
            // Keys already present are overwritten by the argument's values.
            this.internalGetMutablePlayerOption().getMutableMap().putAll(values);
            return this;
        }

        public Builder mergeFrom(SubscribeChannelReq subscribeChannelReq) {
            // Identity comparison: merging the default instance changes nothing and fires no
            // change notification.
            if (subscribeChannelReq == SubscribeChannelReq.getDefaultInstance()) {
                return this;
            } else {
                // An empty incoming id leaves the current one in place. For example, merging an id
                // "" into a builder holding "lobby" keeps "lobby".
                if (!subscribeChannelReq.getChannelId().isEmpty()) {
                    this.channelId = subscribeChannelReq.channelId;
                    this.onChanged();
                }

                // Copies every entry, replacing values for keys already in this builder.
                this.internalGetMutableChannelOption().mergeFrom(subscribeChannelReq.internalGetChannelOption());
                this.internalGetMutablePlayerOption().mergeFrom(subscribeChannelReq.internalGetPlayerOption());
                this.mergeUnknownFields(subscribeChannelReq.getUnknownFields());
                this.onChanged();
                return this;
            }
        }

        public Builder mergeFromStream(CodedInputStream stream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            // The registry must be non-null even though this message has no extensions.
            Objects.requireNonNull(extensionRegistryLite);

            try {
                boolean done = false;

                while (true) {
                    if (!done) {
                        int tag;
                        // readTag returns 0 at end of input, which ends the loop.
                        if ((tag = stream.readTag()) == 0) {
                            done = true;
                            continue;
                        }

                        Object value;
                        // A tag is the field number shifted left by 3, ORed with wire type 2
                        // (length-delimited): field 1 gives 10, field 2 gives 18 and field 3 gives
                        // 26.
                        switch (tag) {
                            default:
                                // Unrecognized fields are kept in the unknown-field set. A false
                                // result means an end-group tag, which stops parsing.
                                if (this.parseUnknownField(stream, extensionRegistryLite, tag)) {
                                    continue;
                                }

                                done = true;
                                continue;
                            case 10:
                                // Rejects bytes that are not valid UTF-8. A repeated field 1 keeps
                                // the last value.
                                value = stream.readStringRequireUtf8();
                                this.channelId = value;
                                continue;
                            case 18:
                                // Each map pair arrives as its own nested entry message. A key
                                // seen twice keeps the later value.
                                value = stream.readMessage(ChannelOptionEntryHolder.defaultEntry.getParserForType(), extensionRegistryLite);
                                ((Map) this.internalGetMutableChannelOption().getMutableMap()).put(((MapEntry) value).getKey(), ((MapEntry) value).getValue());
                                continue;
                            case 26:
                                value = stream.readMessage(PlayerOptionEntryHolder.defaultEntry.getParserForType(), extensionRegistryLite);
                                ((Map) this.internalGetMutablePlayerOption().getMutableMap()).put(((MapEntry) value).getKey(), ((MapEntry) value).getValue());
                                continue;
                        }
                    }

                    return this;
                }
            } catch (InvalidProtocolBufferException e) {
                // Rethrows the underlying IOException if the parse error wrapped one.
                throw e.unwrapIOException();
            } finally {
                // One change notification covers the whole parse. It runs even on failure, so
                // fields read before the error stay visible to a parent builder.
                this.onChanged();
            }
        }

        public String getChannelId() {
            // Decodes a ByteString on every call without caching, unlike the message's getter.
            return channelId instanceof String ? (String) channelId : ((ByteString) channelId).toStringUtf8();
        }

        public Builder setChannelIdBytes(ByteString value) {
            // Invalid UTF-8 is rejected with IllegalArgumentException before the value is stored.
            checkByteStringIsUtf8(value);
            channelId = value;
            onChanged();
            return this;
        }

        /**
         * Resets to the empty string, which reads as unset and is omitted when written.
         */
        public Builder clearChannelId() {
            channelId = "";
            onChanged();
            return this;
        }
    }

    /**
     * Holder class, so the default entry is built on first use, once the descriptors in
     * SubscribeChannelReqProto exist.
     */
    private static final class PlayerOptionEntryHolder {
        static final MapEntry<String, String> defaultEntry;

        static {
            Descriptors.Descriptor descriptionEntryDescriptor = SubscribeChannelReqProto.playerOptionEntryDescriptor;
            WireFormat.FieldType fieldType = WireFormat.FieldType.STRING;
            // Both key and value are strings defaulting to "". The parser and serializer take this
            // entry as their template.
            defaultEntry = MapEntry.newDefaultInstance(descriptionEntryDescriptor, fieldType, "", fieldType, "");
        }
    }

    /**
     * Same pattern as PlayerOptionEntryHolder, but for the channel-option entry descriptor used
     * with field 2.
     */
    private static final class ChannelOptionEntryHolder {
        static final MapEntry<String, String> defaultEntry;

        static {
            Descriptors.Descriptor descriptionEntryDescriptor = SubscribeChannelReqProto.channelOptionEntryDescriptor;
            WireFormat.FieldType fieldType = WireFormat.FieldType.STRING;
            defaultEntry = MapEntry.newDefaultInstance(descriptionEntryDescriptor, fieldType, "", fieldType, "");
        }
    }
}
