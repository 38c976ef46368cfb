/*
 * Holds a configuration that is exactly one of three nested messages (none, top or full), or none
 * of them, and converts it to and from the protobuf wire format. The pair valueCase_ and value_
 * records which alternative is active and its message; every accessor, writeTo, getSerializedSize,
 * equals and hashCode branches on valueCase_ first. Parsing runs through PARSER into the stream
 * constructor, which fills the pair tag by tag and keeps unrecognised fields. The nested Builder
 * keeps the same pair and may hand an alternative to a lazily created field builder, and
 * buildPartial copies whichever form is current into a new immutable message.
 */
package edu.cmu.cs.delphi.api;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

/**
 * Protobuf type {@code edu.cmu.cs.delphi.api.ReexaminationStrategyConfig}
 */
public  final class ReexaminationStrategyConfig extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:edu.cmu.cs.delphi.api.ReexaminationStrategyConfig)
    ReexaminationStrategyConfigOrBuilder {
  private static final long serialVersionUID = 0L;
  // Use ReexaminationStrategyConfig.newBuilder() to construct.
  private ReexaminationStrategyConfig(GeneratedMessageV3.Builder<?> builder) {
    // Private: instances come from Builder.buildPartial, which assigns value_ and valueCase_ on
    // the result right after this call.
    super(builder);
  }
  /**
   * Leaves valueCase_ at 0 (VALUE_NOT_SET) and value_ null; used for DEFAULT_INSTANCE, newInstance
   * and as the starting state of the parsing constructor.
   */
  private ReexaminationStrategyConfig() {
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new ReexaminationStrategyConfig();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  private ReexaminationStrategyConfig(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Runs the no-arg constructor first so the oneof starts unset before any tag is read.
    this();
    // A null registry is rejected up front, before any input is consumed.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Fields this message does not recognise are gathered here and frozen into unknownFields in
    // the finally block.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      // Loops until readTag reports end of input (0) or parseUnknownField signals an end-group
      // tag.
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10.
          case 10: {
            NoReexaminationStrategyConfig.Builder subBuilder = null;
            // If field 1 was already read earlier in this stream, the new occurrence is merged
            // into the earlier one instead of replacing it, so two field-1 entries combine their
            // contents.
            if (valueCase_ == 1) {
              subBuilder = ((NoReexaminationStrategyConfig) value_).toBuilder();
            }
            // When a different alternative was active, its message is simply overwritten, so the
            // last alternative seen on the wire wins.
            value_ =
                input.readMessage(NoReexaminationStrategyConfig.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((NoReexaminationStrategyConfig) value_);
              value_ = subBuilder.buildPartial();
            }
            valueCase_ = 1;
            break;
          }
          // Tag 18 is field 2, length-delimited: (2 << 3) | 2 = 18; handled like field 1, merging
          // repeats of the same alternative.
          case 18: {
            TopReexaminationStrategyConfig.Builder subBuilder = null;
            if (valueCase_ == 2) {
              subBuilder = ((TopReexaminationStrategyConfig) value_).toBuilder();
            }
            value_ =
                input.readMessage(TopReexaminationStrategyConfig.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((TopReexaminationStrategyConfig) value_);
              value_ = subBuilder.buildPartial();
            }
            valueCase_ = 2;
            break;
          }
          // Tag 26 is field 3, length-delimited: (3 << 3) | 2 = 26.
          case 26: {
            FullReexaminationStrategyConfig.Builder subBuilder = null;
            if (valueCase_ == 3) {
              subBuilder = ((FullReexaminationStrategyConfig) value_).toBuilder();
            }
            value_ =
                input.readMessage(FullReexaminationStrategyConfig.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((FullReexaminationStrategyConfig) value_);
              value_ = subBuilder.buildPartial();
            }
            valueCase_ = 3;
            break;
          }
          // Unrecognised tags are copied into unknownFields so they survive a parse and
          // re-serialise round trip; a false result ends the loop.
          default: {
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches this partly filled message to the exception so callers such as Builder.mergeFrom
      // can still recover what was read.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are wrapped so the constructor only ever throws
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Done in finally so the fields are frozen even when parsing fails and the unfinished
      // message is handed out.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return LearningModule.internal_static_edu_cmu_cs_delphi_api_ReexaminationStrategyConfig_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return LearningModule.internal_static_edu_cmu_cs_delphi_api_ReexaminationStrategyConfig_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            ReexaminationStrategyConfig.class, Builder.class);
  }

  /**
   * Invariant: 0 means no alternative and value_ is null; 1, 2 or 3 matches the field number of
   * the active alternative and value_ holds that alternative's message.
   */
  private int valueCase_ = 0;
  private Object value_;
  /**
   * Maps the case numbers to names; NONE is the alternative stored in field 1, not the empty
   * state, which is VALUE_NOT_SET (0).
   */
  public enum ValueCase
      implements com.google.protobuf.Internal.EnumLite, AbstractMessageLite.InternalOneOfEnum {
    NONE(1),
    TOP(2),
    FULL(3),
    VALUE_NOT_SET(0);
    private final int value;
    private ValueCase(int value) {
      this.value = value;
    }
    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ValueCase valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Returns null for any number other than 0 to 3.
     */
    public static ValueCase forNumber(int value) {
      switch (value) {
        case 1: return NONE;
        case 2: return TOP;
        case 3: return FULL;
        case 0: return VALUE_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  }

  public ValueCase
  getValueCase() {
    // Never null here, because valueCase_ is only ever set to 0, 1, 2 or 3 by the code in this
    // class.
    return ValueCase.forNumber(
        valueCase_);
  }

  public static final int NONE_FIELD_NUMBER = 1;
  /**
   * <code>.edu.cmu.cs.delphi.api.NoReexaminationStrategyConfig none = 1;</code>
   * @return Whether the none field is set.
   */
  @Override
  public boolean hasNone() {
    return valueCase_ == 1;
  }
  /**
   * <code>.edu.cmu.cs.delphi.api.NoReexaminationStrategyConfig none = 1;</code>
   * @return The none.
   */
  @Override
  public NoReexaminationStrategyConfig getNone() {
    // Returns the default empty NoReexaminationStrategyConfig rather than null when another
    // alternative or none is active, so callers should test hasNone to tell "unset" from "set to
    // empty".
    if (valueCase_ == 1) {
      return (NoReexaminationStrategyConfig) value_;
    }
    return NoReexaminationStrategyConfig.getDefaultInstance();
  }
  /**
   * <code>.edu.cmu.cs.delphi.api.NoReexaminationStrategyConfig none = 1;</code>
   */
  @Override
  public NoReexaminationStrategyConfigOrBuilder getNoneOrBuilder() {
    if (valueCase_ == 1) {
       return (NoReexaminationStrategyConfig) value_;
    }
    return NoReexaminationStrategyConfig.getDefaultInstance();
  }

  public static final int TOP_FIELD_NUMBER = 2;
  /**
   * <code>.edu.cmu.cs.delphi.api.TopReexaminationStrategyConfig top = 2;</code>
   * @return Whether the top field is set.
   */
  @Override
  public boolean hasTop() {
    return valueCase_ == 2;
  }
  /**
   * <code>.edu.cmu.cs.delphi.api.TopReexaminationStrategyConfig top = 2;</code>
   * @return The top.
   */
  @Override
  public TopReexaminationStrategyConfig getTop() {
    // Same rule as getNone: the default instance, never null, when field 2 is not the active
    // alternative.
    if (valueCase_ == 2) {
      return (TopReexaminationStrategyConfig) value_;
    }
    return TopReexaminationStrategyConfig.getDefaultInstance();
  }
  /**
   * <code>.edu.cmu.cs.delphi.api.TopReexaminationStrategyConfig top = 2;</code>
   */
  @Override
  public TopReexaminationStrategyConfigOrBuilder getTopOrBuilder() {
    if (valueCase_ == 2) {
       return (TopReexaminationStrategyConfig) value_;
    }
    return TopReexaminationStrategyConfig.getDefaultInstance();
  }

  public static final int FULL_FIELD_NUMBER = 3;
  /**
   * <code>.edu.cmu.cs.delphi.api.FullReexaminationStrategyConfig full = 3;</code>
   * @return Whether the full field is set.
   */
  @Override
  public boolean hasFull() {
    return valueCase_ == 3;
  }
  /**
   * <code>.edu.cmu.cs.delphi.api.FullReexaminationStrategyConfig full = 3;</code>
   * @return The full.
   */
  @Override
  public FullReexaminationStrategyConfig getFull() {
    // Same rule as getNone for field 3.
    if (valueCase_ == 3) {
      return (FullReexaminationStrategyConfig) value_;
    }
    return FullReexaminationStrategyConfig.getDefaultInstance();
  }
  /**
   * <code>.edu.cmu.cs.delphi.api.FullReexaminationStrategyConfig full = 3;</code>
   */
  @Override
  public FullReexaminationStrategyConfigOrBuilder getFullOrBuilder() {
    if (valueCase_ == 3) {
       return (FullReexaminationStrategyConfig) value_;
    }
    return FullReexaminationStrategyConfig.getDefaultInstance();
  }

  /**
   * Tri-state cache: -1 not yet computed, 0 known false, 1 known true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // There are no required fields to check, so the first call records true and every later call
    // returns it from the cache.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // The three tests are mutually exclusive, so at most one alternative is written, tagged with
    // its field number.
    if (valueCase_ == 1) {
      output.writeMessage(1, (NoReexaminationStrategyConfig) value_);
    }
    if (valueCase_ == 2) {
      output.writeMessage(2, (TopReexaminationStrategyConfig) value_);
    }
    if (valueCase_ == 3) {
      output.writeMessage(3, (FullReexaminationStrategyConfig) value_);
    }
    // Unknown fields kept from parsing are written after the known ones.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until first computed; caching is sound because the message does not
    // change after construction.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (valueCase_ == 1) {
      // computeMessageSize counts the tag, the length prefix and the nested message body, matching
      // what writeMessage emits.
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, (NoReexaminationStrategyConfig) value_);
    }
    if (valueCase_ == 2) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, (TopReexaminationStrategyConfig) value_);
    }
    if (valueCase_ == 3) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, (FullReexaminationStrategyConfig) value_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // Same reference is trivially equal, skipping all field comparisons.
    if (obj == this) {
     return true;
    }
    // Objects of other types fall back to the inherited comparison.
    if (!(obj instanceof ReexaminationStrategyConfig)) {
      return super.equals(obj);
    }
    ReexaminationStrategyConfig other = (ReexaminationStrategyConfig) obj;

    // Different active alternatives are unequal at once, so the switch only has to compare the one
    // message both sides share.
    if (!getValueCase().equals(other.getValueCase())) return false;
    switch (valueCase_) {
      case 1:
        if (!getNone()
            .equals(other.getNone())) return false;
        break;
      case 2:
        if (!getTop()
            .equals(other.getTop())) return false;
        break;
      case 3:
        if (!getFull()
            .equals(other.getFull())) return false;
        break;
      case 0:
      default:
    }
    // Messages with equal fields but different preserved unknown fields are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 marks "not yet computed"; a hash that really comes out as 0 is recomputed on every call,
    // with the same result.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each step multiplies the running value by a prime and adds one component, so the descriptor,
    // the field number of the active alternative and its contents all affect the result.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    switch (valueCase_) {
      case 1:
        hash = (37 * hash) + NONE_FIELD_NUMBER;
        hash = (53 * hash) + getNone().hashCode();
        break;
      case 2:
        hash = (37 * hash) + TOP_FIELD_NUMBER;
        hash = (53 * hash) + getTop().hashCode();
        break;
      case 3:
        hash = (37 * hash) + FULL_FIELD_NUMBER;
        hash = (53 * hash) + getFull().hashCode();
        break;
      case 0:
      default:
    }
    // Unknown fields join the hash, consistent with equals comparing them.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static ReexaminationStrategyConfig parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Every parseFrom overload delegates to PARSER, which builds the message through the stream
    // constructor.
    return PARSER.parseFrom(data);
  }
  public static ReexaminationStrategyConfig parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ReexaminationStrategyConfig parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ReexaminationStrategyConfig parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ReexaminationStrategyConfig parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ReexaminationStrategyConfig parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ReexaminationStrategyConfig parseFrom(InputStream input)
      throws IOException {
    // InputStream variants surface I/O failures as IOException instead of wrapping them as a
    // protocol error.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ReexaminationStrategyConfig parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static ReexaminationStrategyConfig parseDelimitedFrom(InputStream input)
      throws IOException {
    // Delimited variants first read a varint length and then parse only that many bytes, so
    // several messages can be read in sequence from one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static ReexaminationStrategyConfig parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static ReexaminationStrategyConfig parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ReexaminationStrategyConfig parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // An empty builder, since toBuilder on the default instance skips merging.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(ReexaminationStrategyConfig prototype) {
    // Starts empty and merges the prototype, so the builder begins with a copy of the prototype's
    // alternative.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Avoids a pointless merge when this is the shared empty instance.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // The parent is notified through onChanged when this builder is nested inside another builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code edu.cmu.cs.delphi.api.ReexaminationStrategyConfig}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:edu.cmu.cs.delphi.api.ReexaminationStrategyConfig)
      ReexaminationStrategyConfigOrBuilder {
    /**
     * Builder keeps its own valueCase_ and value_, but an alternative may move into a nested field
     * builder (noneBuilder_, topBuilder_, fullBuilder_), after which value_ is null and the field
     * builder holds the data.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return LearningModule.internal_static_edu_cmu_cs_delphi_api_ReexaminationStrategyConfig_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return LearningModule.internal_static_edu_cmu_cs_delphi_api_ReexaminationStrategyConfig_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ReexaminationStrategyConfig.class, Builder.class);
    }

    // Construct using edu.cmu.cs.delphi.api.ReexaminationStrategyConfig.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (ReexaminationStrategyConfig.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      // Resets the oneof to VALUE_NOT_SET after the inherited clear.
      super.clear();
      valueCase_ = 0;
      value_ = null;
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return LearningModule.internal_static_edu_cmu_cs_delphi_api_ReexaminationStrategyConfig_descriptor;
    }

    @Override
    public ReexaminationStrategyConfig getDefaultInstanceForType() {
      return ReexaminationStrategyConfig.getDefaultInstance();
    }

    @Override
    public ReexaminationStrategyConfig build() {
      // isInitialized on the result always returns true, so this never throws
      // newUninitializedMessageException for this type.
      ReexaminationStrategyConfig result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public ReexaminationStrategyConfig buildPartial() {
      // The new message gets this builder's unknown fields through its constructor; the oneof is
      // copied below.
      ReexaminationStrategyConfig result = new ReexaminationStrategyConfig(this);
      if (valueCase_ == 1) {
        // When a field builder exists, value_ was nulled on handing over (see
        // getNoneFieldBuilder), so the message must come from the field builder instead.
        if (noneBuilder_ == null) {
          result.value_ = value_;
        } else {
          result.value_ = noneBuilder_.build();
        }
      }
      if (valueCase_ == 2) {
        if (topBuilder_ == null) {
          result.value_ = value_;
        } else {
          result.value_ = topBuilder_.build();
        }
      }
      if (valueCase_ == 3) {
        if (fullBuilder_ == null) {
          result.value_ = value_;
        } else {
          result.value_ = fullBuilder_.build();
        }
      }
      // The case is copied after value_ so the result pairs the case with the message it
      // describes; for case 0 value_ stays null.
      result.valueCase_ = valueCase_;
      // Tells the base builder a message was built, so later nested edits report changes to the
      // parent again.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      // These overrides only delegate to the reflective implementations in the base builder.
      return super.clone();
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
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      // A message of this exact type takes the typed merge below; any other message goes through
      // the reflective descriptor-based merge.
      if (other instanceof ReexaminationStrategyConfig) {
        return mergeFrom((ReexaminationStrategyConfig)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(ReexaminationStrategyConfig other) {
      // Merging the shared empty instance changes nothing, checked by identity.
      if (other == ReexaminationStrategyConfig.getDefaultInstance()) return this;
      // The other message's alternative becomes this builder's; the same alternative is merged
      // field by field, a different one replaces the current one (see mergeNone).
      switch (other.getValueCase()) {
        case NONE: {
          mergeNone(other.getNone());
          break;
        }
        case TOP: {
          mergeTop(other.getTop());
          break;
        }
        case FULL: {
          mergeFull(other.getFull());
          break;
        }
        case VALUE_NOT_SET: {
          break;
        }
      }
      // Unknown fields are merged whatever the alternative.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      ReexaminationStrategyConfig parsedMessage = null;
      try {
        // Parses a complete message from the stream first and only then merges it into this
        // builder.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error the partly read message is still merged in the finally block before the
        // error is rethrown.
        parsedMessage = (ReexaminationStrategyConfig) e.getUnfinishedMessage();
        // Rethrows the underlying IOException when the error wraps one, otherwise the protocol
        // error itself.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Same numbering as the message's valueCase_; while a field builder owns the active
     * alternative, value_ is null.
     */
    private int valueCase_ = 0;
    private Object value_;

    public ValueCase
        getValueCase() {
      return ValueCase.forNumber(
          valueCase_);
    }

    public Builder clearValue() {
      // Resets only the case and value_, leaving the oneof unset.
      valueCase_ = 0;
      value_ = null;
      onChanged();
      return this;
    }

    /**
     * Created on first call to getNoneFieldBuilder; once non-null it, rather than value_, holds
     * the none message whenever case 1 is active.
     */
    private SingleFieldBuilderV3<
        NoReexaminationStrategyConfig, NoReexaminationStrategyConfig.Builder, NoReexaminationStrategyConfigOrBuilder> noneBuilder_;
    /**
     * <code>.edu.cmu.cs.delphi.api.NoReexaminationStrategyConfig none = 1;</code>
     * @return Whether the none field is set.
     */
    @Override
    public boolean hasNone() {
      return valueCase_ == 1;
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.NoReexaminationStrategyConfig none = 1;</code>
     * @return The none.
     */
    @Override
    public NoReexaminationStrategyConfig getNone() {
      // Reads from whichever storage is in use: value_ before a field builder exists, the field
      // builder after.
      if (noneBuilder_ == null) {
        if (valueCase_ == 1) {
          return (NoReexaminationStrategyConfig) value_;
        }
        return NoReexaminationStrategyConfig.getDefaultInstance();
      } else {
        if (valueCase_ == 1) {
          return noneBuilder_.getMessage();
        }
        return NoReexaminationStrategyConfig.getDefaultInstance();
      }
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.NoReexaminationStrategyConfig none = 1;</code>
     */
    public Builder setNone(NoReexaminationStrategyConfig value) {
      // Whatever alternative was active before is replaced, and the case becomes 1 below.
      if (noneBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        value_ = value;
        onChanged();
      } else {
        noneBuilder_.setMessage(value);
      }
      valueCase_ = 1;
      return this;
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.NoReexaminationStrategyConfig none = 1;</code>
     */
    public Builder setNone(
        NoReexaminationStrategyConfig.Builder builderForValue) {
      // Stores a built snapshot, so later edits to builderForValue do not reach this builder.
      if (noneBuilder_ == null) {
        value_ = builderForValue.build();
        onChanged();
      } else {
        noneBuilder_.setMessage(builderForValue.build());
      }
      valueCase_ = 1;
      return this;
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.NoReexaminationStrategyConfig none = 1;</code>
     */
    public Builder mergeNone(NoReexaminationStrategyConfig value) {
      if (noneBuilder_ == null) {
        // Merges field by field only when none is already active and holds a non-default message;
        // otherwise the argument simply replaces value_, e.g. with top active, mergeNone(x) leaves
        // value_ = x, case 1, and top is dropped.
        if (valueCase_ == 1 &&
            value_ != NoReexaminationStrategyConfig.getDefaultInstance()) {
          value_ = NoReexaminationStrategyConfig.newBuilder((NoReexaminationStrategyConfig) value_)
              .mergeFrom(value).buildPartial();
        } else {
          value_ = value;
        }
        onChanged();
      } else {
        if (valueCase_ == 1) {
          // With a field builder, merge if none is already active, otherwise overwrite, which
          // discards the other alternative.
          noneBuilder_.mergeFrom(value);
        } else {
          noneBuilder_.setMessage(value);
        }
      }
      valueCase_ = 1;
      return this;
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.NoReexaminationStrategyConfig none = 1;</code>
     */
    public Builder clearNone() {
      if (noneBuilder_ == null) {
        // Clears only when none is the active alternative; with top or full active the oneof is
        // left as it is.
        if (valueCase_ == 1) {
          valueCase_ = 0;
          value_ = null;
          onChanged();
        }
      } else {
        if (valueCase_ == 1) {
          valueCase_ = 0;
          value_ = null;
        }
        // The field builder's contents are reset even when none was not the active alternative.
        noneBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.NoReexaminationStrategyConfig none = 1;</code>
     */
    public NoReexaminationStrategyConfig.Builder getNoneBuilder() {
      // Makes none the active alternative, replacing any other, and returns a builder whose edits
      // flow back into this one.
      return getNoneFieldBuilder().getBuilder();
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.NoReexaminationStrategyConfig none = 1;</code>
     */
    @Override
    public NoReexaminationStrategyConfigOrBuilder getNoneOrBuilder() {
      // Returns a live view from the field builder when one exists, otherwise the stored message
      // or the default instance.
      if ((valueCase_ == 1) && (noneBuilder_ != null)) {
        return noneBuilder_.getMessageOrBuilder();
      } else {
        if (valueCase_ == 1) {
          return (NoReexaminationStrategyConfig) value_;
        }
        return NoReexaminationStrategyConfig.getDefaultInstance();
      }
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.NoReexaminationStrategyConfig none = 1;</code>
     */
    private SingleFieldBuilderV3<
        NoReexaminationStrategyConfig, NoReexaminationStrategyConfig.Builder, NoReexaminationStrategyConfigOrBuilder>
        getNoneFieldBuilder() {
      if (noneBuilder_ == null) {
        // Seeds the field builder with the current none message when case 1 is active, otherwise
        // with the default instance, discarding any other alternative.
        if (!(valueCase_ == 1)) {
          value_ = NoReexaminationStrategyConfig.getDefaultInstance();
        }
        noneBuilder_ = new SingleFieldBuilderV3<
            NoReexaminationStrategyConfig, NoReexaminationStrategyConfig.Builder, NoReexaminationStrategyConfigOrBuilder>(
                (NoReexaminationStrategyConfig) value_,
                getParentForChildren(),
                isClean());
        // The field builder now owns the message, so value_ is nulled; buildPartial and getNone
        // read from noneBuilder_ from here on.
        value_ = null;
      }
      // Calling this selects none as the active alternative even when only a builder was
      // requested.
      valueCase_ = 1;
      onChanged();;
      return noneBuilder_;
    }

    private SingleFieldBuilderV3<
        TopReexaminationStrategyConfig, TopReexaminationStrategyConfig.Builder, TopReexaminationStrategyConfigOrBuilder> topBuilder_;
    /**
     * <code>.edu.cmu.cs.delphi.api.TopReexaminationStrategyConfig top = 2;</code>
     * @return Whether the top field is set.
     */
    @Override
    public boolean hasTop() {
      return valueCase_ == 2;
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.TopReexaminationStrategyConfig top = 2;</code>
     * @return The top.
     */
    @Override
    public TopReexaminationStrategyConfig getTop() {
      if (topBuilder_ == null) {
        if (valueCase_ == 2) {
          return (TopReexaminationStrategyConfig) value_;
        }
        return TopReexaminationStrategyConfig.getDefaultInstance();
      } else {
        if (valueCase_ == 2) {
          return topBuilder_.getMessage();
        }
        return TopReexaminationStrategyConfig.getDefaultInstance();
      }
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.TopReexaminationStrategyConfig top = 2;</code>
     */
    public Builder setTop(TopReexaminationStrategyConfig value) {
      // Works like setNone: replaces any other alternative and sets case 2.
      if (topBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        value_ = value;
        onChanged();
      } else {
        topBuilder_.setMessage(value);
      }
      valueCase_ = 2;
      return this;
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.TopReexaminationStrategyConfig top = 2;</code>
     */
    public Builder setTop(
        TopReexaminationStrategyConfig.Builder builderForValue) {
      if (topBuilder_ == null) {
        value_ = builderForValue.build();
        onChanged();
      } else {
        topBuilder_.setMessage(builderForValue.build());
      }
      valueCase_ = 2;
      return this;
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.TopReexaminationStrategyConfig top = 2;</code>
     */
    public Builder mergeTop(TopReexaminationStrategyConfig value) {
      if (topBuilder_ == null) {
        // Same merge rule as mergeNone: field-wise only when top is active and not the default
        // instance, otherwise replacement.
        if (valueCase_ == 2 &&
            value_ != TopReexaminationStrategyConfig.getDefaultInstance()) {
          value_ = TopReexaminationStrategyConfig.newBuilder((TopReexaminationStrategyConfig) value_)
              .mergeFrom(value).buildPartial();
        } else {
          value_ = value;
        }
        onChanged();
      } else {
        if (valueCase_ == 2) {
          topBuilder_.mergeFrom(value);
        } else {
          topBuilder_.setMessage(value);
        }
      }
      valueCase_ = 2;
      return this;
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.TopReexaminationStrategyConfig top = 2;</code>
     */
    public Builder clearTop() {
      if (topBuilder_ == null) {
        // Only clears when top is the active alternative; the field builder is reset in either
        // case.
        if (valueCase_ == 2) {
          valueCase_ = 0;
          value_ = null;
          onChanged();
        }
      } else {
        if (valueCase_ == 2) {
          valueCase_ = 0;
          value_ = null;
        }
        topBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.TopReexaminationStrategyConfig top = 2;</code>
     */
    public TopReexaminationStrategyConfig.Builder getTopBuilder() {
      // Selects top as the active alternative, replacing none or full, and returns a builder whose
      // edits feed into this one.
      return getTopFieldBuilder().getBuilder();
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.TopReexaminationStrategyConfig top = 2;</code>
     */
    @Override
    public TopReexaminationStrategyConfigOrBuilder getTopOrBuilder() {
      if ((valueCase_ == 2) && (topBuilder_ != null)) {
        return topBuilder_.getMessageOrBuilder();
      } else {
        if (valueCase_ == 2) {
          return (TopReexaminationStrategyConfig) value_;
        }
        return TopReexaminationStrategyConfig.getDefaultInstance();
      }
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.TopReexaminationStrategyConfig top = 2;</code>
     */
    private SingleFieldBuilderV3<
        TopReexaminationStrategyConfig, TopReexaminationStrategyConfig.Builder, TopReexaminationStrategyConfigOrBuilder>
        getTopFieldBuilder() {
      if (topBuilder_ == null) {
        // Seeds from the current top message or the default instance, then nulls value_ because
        // topBuilder_ owns it from now on.
        if (!(valueCase_ == 2)) {
          value_ = TopReexaminationStrategyConfig.getDefaultInstance();
        }
        topBuilder_ = new SingleFieldBuilderV3<
            TopReexaminationStrategyConfig, TopReexaminationStrategyConfig.Builder, TopReexaminationStrategyConfigOrBuilder>(
                (TopReexaminationStrategyConfig) value_,
                getParentForChildren(),
                isClean());
        value_ = null;
      }
      valueCase_ = 2;
      onChanged();;
      return topBuilder_;
    }

    private SingleFieldBuilderV3<
        FullReexaminationStrategyConfig, FullReexaminationStrategyConfig.Builder, FullReexaminationStrategyConfigOrBuilder> fullBuilder_;
    /**
     * <code>.edu.cmu.cs.delphi.api.FullReexaminationStrategyConfig full = 3;</code>
     * @return Whether the full field is set.
     */
    @Override
    public boolean hasFull() {
      return valueCase_ == 3;
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.FullReexaminationStrategyConfig full = 3;</code>
     * @return The full.
     */
    @Override
    public FullReexaminationStrategyConfig getFull() {
      if (fullBuilder_ == null) {
        if (valueCase_ == 3) {
          return (FullReexaminationStrategyConfig) value_;
        }
        return FullReexaminationStrategyConfig.getDefaultInstance();
      } else {
        if (valueCase_ == 3) {
          return fullBuilder_.getMessage();
        }
        return FullReexaminationStrategyConfig.getDefaultInstance();
      }
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.FullReexaminationStrategyConfig full = 3;</code>
     */
    public Builder setFull(FullReexaminationStrategyConfig value) {
      // Works like setNone: replaces any other alternative and sets case 3.
      if (fullBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        value_ = value;
        onChanged();
      } else {
        fullBuilder_.setMessage(value);
      }
      valueCase_ = 3;
      return this;
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.FullReexaminationStrategyConfig full = 3;</code>
     */
    public Builder setFull(
        FullReexaminationStrategyConfig.Builder builderForValue) {
      if (fullBuilder_ == null) {
        value_ = builderForValue.build();
        onChanged();
      } else {
        fullBuilder_.setMessage(builderForValue.build());
      }
      valueCase_ = 3;
      return this;
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.FullReexaminationStrategyConfig full = 3;</code>
     */
    public Builder mergeFull(FullReexaminationStrategyConfig value) {
      if (fullBuilder_ == null) {
        // Same merge rule as mergeNone, applied to field 3.
        if (valueCase_ == 3 &&
            value_ != FullReexaminationStrategyConfig.getDefaultInstance()) {
          value_ = FullReexaminationStrategyConfig.newBuilder((FullReexaminationStrategyConfig) value_)
              .mergeFrom(value).buildPartial();
        } else {
          value_ = value;
        }
        onChanged();
      } else {
        if (valueCase_ == 3) {
          fullBuilder_.mergeFrom(value);
        } else {
          fullBuilder_.setMessage(value);
        }
      }
      valueCase_ = 3;
      return this;
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.FullReexaminationStrategyConfig full = 3;</code>
     */
    public Builder clearFull() {
      if (fullBuilder_ == null) {
        // Only clears when full is the active alternative; the field builder is reset in either
        // case.
        if (valueCase_ == 3) {
          valueCase_ = 0;
          value_ = null;
          onChanged();
        }
      } else {
        if (valueCase_ == 3) {
          valueCase_ = 0;
          value_ = null;
        }
        fullBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.FullReexaminationStrategyConfig full = 3;</code>
     */
    public FullReexaminationStrategyConfig.Builder getFullBuilder() {
      // Selects full as the active alternative, discarding the others, and returns its nested
      // builder.
      return getFullFieldBuilder().getBuilder();
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.FullReexaminationStrategyConfig full = 3;</code>
     */
    @Override
    public FullReexaminationStrategyConfigOrBuilder getFullOrBuilder() {
      if ((valueCase_ == 3) && (fullBuilder_ != null)) {
        return fullBuilder_.getMessageOrBuilder();
      } else {
        if (valueCase_ == 3) {
          return (FullReexaminationStrategyConfig) value_;
        }
        return FullReexaminationStrategyConfig.getDefaultInstance();
      }
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.FullReexaminationStrategyConfig full = 3;</code>
     */
    private SingleFieldBuilderV3<
        FullReexaminationStrategyConfig, FullReexaminationStrategyConfig.Builder, FullReexaminationStrategyConfigOrBuilder>
        getFullFieldBuilder() {
      if (fullBuilder_ == null) {
        // Seeds from the current full message or the default instance; value_ is nulled after, as
        // for the other alternatives.
        if (!(valueCase_ == 3)) {
          value_ = FullReexaminationStrategyConfig.getDefaultInstance();
        }
        fullBuilder_ = new SingleFieldBuilderV3<
            FullReexaminationStrategyConfig, FullReexaminationStrategyConfig.Builder, FullReexaminationStrategyConfigOrBuilder>(
                (FullReexaminationStrategyConfig) value_,
                getParentForChildren(),
                isClean());
        value_ = null;
      }
      valueCase_ = 3;
      onChanged();;
      return fullBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Both unknown-field overrides only delegate to the base builder.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:edu.cmu.cs.delphi.api.ReexaminationStrategyConfig)
  }

  // @@protoc_insertion_point(class_scope:edu.cmu.cs.delphi.api.ReexaminationStrategyConfig)
  private static final ReexaminationStrategyConfig DEFAULT_INSTANCE;
  static {
    // Shared empty message with no alternative set; mergeFrom and toBuilder recognise it by
    // identity to skip work.
    DEFAULT_INSTANCE = new ReexaminationStrategyConfig();
  }

  public static ReexaminationStrategyConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Single shared parser; each parse creates a fresh message through the stream constructor.
   */
  private static final Parser<ReexaminationStrategyConfig>
      PARSER = new AbstractParser<ReexaminationStrategyConfig>() {
    @Override
    public ReexaminationStrategyConfig parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        // Returns a possibly partial message; parseFrom callers on the base parser check
        // completeness, which always holds for this type.
        return new ReexaminationStrategyConfig(input, extensionRegistry);
    }
  };

  public static Parser<ReexaminationStrategyConfig> parser() {
    // Same PARSER instance as getParserForType, so static and instance parsing behave identically.
    return PARSER;
  }

  @Override
  public Parser<ReexaminationStrategyConfig> getParserForType() {
    return PARSER;
  }

  @Override
  public ReexaminationStrategyConfig getDefaultInstanceForType() {
    // Matches getDefaultInstance, the same shared empty instance.
    return DEFAULT_INSTANCE;
  }

}
