/*
 * Holds one immutable record as a protocol buffers message: an int64 testExamples, doubles auc and
 * bestThreshold, two nested ModelMetrics messages, three repeated double lists (precisions,
 * recalls, thresholds) and an int32 version. Bytes come in through the static parseFrom methods,
 * which pass a CodedInputStream to PARSER and from there to the private parsing constructor. Bytes
 * go out through writeTo, which relies on getSerializedSize having cached the packed list lengths
 * first. New values are assembled in the nested Builder, whose buildPartial hands its lists to the
 * message and whose bit flags track which lists it may still change. Scalars at zero, empty lists
 * and unset submessages are left out of the output.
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
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class ModelStats extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:edu.cmu.cs.delphi.api.ModelStats)
    ModelStatsOrBuilder {
private static final long serialVersionUID = 0L;
  // Use ModelStats.newBuilder() to construct.
  private ModelStats(GeneratedMessageV3.Builder<?> builder) {
    // Only Builder.buildPartial calls this. The fields stay at Java defaults here, including null
    // lists, and buildPartial assigns every one of them right after.
    super(builder);
  }
  private ModelStats() {
    // Starts each list as the library's empty list so getters never see null. DEFAULT_INSTANCE and
    // the parsing constructor (through this()) both depend on this.
    precisions_ = emptyDoubleList();
    recalls_ = emptyDoubleList();
    thresholds_ = emptyDoubleList();
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Returns a new blank message with empty lists rather than the shared DEFAULT_INSTANCE.
    return new ModelStats();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  private ModelStats(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Runs the no-arg constructor first, so a list field absent from the input stays the empty
    // list.
    this();
    // A null registry is rejected before any bytes are read, rather than failing later inside a
    // submessage read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bits 1, 2 and 4 record whether precisions_, recalls_ and thresholds_ have been replaced by a
    // fresh mutable list during this parse. Each list is therefore allocated once, and the finally
    // block freezes only those lists.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Each tag packs field number and wire type as number * 8 + type. For example, 17 is field
        // 2 with type 1 (fixed 64-bit), and 50 is field 6 with type 2 (length-delimited).
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 is returned at the end of the input and stops the loop.
          case 0:
            done = true;
            break;
          default: {
            // Fields with unrecognised tags are kept in unknownFields so they are written again by
            // writeTo. parseUnknownField returns false on an end-group tag, which also ends the
            // loop.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 8 is field 1 as a varint. A repeated occurrence overwrites the earlier value, as
          // for every scalar here.
          case 8: {

            testExamples_ = input.readInt64();
            break;
          }
          // Tag 17 = 2 * 8 + 1: field 2 as a fixed 8-byte double.
          case 17: {

            auc_ = input.readDouble();
            break;
          }
          // Tag 26 is field 3 as a length-delimited message. If the field occurs twice, the second
          // copy is merged into the first instead of replacing it. So a first copy setting one
          // ModelMetrics field and a second copy setting another yield a message with both set.
          case 26: {
            ModelMetrics.Builder subBuilder = null;
            if (validationMetrics_ != null) {
              subBuilder = validationMetrics_.toBuilder();
            }
            validationMetrics_ = input.readMessage(ModelMetrics.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(validationMetrics_);
              validationMetrics_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 34 is field 4, with the same merge-on-repeat handling as field 3.
          case 34: {
            ModelMetrics.Builder subBuilder = null;
            if (idealMetrics_ != null) {
              subBuilder = idealMetrics_.toBuilder();
            }
            idealMetrics_ = input.readMessage(ModelMetrics.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(idealMetrics_);
              idealMetrics_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 41 = 5 * 8 + 1: field 5 as a fixed 64-bit double.
          case 41: {

            bestThreshold_ = input.readDouble();
            break;
          }
          // Tag 49 = 6 * 8 + 1 is one unpacked precisions element. On first use the list is
          // swapped for a private mutable one, because the starting list is the empty list from
          // the constructor.
          case 49: {
            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
              precisions_ = newDoubleList();
              mutable_bitField0_ |= 0x00000001;
            }
            precisions_.addDouble(input.readDouble());
            break;
          }
          // Tag 50 is the packed form of field 6: a varint byte length followed by raw doubles.
          // pushLimit confines reads to that length, so the loop reads length / 8 values (24 bytes
          // give 3 doubles), and popLimit restores the outer limit. A zero-length block allocates
          // nothing. Packed and unpacked elements may be mixed, and all of them append in input
          // order.
          case 50: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            if (!((mutable_bitField0_ & 0x00000001) != 0) && input.getBytesUntilLimit() > 0) {
              precisions_ = newDoubleList();
              mutable_bitField0_ |= 0x00000001;
            }
            while (input.getBytesUntilLimit() > 0) {
              precisions_.addDouble(input.readDouble());
            }
            input.popLimit(limit);
            break;
          }
          // Tag 57 = 7 * 8 + 1 is one unpacked recalls element. Bit 2 marks that list as already
          // replaced.
          case 57: {
            if (!((mutable_bitField0_ & 0x00000002) != 0)) {
              recalls_ = newDoubleList();
              mutable_bitField0_ |= 0x00000002;
            }
            recalls_.addDouble(input.readDouble());
            break;
          }
          // Packed recalls block (tag 58), read the same way as tag 50.
          case 58: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            if (!((mutable_bitField0_ & 0x00000002) != 0) && input.getBytesUntilLimit() > 0) {
              recalls_ = newDoubleList();
              mutable_bitField0_ |= 0x00000002;
            }
            while (input.getBytesUntilLimit() > 0) {
              recalls_.addDouble(input.readDouble());
            }
            input.popLimit(limit);
            break;
          }
          // Tag 65 = 8 * 8 + 1 is one unpacked thresholds element. Bit 4 tracks that list.
          case 65: {
            if (!((mutable_bitField0_ & 0x00000004) != 0)) {
              thresholds_ = newDoubleList();
              mutable_bitField0_ |= 0x00000004;
            }
            thresholds_.addDouble(input.readDouble());
            break;
          }
          // Packed thresholds block (tag 66), read the same way as tag 50.
          case 66: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            if (!((mutable_bitField0_ & 0x00000004) != 0) && input.getBytesUntilLimit() > 0) {
              thresholds_ = newDoubleList();
              mutable_bitField0_ |= 0x00000004;
            }
            while (input.getBytesUntilLimit() > 0) {
              thresholds_.addDouble(input.readDouble());
            }
            input.popLimit(limit);
            break;
          }
          // Tag 72 = 9 * 8 + 0: field 9 as a varint.
          case 72: {

            version_ = input.readInt32();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching this half-filled message lets callers such as Builder.mergeFrom keep what was
      // read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O errors are wrapped, so this constructor only throws
      // InvalidProtocolBufferException, again carrying the partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure. It freezes only the lists this parse allocated and stores
      // the collected unknown fields, so even a partial message handed out with an exception
      // cannot be changed through its lists.
      if (((mutable_bitField0_ & 0x00000001) != 0)) {
        precisions_.makeImmutable();
      }
      if (((mutable_bitField0_ & 0x00000002) != 0)) {
        recalls_.makeImmutable();
      }
      if (((mutable_bitField0_ & 0x00000004) != 0)) {
        thresholds_.makeImmutable();
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    // The schema descriptor comes from LearningModule; hashCode mixes in its hash.
    return LearningModule.internal_static_edu_cmu_cs_delphi_api_ModelStats_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // ensureFieldAccessorsInitialized binds the reflective accessors to this class and its Builder
    // on first use; later calls return the same table.
    return LearningModule.internal_static_edu_cmu_cs_delphi_api_ModelStats_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            ModelStats.class, ModelStats.Builder.class);
  }

  /**
   * These field numbers are mixed into hashCode. The wire tags in the parser and in writeTo are
   * built from the same numbers.
   */
  public static final int TESTEXAMPLES_FIELD_NUMBER = 1;
  private long testExamples_;
  /**
   * <code>int64 testExamples = 1;</code>
   */
  public long getTestExamples() {
    return testExamples_;
  }

  public static final int AUC_FIELD_NUMBER = 2;
  private double auc_;
  /**
   * <code>double auc = 2;</code>
   */
  public double getAuc() {
    return auc_;
  }

  public static final int VALIDATIONMETRICS_FIELD_NUMBER = 3;
  private ModelMetrics validationMetrics_;
  /**
   * <code>.edu.cmu.cs.delphi.api.ModelMetrics validationMetrics = 3;</code>
   */
  public boolean hasValidationMetrics() {
    return validationMetrics_ != null;
  }
  /**
   * <code>.edu.cmu.cs.delphi.api.ModelMetrics validationMetrics = 3;</code>
   */
  public ModelMetrics getValidationMetrics() {
    // An unset submessage reads as ModelMetrics' default instance, never null. Use
    // hasValidationMetrics to tell unset apart from set-to-default.
    return validationMetrics_ == null ? ModelMetrics.getDefaultInstance() : validationMetrics_;
  }
  /**
   * <code>.edu.cmu.cs.delphi.api.ModelMetrics validationMetrics = 3;</code>
   */
  public ModelMetricsOrBuilder getValidationMetricsOrBuilder() {
    // The message is immutable, so the value itself serves as the read-only view.
    return getValidationMetrics();
  }

  public static final int IDEALMETRICS_FIELD_NUMBER = 4;
  private ModelMetrics idealMetrics_;
  /**
   * <code>.edu.cmu.cs.delphi.api.ModelMetrics idealMetrics = 4;</code>
   */
  public boolean hasIdealMetrics() {
    return idealMetrics_ != null;
  }
  /**
   * <code>.edu.cmu.cs.delphi.api.ModelMetrics idealMetrics = 4;</code>
   */
  public ModelMetrics getIdealMetrics() {
    // Same null-to-default rule as getValidationMetrics.
    return idealMetrics_ == null ? ModelMetrics.getDefaultInstance() : idealMetrics_;
  }
  /**
   * <code>.edu.cmu.cs.delphi.api.ModelMetrics idealMetrics = 4;</code>
   */
  public ModelMetricsOrBuilder getIdealMetricsOrBuilder() {
    return getIdealMetrics();
  }

  public static final int BESTTHRESHOLD_FIELD_NUMBER = 5;
  private double bestThreshold_;
  /**
   * <code>double bestThreshold = 5;</code>
   */
  public double getBestThreshold() {
    return bestThreshold_;
  }

  public static final int PRECISIONS_FIELD_NUMBER = 6;
  private Internal.DoubleList precisions_;
  /**
   * <code>repeated double precisions = 6;</code>
   */
  public List<Double> getPrecisionsList() {
    // Returns the stored list itself, not a copy. After parsing it is either frozen or the empty
    // list.
    return precisions_;
  }
  /**
   * <code>repeated double precisions = 6;</code>
   */
  public int getPrecisionsCount() {
    return precisions_.size();
  }
  /**
   * <code>repeated double precisions = 6;</code>
   */
  public double getPrecisions(int index) {
    return precisions_.getDouble(index);
  }
  /**
   * Byte length of the packed precisions payload (8 per element). getSerializedSize caches it so
   * writeTo can emit it as the length prefix; it stays -1 until the size is first computed.
   */
  private int precisionsMemoizedSerializedSize = -1;

  public static final int RECALLS_FIELD_NUMBER = 7;
  private Internal.DoubleList recalls_;
  /**
   * <code>repeated double recalls = 7;</code>
   */
  public List<Double> getRecallsList() {
    return recalls_;
  }
  /**
   * <code>repeated double recalls = 7;</code>
   */
  public int getRecallsCount() {
    return recalls_.size();
  }
  /**
   * <code>repeated double recalls = 7;</code>
   */
  public double getRecalls(int index) {
    return recalls_.getDouble(index);
  }
  /**
   * Packed recalls payload length, cached the same way as precisionsMemoizedSerializedSize.
   */
  private int recallsMemoizedSerializedSize = -1;

  public static final int THRESHOLDS_FIELD_NUMBER = 8;
  private Internal.DoubleList thresholds_;
  /**
   * <code>repeated double thresholds = 8;</code>
   */
  public List<Double> getThresholdsList() {
    return thresholds_;
  }
  /**
   * <code>repeated double thresholds = 8;</code>
   */
  public int getThresholdsCount() {
    return thresholds_.size();
  }
  /**
   * <code>repeated double thresholds = 8;</code>
   */
  public double getThresholds(int index) {
    return thresholds_.getDouble(index);
  }
  /**
   * Packed thresholds payload length, cached the same way as precisionsMemoizedSerializedSize.
   */
  private int thresholdsMemoizedSerializedSize = -1;

  public static final int VERSION_FIELD_NUMBER = 9;
  private int version_;
  /**
   * <code>int32 version = 9;</code>
   */
  public int getVersion() {
    return version_;
  }

  /**
   * -1 means not yet checked, 1 means initialized and 0 means not. The method never stores 0, so
   * the check ends at 1.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Nothing here can fail the check, so the first call records success.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Called for its side effect. It fills the three memoized packed sizes that the length
    // prefixes below write, so it must run before them.
    getSerializedSize();
    // Scalars equal to zero are skipped, so they cost no bytes and read back as zero.
    if (testExamples_ != 0L) {
      output.writeInt64(1, testExamples_);
    }
    // -0.0 compares equal to 0D in Java, so it is skipped here as well.
    if (auc_ != 0D) {
      output.writeDouble(2, auc_);
    }
    // A submessage is written whenever it is set, even if it holds only defaults, so
    // hasValidationMetrics is preserved through a write and parse.
    if (validationMetrics_ != null) {
      output.writeMessage(3, getValidationMetrics());
    }
    if (idealMetrics_ != null) {
      output.writeMessage(4, getIdealMetrics());
    }
    if (bestThreshold_ != 0D) {
      output.writeDouble(5, bestThreshold_);
    }
    // Lists are always written packed: tag 50 (field 6, length-delimited), the byte length cached
    // by getSerializedSize, then each double as 8 raw bytes. An empty list writes nothing, and the
    // loop below does not run.
    if (getPrecisionsList().size() > 0) {
      output.writeUInt32NoTag(50);
      output.writeUInt32NoTag(precisionsMemoizedSerializedSize);
    }
    for (int i = 0; i < precisions_.size(); i++) {
      output.writeDoubleNoTag(precisions_.getDouble(i));
    }
    // Packed recalls: tag 58, then the cached length, then the raw doubles.
    if (getRecallsList().size() > 0) {
      output.writeUInt32NoTag(58);
      output.writeUInt32NoTag(recallsMemoizedSerializedSize);
    }
    for (int i = 0; i < recalls_.size(); i++) {
      output.writeDoubleNoTag(recalls_.getDouble(i));
    }
    // Packed thresholds: tag 66, then the cached length, then the raw doubles.
    if (getThresholdsList().size() > 0) {
      output.writeUInt32NoTag(66);
      output.writeUInt32NoTag(thresholdsMemoizedSerializedSize);
    }
    for (int i = 0; i < thresholds_.size(); i++) {
      output.writeDoubleNoTag(thresholds_.getDouble(i));
    }
    if (version_ != 0) {
      output.writeInt32(9, version_);
    }
    // Unknown fields kept from parsing are written last, after all known fields.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until the size is first computed, and the message is immutable, so the
    // cached value stays valid. Only the first call refreshes the three packed sizes, which
    // writeTo relies on.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (testExamples_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(1, testExamples_);
    }
    if (auc_ != 0D) {
      size += CodedOutputStream
        .computeDoubleSize(2, auc_);
    }
    if (validationMetrics_ != null) {
      size += CodedOutputStream
        .computeMessageSize(3, getValidationMetrics());
    }
    if (idealMetrics_ != null) {
      size += CodedOutputStream
        .computeMessageSize(4, getIdealMetrics());
    }
    if (bestThreshold_ != 0D) {
      size += CodedOutputStream
        .computeDoubleSize(5, bestThreshold_);
    }
    {
      int dataSize = 0;
      // Doubles take a fixed 8 bytes, so the payload is 8 bytes per element. Example: 3 precisions
      // give a dataSize of 24, plus 1 tag byte (50 fits in one byte) and 1 byte for the varint 24,
      // adding 26 in all.
      dataSize = 8 * getPrecisionsList().size();
      size += dataSize;
      if (!getPrecisionsList().isEmpty()) {
        size += 1;
        size += CodedOutputStream
          .computeInt32SizeNoTag(dataSize);
      }
      // Stored even when 0, so writeTo's length prefix always matches this computation.
      precisionsMemoizedSerializedSize = dataSize;
    }
    {
      int dataSize = 0;
      // Same 8-bytes-per-element rule; tag 58 also fits in one byte.
      dataSize = 8 * getRecallsList().size();
      size += dataSize;
      if (!getRecallsList().isEmpty()) {
        size += 1;
        size += CodedOutputStream
          .computeInt32SizeNoTag(dataSize);
      }
      recallsMemoizedSerializedSize = dataSize;
    }
    {
      int dataSize = 0;
      // Same 8-bytes-per-element rule; tag 66 also fits in one byte.
      dataSize = 8 * getThresholdsList().size();
      size += dataSize;
      if (!getThresholdsList().isEmpty()) {
        size += 1;
        size += CodedOutputStream
          .computeInt32SizeNoTag(dataSize);
      }
      thresholdsMemoizedSerializedSize = dataSize;
    }
    if (version_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(9, version_);
    }
    // Unknown fields count toward the size because writeTo emits them.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // Any object that is not a ModelStats falls back to the superclass comparison.
    if (!(obj instanceof ModelStats)) {
      return super.equals(obj);
    }
    ModelStats other = (ModelStats) obj;

    if (getTestExamples()
        != other.getTestExamples()) return false;
    // Doubles are compared by bit pattern, so NaN equals NaN and 0.0 does not equal -0.0. This
    // matches hashCode, which hashes the same bits.
    if (Double.doubleToLongBits(getAuc())
        != Double.doubleToLongBits(
            other.getAuc())) return false;
    // Presence is compared before content, so an unset submessage differs from one set to an empty
    // ModelMetrics.
    if (hasValidationMetrics() != other.hasValidationMetrics()) return false;
    if (hasValidationMetrics()) {
      if (!getValidationMetrics()
          .equals(other.getValidationMetrics())) return false;
    }
    if (hasIdealMetrics() != other.hasIdealMetrics()) return false;
    if (hasIdealMetrics()) {
      if (!getIdealMetrics()
          .equals(other.getIdealMetrics())) return false;
    }
    if (Double.doubleToLongBits(getBestThreshold())
        != Double.doubleToLongBits(
            other.getBestThreshold())) return false;
    // Lists must hold the same elements in the same order.
    if (!getPrecisionsList()
        .equals(other.getPrecisionsList())) return false;
    if (!getRecallsList()
        .equals(other.getRecallsList())) return false;
    if (!getThresholdsList()
        .equals(other.getThresholdsList())) return false;
    if (getVersion()
        != other.getVersion()) return false;
    // Unknown fields take part, so two messages that differ only in unrecognised input are
    // unequal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 means the hash has not been computed yet. A hash that really comes out as 0 is recomputed
    // on each call but is still correct.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Starts from the descriptor's hash. For each field it then mixes in the field number (times
    // 37) and the value (times 53). Scalars always contribute, even at zero; submessages
    // contribute only when set, and lists only when non-empty.
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + TESTEXAMPLES_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getTestExamples());
    hash = (37 * hash) + AUC_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        Double.doubleToLongBits(getAuc()));
    if (hasValidationMetrics()) {
      hash = (37 * hash) + VALIDATIONMETRICS_FIELD_NUMBER;
      hash = (53 * hash) + getValidationMetrics().hashCode();
    }
    if (hasIdealMetrics()) {
      hash = (37 * hash) + IDEALMETRICS_FIELD_NUMBER;
      hash = (53 * hash) + getIdealMetrics().hashCode();
    }
    hash = (37 * hash) + BESTTHRESHOLD_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        Double.doubleToLongBits(getBestThreshold()));
    if (getPrecisionsCount() > 0) {
      hash = (37 * hash) + PRECISIONS_FIELD_NUMBER;
      hash = (53 * hash) + getPrecisionsList().hashCode();
    }
    if (getRecallsCount() > 0) {
      hash = (37 * hash) + RECALLS_FIELD_NUMBER;
      hash = (53 * hash) + getRecallsList().hashCode();
    }
    if (getThresholdsCount() > 0) {
      hash = (37 * hash) + THRESHOLDS_FIELD_NUMBER;
      hash = (53 * hash) + getThresholdsList().hashCode();
    }
    hash = (37 * hash) + VERSION_FIELD_NUMBER;
    hash = (53 * hash) + getVersion();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static ModelStats parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Each parseFrom overload delegates to PARSER, which reads until the end of the supplied data.
    return PARSER.parseFrom(data);
  }
  public static ModelStats parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ModelStats parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ModelStats parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ModelStats parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ModelStats parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ModelStats parseFrom(InputStream input)
      throws IOException {
    // The InputStream overloads go through parseWithIOException, so stream failures surface as
    // IOException rather than being wrapped.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ModelStats parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static ModelStats parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix first and parses only that many bytes, so several messages can
    // be read one after another from one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static ModelStats parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static ModelStats parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ModelStats parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Starts from the default instance, which toBuilder turns into an empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(ModelStats prototype) {
    // Copies the prototype's set fields into a fresh builder via mergeFrom. Lists are shared
    // rather than copied until the builder edits them.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to merge, so mergeFrom is skipped.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // A builder with a parent reports its changes to that parent through onChanged. This is used
    // when the message is edited as a nested field of another builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code edu.cmu.cs.delphi.api.ModelStats}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:edu.cmu.cs.delphi.api.ModelStats)
      ModelStatsOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return LearningModule.internal_static_edu_cmu_cs_delphi_api_ModelStats_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return LearningModule.internal_static_edu_cmu_cs_delphi_api_ModelStats_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ModelStats.class, ModelStats.Builder.class);
    }

    // Construct using edu.cmu.cs.delphi.api.ModelStats.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (ModelStats.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      // Resets every field to its default and drops any nested field builders. The list bits are
      // cleared because the lists are again the empty list, which the builder does not own.
      super.clear();
      testExamples_ = 0L;

      auc_ = 0D;

      if (validationMetricsBuilder_ == null) {
        validationMetrics_ = null;
      } else {
        validationMetrics_ = null;
        validationMetricsBuilder_ = null;
      }
      if (idealMetricsBuilder_ == null) {
        idealMetrics_ = null;
      } else {
        idealMetrics_ = null;
        idealMetricsBuilder_ = null;
      }
      bestThreshold_ = 0D;

      precisions_ = emptyDoubleList();
      bitField0_ = (bitField0_ & ~0x00000001);
      recalls_ = emptyDoubleList();
      bitField0_ = (bitField0_ & ~0x00000002);
      thresholds_ = emptyDoubleList();
      bitField0_ = (bitField0_ & ~0x00000004);
      version_ = 0;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return LearningModule.internal_static_edu_cmu_cs_delphi_api_ModelStats_descriptor;
    }

    @Override
    public ModelStats getDefaultInstanceForType() {
      return ModelStats.getDefaultInstance();
    }

    @Override
    public ModelStats build() {
      // isInitialized never fails for this type, so build returns the same object buildPartial
      // produced.
      ModelStats result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public ModelStats buildPartial() {
      // Moves builder state into a new message. Each submessage comes from its field builder if
      // one exists, otherwise from the plain field.
      ModelStats result = new ModelStats(this);
      int from_bitField0_ = bitField0_;
      result.testExamples_ = testExamples_;
      result.auc_ = auc_;
      if (validationMetricsBuilder_ == null) {
        result.validationMetrics_ = validationMetrics_;
      } else {
        result.validationMetrics_ = validationMetricsBuilder_.build();
      }
      if (idealMetricsBuilder_ == null) {
        result.idealMetrics_ = idealMetrics_;
      } else {
        result.idealMetrics_ = idealMetricsBuilder_.build();
      }
      result.bestThreshold_ = bestThreshold_;
      // If the builder owns a mutable list, it freezes the list and gives up ownership by clearing
      // the bit. The message and the builder then share the frozen list, and the next builder edit
      // copies it first through ensurePrecisionsIsMutable. So a built message is not affected by
      // later builder changes.
      if (((bitField0_ & 0x00000001) != 0)) {
        precisions_.makeImmutable();
        bitField0_ = (bitField0_ & ~0x00000001);
      }
      result.precisions_ = precisions_;
      // Same freeze-and-release step for recalls_.
      if (((bitField0_ & 0x00000002) != 0)) {
        recalls_.makeImmutable();
        bitField0_ = (bitField0_ & ~0x00000002);
      }
      result.recalls_ = recalls_;
      // Same freeze-and-release step for thresholds_.
      if (((bitField0_ & 0x00000004) != 0)) {
        thresholds_.makeImmutable();
        bitField0_ = (bitField0_ & ~0x00000004);
      }
      result.thresholds_ = thresholds_;
      result.version_ = version_;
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
    @Override
    public Builder mergeFrom(Message other) {
      // Uses the typed merge when possible. Any other Message goes through the descriptor-based
      // merge of the superclass.
      if (other instanceof ModelStats) {
        return mergeFrom((ModelStats)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(ModelStats other) {
      // Merging the default instance changes nothing, so this returns at once.
      if (other == ModelStats.getDefaultInstance()) return this;
      // Non-zero scalars in other overwrite this builder's values, set submessages merge
      // recursively, lists append, and unknown fields merge. A zero in other never clears a value:
      // merging auc 0.0 onto auc 0.9 keeps 0.9.
      if (other.getTestExamples() != 0L) {
        setTestExamples(other.getTestExamples());
      }
      if (other.getAuc() != 0D) {
        setAuc(other.getAuc());
      }
      if (other.hasValidationMetrics()) {
        mergeValidationMetrics(other.getValidationMetrics());
      }
      if (other.hasIdealMetrics()) {
        mergeIdealMetrics(other.getIdealMetrics());
      }
      if (other.getBestThreshold() != 0D) {
        setBestThreshold(other.getBestThreshold());
      }
      // When this list is empty, other's list is adopted without copying and the owned bit is
      // cleared. Otherwise a private copy is ensured and other's elements are appended: [0.5]
      // merged with [0.7, 0.9] gives [0.5, 0.7, 0.9].
      if (!other.precisions_.isEmpty()) {
        if (precisions_.isEmpty()) {
          precisions_ = other.precisions_;
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          ensurePrecisionsIsMutable();
          precisions_.addAll(other.precisions_);
        }
        onChanged();
      }
      if (!other.recalls_.isEmpty()) {
        if (recalls_.isEmpty()) {
          recalls_ = other.recalls_;
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          ensureRecallsIsMutable();
          recalls_.addAll(other.recalls_);
        }
        onChanged();
      }
      if (!other.thresholds_.isEmpty()) {
        if (thresholds_.isEmpty()) {
          thresholds_ = other.thresholds_;
          bitField0_ = (bitField0_ & ~0x00000004);
        } else {
          ensureThresholdsIsMutable();
          thresholds_.addAll(other.thresholds_);
        }
        onChanged();
      }
      if (other.getVersion() != 0) {
        setVersion(other.getVersion());
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // This type has no required fields, so the builder reports itself as ready in every state.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Parses a whole message and then merges it in. On a parse error, the finally block still
      // merges whatever was read before the failure, so this builder keeps the partial data while
      // the error is rethrown as an IOException.
      ModelStats parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (ModelStats) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bits 1, 2 and 4 mean this builder owns a mutable copy of precisions_, recalls_ and
     * thresholds_ respectively. A clear bit means the list may be shared and must be copied before
     * any change.
     */
    private int bitField0_;

    private long testExamples_ ;
    /**
     * <code>int64 testExamples = 1;</code>
     */
    public long getTestExamples() {
      return testExamples_;
    }
    /**
     * <code>int64 testExamples = 1;</code>
     */
    public Builder setTestExamples(long value) {
      
      testExamples_ = value;
      // onChanged reports the change to a parent builder, if there is one.
      onChanged();
      return this;
    }
    /**
     * <code>int64 testExamples = 1;</code>
     */
    public Builder clearTestExamples() {
      
      testExamples_ = 0L;
      onChanged();
      return this;
    }

    private double auc_ ;
    /**
     * <code>double auc = 2;</code>
     */
    public double getAuc() {
      return auc_;
    }
    /**
     * <code>double auc = 2;</code>
     */
    public Builder setAuc(double value) {
      
      auc_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>double auc = 2;</code>
     */
    public Builder clearAuc() {
      
      auc_ = 0D;
      onChanged();
      return this;
    }

    /**
     * The submessage is held in at most one place: validationMetrics_ while no field builder
     * exists, or inside validationMetricsBuilder_ once one has been created.
     */
    private ModelMetrics validationMetrics_;
    private SingleFieldBuilderV3<
        ModelMetrics, ModelMetrics.Builder, ModelMetricsOrBuilder> validationMetricsBuilder_;
    /**
     * <code>.edu.cmu.cs.delphi.api.ModelMetrics validationMetrics = 3;</code>
     */
    public boolean hasValidationMetrics() {
      // True if either holder has a value. Calling getValidationMetricsBuilder alone therefore
      // marks the field as set.
      return validationMetricsBuilder_ != null || validationMetrics_ != null;
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.ModelMetrics validationMetrics = 3;</code>
     */
    public ModelMetrics getValidationMetrics() {
      if (validationMetricsBuilder_ == null) {
        return validationMetrics_ == null ? ModelMetrics.getDefaultInstance() : validationMetrics_;
      } else {
        return validationMetricsBuilder_.getMessage();
      }
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.ModelMetrics validationMetrics = 3;</code>
     */
    public Builder setValidationMetrics(ModelMetrics value) {
      if (validationMetricsBuilder_ == null) {
        // Null is rejected only on this path; when a field builder exists, the value goes to its
        // setMessage instead.
        if (value == null) {
          throw new NullPointerException();
        }
        validationMetrics_ = value;
        onChanged();
      } else {
        validationMetricsBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.ModelMetrics validationMetrics = 3;</code>
     */
    public Builder setValidationMetrics(
        ModelMetrics.Builder builderForValue) {
      if (validationMetricsBuilder_ == null) {
        // The passed builder is built at call time, so later changes to it are not seen here.
        validationMetrics_ = builderForValue.build();
        onChanged();
      } else {
        validationMetricsBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.ModelMetrics validationMetrics = 3;</code>
     */
    public Builder mergeValidationMetrics(ModelMetrics value) {
      if (validationMetricsBuilder_ == null) {
        // An existing value is combined with the new one through ModelMetrics' own merge; an unset
        // field simply takes the value as given.
        if (validationMetrics_ != null) {
          validationMetrics_ =
            ModelMetrics.newBuilder(validationMetrics_).mergeFrom(value).buildPartial();
        } else {
          validationMetrics_ = value;
        }
        onChanged();
      } else {
        validationMetricsBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.ModelMetrics validationMetrics = 3;</code>
     */
    public Builder clearValidationMetrics() {
      if (validationMetricsBuilder_ == null) {
        validationMetrics_ = null;
        onChanged();
      } else {
        // Dropping the field builder means edits to any ModelMetrics.Builder handed out earlier no
        // longer change what this builder builds.
        validationMetrics_ = null;
        validationMetricsBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.ModelMetrics validationMetrics = 3;</code>
     */
    public ModelMetrics.Builder getValidationMetricsBuilder() {
      
      // Hands out a live nested builder: edits to it appear in this builder's later builds, and
      // the field counts as set from now on.
      onChanged();
      return getValidationMetricsFieldBuilder().getBuilder();
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.ModelMetrics validationMetrics = 3;</code>
     */
    public ModelMetricsOrBuilder getValidationMetricsOrBuilder() {
      if (validationMetricsBuilder_ != null) {
        return validationMetricsBuilder_.getMessageOrBuilder();
      } else {
        return validationMetrics_ == null ?
            ModelMetrics.getDefaultInstance() : validationMetrics_;
      }
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.ModelMetrics validationMetrics = 3;</code>
     */
    private SingleFieldBuilderV3<
        ModelMetrics, ModelMetrics.Builder, ModelMetricsOrBuilder>
        getValidationMetricsFieldBuilder() {
      if (validationMetricsBuilder_ == null) {
        // Seeds the field builder with the current value (or the default) and this builder's clean
        // state. It then nulls the plain field so the value is held only once.
        validationMetricsBuilder_ = new SingleFieldBuilderV3<
            ModelMetrics, ModelMetrics.Builder, ModelMetricsOrBuilder>(
                getValidationMetrics(),
                getParentForChildren(),
                isClean());
        validationMetrics_ = null;
      }
      return validationMetricsBuilder_;
    }

    private ModelMetrics idealMetrics_;
    private SingleFieldBuilderV3<
        ModelMetrics, ModelMetrics.Builder, ModelMetricsOrBuilder> idealMetricsBuilder_;
    /**
     * <code>.edu.cmu.cs.delphi.api.ModelMetrics idealMetrics = 4;</code>
     */
    public boolean hasIdealMetrics() {
      // Same presence rule as hasValidationMetrics, applied to field 4.
      return idealMetricsBuilder_ != null || idealMetrics_ != null;
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.ModelMetrics idealMetrics = 4;</code>
     */
    public ModelMetrics getIdealMetrics() {
      if (idealMetricsBuilder_ == null) {
        return idealMetrics_ == null ? ModelMetrics.getDefaultInstance() : idealMetrics_;
      } else {
        return idealMetricsBuilder_.getMessage();
      }
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.ModelMetrics idealMetrics = 4;</code>
     */
    public Builder setIdealMetrics(ModelMetrics value) {
      if (idealMetricsBuilder_ == null) {
        // Null is rejected only when no field builder exists, as in setValidationMetrics.
        if (value == null) {
          throw new NullPointerException();
        }
        idealMetrics_ = value;
        onChanged();
      } else {
        idealMetricsBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.ModelMetrics idealMetrics = 4;</code>
     */
    public Builder setIdealMetrics(
        ModelMetrics.Builder builderForValue) {
      if (idealMetricsBuilder_ == null) {
        idealMetrics_ = builderForValue.build();
        onChanged();
      } else {
        idealMetricsBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.ModelMetrics idealMetrics = 4;</code>
     */
    public Builder mergeIdealMetrics(ModelMetrics value) {
      if (idealMetricsBuilder_ == null) {
        // Combines with an existing value through ModelMetrics' merge, or takes the value as given
        // if the field is unset.
        if (idealMetrics_ != null) {
          idealMetrics_ =
            ModelMetrics.newBuilder(idealMetrics_).mergeFrom(value).buildPartial();
        } else {
          idealMetrics_ = value;
        }
        onChanged();
      } else {
        idealMetricsBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.ModelMetrics idealMetrics = 4;</code>
     */
    public Builder clearIdealMetrics() {
      if (idealMetricsBuilder_ == null) {
        idealMetrics_ = null;
        onChanged();
      } else {
        idealMetrics_ = null;
        // Dropping the field builder means edits to an earlier-returned ModelMetrics.Builder no
        // longer reach this builder.
        idealMetricsBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.ModelMetrics idealMetrics = 4;</code>
     */
    public ModelMetrics.Builder getIdealMetricsBuilder() {
      
      onChanged();
      // Hands out a live nested builder, and the field counts as set from now on.
      return getIdealMetricsFieldBuilder().getBuilder();
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.ModelMetrics idealMetrics = 4;</code>
     */
    public ModelMetricsOrBuilder getIdealMetricsOrBuilder() {
      if (idealMetricsBuilder_ != null) {
        return idealMetricsBuilder_.getMessageOrBuilder();
      } else {
        return idealMetrics_ == null ?
            ModelMetrics.getDefaultInstance() : idealMetrics_;
      }
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.ModelMetrics idealMetrics = 4;</code>
     */
    private SingleFieldBuilderV3<
        ModelMetrics, ModelMetrics.Builder, ModelMetricsOrBuilder>
        getIdealMetricsFieldBuilder() {
      if (idealMetricsBuilder_ == null) {
        // Moves the current value into a new field builder and nulls idealMetrics_, so the value
        // is held only once.
        idealMetricsBuilder_ = new SingleFieldBuilderV3<
            ModelMetrics, ModelMetrics.Builder, ModelMetricsOrBuilder>(
                getIdealMetrics(),
                getParentForChildren(),
                isClean());
        idealMetrics_ = null;
      }
      return idealMetricsBuilder_;
    }

    private double bestThreshold_ ;
    /**
     * <code>double bestThreshold = 5;</code>
     */
    public double getBestThreshold() {
      return bestThreshold_;
    }
    /**
     * <code>double bestThreshold = 5;</code>
     */
    public Builder setBestThreshold(double value) {
      
      bestThreshold_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>double bestThreshold = 5;</code>
     */
    public Builder clearBestThreshold() {
      
      bestThreshold_ = 0D;
      onChanged();
      return this;
    }

    /**
     * Starts as the empty list with bit 1 of bitField0_ clear, so the builder does not yet own it.
     */
    private Internal.DoubleList precisions_ = emptyDoubleList();
    private void ensurePrecisionsIsMutable() {
      // Copy-on-write: the first change after construction, after buildPartial, or after adopting
      // another message's list makes a private copy and sets bit 1. Later edits reuse that copy.
      if (!((bitField0_ & 0x00000001) != 0)) {
        precisions_ = mutableCopy(precisions_);
        bitField0_ |= 0x00000001;
       }
    }
    /**
     * <code>repeated double precisions = 6;</code>
     */
    public List<Double>
        getPrecisionsList() {
      // An owned mutable list is wrapped read-only so callers cannot change the builder through
      // it. An unowned list is returned as is.
      return ((bitField0_ & 0x00000001) != 0) ?
               Collections.unmodifiableList(precisions_) : precisions_;
    }
    /**
     * <code>repeated double precisions = 6;</code>
     */
    public int getPrecisionsCount() {
      return precisions_.size();
    }
    /**
     * <code>repeated double precisions = 6;</code>
     */
    public double getPrecisions(int index) {
      return precisions_.getDouble(index);
    }
    /**
     * <code>repeated double precisions = 6;</code>
     */
    public Builder setPrecisions(
        int index, double value) {
      ensurePrecisionsIsMutable();
      // setDouble does not grow the list, so index must be below getPrecisionsCount().
      precisions_.setDouble(index, value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated double precisions = 6;</code>
     */
    public Builder addPrecisions(double value) {
      ensurePrecisionsIsMutable();
      precisions_.addDouble(value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated double precisions = 6;</code>
     */
    public Builder addAllPrecisions(
        Iterable<? extends Double> values) {
      ensurePrecisionsIsMutable();
      // Appends the values in iteration order after any existing elements.
      AbstractMessageLite.Builder.addAll(
          values, precisions_);
      onChanged();
      return this;
    }
    /**
     * <code>repeated double precisions = 6;</code>
     */
    public Builder clearPrecisions() {
      // Swaps in the empty list instead of emptying the current one, because the current list may
      // be shared with a built message.
      precisions_ = emptyDoubleList();
      bitField0_ = (bitField0_ & ~0x00000001);
      onChanged();
      return this;
    }

    private Internal.DoubleList recalls_ = emptyDoubleList();
    private void ensureRecallsIsMutable() {
      // Copy-on-write for recalls_, tracked by bit 2.
      if (!((bitField0_ & 0x00000002) != 0)) {
        recalls_ = mutableCopy(recalls_);
        bitField0_ |= 0x00000002;
       }
    }
    /**
     * <code>repeated double recalls = 7;</code>
     */
    public List<Double>
        getRecallsList() {
      // Read-only view when owned, the list itself otherwise, as for precisions.
      return ((bitField0_ & 0x00000002) != 0) ?
               Collections.unmodifiableList(recalls_) : recalls_;
    }
    /**
     * <code>repeated double recalls = 7;</code>
     */
    public int getRecallsCount() {
      return recalls_.size();
    }
    /**
     * <code>repeated double recalls = 7;</code>
     */
    public double getRecalls(int index) {
      return recalls_.getDouble(index);
    }
    /**
     * <code>repeated double recalls = 7;</code>
     */
    public Builder setRecalls(
        int index, double value) {
      ensureRecallsIsMutable();
      // setDouble does not grow the list, so index must be below getRecallsCount().
      recalls_.setDouble(index, value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated double recalls = 7;</code>
     */
    public Builder addRecalls(double value) {
      ensureRecallsIsMutable();
      recalls_.addDouble(value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated double recalls = 7;</code>
     */
    public Builder addAllRecalls(
        Iterable<? extends Double> values) {
      ensureRecallsIsMutable();
      AbstractMessageLite.Builder.addAll(
          values, recalls_);
      onChanged();
      return this;
    }
    /**
     * <code>repeated double recalls = 7;</code>
     */
    public Builder clearRecalls() {
      // Swaps in the empty list rather than clearing a list that may be shared.
      recalls_ = emptyDoubleList();
      bitField0_ = (bitField0_ & ~0x00000002);
      onChanged();
      return this;
    }

    private Internal.DoubleList thresholds_ = emptyDoubleList();
    private void ensureThresholdsIsMutable() {
      // Copy-on-write for thresholds_, tracked by bit 4.
      if (!((bitField0_ & 0x00000004) != 0)) {
        thresholds_ = mutableCopy(thresholds_);
        bitField0_ |= 0x00000004;
       }
    }
    /**
     * <code>repeated double thresholds = 8;</code>
     */
    public List<Double>
        getThresholdsList() {
      // Read-only view when owned, the list itself otherwise, as for precisions.
      return ((bitField0_ & 0x00000004) != 0) ?
               Collections.unmodifiableList(thresholds_) : thresholds_;
    }
    /**
     * <code>repeated double thresholds = 8;</code>
     */
    public int getThresholdsCount() {
      return thresholds_.size();
    }
    /**
     * <code>repeated double thresholds = 8;</code>
     */
    public double getThresholds(int index) {
      return thresholds_.getDouble(index);
    }
    /**
     * <code>repeated double thresholds = 8;</code>
     */
    public Builder setThresholds(
        int index, double value) {
      ensureThresholdsIsMutable();
      // setDouble does not grow the list, so index must be below getThresholdsCount().
      thresholds_.setDouble(index, value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated double thresholds = 8;</code>
     */
    public Builder addThresholds(double value) {
      ensureThresholdsIsMutable();
      thresholds_.addDouble(value);
      onChanged();
      return this;
    }
    /**
     * <code>repeated double thresholds = 8;</code>
     */
    public Builder addAllThresholds(
        Iterable<? extends Double> values) {
      ensureThresholdsIsMutable();
      AbstractMessageLite.Builder.addAll(
          values, thresholds_);
      onChanged();
      return this;
    }
    /**
     * <code>repeated double thresholds = 8;</code>
     */
    public Builder clearThresholds() {
      // Swaps in the empty list rather than clearing a list that may be shared.
      thresholds_ = emptyDoubleList();
      bitField0_ = (bitField0_ & ~0x00000004);
      onChanged();
      return this;
    }

    private int version_ ;
    /**
     * <code>int32 version = 9;</code>
     */
    public int getVersion() {
      return version_;
    }
    /**
     * <code>int32 version = 9;</code>
     */
    public Builder setVersion(int value) {
      
      version_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 version = 9;</code>
     */
    public Builder clearVersion() {
      
      version_ = 0;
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


    // @@protoc_insertion_point(builder_scope:edu.cmu.cs.delphi.api.ModelStats)
  }

  // @@protoc_insertion_point(class_scope:edu.cmu.cs.delphi.api.ModelStats)
  private static final ModelStats DEFAULT_INSTANCE;
  static {
    // Created once at class load with every field at its default. newBuilder, toBuilder and the
    // early return in mergeFrom all compare against this object.
    DEFAULT_INSTANCE = new ModelStats();
  }

  public static ModelStats getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<ModelStats>
      PARSER = new AbstractParser<ModelStats>() {
    @Override
    public ModelStats parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Every parse path ends here. parsePartialFrom skips the initialization check that
      // AbstractParser's parseFrom entry points apply afterward.
      return new ModelStats(input, extensionRegistry);
    }
  };

  public static Parser<ModelStats> parser() {
    return PARSER;
  }

  @Override
  public Parser<ModelStats> getParserForType() {
    return PARSER;
  }

  @Override
  public ModelStats getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
