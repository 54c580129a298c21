/*
 * Defines an immutable protobuf message holding an optional ErrorCode `result`, a UTF-8 `channelId`
 * string and a repeated list of PeerMessage `messages`, together with its mutable Builder. Bytes
 * become a message through the static parser, which fills a Builder via mergeFromStream and then
 * calls buildPartial. A message becomes bytes through writeTo, whose length must match
 * getSerializedSize. The message and the Builder can share one messages list. The Builder's bit 0
 * records whether it owns a private mutable copy, so any later add copies the list first and
 * leaves built messages unchanged.
 */
package velroren;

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
   private ErrorCode result;
   /**
    * Holds either a String or a ByteString; getChannelId turns a ByteString into a String and caches
    * it, and volatile makes that cached String visible to other threads.
    */
   private volatile Object channelId;
   /**
    * Built messages may share this list with their Builder; buildPartial wraps it as unmodifiable
    * before handing it over.
    */
   private List<PeerMessage> messages;

   private ChannelHistoryMessagesResponse(GeneratedMessageV3.Builder builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
   }

   private ChannelHistoryMessagesResponse() {
      this.memoizedIsInitialized = -1;
      this.channelId = "";
      this.messages = Collections.emptyList();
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
      return this.result != null;
   }

   public ErrorCode getResult() {
      return this.result == null ? ErrorCode.getDefaultInstance() : this.result;
   }

   /**
    * Decodes at most once: the first call on a ByteString stores the decoded String back, so later
    * calls take the instanceof fast path.
    */
   public String getChannelId() {
      Object ref = this.channelId;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         this.channelId = s;
         return s;
      }
   }

   public List<PeerMessage> getMessagesList() {
      return this.messages;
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
      if (this.result != null) {
         output.writeMessage(1, this.getResult());
      }

      if (!isStringEmpty(this.channelId)) {
         writeString(output, 2, this.channelId);
      }

      // Each item is written as its own length-delimited entry tagged 3, not as a single packed
      // block.
      for(int i = 0; i < this.messages.size(); ++i) {
         output.writeMessage(3, this.messages.get(i));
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
         if (this.result != null) {
            size += CodedOutputStream.computeMessageSize(1, this.getResult());
         }

         if (!isStringEmpty(this.channelId)) {
            size += computeStringSize(2, this.channelId);
         }

         for(int i = 0; i < this.messages.size(); ++i) {
            size += CodedOutputStream.computeMessageSize(3, this.messages.get(i));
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
         if (this.messages.size() > 0) {
            hash = HashHelper.combine(hash, 37, 3, 53) + this.messages.hashCode();
         }

         hash = hash * 29 + this.unknownFields.hashCode();
         this.memoizedHashCode = hash;
         return hash;
      }
   }

   public static ChannelHistoryMessagesResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (ChannelHistoryMessagesResponse)parser.parseFrom(data);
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
      private ErrorCode result;
      private SingleFieldBuilderV3 resultBuilder;
      private Object channelId;
      private List<PeerMessage> messages;
      private RepeatedFieldBuilderV3 messagesBuilder;

      protected FieldAccessorTable internalGetFieldAccessorTable() {
         return QueryChannelMsgResultProto.fieldAccessorTable.ensureFieldAccessorsInitialized(ChannelHistoryMessagesResponse.class, (Class) Builder.class);
      }

      private Builder() {
         this.channelId = "";
         this.messages = Collections.emptyList();
      }

      private Builder(GeneratedMessageV3.BuilderParent parent) {
         super(parent);
         this.channelId = "";
         this.messages = Collections.emptyList();
      }

      /**
       * Resets every field to its default and drops any nested info builder, so the next read
       * starts fresh from info.
       */
      public Builder clearAllFields() {
         super.clear();
         if (this.resultBuilder == null) {
            this.result = null;
         } else {
            this.result = null;
            this.resultBuilder = null;
         }

         this.channelId = "";
         if (this.messagesBuilder == null) {
            this.messages = Collections.emptyList();
         } else {
            // When itemsBuilder is in use it keeps the list, so the plain field is nulled and the
            // builder emptied instead.
            this.messages = null;
            this.messagesBuilder.clear();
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
         if (this.resultBuilder == null) {
            result.result = this.result;
         } else {
            result.result = (ErrorCode)this.resultBuilder.build();
         }

         result.channelId = this.channelId;
         if (this.messagesBuilder == null) {
            // The owned list is frozen and ownership is dropped. The message and Builder now share
            // the list safely, and a later add first makes a new copy (for example, build, then
            // add, then build again leaves the first message unchanged).
            if ((this.bitField & 1) != 0) {
               this.messages = Collections.unmodifiableList(this.messages);
               this.bitField &= -2;
            }

            result.messages = this.messages;
         } else {
            result.messages = this.messagesBuilder.build();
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
               if (this.resultBuilder == null) {
                  if (this.result != null) {
                     // Both sides have info, so their fields are combined rather than the existing
                     // value being replaced.
                     ErrorCode.Builder subBuilder = ErrorCode.newBuilder(this.result);
                     subBuilder.mergeFrom(value);
                     this.result = subBuilder.buildPartial();
                  } else {
                     this.result = value;
                  }

                  this.onChanged();
               } else {
                  this.resultBuilder.mergeFrom(value);
               }
            }

            // An empty title in other leaves this Builder's title unchanged, because proto3 cannot
            // tell an empty string apart from an unset one.
            if (!other.getChannelId().isEmpty()) {
               this.channelId = other.channelId;
               this.onChanged();
            }

            if (this.messagesBuilder == null) {
               if (!other.messages.isEmpty()) {
                  // If this Builder has no items, it takes other's list without copying. Bit 0 is
                  // cleared so a later add copies the list first.
                  if (this.messages.isEmpty()) {
                     this.messages = other.messages;
                     this.bitField &= -2;
                  } else {
                     this.ensureMessagesIsMutable();
                     this.messages.addAll(other.messages);
                  }

                  this.onChanged();
               }
            } else if (!other.messages.isEmpty()) {
               // An empty field builder is discarded so other's list can be taken whole, the same
               // as the plain-list case above.
               if (this.messagesBuilder.isEmpty()) {
                  this.messagesBuilder.dispose();
                  this.messagesBuilder = null;
                  this.messages = other.messages;
                  this.bitField &= -2;
                  // In this mode items must always live in a field builder, so the taken list is
                  // wrapped at once. false is passed for mutability because bit 0 was just
                  // cleared.
                  if (ChannelHistoryMessagesResponse.alwaysUseFieldBuilders) {
                     this.messagesBuilder = new RepeatedFieldBuilderV3(this.messages, (this.bitField & 1) != 0, this.getParentForChildren(), this.isClean());
                     this.messages = null;
                  }
               } else {
                  this.messagesBuilder.addAllMessages(other.messages);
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
                  input.readMessage(this.getResultFieldBuilder().getBuilder(), extensionRegistry);
                  break;
               case 18:
                  this.channelId = input.readStringRequireUtf8();
                  break;
               // Tags are the field number shifted left three bits plus wire type 2 for
               // length-delimited data, for example (3 << 3) | 2 = 26.
               case 26:
                  PeerMessage item = (PeerMessage)input.readMessage(PeerMessage.parser(), extensionRegistry);
                  if (this.messagesBuilder == null) {
                     this.ensureMessagesIsMutable();
                     this.messages.add(item);
                  } else {
                     this.messagesBuilder.addMessage(item);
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
      private SingleFieldBuilderV3 getResultFieldBuilder() {
         if (this.resultBuilder == null) {
            if (this.result == null) {
               this.resultBuilder = new SingleFieldBuilderV3(ErrorCode.getDefaultInstance(), this.getParentForChildren(), this.isClean());
            } else {
               this.resultBuilder = new SingleFieldBuilderV3(this.result, this.getParentForChildren(), this.isClean());
            }

            // From here on buildPartial and mergeFromQueryResult read info through infoBuilder, so
            // this plain field must stay null.
            this.result = null;
         }

         return this.resultBuilder;
      }

      /**
       * Copy-on-write: copies the list only when this Builder does not yet own it, so a list
       * shared with a built message or another message is never changed.
       */
      private void ensureMessagesIsMutable() {
         if ((this.bitField & 1) == 0) {
            this.messages = new ArrayList(this.messages);
            this.bitField |= 1;
         }

      }

        public ErrorCode getResult() {
            if (resultBuilder != null) {
                return (ErrorCode) resultBuilder.getMessage();
            }
            return result == null ? ErrorCode.getDefaultInstance() : result;
        }

        public boolean hasResult() {
            return resultBuilder != null || result != null;
        }

        public Builder setResult(ErrorCode value) {
            if (value == null) {
                throw new NullPointerException();
            }
            if (resultBuilder == null) {
                result = value;
                onChanged();
            } else {
                resultBuilder.setMessage(value);
            }
            return this;
        }

        public Builder clearResult() {
            result = null;
            resultBuilder = null;
            onChanged();
            return this;
        }

        public ErrorCode.Builder getResultBuilder() {
            onChanged();
            return (ErrorCode.Builder) getResultFieldBuilder().getBuilder();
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

        private RepeatedFieldBuilderV3<PeerMessage, PeerMessage.Builder, MessageOrBuilder> getMessagesFieldBuilder() {
            if (messagesBuilder == null) {
                messagesBuilder = new RepeatedFieldBuilderV3<>(messages, (bitField & 1) != 0, getParentForChildren(), isClean());
                messages = null;
            }
            return messagesBuilder;
        }

        public java.util.List<PeerMessage> getMessagesList() {
            return messagesBuilder == null ? java.util.Collections.unmodifiableList(messages) : getMessagesFieldBuilder().getMessageList();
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
