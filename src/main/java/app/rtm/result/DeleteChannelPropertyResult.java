/*
 * Holds a message with an optional nested ErrorCode under field 1 and a string channel id under field 2,
 * and moves it between its byte form and objects. Decoding runs through the static PARSER, which
 * fills a Builder through its tag loop and then takes a partial build. Encoding runs through
 * getSerializedSize and writeTo, which must skip the same absent or empty fields so that the
 * computed size matches the bytes written. Finished DeleteChannelPropertyResult objects are never changed through the
 * shown methods; all edits go through a Builder obtained from newBuilder or toBuilder. Size
 * and hash are computed once and then cached.
 */
package app.rtm.result;

import dto.ErrorCode;
import app.rtm.message.HashHelper;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.Objects;


/**
 * Instances are built only by Builder.buildPartial or the private no-argument constructor.
 * Once built, only lazily filled caches change: the decoded name, the size, the hash and the
 * initialized flag.
 */
public final class DeleteChannelPropertyResult extends GeneratedMessageV3 implements
                MessageOrBuilder {

        /**
         * Shared empty message, with info null and name "". toBuilder and mergeFrom check for it
         * by identity to skip work.
         */
        private static final DeleteChannelPropertyResult                 defaultInstance                  = new DeleteChannelPropertyResult();

        /**
         * Any exception thrown while parsing carries whatever the builder had read up to that
         * point, so callers can still inspect a message that is only partly decoded.
         */
        private static final Parser<DeleteChannelPropertyResult>         PARSER                           = new AbstractParser<DeleteChannelPropertyResult>() {
                @Override
                public DeleteChannelPropertyResult parsePartialFrom(final CodedInputStream input,
                                final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                        final Builder builder = DeleteChannelPropertyResult.newBuilder();
                        try {
                                builder.parseFrom(input, extensionRegistry);
                        } catch (final InvalidProtocolBufferException e) {
                                // Keeps the exception type unchanged and only attaches the partial
                                // result.
                                throw e.setUnfinishedMessage(builder.buildPartial());
                        } catch (final UninitializedMessageException e) {
                                // Turns a missing-field failure into the same checked exception
                                // type as the other failures, so callers handle one kind.
                                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                        } catch (final IOException e) {
                                // Plain I/O failures, such as a truncated stream, are wrapped so
                                // parsePartialFrom only ever throws
                                // InvalidProtocolBufferException.
                                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                        }
                        return builder.buildPartial();
                }
        };

        /**
         * A null value means field 1 is absent, which hasErrorCode reports. getErrorCode still returns the
         * ErrorCode default instance, so it never hands back null.
         */
        private ErrorCode          info;

        /**
         * Cache with three states: -1 means not yet computed, 1 means true and 0 means false.
         */
        private byte                              memoizedIsInitialized            = -1;

        /**
         * Holds either a String or a ByteString. getChannelId replaces a ByteString with its decoded
         * String. The field is volatile so that this cached write is seen by other threads.
         */
        private volatile Object                   name;

        public static DeleteChannelPropertyResult getDefaultInstance() {
                return defaultInstance;
        }

        public static Builder newBuilder() {
                // Building from the default instance yields an empty builder, because toBuilder
                // treats that instance as a special case.
                return defaultInstance.toBuilder();
        }

        public static DeleteChannelPropertyResult parseFrom(final ByteString data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
        }

        public boolean hasErrorCode() {
                return info != null;
        }

        public ErrorCode getErrorCode() {
                // Presence has to be checked with hasErrorCode, because an absent field and a
                // default-valued field give the same result here.
                return info == null ? ErrorCode.getDefaultInstance() : info;
        }

        public String getChannelId() {
                // The field is read once into a local, so a concurrent replacement cannot change
                // the value between the type check and the cast.
                final Object ref = name;
                if (ref instanceof String) {
                        return (String) ref;
                } else {
                        final ByteString bs = (ByteString) ref;
                        // The bytes are decoded as UTF-8 and the resulting String is stored back,
                        // so later calls skip the decoding.
                        final String s = bs.toStringUtf8();
                        name = s;
                        return s;
                }
        }

        @Override
        public Builder toBuilder() {
                // Skips a pointless merge of an empty message when copying the shared default.
                return this == defaultInstance ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public boolean equals(final Object obj) {
                if (obj == this) {
                        return true;
                }
                if (!(obj instanceof DeleteChannelPropertyResult)) {
                        // For any object that is not a DeleteChannelPropertyResult, the decision is left to the
                        // superclass.
                        return super.equals(obj);
                }
                final DeleteChannelPropertyResult other = (DeleteChannelPropertyResult) obj;

                // Presence of info is compared first, so a set-but-default info never equals an
                // absent one, even though getErrorCode returns equal values for both.
                if (hasErrorCode() != other.hasErrorCode()) {
                        return false;
                }
                if (hasErrorCode()) {
                        if (!getErrorCode().equals(other.getErrorCode())) {
                                return false;
                        }
                }
                // getChannelId is used on both sides so that a String value and a ByteString holding
                // the same text compare equal.
                if (!getChannelId().equals(other.getChannelId())) {
                        return false;
                }
                // Unknown fields kept from parsing take part in equality, so two messages that
                // differ only in unrecognised fields are not equal.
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
        public Parser<DeleteChannelPropertyResult> getParserForType() {
                return PARSER;
        }

        @Override
        public int getSerializedSize() {
                // memoizedSize uses -1 to mean not yet computed. Caching is sound because a built
                // DeleteChannelPropertyResult never changes its fields.
                int size = memoizedSize;
                if (size != -1) {
                        return size;
                }

                size = 0;
                // The presence rule here must match writeTo, or the announced length and the
                // written bytes would differ.
                if (info != null) {
                        size += CodedOutputStream.computeMessageSize(1, getErrorCode());
                }
                // An empty name is not encoded at all. For example, name "ab" with info absent
                // gives 1 tag byte, 1 length byte and 2 content bytes, so the size is 4.
                if (!isStringEmpty(name)) {
                        size += computeStringSize(2, name);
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
                // A result of 0 counts as not cached, so a hash that happens to be 0 is computed
                // again on every call.
                int hash = memoizedHashCode;
                if (hash != 0) {
                        return hash;
                }
                // The seed comes from the message descriptor, so the same field values in a
                // message of another type usually hash differently.
                hash = DeleteChannelPropertyResultProto.messageDescriptor.hashCode() + 779;
                // The info hash is added only when info is present, which matches equals, where
                // presence is compared before the values.
                hash = HashHelper.combine(hasErrorCode() ? HashHelper.combine(hash, 37, 1, 53) + getErrorCode().hashCode() : hash, 37, 2, 53);
                hash = (getChannelId().hashCode() + hash) * 29;
                // Unknown fields are included in the hash, just as they are in equals.
                hash = unknownFields.hashCode() + hash;
                memoizedHashCode = hash;
                return hash;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
                // Reflection access is set up lazily on first use by
                // ensureFieldAccessorsInitialized, which binds the descriptor's fields to this
                // class and its builder.
                return DeleteChannelPropertyResultProto.fieldAccessorTable.ensureFieldAccessorsInitialized(DeleteChannelPropertyResult.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
                // The message has no required fields, so the first call always stores 1 and
                // returns true. Later calls only read the cache.
                final byte isInitialized = memoizedIsInitialized;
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
                return defaultInstance.toBuilder();
        }

        @Override
        protected Message.Builder newBuilderForType(final BuilderParent parent) {
                // Builders created with a parent notify it when they change, which is how a nested
                // builder marks its enclosing builder as dirty.
                return new Builder(parent);
        }

        @Override
        protected Object newInstance(final UnusedPrivateParameter unused) {
                return new DeleteChannelPropertyResult();
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
                // Fields are written in field-number order and use the same skip rules as
                // getSerializedSize. Unknown fields are written last, so they survive a parse and
                // re-encode round trip.
                if (info != null) {
                        output.writeMessage(1, getErrorCode());
                }
                if (!isStringEmpty(name)) {
                        writeString(output, 2, name);
                }
                unknownFields.writeTo(output);
        }

        private DeleteChannelPropertyResult() {
                // Used only for the default instance. info stays null, so the default reports no
                // info.
                name = "";
        }

        DeleteChannelPropertyResult(final GeneratedMessageV3.Builder<?> builder) {
                // The superclass copies the builder's unknown fields. buildPartial then sets info
                // and name on the result.
                super(builder);
        }

        /**
         * Holds field values that can be changed before building. Once a nested builder for info
         * exists, it owns that value and the plain info field stays null.
         */

    public ByteString getChannelIdBytes() {
        return ByteString.copyFromUtf8(getChannelId());
    }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder>
                        implements
                        MessageOrBuilder {

                private ErrorCode                                                                         info;

                /**
                 * Created lazily by getInfoFieldBuilder. While it is non-null, buildPartial and
                 * mergeFrom read and write info through it instead of through the plain field.
                 */
                private SingleFieldBuilderV3<ErrorCode, ErrorCode.Builder, MessageOrBuilder> infoBuilder;

                private Object                                                                                           name = "";

                private Builder() {
                }

                Builder(final BuilderParent parent) {
                        super(parent);
                }

                /**
                 * Moves info from the plain field into a nested builder seeded with the current
                 * value, or with the default when unset. Nulling info afterwards leaves exactly
                 * one owner of the value.
                 */
                private SingleFieldBuilderV3<ErrorCode, ErrorCode.Builder, MessageOrBuilder> getInfoFieldBuilder() {
                        final SingleFieldBuilderV3<ErrorCode, ErrorCode.Builder, MessageOrBuilder> current = infoBuilder;
                        if (current == null) {
                                ErrorCode value;
                                if (current == null) {
                                        value = info;
                                        if (value == null) {
                                                value = ErrorCode.getDefaultInstance();
                                        }
                                } else {
                                        value = current.getMessage();
                                }
                                // Passing this builder's parent handle and clean state lets edits
                                // made through the nested builder mark this builder as changed.
                                final BuilderParent parentForChildren = getParentForChildren();
                                final boolean clean = isClean();
                                infoBuilder = new SingleFieldBuilderV3<>(value, parentForChildren, clean);
                                info = null;
                        }
                        return infoBuilder;
                }

                @Override
                public final boolean isInitialized() {
                        return true;
                }

                @Override
                public DeleteChannelPropertyResult build() {
                        // This check never fails for DeleteChannelPropertyResult, because isInitialized always returns
                        // true, but it keeps the usual build contract.
                        final DeleteChannelPropertyResult result = buildPartial();
                        if (!result.isInitialized()) {
                                throw newUninitializedMessageException(result);
                        }
                        return result;
                }

                @Override
                public DeleteChannelPropertyResult buildPartial() {
                        final DeleteChannelPropertyResult result = new DeleteChannelPropertyResult(this);
                        // Reads info from whichever holder currently owns it. When a nested
                        // builder exists, it is built into an immutable ErrorCode.
                        if (infoBuilder == null) {
                                result.info = info;
                        } else {
                                result.info = infoBuilder.build();
                        }
                        result.name = name;
                        // Marks the builder as clean, so a later edit notifies the parent again.
                        onBuilt();
                        return result;
                }

                @Override
                public Builder clear() {
                        clearFields();
                        return this;
                }

                public Builder clearFields() {
                        super.clear();
                        // Dropping infoBuilder means the next call to getInfoFieldBuilder reseeds
                        // it from the default, because info is also null.
                        if (infoBuilder == null) {
                                info = null;
                        } else {
                                info = null;
                                infoBuilder = null;
                        }
                        name = "";
                        return this;
                }

                @Override
                public Builder clone() {
                        return super.clone();
                }

                @Override
                public Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
                        return super.addRepeatedField(field, value);
                }

                @Override
                public Builder clearField(final Descriptors.FieldDescriptor field) {
                        return super.clearField(field);
                }

                @Override
                public Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
                        return super.clearOneof(oneof);
                }

                @Override
                public Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
                        return super.setField(field, value);
                }

                @Override
                public Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index,
                                final Object value) {
                        return super.setRepeatedField(field, index, value);
                }

                @Override
                public Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                        return super.setUnknownFields(unknownFields);
                }

                @Override
                public Message getDefaultInstanceForType() {
                        return DeleteChannelPropertyResult.getDefaultInstance();
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                        return DeleteChannelPropertyResultProto.messageDescriptor;
                }

                @Override
                protected FieldAccessorTable internalGetFieldAccessorTable() {
                        return DeleteChannelPropertyResultProto.fieldAccessorTable.ensureFieldAccessorsInitialized(DeleteChannelPropertyResult.class, Builder.class);
                }

                public Builder parseFrom(final CodedInputStream input,
                                final ExtensionRegistryLite extensionRegistry) throws IOException {
                        // The registry must be non-null even though this message declares no
                        // extensions.
                        Objects.requireNonNull(extensionRegistry);
                        var done = false;

                        try {
                                while (!done) {
                                        // Each tag packs the field number and the wire type as
                                        // (field << 3) | type. A tag of 0 marks the end of the
                                        // input.
                                        final int tag = input.readTag();
                                        switch (tag) {
                                                case 0:
                                                        done = true;
                                                        break;
                                                // Tag 10 is (1 << 3) | 2, which is field 1 encoded
                                                // with a length prefix. The value is merged into the
                                                // existing nested builder, so several occurrences of
                                                // field 1 combine instead of replacing each other.
                                                case 10:
                                                        input.readMessage(getInfoFieldBuilder().getBuilder(), extensionRegistry);
                                                        break;
                                                // Tag 18 is (2 << 3) | 2, which is field 2. A later
                                                // occurrence replaces an earlier one, and invalid
                                                // UTF-8 makes the read fail.
                                                case 18:
                                                        name = input.readStringRequireUtf8();
                                                        break;
                                                default:
                                                        // Unrecognised tags are stored as unknown fields so
                                                        // they are written out again. A false return stops
                                                        // the loop.
                                                        if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                                                done = true; // was an endgroup tag
                                                        }
                                                        break;
                                        }
                                }
                        } catch (final InvalidProtocolBufferException e) {
                                // Unwraps the exception so that a plain IOException raised by the
                                // stream reaches the caller unchanged.
                                throw e.unwrapIOException();
                        } finally {
                                // Runs even when parsing fails, so listeners see the fields that
                                // were already partly applied.
                                onChanged();
                        }
                        return this;
                }

                @Override
                public Builder mergeFrom(final CodedInputStream input,
                                final ExtensionRegistryLite extensionRegistry) throws IOException {
                        parseFrom(input, extensionRegistry);
                        return this;
                }

                @Override
                public Builder mergeFrom(final Message other) {
                        // Another DeleteChannelPropertyResult takes the typed field-by-field merge. Any other message is
                        // merged by the superclass.
                        if (other instanceof DeleteChannelPropertyResult) {
                                return mergeFrom((DeleteChannelPropertyResult) other);
                        } else {
                                super.mergeFrom(other);
                                return this;
                        }
                }

                public Builder mergeFrom(final DeleteChannelPropertyResult other) {
                        // Merging the shared default could not change anything, so the method
                        // returns early.
                        if (other == DeleteChannelPropertyResult.getDefaultInstance()) {
                                return this;
                        }
                        // When both sides have info, the values are merged field by field rather
                        // than replaced. When only the other side has it, its value is taken as it
                        // is.
                        if (other.hasErrorCode()) {
                                final ErrorCode value = other.getErrorCode();
                                if (infoBuilder == null) {
                                        if (info != null) {
                                                final ErrorCode.Builder merged = ErrorCode.newBuilder(info);
                                                merged.mergeFrom(value);
                                                info = merged.buildPartial();
                                        } else {
                                                info = value;
                                        }
                                        onChanged();
                                } else {
                                        infoBuilder.mergeFrom(value);
                                }
                        }
                        // An empty name in the other message never clears this builder's name;
                        // only a non-empty name overwrites it. The raw field is copied, so an
                        // undecoded ByteString is passed on without being converted.
                        if (!other.getChannelId().isEmpty()) {
                                name = other.name;
                                onChanged();
                        }
                        // Unknown fields from both messages are combined, so the merged result
                        // still carries everything unrecognised that was read.
                        this.mergeUnknownFieldSet(other.getUnknownFields());
                        onChanged();
                        return this;
                }

                public final Builder mergeUnknownFieldSet(final UnknownFieldSet unknownFields) {
                        // Named separately from mergeUnknownFields, but it delegates to the same
                        // superclass merge.
                        return super.mergeUnknownFields(unknownFields);
                }

                @Override
                public Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                        return super.mergeUnknownFields(unknownFields);
                }

        public ErrorCode getErrorCode() {
            if (infoBuilder != null) {
                return infoBuilder.getMessage();
            }
            return info == null ? ErrorCode.getDefaultInstance() : info;
        }

        public boolean hasErrorCode() {
            return infoBuilder != null || info != null;
        }

        public Builder setErrorCode(ErrorCode value) {
            if (value == null) {
                throw new NullPointerException();
            }
            if (infoBuilder == null) {
                info = value;
                onChanged();
            } else {
                infoBuilder.setMessage(value);
            }
            return this;
        }

        public Builder clearErrorCode() {
            info = null;
            infoBuilder = null;
            onChanged();
            return this;
        }

        public ErrorCode.Builder getErrorCodeBuilder() {
            onChanged();
            return (ErrorCode.Builder) getInfoFieldBuilder().getBuilder();
        }

        public String getChannelId() {
            return name instanceof String ? (String) name : ((ByteString) name).toStringUtf8();
        }

        public Builder setChannelId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            name = value;
            onChanged();
            return this;
        }

        public Builder setChannelIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            name = value;
            onChanged();
            return this;
        }

        public Builder clearChannelId() {
            name = "";
            onChanged();
            return this;
        }
    }

}
