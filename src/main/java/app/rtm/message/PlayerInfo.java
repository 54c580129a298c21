/*
 * An immutable protobuf message holding two UTF-8 strings (fields 1 and 2), an int32 (field 3) and
 * a string-to-string map (field 4), with a mutable Builder that assembles it. Bytes enter through
 * PARSER, which hands the stream to Builder.mergeFromStream, and buildPartial then copies the
 * builder's fields into a new message. The map object is frozen at that point and shared with the
 * message. writeTo and getSerializedSize emit fields 1 to 4 in order, skipping empty strings, a
 * zero int and an empty map, then append any preserved unknown fields. Descriptor and accessor
 * lookups go through PlayerInfoOuterClass.
 */
package app.rtm.message;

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

public final class PlayerInfo extends
        GeneratedMessageV3 implements
        MessageOrBuilder {
    /**
     * Shared empty message; toBuilder and mergeFrom compare against it by identity to skip
     * needless work.
     */
    private static final PlayerInfo DEFAULT_INSTANCE = new PlayerInfo();

    /**
     * Every parse goes through a fresh Builder; any failure carries whatever was read so far as
     * the unfinished message, so callers can inspect the partial data.
     */
    private static final Parser<PlayerInfo> PARSER = new AbstractParser<PlayerInfo>() {
        @Override
        public PlayerInfo parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // newBuilder goes through DEFAULT_INSTANCE.toBuilder, so this is always an empty
            // Builder.
            Builder builder = newBuilder();
            try {
                builder.mergeFromStream(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The exception is rethrown with the fields merged before the failure attached.
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                // Builder.isInitialized always returns true here, so this branch only matters if
                // the base class raises it; it is turned into the same parse exception type.
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                // Plain I/O failures are wrapped so callers of the parser only ever see
                // InvalidProtocolBufferException.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
            }
            // buildPartial rather than build, so the initialization check is skipped; for this
            // type that check always passes anyway.
            return builder.buildPartial();
        }
    };

    /**
     * String field 1, held either as a String or as UTF-8 bytes.
     */
    private volatile Object playId_;

    /**
     * String field 2, held either as a String or as UTF-8 bytes.
     */
    private volatile Object openId_;

    /**
     * Int32 field 3.
     */
    private int status_;

    /**
     * Null until a map is assigned; readers then go through internalGetReceiver, which substitutes
     * a shared empty map.
     */
    private MapField<String, String> receiver_;
    /**
     * Cache for isInitialized: -1 means not yet computed, 1 true, 0 false.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Only buildPartial uses this; the field values are assigned by the caller afterwards.
     */
    private PlayerInfo(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static PlayerInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PlayerInfo> parser() {
        return PARSER;
    }

    /**
     * Starts from an empty builder and overlays prototype's non-default fields, map entries and
     * unknown fields.
     */
    public static Builder newBuilder(PlayerInfo prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Strings start empty because proto3 has no null; status_ is 0 and receiver_ is null by Java
     * defaults.
     */
    private PlayerInfo() {
        playId_ = "";
        openId_ = "";
    }

    @Override
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        return new PlayerInfo();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Returns a read-only empty map when none was set, so getters and serialization never see
     * null.
     */
    private MapField<String, String> internalGetReceiver() {
        if (receiver_ == null) {
            return MapField.emptyMapField(
                    ReceiverEntryHolder.defaultEntry);
        }
        return receiver_;
    }

    /**
     * @return The string in field 1.
     */
    public String getPlayId() {
        // The field may hold a ByteString, for example when a message is built from a builder that
        // received bytes through setPlayIdBytes.
        Object ref = playId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            // The decoded String replaces the bytes, so later calls skip decoding; volatile makes
            // that replacement visible to other threads.
            String s = bs.toStringUtf8();
            playId_ = s;
            return s;
        }
    }

    /**
     * @return The string in field 2.
     */
    public String getOpenId() {
        Object ref = openId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            openId_ = s;
            return s;
        }
    }

    /**
     * @return The int32 in field 3.
     */
    public int getStatus() {
        return status_;
    }

    /**
     * <code>map&lt;string, string&gt;</code> field 4.
     */
    public Map<String, String> getPropertiesMap() {
        // Reads map field 4, the same map the receiver accessors work on.
        return internalGetReceiver().getMap();
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so a blank builder is returned instead of
        // merging.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PlayerInfo)) {
            // Non-PlayerInfo objects go to the base comparison instead of returning false
            // outright.
            return super.equals(obj);
        }
        PlayerInfo other = (PlayerInfo) obj;

        // Going through the getters compares text, so a field stored as ByteString equals one
        // stored as String with the same content.
        if (!getPlayId()
                .equals(other.getPlayId())) {
            return false;
        }
        if (!getOpenId()
                .equals(other.getOpenId())) {
            return false;
        }
        if (getStatus()
                != other.getStatus()) {
            return false;
        }
        if (!internalGetReceiver().equals(
                other.internalGetReceiver())) {
            return false;
        }
        // Unknown fields kept from parsing also take part, so two messages with different unknown
        // data are not equal.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<PlayerInfo> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until first computed; fields do not change after build, so the cached
        // value stays valid.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Each branch mirrors a check in writeTo. Example: playId "ab" costs 1 tag byte + 1 length
        // byte + 2 data bytes = 4.
        if (!GeneratedMessageV3.isStringEmpty(playId_)) {
            size += GeneratedMessageV3.computeStringSize(1, playId_);
        }
        if (!GeneratedMessageV3.isStringEmpty(openId_)) {
            size += GeneratedMessageV3.computeStringSize(2, openId_);
        }
        // Zero is the proto3 default and is not written. Example: status 300 costs 1 tag byte + 2
        // varint bytes = 3.
        if (status_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(3, status_);
        }
        // Each map entry is sized as its own nested message under field 4, matching how
        // serializeStringMapTo writes it.
        for (Map.Entry<String, String> entry
                : internalGetReceiver().getMap().entrySet()) {
            com.google.protobuf.MapEntry<String, String>
                    receiver__ = ReceiverEntryHolder.defaultEntry.newBuilderForType()
                    .setKey(entry.getKey())
                    .setValue(entry.getValue())
                    .build();
            size += CodedOutputStream.computeMessageSize(4, receiver__);
        }
        // Unknown fields are counted last because writeTo emits them last.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }


    @Override
    public int hashCode() {
        // Zero marks "not computed", so a hash that really comes out as 0 is recomputed on each
        // call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each field's number is mixed in before its value, so equal values in different fields
        // change the hash differently.
        int hash = 41;
        hash = (19 * hash) + PlayerInfoOuterClass.playerInfoDescriptor.hashCode();
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getPlayId().hashCode();
        hash = (37 * hash) + 2;
        hash = (53 * hash) + getOpenId().hashCode();
        hash = (37 * hash) + 3;
        hash = (53 * hash) + getStatus();
        // An empty map adds nothing, which keeps the hash matching a message whose map was never
        // set.
        if (!internalGetReceiver().getMap().isEmpty()) {
            hash = (37 * hash) + 4;
            hash = (53 * hash) + internalGetReceiver().hashCode();
        }
        // Unknown fields are hashed because equals compares them too.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }



    @Override
    protected GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // The table is shared per type; ensureFieldAccessorsInitialized binds it to these classes
        // for reflective get and set.
        return PlayerInfoOuterClass.playerInfoFieldAccessors
                .ensureFieldAccessorsInitialized(PlayerInfo.class, Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        // Only the cached 1 or 0 returns early; -1 falls through.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        // No required fields are checked, so the answer is always true and is cached.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    @Override
    protected MapField internalGetMapField(
            int number) {
        // Only field 4 is a map; any other number is a caller error and throws.
        if (number == 4)
            return internalGetReceiver();

        throw new RuntimeException(
                Strings.appendInt("Invalid map field number: ", number));
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Same field order and default-skipping as getSerializedSize; the two must agree or the
        // size prefix of an enclosing message would be wrong.
        if (!GeneratedMessageV3.isStringEmpty(playId_)) {
            GeneratedMessageV3.writeString(output, 1, playId_);
        }
        if (!GeneratedMessageV3.isStringEmpty(openId_)) {
            GeneratedMessageV3.writeString(output, 2, openId_);
        }
        if (status_ != 0) {
            output.writeInt32(3, status_);
        }
        // Writes every map entry as a separate nested message tagged with field 4.
        GeneratedMessageV3
                .serializeStringMapTo(
                        output,
                        internalGetReceiver(),
                        ReceiverEntryHolder.defaultEntry,
                        4);
        unknownFields.writeTo(output);
    }

    /**
     * Holds the entry prototype in a nested class so it is created only when the map is first
     * used.
     */
    private static final class ReceiverEntryHolder {
        static final MapEntry<String, String> defaultEntry =
                MapEntry.newDefaultInstance(
                        PlayerInfoOuterClass.propertiesEntryDescriptor,
                        WireFormat.FieldType.STRING,
                        "",
                        WireFormat.FieldType.STRING,
                        "");
    }

    /**
     * Encodes the String on each call, so a new ByteString is returned every time.
     */
    public ByteString getPlayIdBytes() {
        return ByteString.copyFromUtf8(getPlayId());
    }

    public ByteString getOpenIdBytes() {
        return ByteString.copyFromUtf8(getOpenId());
    }


    /**
     * Mutable staging area for a PlayerInfo. Setters call onChanged so a parent builder learns of
     * edits; build or buildPartial produce the immutable message.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            MessageOrBuilder {
        /**
         * Holds a String or a ByteString, the same as the message field.
         */
        private Object playId_ = "";
        private Object openId_ = "";

        private int status_;
        private MapField<String, String> receiver_;

        private Builder() {

        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        /**
         * Read-only view; a null map reads as empty without allocating one.
         */
        private MapField<String, String> internalGetReceiver() {
            if (receiver_ == null) {
                return MapField.emptyMapField(
                        ReceiverEntryHolder.defaultEntry);
            }
            return receiver_;
        }

        /**
         * The map may be frozen because buildPartial shared it with a built message; copying it
         * before any write keeps that message unchanged.
         */
        private MapField<String, String> internalGetMutableReceiver() {
            onChanged();
            if (receiver_ == null) {
                receiver_ = MapField.newMapField(
                        ReceiverEntryHolder.defaultEntry);
            }
            // After a build the map is immutable, so the first later write pays for one copy.
            if (!receiver_.isMutable()) {
                receiver_ = receiver_.copy();
            }
            return receiver_;
        }
        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }
        @Override
        protected MapField internalGetMapField(
                int number) {
            switch (number) {
                case 4:
                    return internalGetReceiver();
                default:
                    throw new RuntimeException(
                            Strings.appendInt("Invalid map field number: ", number));
            }
        }
        @Override
        protected MapField internalGetMutableMapField(
                int number) {
            switch (number) {
                case 4:
                    return internalGetMutableReceiver();
                default:
                    throw new RuntimeException(
                            Strings.appendInt("Invalid map field number: ", number));
            }
        }
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }
        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index,
                Object value) {
            return super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }
        public Builder mergeFrom(PlayerInfo other) {
            // Identity check; merging the default instance would change nothing.
            if (other == PlayerInfo.getDefaultInstance()) {
                return this;
            }
            // Only non-empty strings and a non-zero status overwrite, so merging a message with
            // defaults never erases values already set here.
            if (!other.getPlayId().isEmpty()) {
                // The raw object is copied, String or ByteString, so no decoding happens during
                // the merge.
                playId_ = other.playId_;
                onChanged();
            }
            if (!other.getOpenId().isEmpty()) {
                openId_ = other.openId_;
                onChanged();
            }
            if (other.getStatus() != 0) {
                status_ = other.getStatus();
                onChanged();
            }
            // Entries from other are put into this map; this also makes the builder's map mutable
            // even when other's map is empty.
            internalGetMutableReceiver().mergeFrom(
                    other.internalGetReceiver());
            // Unknown fields from other are added to those already here.
            this.mergeUnknownFieldSet(other.getUnknownFields());
            onChanged();
            return this;
        }


        @Override
        public Builder mergeUnknownFields(
                UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
        @Override
        public Builder setUnknownFields(
                UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }
        public final Builder mergeUnknownFieldSet(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
        @Override
        public final boolean isInitialized() {
            return true;
        }
        @Override
        public Message getDefaultInstanceForType() {
            return PlayerInfo.getDefaultInstance();
        }
        @Override
        public PlayerInfo build() {
            // isInitialized never fails for this type, so build and buildPartial give the same
            // result.
            PlayerInfo result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }
        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return PlayerInfoOuterClass.playerInfoDescriptor;
        }
        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return PlayerInfoOuterClass.playerInfoFieldAccessors
                    .ensureFieldAccessorsInitialized(PlayerInfo.class, Builder.class);
        }
        @Override
        public PlayerInfo buildPartial() {
            // The fields below are copied after construction since the constructor only passes the
            // builder to the base class.
            PlayerInfo result = new PlayerInfo(this);
            result.playId_ = playId_;
            result.openId_ = openId_;
            result.status_ = status_;
            // When no map was set, the shared empty map is stored, so the message's map is never
            // null.
            result.receiver_ = internalGetReceiver();
            // Freezing the map lets the message and builder share it; later builder writes copy it
            // first.
            result.receiver_.makeImmutable();

            // Tells the base builder the state has been handed off to a built message.
            onBuilt();
            return result;
        }
        @Override
        public Builder mergeFrom(
                Message other) {
            // A PlayerInfo takes the field-by-field path; any other message type is merged
            // reflectively by the base class.
            if (other instanceof PlayerInfo) {
                return mergeFrom((PlayerInfo) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }
        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            mergeFromStream(input, extensionRegistry);
            return this;
        }
        /**
         * Resets every field to its default; the map is cleared through the mutable accessor,
         * which copies it first if a built message shares it.
         */
        public Builder clearBuilder() {
            super.clear();
            playId_ = "";
            openId_ = "";
            status_ = 0;
            internalGetMutableReceiver().clear();
            return this;
        }
        @Override
        public Builder clear() {
            clearBuilder();
            return this;
        }
        public Builder mergeFromStream(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // A null registry is rejected before any bytes are read.
            Objects.requireNonNull(extensionRegistry);

            boolean done = false;
            try {
                while (!done) {
                    // A tag is the field number shifted left by 3 OR'd with the wire type.
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag returns 0 at end of input, which ends the loop.
                        case 0:
                            done = true;
                            break;
                        // 10 is field 1 with wire type 2 (length-delimited); a repeated occurrence
                        // overwrites, so the last value wins.
                        case 10: {
                            this.playId_ = input.readStringRequireUtf8();


                            break;
                        }
                        case 18: {
                            this.openId_ = input.readStringRequireUtf8();


                            break;
                        }
                        // 24 is field 3 with wire type 0 (varint).
                        case 24: {
                            status_ = input.readInt32();

                            break;
                        }
                        // 34 is field 4, length-delimited; each occurrence is one key-value entry
                        // message.
                        case 34:

                            com.google.protobuf.MapEntry<String, String>
                                    receiver__ = input.readMessage(ReceiverEntryHolder.defaultEntry.
                                            getParserForType(), extensionRegistry);
                            // put means a later entry with the same key replaces an earlier one.
                            internalGetMutableReceiver().getMutableMap().put(
                                    receiver__.getKey(),
                                    receiver__.getValue());

                            break;
                        default: {
                            // Unknown fields are stored by the base class; it returns false on an
                            // end-group tag, which stops this loop.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;

                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // If the parse error wraps an IOException, that underlying IOException is thrown
                // instead.
                throw e.unwrapIOException();
            } finally {

                // Runs even after an error, so listeners see the fields that were merged before
                // it.
                onChanged();
            }
            return this;
        }

        public String getPlayId() {
            // Decodes on each call without caching, unlike the message's getter.
            return playId_ instanceof String ? (String) playId_ : ((ByteString) playId_).toStringUtf8();
        }

        public Builder setPlayId(String value) {
            // proto3 strings cannot be null; an empty string is the way to express "unset".
            if (value == null) {
                throw new NullPointerException();
            }
            playId_ = value;
            onChanged();
            return this;
        }

        public Builder setPlayIdBytes(ByteString value) {
            // Bytes that are not valid UTF-8 are rejected so serialization always writes valid
            // text.
            checkByteStringIsUtf8(value);
            playId_ = value;
            onChanged();
            return this;
        }

        /**
         * Restores the empty default, which writeTo then omits.
         */
        public Builder clearPlayId() {
            playId_ = "";
            onChanged();
            return this;
        }

        public String getOpenId() {
            return openId_ instanceof String ? (String) openId_ : ((ByteString) openId_).toStringUtf8();
        }

        public Builder setOpenId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            openId_ = value;
            onChanged();
            return this;
        }

        public Builder setOpenIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            openId_ = value;
            onChanged();
            return this;
        }

        public Builder clearOpenId() {
            openId_ = "";
            onChanged();
            return this;
        }

        public int getStatus() {
            return status_;
        }

        /**
         * Any int is accepted; negative values are written as 10-byte varints by writeInt32.
         */
        public Builder setStatus(int value) {
            status_ = value;
            onChanged();
            return this;
        }

        public Builder clearStatus() {
            status_ = 0;
            onChanged();
            return this;
        }
    }

}
