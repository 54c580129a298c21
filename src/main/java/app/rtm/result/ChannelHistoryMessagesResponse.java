/*
 * Defines an immutable protobuf message holding an optional ErrorCode `result`, a UTF-8 `channelId`
 * string and a repeated list of PeerMessage `items`, together with its mutable Builder. Bytes
 * become a message through the static parser, which fills a Builder via mergeFromStream and then
 * calls buildPartial. A message becomes bytes through writeTo, whose length must match
 * getSerializedSize. The message and the Builder can share one items list. The Builder's bit 0
 * records whether it owns a private mutable copy, so any later add copies the list first and
 * leaves built messages unchanged.
 */
package app.rtm.result;

import dto.ErrorCode;
import app.rtm.message.HashHelper;
import app.rtm.message.PeerMessage;

import com.google.protobuf.AbstractMessage;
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ChannelHistoryMessagesResponse extends GeneratedMessageV3 implements MessageOrBuilder {
   /**
    * Shared empty instance: toBuilder, mergeFromQueryResult and newBuilderForType compare against
    * it by identity to skip copying.
    */
   private static final ChannelHistoryMessagesResponse defaultInstance = new ChannelHistoryMessagesResponse();
   private static final Parser<ChannelHistoryMessagesResponse> parser = new AbstractParser<ChannelHistoryMessagesResponse>() {
      // Failures never lose what was already read: every error path attaches buildPartial() as the
      // unfinished message, so callers can inspect the partial result.
      public ChannelHistoryMessagesResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         Builder builder = ChannelHistoryMessagesResponse.newBuilder();

         try {
            builder.mergeFromStream(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(builder.buildPartial());
         } catch (UninitializedMessageException e) {
            // A missing-required-field error is turned into the same
            // InvalidProtocolBufferException type as a malformed-input error, so callers only need
            // to handle one exception type.
            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
         } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(builder.buildPartial());
         }

         // buildPartial rather than build, because parsePartialFrom must not enforce
         // initialization.
         return builder.buildPartial();
      }
   };
   /**
    * A value of -1 means not yet computed and 1 means initialized; isInitialized replaces -1 with
    * 1 on its first call.
    */
   private byte memoizedIsInitialized;
   private ErrorCode info;
   /**
    * Holds either a String or a ByteString; getChannelId turns a ByteString into a String and caches
    * it, and volatile makes that cached String visible to other threads.
    */
   private volatile Object title;
   /**
    * Built messages may share this list with their Builder; buildPartial wraps it as unmodifiable
    * before handing it over.
    */
   private List<PeerMessage> items;

   private ChannelHistoryMessagesResponse(GeneratedMessageV3.Builder builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
   }

   private ChannelHistoryMessagesResponse() {
      this.memoizedIsInitialized = -1;
      this.title = "";
      this.items = Collections.emptyList();
   }

   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   protected FieldAccessorTable internalGetFieldAccessorTable() {
      return QueryChannelMsgResultProto.fieldAccessorTable.ensureFieldAccessorsInitialized(ChannelHistoryMessagesResponse.class, (Class) Builder.class);
   }

   public Parser<ChannelHistoryMessagesResponse> getParserForType() {
      return parser;
   }

   public boolean hasResult() {
      return this.info != null;
   }

   public ErrorCode getResult() {
      return this.info == null ? ErrorCode.getDefaultInstance() : this.info;
   }

   /**
    * Decodes at most once: the first call on a ByteString stores the decoded String back, so later
    * calls take the instanceof fast path.
    */
   public String getChannelId() {
      Object ref = this.title;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         this.title = s;
         return s;
      }
   }

   public List<PeerMessage> getMessagesList() {
      return this.items;
   }

   /**
    * No field here has required sub-fields to check, so the unknown (-1) state resolves straight
    * to true and is cached.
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
    * Fields are written in field-number order. info is written whenever it is set, even to a
    * default value, while an empty title is skipped entirely.
    */
   public void writeTo(CodedOutputStream output) throws IOException {
      if (this.info != null) {
         output.writeMessage(1, this.getResult());
      }

      if (!isStringEmpty(this.title)) {
         writeString(output, 2, this.title);
      }

      // Each item is written as its own length-delimited entry tagged 3, not as a single packed
      // block.
      for(int i = 0; i < this.items.size(); ++i) {
         output.writeMessage(3, this.items.get(i));
      }

      // Unknown fields collected during parsing are written last, so parsing and then writing
      // again keeps data this class does not recognise.
      this.unknownFields.writeTo(output);
   }

   /**
    * Must add up exactly what writeTo emits, field by field, because the length prefix of an
    * enclosing message comes from this value.
    */
   public int getSerializedSize() {
      int size = this.memoizedSize;
      // -1 means not computed; the message is immutable, so the cached size stays valid once
      // stored.
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if (this.info != null) {
            size += CodedOutputStream.computeMessageSize(1, this.getResult());
         }

         if (!isStringEmpty(this.title)) {
            size += computeStringSize(2, this.title);
         }

         for(int i = 0; i < this.items.size(); ++i) {
            size += CodedOutputStream.computeMessageSize(3, this.items.get(i));
         }

         size += this.unknownFields.getSerializedSize();
         this.memoizedSize = size;
         return size;
      }
   }

   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof ChannelHistoryMessagesResponse)) {
         // A non-matching type falls back to the base class comparison instead of returning false
         // directly.
         return super.equals(obj);
      } else {
         ChannelHistoryMessagesResponse other = (ChannelHistoryMessagesResponse)obj;
         boolean result = true;
         // Presence of info is compared first, so a message with info set to a default value does
         // not equal one without info.
         result = result && this.hasResult() == other.hasResult();
         if (this.hasResult()) {
            result = result && this.getResult().equals(other.getResult());
         }

         // getChannelId is used so a ByteString id and an equal String id compare as equal.
         result = result && this.getChannelId().equals(other.getChannelId());
         result = result && this.getMessagesList().equals(other.getMessagesList());
         result = result && this.unknownFields.equals(other.unknownFields);
         return result;
      }
   }

   /**
    * 0 means not yet computed; a hash that truly comes out as 0 is recomputed on every call.
    */
   public int hashCode() {
      if (this.memoizedHashCode != 0) {
         return this.memoizedHashCode;
      } else {
         // Starts from the descriptor's hash so messages of different types with equal fields tend
         // to differ. Each present field is then mixed in with its field number.
         int hash = QueryChannelMsgResultProto.queryChannelMsgResultDescriptor.hashCode() + 779;
         if (this.hasResult()) {
            hash = HashHelper.combine(hash, 37, 1, 53) + this.getResult().hashCode();
         }

         hash = HashHelper.combine(hash, 37, 2, 53) + this.getChannelId().hashCode();
         // Empty items add nothing, which matches writeTo omitting them.
         if (this.items.size() > 0) {
            hash = HashHelper.combine(hash, 37, 3, 53) + this.items.hashCode();
         }

         hash = hash * 29 + this.unknownFields.hashCode();
         this.memoizedHashCode = hash;
         return hash;
      }
   }

   public static ChannelHistoryMessagesResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return parser.parseFrom(data);
   }

   public Message.Builder newBuilderForType() {
      return defaultInstance.toBuilder();
   }

   public static Builder newBuilder() {
      return defaultInstance.toBuilder();
   }

   /**
    * The default instance needs no copy; any other message is copied field by field through
    * mergeFromQueryResult.
    */
   public Builder toBuilder() {
      return this == defaultInstance ? new Builder() : (new Builder()).mergeFromQueryResult(this);
   }

   public static ChannelHistoryMessagesResponse getDefaultInstance() {
      return defaultInstance;
   }

   public Message getDefaultInstanceForType() {
      return defaultInstance;
   }

   protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new ChannelHistoryMessagesResponse();
   }

   protected Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      return new Builder(parent);
   }

   /**
    * Only one of each pair holds the current value at a time: info or infoBuilder, items or
    * itemsBuilder. Once a field builder is created, the plain field is nulled.
    */

    public ByteString getChannelIdBytes() {
        return ByteString.copyFromUtf8(getChannelId());
    }

    public PeerMessage getMessages(int index) {
        return getMessagesList().get(index);
    }

    public int getMessagesCount() {
        return getMessagesList().size();
    }

   public static final class Builder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
      /**
       * Bit 0 set means items is this Builder's own ArrayList and may be changed in place; clear
       * means it may be shared or unmodifiable and must be copied before an add.
       */
      private int bitField;
      private ErrorCode info;
      private SingleFieldBuilderV3 infoBuilder;
      private Object title;
      private List<PeerMessage> items;
      private RepeatedFieldBuilderV3 itemsBuilder;

      protected FieldAccessorTable internalGetFieldAccessorTable() {
         return QueryChannelMsgResultProto.fieldAccessorTable.ensureFieldAccessorsInitialized(ChannelHistoryMessagesResponse.class, (Class) Builder.class);
      }

      private Builder() {
         this.title = "";
         this.items = Collections.emptyList();
      }

      private Builder(GeneratedMessageV3.BuilderParent parent) {
         super(parent);
         this.title = "";
         this.items = Collections.emptyList();
      }

      /**
       * Resets every field to its default and drops any nested info builder, so the next read
       * starts fresh from info.
       */
      public Builder clearAllFields() {
         super.clear();
         if (this.infoBuilder == null) {
            this.info = null;
         } else {
            this.info = null;
            this.infoBuilder = null;
         }

         this.title = "";
         if (this.itemsBuilder == null) {
            this.items = Collections.emptyList();
         } else {
            // When itemsBuilder is in use it keeps the list, so the plain field is nulled and the
            // builder emptied instead.
            this.items = null;
            this.itemsBuilder.clear();
         }

         // -2 is all ones except bit 0, so this clears only the items-ownership flag.
         this.bitField &= -2;
         return this;
      }

      public GeneratedMessageV3.Builder clear() {
         this.clearAllFields();
         return this;
      }

      public Descriptors.Descriptor getDescriptorForType() {
         return QueryChannelMsgResultProto.queryChannelMsgResultDescriptor;
      }

      public Message getDefaultInstanceForType() {
         return ChannelHistoryMessagesResponse.getDefaultInstance();
      }

      /**
       * Unlike buildPartial, this throws if the result reports itself uninitialized.
       */
      public ChannelHistoryMessagesResponse build() {
         ChannelHistoryMessagesResponse result = this.buildPartial();
         if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
         } else {
            return result;
         }
      }

      /**
       * Copies the current state into a new message without an initialization check; this is the
       * path the parser uses.
       */
      public ChannelHistoryMessagesResponse buildPartial() {
         ChannelHistoryMessagesResponse result = new ChannelHistoryMessagesResponse(this);
         if (this.infoBuilder == null) {
            result.info = this.info;
         } else {
            result.info = (ErrorCode)this.infoBuilder.build();
         }

         result.title = this.title;
         if (this.itemsBuilder == null) {
            // The owned list is frozen and ownership is dropped. The message and Builder now share
            // the list safely, and a later add first makes a new copy (for example, build, then
            // add, then build again leaves the first message unchanged).
            if ((this.bitField & 1) != 0) {
               this.items = Collections.unmodifiableList(this.items);
               this.bitField &= -2;
            }

            result.items = this.items;
         } else {
            result.items = this.itemsBuilder.build();
         }

         // Lets the base Builder and any parent builder record that this state has been turned
         // into a message.
         this.onBuilt();
         return result;
      }

      public Builder clone() {
         return (Builder)super.clone();
      }

      public GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor field, Object value) {
         return (Builder)super.setField(field, value);
      }

      public GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor field) {
         return (Builder)super.clearField(field);
      }

      public GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
         return (Builder)super.clearOneof(oneof);
      }

      public GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
         return (Builder)super.setRepeatedField(field, index, value);
      }

      public GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
         return (Builder)super.addRepeatedField(field, value);
      }

      public GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFields) {
         return (Builder)super.setUnknownFields(unknownFields);
      }

      public GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
         return (Builder)super.mergeUnknownFields(unknownFields);
      }

      public final Builder mergeUnknown(UnknownFieldSet unknownFields) {
         return (Builder)super.mergeUnknownFields(unknownFields);
      }

      /**
       * Other Message types go through the base class's descriptor-based merge.
       */
      public AbstractMessage.Builder mergeFrom(Message other) {
         if (other instanceof ChannelHistoryMessagesResponse) {
            return this.mergeFromQueryResult((ChannelHistoryMessagesResponse)other);
         } else {
            super.mergeFrom(other);
            return this;
         }
      }

      /**
       * Merge follows proto3 rules: info is merged field by field, a non-empty title overwrites,
       * items are appended and unknown fields are merged.
       */
      public Builder mergeFromQueryResult(ChannelHistoryMessagesResponse other) {
         // Merging the default instance would change nothing, so it returns at once.
         if (other == ChannelHistoryMessagesResponse.getDefaultInstance()) {
            return this;
         } else {
            if (other.hasResult()) {
               ErrorCode value = other.getResult();
               if (this.infoBuilder == null) {
                  if (this.info != null) {
                     // Both sides have info, so their fields are combined rather than the existing
                     // value being replaced.
                     ErrorCode.Builder subBuilder = ErrorCode.newBuilder(this.info);
                     subBuilder.mergeFrom(value);
                     this.info = subBuilder.buildPartial();
                  } else {
                     this.info = value;
                  }

                  this.onChanged();
               } else {
                  this.infoBuilder.mergeFrom(value);
               }
            }

            // An empty title in other leaves this Builder's title unchanged, because proto3 cannot
            // tell an empty string apart from an unset one.
            if (!other.getChannelId().isEmpty()) {
               this.title = other.title;
               this.onChanged();
            }

            if (this.itemsBuilder == null) {
               if (!other.items.isEmpty()) {
                  // If this Builder has no items, it takes other's list without copying. Bit 0 is
                  // cleared so a later add copies the list first.
                  if (this.items.isEmpty()) {
                     this.items = other.items;
                     this.bitField &= -2;
                  } else {
                     this.ensureItemsIsMutable();
                     this.items.addAll(other.items);
                  }

                  this.onChanged();
               }
            } else if (!other.items.isEmpty()) {
               // An empty field builder is discarded so other's list can be taken whole, the same
               // as the plain-list case above.
               if (this.itemsBuilder.isEmpty()) {
                  this.itemsBuilder.dispose();
                  this.itemsBuilder = null;
                  this.items = other.items;
                  this.bitField &= -2;
                  // In this mode items must always live in a field builder, so the taken list is
                  // wrapped at once. false is passed for mutability because bit 0 was just
                  // cleared.
                  if (ChannelHistoryMessagesResponse.alwaysUseFieldBuilders) {
                     this.itemsBuilder = new RepeatedFieldBuilderV3(this.items, (this.bitField & 1) != 0, this.getParentForChildren(), this.isClean());
                     this.items = null;
                  }
               } else {
                  this.itemsBuilder.addAllMessages(other.items);
               }
            }

            // Merges other's unknown fields into this Builder's set, so data this class doesn't
            // recognise is kept.
            this.mergeUnknown(other.unknownFields);
            this.onChanged();
            return this;
         }
      }

      public final boolean isInitialized() {
         return true;
      }

      public AbstractMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         this.mergeFromStream(input, extensionRegistry);
         return this;
      }

      /**
       * Reads tag/value pairs until end of input. A repeated info entry merges into the existing
       * one, a repeated title overwrites it, and each items entry appends.
       */
      public Builder mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         Objects.requireNonNull(extensionRegistry);

         try {
            boolean done = false;

            // Ends at tag 0, which means end of input, or when parseUnknownField reports false for
            // a tag that closes the enclosing group.
            while(!done) {
               int tag = input.readTag();
               // tags: 10 = info (field 1), 18 = title (field 2), 26 = items (field 3)
               switch(tag) {
               case 0:
                  done = true;
                  break;
               case 10:
                  input.readMessage(this.getInfoFieldBuilder().getBuilder(), extensionRegistry);
                  break;
               case 18:
                  this.title = input.readStringRequireUtf8();
                  break;
               // Tags are the field number shifted left three bits plus wire type 2 for
               // length-delimited data, for example (3 << 3) | 2 = 26.
               case 26:
                  PeerMessage item = input.readMessage(PeerMessage.parser(), extensionRegistry);
                  if (this.itemsBuilder == null) {
                     this.ensureItemsIsMutable();
                     this.items.add(item);
                  } else {
                     this.itemsBuilder.addMessage(item);
                  }
                  break;
               default:
                  // Unrecognised fields are kept in the unknown set instead of being discarded, so
                  // they survive a later writeTo.
                  if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                     done = true;
                  }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            // Passes on the underlying IOException when the protobuf exception only wraps one.
            throw e.unwrapIOException();
         } finally {
            // Runs even when parsing fails, so parent builders are still told about the fields
            // already read.
            this.onChanged();
         }

         return this;
      }

      /**
       * Creates the nested builder on first use, seeded from the current info or from the default
       * instance, and then makes it the single owner of the value.
       */
      private SingleFieldBuilderV3 getInfoFieldBuilder() {
         if (this.infoBuilder == null) {
            if (this.info == null) {
               this.infoBuilder = new SingleFieldBuilderV3(ErrorCode.getDefaultInstance(), this.getParentForChildren(), this.isClean());
            } else {
               this.infoBuilder = new SingleFieldBuilderV3(this.info, this.getParentForChildren(), this.isClean());
            }

            // From here on buildPartial and mergeFromQueryResult read info through infoBuilder, so
            // this plain field must stay null.
            this.info = null;
         }

         return this.infoBuilder;
      }

      /**
       * Copy-on-write: copies the list only when this Builder does not yet own it, so a list
       * shared with a built message or another message is never changed.
       */
      private void ensureItemsIsMutable() {
         if ((this.bitField & 1) == 0) {
            this.items = new ArrayList(this.items);
            this.bitField |= 1;
         }

      }

        public ErrorCode getResult() {
            if (infoBuilder != null) {
                return (ErrorCode) infoBuilder.getMessage();
            }
            return info == null ? ErrorCode.getDefaultInstance() : info;
        }

        public boolean hasResult() {
            return infoBuilder != null || info != null;
        }

        public Builder setResult(ErrorCode value) {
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

        public Builder clearResult() {
            info = null;
            infoBuilder = null;
            onChanged();
            return this;
        }

        public ErrorCode.Builder getResultBuilder() {
            onChanged();
            return (ErrorCode.Builder) getInfoFieldBuilder().getBuilder();
        }

        public String getChannelId() {
            return title instanceof String ? (String) title : ((ByteString) title).toStringUtf8();
        }

        public Builder setChannelId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            title = value;
            onChanged();
            return this;
        }

        public Builder setChannelIdBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            title = value;
            onChanged();
            return this;
        }

        public Builder clearChannelId() {
            title = "";
            onChanged();
            return this;
        }

        private RepeatedFieldBuilderV3<PeerMessage, PeerMessage.Builder, MessageOrBuilder> getMessagesFieldBuilder() {
            if (itemsBuilder == null) {
                itemsBuilder = new RepeatedFieldBuilderV3<>(items, (bitField & 1) != 0, getParentForChildren(), isClean());
                items = null;
            }
            return itemsBuilder;
        }

        public java.util.List<PeerMessage> getMessagesList() {
            return itemsBuilder == null ? java.util.Collections.unmodifiableList(items) : getMessagesFieldBuilder().getMessageList();
        }

        public PeerMessage getMessages(int index) {
            return getMessagesList().get(index);
        }

        public int getMessagesCount() {
            return getMessagesList().size();
        }

        public Builder setMessages(int index, PeerMessage value) {
            getMessagesFieldBuilder().setMessage(index, value);
            return this;
        }

        public Builder addMessages(PeerMessage value) {
            getMessagesFieldBuilder().addMessage(value);
            return this;
        }

        public Builder clearMessages() {
            getMessagesFieldBuilder().clear();
            return this;
        }

        public PeerMessage.Builder getMessagesBuilder(int index) {
            return getMessagesFieldBuilder().getBuilder(index);
        }
    }
}
