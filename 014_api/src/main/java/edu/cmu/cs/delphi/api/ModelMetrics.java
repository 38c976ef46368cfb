/*
 * Holds three int64 counts and three double scores as an immutable protobuf message, with a
 * mutable nested Builder used to assemble it. Values come in two ways: through Builder setters,
 * which buildPartial then copies into a fresh instance, or through PARSER, which runs the private
 * stream constructor and reads tags until the input ends. Output goes through writeTo and
 * getSerializedSize, and both skip any field equal to zero, so on the wire a zero field looks the
 * same as one that was never set. The all-zero DEFAULT_INSTANCE seeds newBuilder and is a shortcut
 * case in toBuilder and the typed mergeFrom. The serialized size and hash code are cached on first
 * use, which works because an instance's fields are only assigned while it is being constructed or
 * built.
 */
package edu.cmu.cs.delphi.api;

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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code edu.cmu.cs.delphi.api.ModelMetrics}
 */
public final class ModelMetrics extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:edu.cmu.cs.delphi.api.ModelMetrics)
        ModelMetricsOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use ModelMetrics.newBuilder() to construct.
    private ModelMetrics(GeneratedMessageV3.Builder<?> builder) {
        // The base constructor takes over the builder's unknown fields. The six field values are
        // not copied here; buildPartial assigns them after this constructor returns.
        super(builder);
    }
    /**
     * Leaves all six fields at zero. DEFAULT_INSTANCE, newInstance and the stream constructor all
     * start from this state.
     */
    private ModelMetrics() {
    }

    @Override
    protected Object newInstance(UnusedPrivateParameter unused) {
        // Lets the protobuf runtime create an empty instance of exactly this type without going
        // through a builder.
        return new ModelMetrics();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Returns the fields kept during parsing whose tags matched none of the six known fields,
        // so that writeTo can emit them again unchanged.
        return this.unknownFields;
    }
    /**
     * Parses one message by reading tags in a loop and storing each known field as it arrives. If
     * a field occurs more than once, the last value wins because each case overwrites the field.
     * Unknown tags are collected into unknownFields.
     */
    private ModelMetrics(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // Fails before any input is read, so a missing registry never leaves a half-read stream.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left three bits, combined with the wire type.
                // For example, truePositives is field 1 with varint wire type 0, giving 1*8+0=8.
                // precision is field 4 with 64-bit wire type 1, giving 4*8+1=33. readTag returns 0
                // at end of input, and case 0 stops the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        truePositives_ = input.readInt64();
                        break;
                    case 16:
                        falsePositives_ = input.readInt64();
                        break;
                    case 24:
                        falseNegatives_ = input.readInt64();
                        break;
                    case 33:
                        precision_ = input.readDouble();
                        break;
                    case 41:
                        recall_ = input.readDouble();
                        break;
                    case 49:
                        f1Score_ = input.readDouble();
                        break;
                    // parseUnknownField keeps an unrecognised field in the unknown set. It returns
                    // false on an end-group tag, which also ends this message.
                    default: {
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception, so a caller such as
            // Builder.mergeFrom can still recover the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Wraps any other I/O failure so this constructor throws only
            // InvalidProtocolBufferException, and still carries the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even a partial message leaves with its
            // unknown fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        // This descriptor drives reflective field access, and its hash is the first input to
        // hashCode.
        return LearningModule.internal_static_edu_cmu_cs_delphi_api_ModelMetrics_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // The accessor table is filled in on first use. Reflective calls such as setField depend
        // on it mapping descriptor fields to this class and its Builder.
        return LearningModule.internal_static_edu_cmu_cs_delphi_api_ModelMetrics_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        ModelMetrics.class, ModelMetrics.Builder.class);
    }

    /**
     * Each field-number constant matches the number inside that field's wire tag and is mixed into
     * hashCode.
     */
    public static final int TRUEPOSITIVES_FIELD_NUMBER = 1;
    private long truePositives_;
    /**
     * <code>int64 truePositives = 1;</code>
     * @return The truePositives.
     */
    @Override
    public long getTruePositives() {
        return truePositives_;
    }

    public static final int FALSEPOSITIVES_FIELD_NUMBER = 2;
    private long falsePositives_;
    /**
     * <code>int64 falsePositives = 2;</code>
     * @return The falsePositives.
     */
    @Override
    public long getFalsePositives() {
        return falsePositives_;
    }

    public static final int FALSENEGATIVES_FIELD_NUMBER = 3;
    private long falseNegatives_;
    /**
     * <code>int64 falseNegatives = 3;</code>
     * @return The falseNegatives.
     */
    @Override
    public long getFalseNegatives() {
        return falseNegatives_;
    }

    public static final int PRECISION_FIELD_NUMBER = 4;
    private double precision_;
    /**
     * <code>double precision = 4;</code>
     * @return The precision.
     */
    @Override
    public double getPrecision() {
        return precision_;
    }

    public static final int RECALL_FIELD_NUMBER = 5;
    private double recall_;
    /**
     * <code>double recall = 5;</code>
     * @return The recall.
     */
    @Override
    public double getRecall() {
        return recall_;
    }

    public static final int F1SCORE_FIELD_NUMBER = 6;
    private double f1Score_;
    /**
     * <code>double f1Score = 6;</code>
     * @return The f1Score.
     */
    @Override
    public double getF1Score() {
        return f1Score_;
    }

    /**
     * Uses -1 for "not yet checked", 1 for initialized and 0 for not initialized. The check result
     * is cached in this byte.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        // This message has no required fields, so the first call always caches 1 and every later
        // call returns true.
        memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields are written in field-number order, and zero values are skipped. A double of -0.0
        // is also skipped, because -0.0 != 0D is false in Java. A NaN value is written, because
        // NaN != 0D is true.
        if (truePositives_ != 0L) {
            output.writeInt64(1, truePositives_);
        }
        if (falsePositives_ != 0L) {
            output.writeInt64(2, falsePositives_);
        }
        if (falseNegatives_ != 0L) {
            output.writeInt64(3, falseNegatives_);
        }
        if (precision_ != 0D) {
            output.writeDouble(4, precision_);
        }
        if (recall_ != 0D) {
            output.writeDouble(5, recall_);
        }
        if (f1Score_ != 0D) {
            output.writeDouble(6, f1Score_);
        }
        // Unknown fields are written after the known ones, so bytes parsed from a message with
        // extra fields come back out intact.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // A memoizedSize of -1 means the size has not been computed yet. After the first call, the
        // cached total is returned.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Each present int64 costs one tag byte plus a varint. For example, truePositives=5 adds 2
        // bytes, while a negative count takes a 10-byte varint. Each present double always adds 1
        // tag byte plus 8 data bytes, so 9 in total.
        if (truePositives_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(1, truePositives_);
        }
        if (falsePositives_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(2, falsePositives_);
        }
        if (falseNegatives_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(3, falseNegatives_);
        }
        if (precision_ != 0D) {
            size += CodedOutputStream
                    .computeDoubleSize(4, precision_);
        }
        if (recall_ != 0D) {
            size += CodedOutputStream
                    .computeDoubleSize(5, recall_);
        }
        if (f1Score_ != 0D) {
            size += CodedOutputStream
                    .computeDoubleSize(6, f1Score_);
        }
        // The unknown-field bytes are included, so the size matches exactly what writeTo emits.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Any object that is not a ModelMetrics is handed to the base class comparison.
        if (!(obj instanceof ModelMetrics)) {
            return super.equals(obj);
        }
        ModelMetrics other = (ModelMetrics) obj;

        if (getTruePositives()
                != other.getTruePositives()) return false;
        if (getFalsePositives()
                != other.getFalsePositives()) return false;
        if (getFalseNegatives()
                != other.getFalseNegatives()) return false;
        // Doubles are compared by bit pattern, so NaN equals NaN and 0.0 differs from -0.0. This
        // matches hashCode, which hashes the same bits.
        if (Double.doubleToLongBits(getPrecision())
                != Double.doubleToLongBits(
                other.getPrecision())) return false;
        if (Double.doubleToLongBits(getRecall())
                != Double.doubleToLongBits(
                other.getRecall())) return false;
        if (Double.doubleToLongBits(getF1Score())
                != Double.doubleToLongBits(
                other.getF1Score())) return false;
        // Two messages with identical known fields still differ if they carry different unknown
        // fields.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Zero marks "not computed". A message whose real hash happens to be 0 is recomputed on
        // every call, but it yields the same value each time.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Mixes in the descriptor, then each field number and its value with distinct multipliers,
        // so the same value in two different fields changes the hash differently.
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + TRUEPOSITIVES_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
                getTruePositives());
        hash = (37 * hash) + FALSEPOSITIVES_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
                getFalsePositives());
        hash = (37 * hash) + FALSENEGATIVES_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
                getFalseNegatives());
        hash = (37 * hash) + PRECISION_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
                Double.doubleToLongBits(getPrecision()));
        hash = (37 * hash) + RECALL_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
                Double.doubleToLongBits(getRecall()));
        hash = (37 * hash) + F1SCORE_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
                Double.doubleToLongBits(getF1Score()));
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every parseFrom and parseDelimitedFrom overload ends in PARSER and so in the private stream
     * constructor. The byte-array, ByteString and ByteBuffer forms report bad input as
     * InvalidProtocolBufferException.
     */
    public static ModelMetrics parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static ModelMetrics parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ModelMetrics parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static ModelMetrics parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ModelMetrics parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static ModelMetrics parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ModelMetrics parseFrom(InputStream input)
            throws IOException {
        // The InputStream forms go through parseWithIOException, so a real read failure surfaces
        // as a plain IOException rather than a parse error.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static ModelMetrics parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static ModelMetrics parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix before the message body, so several messages can be read
        // one after another from a single stream.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static ModelMetrics parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static ModelMetrics parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static ModelMetrics parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
        // The default instance's toBuilder takes the shortcut branch, so this returns an all-zero
        // Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(ModelMetrics prototype) {
        // Zero fields of the prototype are not copied, but the new builder is already zero in
        // those fields, so the result equals the prototype.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // The default instance is all zeros, so a plain new Builder matches it. Any other instance
        // is copied in through the typed mergeFrom.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // Used when this message is edited as a field inside another message's builder. onChanged
        // calls then notify that parent.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code edu.cmu.cs.delphi.api.ModelMetrics}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:edu.cmu.cs.delphi.api.ModelMetrics)
            ModelMetricsOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return LearningModule.internal_static_edu_cmu_cs_delphi_api_ModelMetrics_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return LearningModule.internal_static_edu_cmu_cs_delphi_api_ModelMetrics_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ModelMetrics.class, ModelMetrics.Builder.class);
        }

        // Construct using edu.cmu.cs.delphi.api.ModelMetrics.newBuilder()
        private Builder() {
            // Nothing needs setting up eagerly, because none of the six fields is a message with
            // its own nested builder.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            if (ModelMetrics.alwaysUseFieldBuilders) {
            }
        }
        @Override
        public Builder clear() {
            // The base clear resets the unknown fields. Each of the six fields then returns to
            // zero, matching the default instance.
            super.clear();
            truePositives_ = 0L;

            falsePositives_ = 0L;

            falseNegatives_ = 0L;

            precision_ = 0D;

            recall_ = 0D;

            f1Score_ = 0D;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return LearningModule.internal_static_edu_cmu_cs_delphi_api_ModelMetrics_descriptor;
        }

        @Override
        public ModelMetrics getDefaultInstanceForType() {
            return ModelMetrics.getDefaultInstance();
        }

        @Override
        public ModelMetrics build() {
            // Because isInitialized always returns true for this type, build never throws and
            // behaves exactly like buildPartial.
            ModelMetrics result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ModelMetrics buildPartial() {
            // The values are primitives copied into the new message, so later setter calls on this
            // builder do not change a message already built.
            ModelMetrics result = new ModelMetrics(this);
            result.truePositives_ = truePositives_;
            result.falsePositives_ = falsePositives_;
            result.falseNegatives_ = falseNegatives_;
            result.precision_ = precision_;
            result.recall_ = recall_;
            result.f1Score_ = f1Score_;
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
            // A message of this same type takes the typed merge. Any other message is merged
            // reflectively through its field descriptors.
            if (other instanceof ModelMetrics) {
                return mergeFrom((ModelMetrics)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(ModelMetrics other) {
            // Merging the default instance would change nothing, since all its fields are zero, so
            // it returns at once.
            if (other == ModelMetrics.getDefaultInstance()) return this;
            // Only non-zero fields in other overwrite this builder; they replace values, not add
            // to them. For example, with truePositives 7 here, merging a message with 0 keeps 7,
            // while merging one with 3 gives 3.
            if (other.getTruePositives() != 0L) {
                setTruePositives(other.getTruePositives());
            }
            if (other.getFalsePositives() != 0L) {
                setFalsePositives(other.getFalsePositives());
            }
            if (other.getFalseNegatives() != 0L) {
                setFalseNegatives(other.getFalseNegatives());
            }
            if (other.getPrecision() != 0D) {
                setPrecision(other.getPrecision());
            }
            if (other.getRecall() != 0D) {
                setRecall(other.getRecall());
            }
            if (other.getF1Score() != 0D) {
                setF1Score(other.getF1Score());
            }
            // Unknown fields are merged as well. onChanged then tells any parent builder that this
            // builder changed.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // There are no required fields, so a builder in any state is complete.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Parses into a separate message first and then merges it. If parsing fails, the
            // finally block still merges the fields read before the error, and then the underlying
            // IOException is rethrown.
            ModelMetrics parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (ModelMetrics) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        private long truePositives_;
        /**
         * <code>int64 truePositives = 1;</code>
         * @return The truePositives.
         */
        @Override
        public long getTruePositives() {
            return truePositives_;
        }
        /**
         * <code>int64 truePositives = 1;</code>
         * @param value The truePositives to set.
         * @return This builder for chaining.
         */
        public Builder setTruePositives(long value) {

            // Any value is stored, including zero or a negative number. A zero is later omitted
            // when the message is serialized.
            truePositives_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>int64 truePositives = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearTruePositives() {

            // Clearing sets the field to zero, which serializes and compares the same as a field
            // that was never set.
            truePositives_ = 0L;
            onChanged();
            return this;
        }

        private long falsePositives_;
        /**
         * <code>int64 falsePositives = 2;</code>
         * @return The falsePositives.
         */
        @Override
        public long getFalsePositives() {
            return falsePositives_;
        }
        /**
         * <code>int64 falsePositives = 2;</code>
         * @param value The falsePositives to set.
         * @return This builder for chaining.
         */
        public Builder setFalsePositives(long value) {

            falsePositives_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>int64 falsePositives = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearFalsePositives() {

            falsePositives_ = 0L;
            onChanged();
            return this;
        }

        private long falseNegatives_;
        /**
         * <code>int64 falseNegatives = 3;</code>
         * @return The falseNegatives.
         */
        @Override
        public long getFalseNegatives() {
            return falseNegatives_;
        }
        /**
         * <code>int64 falseNegatives = 3;</code>
         * @param value The falseNegatives to set.
         * @return This builder for chaining.
         */
        public Builder setFalseNegatives(long value) {

            falseNegatives_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>int64 falseNegatives = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearFalseNegatives() {

            falseNegatives_ = 0L;
            onChanged();
            return this;
        }

        private double precision_;
        /**
         * <code>double precision = 4;</code>
         * @return The precision.
         */
        @Override
        public double getPrecision() {
            return precision_;
        }
        /**
         * <code>double precision = 4;</code>
         * @param value The precision to set.
         * @return This builder for chaining.
         */
        public Builder setPrecision(double value) {

            // No range check is made, so values outside 0 to 1, and NaN, are stored and serialized
            // as given. The same holds for recall and f1Score.
            precision_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>double precision = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearPrecision() {

            precision_ = 0D;
            onChanged();
            return this;
        }

        private double recall_;
        /**
         * <code>double recall = 5;</code>
         * @return The recall.
         */
        @Override
        public double getRecall() {
            return recall_;
        }
        /**
         * <code>double recall = 5;</code>
         * @param value The recall to set.
         * @return This builder for chaining.
         */
        public Builder setRecall(double value) {

            recall_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>double recall = 5;</code>
         * @return This builder for chaining.
         */
        public Builder clearRecall() {

            recall_ = 0D;
            onChanged();
            return this;
        }

        private double f1Score_;
        /**
         * <code>double f1Score = 6;</code>
         * @return The f1Score.
         */
        @Override
        public double getF1Score() {
            return f1Score_;
        }
        /**
         * <code>double f1Score = 6;</code>
         * @param value The f1Score to set.
         * @return This builder for chaining.
         */
        public Builder setF1Score(double value) {

            f1Score_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>double f1Score = 6;</code>
         * @return This builder for chaining.
         */
        public Builder clearF1Score() {

            f1Score_ = 0D;
            onChanged();
            return this;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Delegates to the base builder. Being final, it cannot be overridden.
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

    }

    // @@protoc_insertion_point(class_scope:edu.cmu.cs.delphi.api.ModelMetrics)
    private static final ModelMetrics DEFAULT_INSTANCE;
    static {
        // Built once when the class loads. It is the shared all-zero instance that the builders
        // and merges compare against.
        DEFAULT_INSTANCE = new ModelMetrics();
    }

    public static ModelMetrics getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<ModelMetrics>
            PARSER = new AbstractParser<ModelMetrics>() {
        @Override
        public ModelMetrics parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Every parse path reaches this method, so each parsed message comes from the private
            // stream constructor.
            return new ModelMetrics(input, extensionRegistry);
        }
    };

    /**
     * Exposes the same shared parser that all the static parseFrom overloads use.
     */
    public static Parser<ModelMetrics> parser() {
        return PARSER;
    }

    @Override
    public Parser<ModelMetrics> getParserForType() {
        return PARSER;
    }

    @Override
    public ModelMetrics getDefaultInstanceForType() {
        // Returns the shared all-zero instance, the same object that getDefaultInstance returns.
        return DEFAULT_INSTANCE;
    }

}
