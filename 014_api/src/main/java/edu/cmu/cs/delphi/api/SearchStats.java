/*
 * Holds one immutable set of search counters: total, processed, dropped and false-negative object
 * counts as plain longs, plus an optional passed-object count wrapped in an Int64Value so that
 * "unset" and "zero" stay distinct. Bytes enter through the static parseFrom methods, which all go
 * to PARSER and from there to the stream constructor; values built in code go through Builder,
 * whose buildPartial copies its fields into a new message. Serialization skips zero-valued longs
 * and an unset passed count, and it caches the size and hash code, which is valid because a built
 * message never changes. The nested Builder keeps the passed count either as a plain value or
 * inside a lazily created field builder, never both at once.
 */
package edu.cmu.cs.delphi.api;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Int64Value;
import com.google.protobuf.Int64ValueOrBuilder;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code edu.cmu.cs.delphi.api.SearchStats}
 */
public  final class SearchStats extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:edu.cmu.cs.delphi.api.SearchStats)
        SearchStatsOrBuilder {
private static final long serialVersionUID = 0L;
  // Use SearchStats.newBuilder() to construct.
  private SearchStats(GeneratedMessageV3.Builder<?> builder) {
    // Passes the builder to the base class only; buildPartial copies the field values into the new
    // message after this constructor returns.
    super(builder);
  }
  /**
   * Leaves every long at 0 and passedObjects_ null, which is the state of the shared default
   * instance and of any message parsed from empty input.
   */
  private SearchStats() {
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Gives the base class a fresh empty instance; it uses the same all-default state as the
    // private no-argument constructor.
    return new SearchStats();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  private SearchStats(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any byte is read, so no partial message exists in that
    // case.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Each tag is the field number shifted left by three bits, ORed with the wire type; so 8
        // is field 1 as a varint (1<<3|0), and 34 is field 4 as a length-delimited message
        // (4<<3|2).
        int tag = input.readTag();
        switch (tag) {
          // A tag of 0 means the input is exhausted, so the loop ends normally.
          case 0:
            done = true;
            break;
          default: {
            // Fields this message does not know are kept in unknownFields so they are written back
            // out unchanged; a false return (an end-group tag) stops parsing.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {

            totalObjects_ = input.readInt64();
            break;
          }
          case 16: {

            processedObjects_ = input.readInt64();
            break;
          }
          case 24: {

            droppedObjects_ = input.readInt64();
            break;
          }
          case 34: {
            // If field 4 occurs more than once, the later occurrence is merged into the earlier
            // one rather than replacing it. Under Int64Value merge rules a later 9 replaces an
            // earlier 7, but a later empty value (meaning 0) leaves the 7 in place.
            Int64Value.Builder subBuilder = null;
            if (passedObjects_ != null) {
              subBuilder = passedObjects_.toBuilder();
            }
            passedObjects_ = input.readMessage(Int64Value.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(passedObjects_);
              passedObjects_ = subBuilder.buildPartial();
            }

            break;
          }
          case 40: {

            falseNegatives_ = input.readInt64();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches what was read so far, so a caller catching the exception can still inspect the
      // fields decoded before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other I/O failure is wrapped in the protobuf exception type, so callers see a single
      // exception type that also carries the partial message.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so the unknown fields gathered so far are stored
      // even in the unfinished message attached to the exception.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
  getDescriptor() {
    return LearningModule.internal_static_edu_cmu_cs_delphi_api_SearchStats_descriptor;
  }

  @Override
  protected FieldAccessorTable
  internalGetFieldAccessorTable() {
    return LearningModule.internal_static_edu_cmu_cs_delphi_api_SearchStats_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            SearchStats.class, Builder.class);
  }

  /**
   * Each field-number constant matches the tag cases in the parser (field number times 8, plus the
   * wire type), and the number is also mixed into hashCode.
   */
  public static final int TOTALOBJECTS_FIELD_NUMBER = 1;
  private long totalObjects_;
  /**
   * <code>int64 total_objects = 1;</code>
   * @return The totalObjects.
   */
  @Override
  public long getTotalObjects() {
    return totalObjects_;
  }

  public static final int PROCESSEDOBJECTS_FIELD_NUMBER = 2;
  private long processedObjects_;
  /**
   * <code>int64 processed_objects = 2;</code>
   * @return The processedObjects.
   */
  @Override
  public long getProcessedObjects() {
    return processedObjects_;
  }

  public static final int DROPPEDOBJECTS_FIELD_NUMBER = 3;
  private long droppedObjects_;
  /**
   * <pre>
   * objects that are definitely excluded
   * </pre>
   *
   * <code>int64 dropped_objects = 3;</code>
   * @return The droppedObjects.
   */
  @Override
  public long getDroppedObjects() {
    return droppedObjects_;
  }

  public static final int PASSEDOBJECTS_FIELD_NUMBER = 4;
  /**
   * Null means the passed count was never set; unlike the plain long fields, this lets a present
   * value of 0 be told apart from absence.
   */
  private Int64Value passedObjects_;
  /**
   * <pre>
   * objects that definitely pass, may not be set
   * </pre>
   *
   * <code>.google.protobuf.Int64Value passed_objects = 4;</code>
   * @return Whether the passedObjects field is set.
   */
  @Override
  public boolean hasPassedObjects() {
    return passedObjects_ != null;
  }
  /**
   * <pre>
   * objects that definitely pass, may not be set
   * </pre>
   *
   * <code>.google.protobuf.Int64Value passed_objects = 4;</code>
   * @return The passedObjects.
   */
  @Override
  public Int64Value getPassedObjects() {
    // Returns the Int64Value default (value 0) when unset, so callers must check hasPassedObjects
    // to tell "unset" from "zero".
    return passedObjects_ == null ? Int64Value.getDefaultInstance() : passedObjects_;
  }
  /**
   * <pre>
   * objects that definitely pass, may not be set
   * </pre>
   *
   * <code>.google.protobuf.Int64Value passed_objects = 4;</code>
   */
  @Override
  public Int64ValueOrBuilder getPassedObjectsOrBuilder() {
    return getPassedObjects();
  }

  public static final int FALSENEGATIVES_FIELD_NUMBER = 5;
  private long falseNegatives_;
  /**
   * <code>int64 false_negatives = 5;</code>
   * @return The falseNegatives.
   */
  @Override
  public long getFalseNegatives() {
    return falseNegatives_;
  }

  /**
   * Cache of the initialization check: -1 means not yet computed, 1 means true and 0 means false;
   * with no required fields the check always settles on 1.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // A long equal to 0 is not written at all, so after a round trip a field explicitly set to 0
    // reads back exactly like an unset one.
    if (totalObjects_ != 0L) {
      output.writeInt64(1, totalObjects_);
    }
    if (processedObjects_ != 0L) {
      output.writeInt64(2, processedObjects_);
    }
    if (droppedObjects_ != 0L) {
      output.writeInt64(3, droppedObjects_);
    }
    // The passed count is written whenever it is present, even when it holds 0, which keeps its
    // presence intact across serialization.
    if (passedObjects_ != null) {
      output.writeMessage(4, getPassedObjects());
    }
    if (falseNegatives_ != 0L) {
      output.writeInt64(5, falseNegatives_);
    }
    // Unknown fields are written after the known ones, so data from fields this code does not know
    // survives a parse-and-write cycle.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means not yet computed; the cached value stays valid because the fields never change
    // after construction.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (totalObjects_ != 0L) {
      // Worked example: totalObjects 300 costs 3 bytes, one for tag 8 and two for the varint 300.
      // A negative value always needs a 10-byte varint, giving 11 bytes.
      size += CodedOutputStream
        .computeInt64Size(1, totalObjects_);
    }
    if (processedObjects_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(2, processedObjects_);
    }
    if (droppedObjects_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(3, droppedObjects_);
    }
    if (passedObjects_ != null) {
      size += CodedOutputStream
        .computeMessageSize(4, getPassedObjects());
    }
    if (falseNegatives_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(5, falseNegatives_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // Objects of other types go to the base class comparison instead of returning false directly.
    if (!(obj instanceof SearchStats)) {
      return super.equals(obj);
    }
    SearchStats other = (SearchStats) obj;

    if (getTotalObjects()
        != other.getTotalObjects()) return false;
    if (getProcessedObjects()
        != other.getProcessedObjects()) return false;
    if (getDroppedObjects()
        != other.getDroppedObjects()) return false;
    // Presence is compared before value, so a message with the passed count unset is not equal to
    // one where it is set to 0.
    if (hasPassedObjects() != other.hasPassedObjects()) return false;
    if (hasPassedObjects()) {
      if (!getPassedObjects()
          .equals(other.getPassedObjects())) return false;
    }
    if (getFalseNegatives()
        != other.getFalseNegatives()) return false;
    // Unknown fields take part in equality, so two messages with the same known counters but
    // different preserved unknown data are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 serves as the "not computed" marker, so if the real hash is 0 it is recomputed on every
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes in the descriptor, then each field number and value with separate multipliers; the
    // passed count is included only when present, matching how equals treats it.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + TOTALOBJECTS_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
        getTotalObjects());
    hash = (37 * hash) + PROCESSEDOBJECTS_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
        getProcessedObjects());
    hash = (37 * hash) + DROPPEDOBJECTS_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
        getDroppedObjects());
    if (hasPassedObjects()) {
      hash = (37 * hash) + PASSEDOBJECTS_FIELD_NUMBER;
      hash = (53 * hash) + getPassedObjects().hashCode();
    }
    hash = (37 * hash) + FALSENEGATIVES_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
        getFalseNegatives());
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static SearchStats parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Every parseFrom overload delegates to PARSER, which builds the message through the stream
    // constructor and rejects a result that fails isInitialized; that check always passes here.
    return PARSER.parseFrom(data);
  }
  public static SearchStats parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static SearchStats parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static SearchStats parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static SearchStats parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static SearchStats parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static SearchStats parseFrom(InputStream input)
      throws IOException {
    // The InputStream and CodedInputStream overloads let plain IOExceptions from the stream pass
    // through instead of wrapping them.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static SearchStats parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static SearchStats parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix first and then parses only that many bytes, so several messages
    // can be read one after another from a single stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static SearchStats parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static SearchStats parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static SearchStats parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Starts from the default instance, which toBuilder maps to a fresh empty Builder with nothing
    // merged in.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(SearchStats prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Merging the default instance would copy nothing, so that case skips the merge; any other
    // message is copied into the new builder field by field through mergeFrom.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    // The parent is notified of changes made here, which the base class uses when this message is
    // edited as part of an enclosing builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code edu.cmu.cs.delphi.api.SearchStats}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:edu.cmu.cs.delphi.api.SearchStats)
      SearchStatsOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return LearningModule.internal_static_edu_cmu_cs_delphi_api_SearchStats_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return LearningModule.internal_static_edu_cmu_cs_delphi_api_SearchStats_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              SearchStats.class, Builder.class);
    }

    // Construct using edu.cmu.cs.delphi.api.SearchStats.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (SearchStats
              .alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      // Resets every field to its default; an existing field builder for the passed count is
      // dropped, so hasPassedObjects becomes false.
      super.clear();
      totalObjects_ = 0L;

      processedObjects_ = 0L;

      droppedObjects_ = 0L;

      if (passedObjectsBuilder_ == null) {
        passedObjects_ = null;
      } else {
        passedObjects_ = null;
        passedObjectsBuilder_ = null;
      }
      falseNegatives_ = 0L;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return LearningModule.internal_static_edu_cmu_cs_delphi_api_SearchStats_descriptor;
    }

    @Override
    public SearchStats getDefaultInstanceForType() {
      return SearchStats.getDefaultInstance();
    }

    @Override
    public SearchStats build() {
      // isInitialized always returns true for this type, so this method never throws and returns
      // the same result as buildPartial.
      SearchStats result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public SearchStats buildPartial() {
      // Copies each field into a new message; when the passed count lives in a field builder, it
      // is built at this point, so later edits to that builder do not affect this result.
      SearchStats result = new SearchStats(this);
      result.totalObjects_ = totalObjects_;
      result.processedObjects_ = processedObjects_;
      result.droppedObjects_ = droppedObjects_;
      if (passedObjectsBuilder_ == null) {
        result.passedObjects_ = passedObjects_;
      } else {
        result.passedObjects_ = passedObjectsBuilder_.build();
      }
      result.falseNegatives_ = falseNegatives_;
      // Tells the base class a message was built, so a later change to this builder is reported to
      // the parent again.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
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
      // A SearchStats goes to the typed merge below; any other message type goes through the base
      // class's descriptor-driven merge.
      if (other instanceof SearchStats) {
        return mergeFrom((SearchStats)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(SearchStats other) {
      // Merging the shared default instance cannot change anything, so it returns at once without
      // calling onChanged.
      if (other == SearchStats.getDefaultInstance()) return this;
      // Zero values in other are skipped, so a merge can never reset a field to 0: with total 10
      // here, merging a total of 0 keeps 10, while merging a total of 5 gives 5.
      if (other.getTotalObjects() != 0L) {
        setTotalObjects(other.getTotalObjects());
      }
      if (other.getProcessedObjects() != 0L) {
        setProcessedObjects(other.getProcessedObjects());
      }
      if (other.getDroppedObjects() != 0L) {
        setDroppedObjects(other.getDroppedObjects());
      }
      // The passed count is merged rather than replaced, and only when other has it set, so an
      // unset value in other leaves this builder's value alone.
      if (other.hasPassedObjects()) {
        mergePassedObjects(other.getPassedObjects());
      }
      if (other.getFalseNegatives() != 0L) {
        setFalseNegatives(other.getFalseNegatives());
      }
      // Unknown fields from other are added to this builder's own unknown fields, and the parent
      // builder, if any, is told of the change.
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
      SearchStats parsedMessage = null;
      try {
        // Parses a whole message first and merges it afterwards, so the builder is not changed
        // field by field while the input is still being read.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error, the fields decoded before the failure are still merged in the finally
        // block, and then the error is rethrown; unwrapIOException rethrows the underlying
        // IOException when one caused the failure.
        parsedMessage = (SearchStats) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    private long totalObjects_ ;
    /**
     * <code>int64 total_objects = 1;</code>
     * @return The totalObjects.
     */
    @Override
    public long getTotalObjects() {
      return totalObjects_;
    }
    /**
     * <code>int64 total_objects = 1;</code>
     * @param value The totalObjects to set.
     * @return This builder for chaining.
     */
    public Builder setTotalObjects(long value) {
      
      // onChanged is called after each setter so that an enclosing builder notices the edit.
      totalObjects_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int64 total_objects = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearTotalObjects() {
      
      totalObjects_ = 0L;
      onChanged();
      return this;
    }

    private long processedObjects_ ;
    /**
     * <code>int64 processed_objects = 2;</code>
     * @return The processedObjects.
     */
    @Override
    public long getProcessedObjects() {
      return processedObjects_;
    }
    /**
     * <code>int64 processed_objects = 2;</code>
     * @param value The processedObjects to set.
     * @return This builder for chaining.
     */
    public Builder setProcessedObjects(long value) {
      
      processedObjects_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int64 processed_objects = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearProcessedObjects() {
      
      processedObjects_ = 0L;
      onChanged();
      return this;
    }

    private long droppedObjects_ ;
    /**
     * <pre>
     * objects that are definitely excluded
     * </pre>
     *
     * <code>int64 dropped_objects = 3;</code>
     * @return The droppedObjects.
     */
    @Override
    public long getDroppedObjects() {
      return droppedObjects_;
    }
    /**
     * <pre>
     * objects that are definitely excluded
     * </pre>
     *
     * <code>int64 dropped_objects = 3;</code>
     * @param value The droppedObjects to set.
     * @return This builder for chaining.
     */
    public Builder setDroppedObjects(long value) {
      
      droppedObjects_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * objects that are definitely excluded
     * </pre>
     *
     * <code>int64 dropped_objects = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearDroppedObjects() {
      
      droppedObjects_ = 0L;
      onChanged();
      return this;
    }

    /**
     * The two fields are used one at a time: once passedObjectsBuilder_ exists, passedObjects_ is
     * set to null and the value lives only in the field builder.
     */
    private Int64Value passedObjects_;
    private SingleFieldBuilderV3<
        Int64Value, Int64Value.Builder, Int64ValueOrBuilder> passedObjectsBuilder_;
    /**
     * <pre>
     * objects that definitely pass, may not be set
     * </pre>
     *
     * <code>.google.protobuf.Int64Value passed_objects = 4;</code>
     * @return Whether the passedObjects field is set.
     */
    public boolean hasPassedObjects() {
      // The field counts as set if either form holds a value; a field builder that exists counts
      // as set even when it holds 0.
      return passedObjectsBuilder_ != null || passedObjects_ != null;
    }
    /**
     * <pre>
     * objects that definitely pass, may not be set
     * </pre>
     *
     * <code>.google.protobuf.Int64Value passed_objects = 4;</code>
     * @return The passedObjects.
     */
    public Int64Value getPassedObjects() {
      if (passedObjectsBuilder_ == null) {
        return passedObjects_ == null ? Int64Value.getDefaultInstance() : passedObjects_;
      } else {
        return passedObjectsBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * objects that definitely pass, may not be set
     * </pre>
     *
     * <code>.google.protobuf.Int64Value passed_objects = 4;</code>
     */
    public Builder setPassedObjects(Int64Value value) {
      if (passedObjectsBuilder_ == null) {
        // In plain mode a null value is rejected with NullPointerException, before any state
        // changes.
        if (value == null) {
          throw new NullPointerException();
        }
        passedObjects_ = value;
        onChanged();
      } else {
        passedObjectsBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * objects that definitely pass, may not be set
     * </pre>
     *
     * <code>.google.protobuf.Int64Value passed_objects = 4;</code>
     */
    public Builder setPassedObjects(
        Int64Value.Builder builderForValue) {
      if (passedObjectsBuilder_ == null) {
        // Stores a built snapshot, so later changes to builderForValue do not reach this field.
        passedObjects_ = builderForValue.build();
        onChanged();
      } else {
        passedObjectsBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * objects that definitely pass, may not be set
     * </pre>
     *
     * <code>.google.protobuf.Int64Value passed_objects = 4;</code>
     */
    public Builder mergePassedObjects(Int64Value value) {
      if (passedObjectsBuilder_ == null) {
        if (passedObjects_ != null) {
          // Merges into the existing value under Int64Value rules; an existing 7 merged with a
          // value of 0 stays 7, while merging 9 gives 9.
          passedObjects_ =
            Int64Value.newBuilder(passedObjects_).mergeFrom(value).buildPartial();
        } else {
          // With no existing value, the given message is stored as it is.
          passedObjects_ = value;
        }
        onChanged();
      } else {
        passedObjectsBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * objects that definitely pass, may not be set
     * </pre>
     *
     * <code>.google.protobuf.Int64Value passed_objects = 4;</code>
     */
    public Builder clearPassedObjects() {
      if (passedObjectsBuilder_ == null) {
        passedObjects_ = null;
        onChanged();
      } else {
        // Clearing while a field builder exists discards that builder as well, returning the field
        // to plain mode and to the unset state.
        passedObjects_ = null;
        passedObjectsBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * objects that definitely pass, may not be set
     * </pre>
     *
     * <code>.google.protobuf.Int64Value passed_objects = 4;</code>
     */
    public Int64Value.Builder getPassedObjectsBuilder() {
      
      // Calling this marks the builder changed and creates the field builder, so hasPassedObjects
      // becomes true even if the caller never writes a value.
      onChanged();
      return getPassedObjectsFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * objects that definitely pass, may not be set
     * </pre>
     *
     * <code>.google.protobuf.Int64Value passed_objects = 4;</code>
     */
    public Int64ValueOrBuilder getPassedObjectsOrBuilder() {
      // Returns a read view without creating a field builder, so this call, unlike
      // getPassedObjectsBuilder, does not mark the field as set.
      if (passedObjectsBuilder_ != null) {
        return passedObjectsBuilder_.getMessageOrBuilder();
      } else {
        return passedObjects_ == null ?
            Int64Value.getDefaultInstance() : passedObjects_;
      }
    }
    /**
     * <pre>
     * objects that definitely pass, may not be set
     * </pre>
     *
     * <code>.google.protobuf.Int64Value passed_objects = 4;</code>
     */
    private SingleFieldBuilderV3<
        Int64Value, Int64Value.Builder, Int64ValueOrBuilder>
        getPassedObjectsFieldBuilder() {
      if (passedObjectsBuilder_ == null) {
        // Seeds the field builder with the current value (the default instance when unset), links
        // it to this builder so its edits are reported, and passes isClean to set its initial
        // change state.
        passedObjectsBuilder_ = new SingleFieldBuilderV3<
            Int64Value, Int64Value.Builder, Int64ValueOrBuilder>(
                getPassedObjects(),
                getParentForChildren(),
                isClean());
        // From here on the value is held only by the field builder; keeping both would let the two
        // copies drift apart.
        passedObjects_ = null;
      }
      return passedObjectsBuilder_;
    }

    private long falseNegatives_ ;
    /**
     * <code>int64 false_negatives = 5;</code>
     * @return The falseNegatives.
     */
    @Override
    public long getFalseNegatives() {
      return falseNegatives_;
    }
    /**
     * <code>int64 false_negatives = 5;</code>
     * @param value The falseNegatives to set.
     * @return This builder for chaining.
     */
    public Builder setFalseNegatives(long value) {
      
      falseNegatives_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int64 false_negatives = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearFalseNegatives() {
      
      falseNegatives_ = 0L;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:edu.cmu.cs.delphi.api.SearchStats)
  }

  // @@protoc_insertion_point(class_scope:edu.cmu.cs.delphi.api.SearchStats)
  private static final SearchStats DEFAULT_INSTANCE;
  static {
    // The shared empty message: every long is 0 and the passed count is unset; newBuilder and
    // getDefaultInstance hand this object out.
    DEFAULT_INSTANCE = new SearchStats();
  }

  public static SearchStats getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<SearchStats>
      PARSER = new AbstractParser<SearchStats>() {
    @Override
    public SearchStats parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        // Parses into a new message through the stream constructor; AbstractParser's parseFrom
        // methods call this and then apply the isInitialized check.
        return new SearchStats(input, extensionRegistry);
    }
  };

  public static Parser<SearchStats> parser() {
    // The same parser instance is returned here and by getParserForType, so every parse path
    // shares one object.
    return PARSER;
  }

  @Override
  public Parser<SearchStats> getParserForType() {
    return PARSER;
  }

  @Override
  public SearchStats getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
