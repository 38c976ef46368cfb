/*
 * Holds a configuration that chooses exactly one of three condition settings
 * (ExamplesPerLabelConditionConfig, TestAucConditionConfig or BandwidthConditionConfig) as a
 * protocol buffers message with a oneof. The int valueCase_ records which choice is set (1, 2, 3,
 * or 0 for none), and value_ holds the matching sub-message. Messages come either from PARSER,
 * which runs the private stream constructor, or from Builder.buildPartial, which copies the
 * builder's case and value into a new instance. The has/get readers, writeTo, getSerializedSize,
 * equals and hashCode all branch on valueCase_, and the getters fall back to a sub-type's default
 * instance. Builder stores its value either in value_ or, after a get...Builder call, in a lazily
 * created SingleFieldBuilderV3, so each builder accessor checks that field builder first.
 */
package edu.cmu.cs.delphi.api;

import com.google.protobuf.AbstractParser;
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

/**
 * Readers branch on valueCase_ alone, so value_ is only cast to the type that matches the current
 * case; no setter exists on the message, and all changes go through Builder.
 */
public final class ModelConditionConfig extends GeneratedMessageV3
        implements ModelConditionConfigOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Used by Builder.buildPartial, which assigns valueCase_ and value_ after this returns; the
     * superclass constructor takes the builder's unknown fields.
     */
    private ModelConditionConfig(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Leaves valueCase_ at 0 and value_ null, so the result reads as VALUE_NOT_SET;
     * DEFAULT_INSTANCE, newInstance and the stream constructor all start from here.
     */
    private ModelConditionConfig() {
    }

    /**
     * Reflection hook of the protobuf runtime for making an empty instance of this type.
     */
    protected Object newInstance(UnusedPrivateParameter unused) {
        return new ModelConditionConfig();
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until readTag returns 0 at end of input, or until parseUnknownField reports a
     * group end tag. Each tag is the field number shifted left three bits plus wire type 2 for a
     * length-delimited message: 10 = (1<<3)|2, 18 = (2<<3)|2 and 26 = (3<<3)|2, which map to cases
     * 1, 2 and 3.
     */
    private ModelConditionConfig(CodedInputStream input,
                                 ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // The registry is required even when no extensions are used, because it is passed on to
        // each nested readMessage call.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Unrecognised fields collect in a local builder and are attached only in the finally
        // block, so a partly parsed message still carries them.
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                com.google.protobuf.UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        // When the same field occurs twice in the input, the second copy is merged
                        // into the first instead of replacing it. A different earlier case is
                        // simply overwritten: field 1 followed by field 2 leaves valueCase_ at 2
                        // with only the TestAucConditionConfig kept.
                        ExamplesPerLabelConditionConfig.Builder subBuilder = null;
                        if (valueCase_ == 1) {
                            subBuilder = ((ExamplesPerLabelConditionConfig) value_).toBuilder();
                        }
                        value_ =
                                input.readMessage(ExamplesPerLabelConditionConfig.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((ExamplesPerLabelConditionConfig) value_);
                            value_ = subBuilder.buildPartial();
                        }
                        // The case is set only after readMessage succeeds, so an exception inside
                        // the nested read leaves the earlier case and value together.
                        valueCase_ = 1;
                        break;
                    }
                    case 18: {
                        // Same merge-on-repeat rule as case 1, applied to field 2.
                        TestAucConditionConfig.Builder subBuilder = null;
                        if (valueCase_ == 2) {
                            subBuilder = ((TestAucConditionConfig) value_).toBuilder();
                        }
                        value_ =
                                input.readMessage(TestAucConditionConfig.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((TestAucConditionConfig) value_);
                            value_ = subBuilder.buildPartial();
                        }
                        valueCase_ = 2;
                        break;
                    }
                    case 26: {
                        // Same merge-on-repeat rule as case 1, applied to field 3.
                        BandwidthConditionConfig.Builder subBuilder = null;
                        if (valueCase_ == 3) {
                            subBuilder = ((BandwidthConditionConfig) value_).toBuilder();
                        }
                        value_ =
                                input.readMessage(BandwidthConditionConfig.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((BandwidthConditionConfig) value_);
                            value_ = subBuilder.buildPartial();
                        }
                        valueCase_ = 3;
                        break;
                    }
                    default: {
                        // Unknown tags are kept in unknownFields so that writeTo can emit them
                        // again; a false return means a group end tag was read, which ends this
                        // message.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaching this partly filled instance lets Builder.mergeFrom recover whatever was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Any other I/O error is wrapped so callers of the parser see one exception type,
            // still carrying the unfinished message.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so the instance handed out through
            // setUnfinishedMessage has its unknown fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // The descriptor is held in a static field of LearningModule; the Builder returns the same
        // one.
        return LearningModule.internal_static_edu_cmu_cs_delphi_api_ModelConditionConfig_descriptor;
    }

    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds the reflective accessors to this class and Builder on first use; setField,
        // clearField and clearOneof rely on this table.
        return LearningModule.internal_static_edu_cmu_cs_delphi_api_ModelConditionConfig_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        ModelConditionConfig.class, ModelConditionConfig.Builder.class);
    }

    /**
     * Oneof discriminator: 0 means nothing set, and 1, 2 and 3 equal the field numbers of the
     * three alternatives.
     */
    private int valueCase_ = 0;
    /**
     * Holds the sub-message that matches valueCase_, or null when valueCase_ is 0.
     */
    private Object value_;

    /**
     * Names each oneof state by its number, so switch statements such as the one in
     * Builder.mergeFrom can use readable labels.
     */
    public enum ValueCase
            implements com.google.protobuf.Internal.EnumLite,
            InternalOneOfEnum {
        EXAMPLESPERLABEL(1),
        TESTAUC(2),
        BANDWIDTH(3),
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
         * Numbers outside 0 to 3 return null; valueCase_ is assigned only 0 to 3 here, so
         * getValueCase does not return null.
         */
        public static ValueCase forNumber(int value) {
            switch (value) {
                case 1:
                    return EXAMPLESPERLABEL;
                case 2:
                    return TESTAUC;
                case 3:
                    return BANDWIDTH;
                case 0:
                    return VALUE_NOT_SET;
                default:
                    return null;
            }
        }

        public int getNumber() {
            return this.value;
        }
    }

    ;

    public ValueCase
    getValueCase() {
        // Converts the stored int into its enum label on each call.
        return ValueCase.forNumber(
                valueCase_);
    }

    /**
     * Field numbers are used both as the write tags in writeTo and as mixing terms in hashCode.
     */
    public static final int EXAMPLESPERLABEL_FIELD_NUMBER = 1;

    public boolean hasExamplesPerLabel() {
        return valueCase_ == 1;
    }

    /**
     * When another case is set, this returns the default instance rather than null, so only
     * hasExamplesPerLabel tells an absent value from an empty one.
     */
    public ExamplesPerLabelConditionConfig getExamplesPerLabel() {
        if (valueCase_ == 1) {
            return (ExamplesPerLabelConditionConfig) value_;
        }
        return ExamplesPerLabelConditionConfig.getDefaultInstance();
    }

    /**
     * On the immutable message this returns the same object as getExamplesPerLabel; only the
     * Builder version can return a live builder.
     */
    public ExamplesPerLabelConditionConfigOrBuilder getExamplesPerLabelOrBuilder() {
        if (valueCase_ == 1) {
            return (ExamplesPerLabelConditionConfig) value_;
        }
        return ExamplesPerLabelConditionConfig.getDefaultInstance();
    }

    public static final int TESTAUC_FIELD_NUMBER = 2;

    public boolean hasTestAuc() {
        return valueCase_ == 2;
    }

    /**
     * Returns the default TestAucConditionConfig when case 2 is not set; use hasTestAuc to tell
     * the two apart.
     */
    public TestAucConditionConfig getTestAuc() {
        if (valueCase_ == 2) {
            return (TestAucConditionConfig) value_;
        }
        return TestAucConditionConfig.getDefaultInstance();
    }

    public TestAucConditionConfigOrBuilder getTestAucOrBuilder() {
        if (valueCase_ == 2) {
            return (TestAucConditionConfig) value_;
        }
        return TestAucConditionConfig.getDefaultInstance();
    }

    public static final int BANDWIDTH_FIELD_NUMBER = 3;

    public boolean hasBandwidth() {
        return valueCase_ == 3;
    }

    /**
     * Returns the default BandwidthConditionConfig when case 3 is not set; use hasBandwidth to
     * tell the two apart.
     */
    public BandwidthConditionConfig getBandwidth() {
        if (valueCase_ == 3) {
            return (BandwidthConditionConfig) value_;
        }
        return BandwidthConditionConfig.getDefaultInstance();
    }

    public BandwidthConditionConfigOrBuilder getBandwidthOrBuilder() {
        if (valueCase_ == 3) {
            return (BandwidthConditionConfig) value_;
        }
        return BandwidthConditionConfig.getDefaultInstance();
    }

    /**
     * Caches isInitialized: -1 means not yet checked and 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * No required fields are checked here, so the first call stores 1 and every call returns true.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Because valueCase_ holds one value, at most one of the three writes runs; the unknown fields
     * are appended last so that parsing and writing again keeps them.
     */
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        if (valueCase_ == 1) {
            output.writeMessage(1, (ExamplesPerLabelConditionConfig) value_);
        }
        if (valueCase_ == 2) {
            output.writeMessage(2, (TestAucConditionConfig) value_);
        }
        if (valueCase_ == 3) {
            output.writeMessage(3, (BandwidthConditionConfig) value_);
        }
        unknownFields.writeTo(output);
    }

    /**
     * The size is cached in memoizedSize, which starts at -1, and the cache holds because the
     * fields never change after construction. Example: a BandwidthConditionConfig whose own
     * encoding is 4 bytes adds 1 tag byte, 1 length byte and the 4 bytes, giving 6, plus any
     * unknown field bytes.
     */
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (valueCase_ == 1) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(1, (ExamplesPerLabelConditionConfig) value_);
        }
        if (valueCase_ == 2) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(2, (TestAucConditionConfig) value_);
        }
        if (valueCase_ == 3) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(3, (BandwidthConditionConfig) value_);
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
        if (!(obj instanceof ModelConditionConfig)) {
            return super.equals(obj);
        }
        ModelConditionConfig other = (ModelConditionConfig) obj;

        boolean result = true;
        result = result && getValueCase().equals(
                other.getValueCase());
        if (!result) return false;
        switch (valueCase_) {
            case 1:
                result = result && getExamplesPerLabel()
                        .equals(other.getExamplesPerLabel());
                break;
            case 2:
                result = result && getTestAuc()
                        .equals(other.getTestAuc());
                break;
            case 3:
                result = result && getBandwidth()
                        .equals(other.getBandwidth());
                break;
            case 0:
            default:
        }
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        switch (valueCase_) {
            case 1:
                // Adding the field number keeps the case in the hash even if two alternatives had
                // equal sub-message hashes.
                hash = (37 * hash) + EXAMPLESPERLABEL_FIELD_NUMBER;
                hash = (53 * hash) + getExamplesPerLabel().hashCode();
                break;
            case 2:
                hash = (37 * hash) + TESTAUC_FIELD_NUMBER;
                hash = (53 * hash) + getTestAuc().hashCode();
                break;
            case 3:
                hash = (37 * hash) + BANDWIDTH_FIELD_NUMBER;
                hash = (53 * hash) + getBandwidth().hashCode();
                break;
            case 0:
            default:
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Each byte-based parseFrom overload hands the data to PARSER and throws
     * InvalidProtocolBufferException on malformed input.
     */
    public static ModelConditionConfig parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ModelConditionConfig parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ModelConditionConfig parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ModelConditionConfig parseFrom(
            com.google.protobuf.ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ModelConditionConfig parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ModelConditionConfig parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ModelConditionConfig parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        // The stream overloads use parseWithIOException, which rethrows the underlying IOException
        // instead of the protobuf wrapper.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static ModelConditionConfig parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix before the message, so several messages can be read one after
     * another from one stream; at end of stream the protobuf runtime returns null.
     */
    public static ModelConditionConfig parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static ModelConditionConfig parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static ModelConditionConfig parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static ModelConditionConfig parseFrom(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public ModelConditionConfig.Builder newBuilderForType() {
        // Returns an empty builder, not one filled from this instance; use toBuilder to copy.
        return newBuilder();
    }

    public static ModelConditionConfig.Builder newBuilder() {
        // The default instance has nothing to copy, so this is an empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static ModelConditionConfig.Builder newBuilder(ModelConditionConfig prototype) {
        // Copies the prototype's case, value and unknown fields into a new builder through
        // mergeFrom.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public ModelConditionConfig.Builder toBuilder() {
        // Skips the merge for DEFAULT_INSTANCE, since merging an empty message changes nothing.
        return this == DEFAULT_INSTANCE
                ? new ModelConditionConfig.Builder() : new ModelConditionConfig.Builder().mergeFrom(this);
    }

    @Override
    protected ModelConditionConfig.Builder newBuilderForType(
            BuilderParent parent) {
        // The parent is notified through onChanged when this nested builder is modified, so an
        // enclosing builder can rebuild.
        ModelConditionConfig.Builder builder = new ModelConditionConfig.Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code edu.cmu.cs.delphi.api.ModelConditionConfig}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<ModelConditionConfig.Builder> implements
            ModelConditionConfigOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            // Same descriptor as the message class, exposed on the builder for reflective access.
            return LearningModule.internal_static_edu_cmu_cs_delphi_api_ModelConditionConfig_descriptor;
        }

        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Same accessor table as the message, so reflective setField and clearOneof calls on
            // the builder act on this oneof.
            return LearningModule.internal_static_edu_cmu_cs_delphi_api_ModelConditionConfig_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ModelConditionConfig.class, ModelConditionConfig.Builder.class);
        }

        // Construct using edu.cmu.cs.delphi.api.ModelConditionConfig.newBuilder()
        private Builder() {
            // Field builders are created lazily by the get...FieldBuilder methods rather than
            // here.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            // Registers the enclosing builder that onChanged reports to.
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            // The body is empty, so this flag does not cause any field builder to be created here.
            if (ModelConditionConfig.alwaysUseFieldBuilders) {
            }
        }

        public ModelConditionConfig.Builder clear() {
            // Resets the oneof to VALUE_NOT_SET. Existing field builders are kept, and the readers
            // ignore them because they check valueCase_ first.
            super.clear();
            valueCase_ = 0;
            value_ = null;
            return this;
        }

        public Descriptors.Descriptor
        getDescriptorForType() {
            return LearningModule.internal_static_edu_cmu_cs_delphi_api_ModelConditionConfig_descriptor;
        }

        public ModelConditionConfig getDefaultInstanceForType() {
            return ModelConditionConfig.getDefaultInstance();
        }

        public ModelConditionConfig build() {
            // isInitialized always returns true for this type, so this check does not throw.
            ModelConditionConfig result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        public ModelConditionConfig buildPartial() {
            // Only the alternative that matches valueCase_ is copied; when a field builder exists
            // for it, its build() result is used instead of value_. onBuilt then marks the builder
            // clean so that later edits notify the parent again.
            ModelConditionConfig result = new ModelConditionConfig(this);
            if (valueCase_ == 1) {
                if (examplesPerLabelBuilder_ == null) {
                    result.value_ = value_;
                } else {
                    result.value_ = examplesPerLabelBuilder_.build();
                }
            }
            if (valueCase_ == 2) {
                if (testAucBuilder_ == null) {
                    result.value_ = value_;
                } else {
                    result.value_ = testAucBuilder_.build();
                }
            }
            if (valueCase_ == 3) {
                if (bandwidthBuilder_ == null) {
                    result.value_ = value_;
                } else {
                    result.value_ = bandwidthBuilder_.build();
                }
            }
            result.valueCase_ = valueCase_;
            onBuilt();
            return result;
        }

        public ModelConditionConfig.Builder clone() {
            // Protobuf runtime copy of the builder state, cast back to this type.
            return (ModelConditionConfig.Builder) super.clone();
        }

        public ModelConditionConfig.Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            // Reflective setter driven by the field accessor table; setting a oneof member also
            // switches valueCase_.
            return (ModelConditionConfig.Builder) super.setField(field, value);
        }

        public ModelConditionConfig.Builder clearField(
                Descriptors.FieldDescriptor field) {
            return (ModelConditionConfig.Builder) super.clearField(field);
        }

        public ModelConditionConfig.Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            // Reflective counterpart of clearValue for this message's one oneof.
            return (ModelConditionConfig.Builder) super.clearOneof(oneof);
        }

        public ModelConditionConfig.Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return (ModelConditionConfig.Builder) super.setRepeatedField(field, index, value);
        }

        public ModelConditionConfig.Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return (ModelConditionConfig.Builder) super.addRepeatedField(field, value);
        }

        public ModelConditionConfig.Builder mergeFrom(Message other) {
            // Messages of this exact type take the typed merge below; any other Message goes
            // through the reflective merge of the superclass.
            if (other instanceof ModelConditionConfig) {
                return mergeFrom((ModelConditionConfig) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public ModelConditionConfig.Builder mergeFrom(ModelConditionConfig other) {
            // Merging the default instance is a no-op, so it returns early and does not call
            // onChanged.
            if (other == ModelConditionConfig.getDefaultInstance()) return this;
            // If the other message has the same case as this builder, the sub-messages are merged
            // field by field; if the cases differ, the other value replaces this one. Example:
            // this builder holds a TestAucConditionConfig and other holds a
            // BandwidthConditionConfig, so mergeBandwidth finds valueCase_ not 3, stores the
            // bandwidth value and sets the case to 3, dropping the TestAuc value.
            switch (other.getValueCase()) {
                case EXAMPLESPERLABEL: {
                    mergeExamplesPerLabel(other.getExamplesPerLabel());
                    break;
                }
                case TESTAUC: {
                    mergeTestAuc(other.getTestAuc());
                    break;
                }
                case BANDWIDTH: {
                    mergeBandwidth(other.getBandwidth());
                    break;
                }
                case VALUE_NOT_SET: {
                    break;
                }
            }
            // Unknown fields are merged whatever the case, so they collect across repeated merges.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        public final boolean isInitialized() {
            // No required fields exist, so the builder is always buildable.
            return true;
        }

        public ModelConditionConfig.Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            // The finally block merges whatever was parsed, including the unfinished message taken
            // from a parse error, before the exception propagates. A failed parse can therefore
            // leave this builder partly changed.
            ModelConditionConfig parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                parsedMessage = (ModelConditionConfig) e.getUnfinishedMessage();
                // unwrapIOException gives back the original IOException when the parse error wraps
                // one.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * The builder's own discriminator, with the same meaning as in the message.
         */
        private int valueCase_ = 0;
        /**
         * When a field builder exists for the active case, that field builder holds the value and
         * this is null.
         */
        private Object value_;

        public ValueCase
        getValueCase() {
            return ValueCase.forNumber(
                    valueCase_);
        }

        public ModelConditionConfig.Builder clearValue() {
            // Field builders are not reset here; they are ignored while valueCase_ is 0 and are
            // reused if their case is set again.
            valueCase_ = 0;
            value_ = null;
            onChanged();
            return this;
        }


        /**
         * Created by getExamplesPerLabelFieldBuilder; once present, it holds the case 1 value
         * instead of value_.
         */
        private SingleFieldBuilderV3<
                ExamplesPerLabelConditionConfig, ExamplesPerLabelConditionConfig.Builder, ExamplesPerLabelConditionConfigOrBuilder> examplesPerLabelBuilder_;

        public boolean hasExamplesPerLabel() {
            return valueCase_ == 1;
        }

        public ExamplesPerLabelConditionConfig getExamplesPerLabel() {
            // Reads from value_ when no field builder exists, otherwise from the field builder;
            // either way another active case yields the default instance.
            if (examplesPerLabelBuilder_ == null) {
                if (valueCase_ == 1) {
                    return (ExamplesPerLabelConditionConfig) value_;
                }
                return ExamplesPerLabelConditionConfig.getDefaultInstance();
            } else {
                if (valueCase_ == 1) {
                    return examplesPerLabelBuilder_.getMessage();
                }
                return ExamplesPerLabelConditionConfig.getDefaultInstance();
            }
        }

        public ModelConditionConfig.Builder setExamplesPerLabel(ExamplesPerLabelConditionConfig value) {
            // Without a field builder, null is rejected here before value_ is replaced; any
            // previous value for another case is overwritten.
            if (examplesPerLabelBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                value_ = value;
                onChanged();
            } else {
                // With a field builder, the value goes into it and value_ is left alone.
                examplesPerLabelBuilder_.setMessage(value);
            }
            valueCase_ = 1;
            return this;
        }

        /**
         * The argument builder is built now, so later edits to builderForValue do not reach this
         * builder.
         */
        public ModelConditionConfig.Builder setExamplesPerLabel(
                ExamplesPerLabelConditionConfig.Builder builderForValue) {
            if (examplesPerLabelBuilder_ == null) {
                value_ = builderForValue.build();
                onChanged();
            } else {
                examplesPerLabelBuilder_.setMessage(builderForValue.build());
            }
            valueCase_ = 1;
            return this;
        }

        /**
         * Merges into an existing case 1 value, or sets the value when another case or none is
         * active. If the current value is the default instance, which is checked by reference,
         * merging would equal replacing, so value is stored directly.
         */
        public ModelConditionConfig.Builder mergeExamplesPerLabel(ExamplesPerLabelConditionConfig value) {
            if (examplesPerLabelBuilder_ == null) {
                if (valueCase_ == 1 &&
                        value_ != ExamplesPerLabelConditionConfig.getDefaultInstance()) {
                    value_ = ExamplesPerLabelConditionConfig.newBuilder((ExamplesPerLabelConditionConfig) value_)
                            .mergeFrom(value).buildPartial();
                } else {
                    value_ = value;
                }
                onChanged();
            } else {
                if (valueCase_ == 1) {
                    // Only a field builder that already holds case 1 can merge; otherwise it would
                    // merge into a stale value from an earlier use, so setMessage replaces it
                    // instead.
                    examplesPerLabelBuilder_.mergeFrom(value);
                } else {
                    examplesPerLabelBuilder_.setMessage(value);
                }
            }
            valueCase_ = 1;
            return this;
        }

        public ModelConditionConfig.Builder clearExamplesPerLabel() {
            // Clears only when case 1 is active; calling this while case 2 or 3 is set leaves that
            // value in place.
            if (examplesPerLabelBuilder_ == null) {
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
                // The field builder is cleared even when case 1 is not active, so a stale nested
                // value is not reused later.
                examplesPerLabelBuilder_.clear();
            }
            return this;
        }

        public ExamplesPerLabelConditionConfig.Builder getExamplesPerLabelBuilder() {
            // Switches the oneof to case 1 and returns a mutable nested builder; edits through it
            // appear in this builder's next build.
            return getExamplesPerLabelFieldBuilder().getBuilder();
        }

        public ExamplesPerLabelConditionConfigOrBuilder getExamplesPerLabelOrBuilder() {
            if ((valueCase_ == 1) && (examplesPerLabelBuilder_ != null)) {
                return examplesPerLabelBuilder_.getMessageOrBuilder();
            } else {
                if (valueCase_ == 1) {
                    return (ExamplesPerLabelConditionConfig) value_;
                }
                return ExamplesPerLabelConditionConfig.getDefaultInstance();
            }
        }

        private SingleFieldBuilderV3<
                ExamplesPerLabelConditionConfig, ExamplesPerLabelConditionConfig.Builder, ExamplesPerLabelConditionConfigOrBuilder>
        getExamplesPerLabelFieldBuilder() {
            // On first use, the current value moves into a new field builder, and value_ becomes
            // null because the field builder now owns it. If another case was active, its value is
            // dropped and the field builder starts from the default instance.
            if (examplesPerLabelBuilder_ == null) {
                if (!(valueCase_ == 1)) {
                    value_ = ExamplesPerLabelConditionConfig.getDefaultInstance();
                }
                examplesPerLabelBuilder_ = new SingleFieldBuilderV3<
                        ExamplesPerLabelConditionConfig, ExamplesPerLabelConditionConfig.Builder, ExamplesPerLabelConditionConfigOrBuilder>(
                        (ExamplesPerLabelConditionConfig) value_,
                        getParentForChildren(),
                        isClean());
                value_ = null;
            }
            // Runs even when the field builder already exists, so obtaining it always makes case 1
            // active.
            valueCase_ = 1;
            onChanged();
            ;
            return examplesPerLabelBuilder_;
        }

        /**
         * Created by getTestAucFieldBuilder; once present, it holds the case 2 value instead of
         * value_.
         */
        private SingleFieldBuilderV3<
                TestAucConditionConfig, TestAucConditionConfig.Builder, TestAucConditionConfigOrBuilder> testAucBuilder_;

        public boolean hasTestAuc() {
            return valueCase_ == 2;
        }

        /**
         * Checks the field builder before value_; returns the default instance unless case 2 is
         * active.
         */
        public TestAucConditionConfig getTestAuc() {
            if (testAucBuilder_ == null) {
                if (valueCase_ == 2) {
                    return (TestAucConditionConfig) value_;
                }
                return TestAucConditionConfig.getDefaultInstance();
            } else {
                if (valueCase_ == 2) {
                    return testAucBuilder_.getMessage();
                }
                return TestAucConditionConfig.getDefaultInstance();
            }
        }

        public ModelConditionConfig.Builder setTestAuc(TestAucConditionConfig value) {
            // Without a field builder, null is rejected here; the new value replaces whatever case
            // was active.
            if (testAucBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                value_ = value;
                onChanged();
            } else {
                testAucBuilder_.setMessage(value);
            }
            valueCase_ = 2;
            return this;
        }

        public ModelConditionConfig.Builder setTestAuc(
                TestAucConditionConfig.Builder builderForValue) {
            // Builds builderForValue immediately, so its later edits do not affect this builder.
            if (testAucBuilder_ == null) {
                value_ = builderForValue.build();
                onChanged();
            } else {
                testAucBuilder_.setMessage(builderForValue.build());
            }
            valueCase_ = 2;
            return this;
        }

        /**
         * Same merge rules as mergeExamplesPerLabel, for case 2: merge when case 2 holds a
         * non-default value, replace otherwise.
         */
        public ModelConditionConfig.Builder mergeTestAuc(TestAucConditionConfig value) {
            if (testAucBuilder_ == null) {
                if (valueCase_ == 2 &&
                        value_ != TestAucConditionConfig.getDefaultInstance()) {
                    value_ = TestAucConditionConfig.newBuilder((TestAucConditionConfig) value_)
                            .mergeFrom(value).buildPartial();
                } else {
                    value_ = value;
                }
                onChanged();
            } else {
                if (valueCase_ == 2) {
                    testAucBuilder_.mergeFrom(value);
                } else {
                    testAucBuilder_.setMessage(value);
                }
            }
            valueCase_ = 2;
            return this;
        }

        public ModelConditionConfig.Builder clearTestAuc() {
            // Clears only when case 2 is active; the field builder, if any, is cleared in every
            // case.
            if (testAucBuilder_ == null) {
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
                testAucBuilder_.clear();
            }
            return this;
        }

        public TestAucConditionConfig.Builder getTestAucBuilder() {
            // Switches the oneof to case 2 and returns a nested builder whose edits show up in
            // build().
            return getTestAucFieldBuilder().getBuilder();
        }

        /**
         * Prefers the live field builder when case 2 is active, so callers see edits that have not
         * been built yet.
         */
        public TestAucConditionConfigOrBuilder getTestAucOrBuilder() {
            if ((valueCase_ == 2) && (testAucBuilder_ != null)) {
                return testAucBuilder_.getMessageOrBuilder();
            } else {
                if (valueCase_ == 2) {
                    return (TestAucConditionConfig) value_;
                }
                return TestAucConditionConfig.getDefaultInstance();
            }
        }

        private SingleFieldBuilderV3<
                TestAucConditionConfig, TestAucConditionConfig.Builder, TestAucConditionConfigOrBuilder>
        getTestAucFieldBuilder() {
            // Moves the current case 2 value into a new field builder, or starts from the default
            // if case 2 was not active, then nulls value_.
            if (testAucBuilder_ == null) {
                if (!(valueCase_ == 2)) {
                    value_ = TestAucConditionConfig.getDefaultInstance();
                }
                testAucBuilder_ = new SingleFieldBuilderV3<
                        TestAucConditionConfig, TestAucConditionConfig.Builder, TestAucConditionConfigOrBuilder>(
                        (TestAucConditionConfig) value_,
                        getParentForChildren(),
                        isClean());
                value_ = null;
            }
            valueCase_ = 2;
            onChanged();
            ;
            return testAucBuilder_;
        }

        /**
         * Created by getBandwidthFieldBuilder; once present, it holds the case 3 value instead of
         * value_.
         */
        private SingleFieldBuilderV3<
                BandwidthConditionConfig, BandwidthConditionConfig.Builder, BandwidthConditionConfigOrBuilder> bandwidthBuilder_;

        public boolean hasBandwidth() {
            return valueCase_ == 3;
        }

        /**
         * Checks the field builder before value_; returns the default instance unless case 3 is
         * active.
         */
        public BandwidthConditionConfig getBandwidth() {
            if (bandwidthBuilder_ == null) {
                if (valueCase_ == 3) {
                    return (BandwidthConditionConfig) value_;
                }
                return BandwidthConditionConfig.getDefaultInstance();
            } else {
                if (valueCase_ == 3) {
                    return bandwidthBuilder_.getMessage();
                }
                return BandwidthConditionConfig.getDefaultInstance();
            }
        }

        public ModelConditionConfig.Builder setBandwidth(BandwidthConditionConfig value) {
            // Without a field builder, null is rejected here; the new value replaces whatever case
            // was active.
            if (bandwidthBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                value_ = value;
                onChanged();
            } else {
                bandwidthBuilder_.setMessage(value);
            }
            valueCase_ = 3;
            return this;
        }

        public ModelConditionConfig.Builder setBandwidth(
                BandwidthConditionConfig.Builder builderForValue) {
            // Builds builderForValue immediately, so its later edits do not affect this builder.
            if (bandwidthBuilder_ == null) {
                value_ = builderForValue.build();
                onChanged();
            } else {
                bandwidthBuilder_.setMessage(builderForValue.build());
            }
            valueCase_ = 3;
            return this;
        }

        /**
         * Same merge rules as mergeExamplesPerLabel, for case 3: merge when case 3 holds a
         * non-default value, replace otherwise.
         */
        public ModelConditionConfig.Builder mergeBandwidth(BandwidthConditionConfig value) {
            if (bandwidthBuilder_ == null) {
                if (valueCase_ == 3 &&
                        value_ != BandwidthConditionConfig.getDefaultInstance()) {
                    value_ = BandwidthConditionConfig.newBuilder((BandwidthConditionConfig) value_)
                            .mergeFrom(value).buildPartial();
                } else {
                    value_ = value;
                }
                onChanged();
            } else {
                if (valueCase_ == 3) {
                    bandwidthBuilder_.mergeFrom(value);
                } else {
                    bandwidthBuilder_.setMessage(value);
                }
            }
            valueCase_ = 3;
            return this;
        }

        public ModelConditionConfig.Builder clearBandwidth() {
            // Clears only when case 3 is active; the field builder, if any, is cleared in every
            // case.
            if (bandwidthBuilder_ == null) {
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
                bandwidthBuilder_.clear();
            }
            return this;
        }

        public BandwidthConditionConfig.Builder getBandwidthBuilder() {
            // Switches the oneof to case 3 and returns a nested builder whose edits show up in
            // build().
            return getBandwidthFieldBuilder().getBuilder();
        }

        /**
         * Prefers the live field builder when case 3 is active, so callers see edits that have not
         * been built yet.
         */
        public BandwidthConditionConfigOrBuilder getBandwidthOrBuilder() {
            if ((valueCase_ == 3) && (bandwidthBuilder_ != null)) {
                return bandwidthBuilder_.getMessageOrBuilder();
            } else {
                if (valueCase_ == 3) {
                    return (BandwidthConditionConfig) value_;
                }
                return BandwidthConditionConfig.getDefaultInstance();
            }
        }

        private SingleFieldBuilderV3<
                BandwidthConditionConfig, BandwidthConditionConfig.Builder, BandwidthConditionConfigOrBuilder>
        getBandwidthFieldBuilder() {
            // Moves the current case 3 value into a new field builder, or starts from the default
            // if case 3 was not active, then nulls value_.
            if (bandwidthBuilder_ == null) {
                if (!(valueCase_ == 3)) {
                    value_ = BandwidthConditionConfig.getDefaultInstance();
                }
                bandwidthBuilder_ = new SingleFieldBuilderV3<
                        BandwidthConditionConfig, BandwidthConditionConfig.Builder, BandwidthConditionConfigOrBuilder>(
                        (BandwidthConditionConfig) value_,
                        getParentForChildren(),
                        isClean());
                value_ = null;
            }
            valueCase_ = 3;
            onChanged();
            ;
            return bandwidthBuilder_;
        }

        public final ModelConditionConfig.Builder setUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            // Replaces, rather than merges, the unknown fields that buildPartial passes to the
            // message.
            return (ModelConditionConfig.Builder) super.setUnknownFields(unknownFields);
        }

        public final ModelConditionConfig.Builder mergeUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            // Merges the given unknown fields into the ones already held;
            // mergeFrom(ModelConditionConfig) uses this.
            return (ModelConditionConfig.Builder) super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Shared empty instance with valueCase_ 0; mergeFrom and toBuilder compare against it by
     * reference.
     */
    private static final ModelConditionConfig DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ModelConditionConfig();
    }

    public static ModelConditionConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<ModelConditionConfig>
            PARSER = new AbstractParser<ModelConditionConfig>() {
        public ModelConditionConfig parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Every parse path ends here; parsePartialFrom skips the initialization check that
            // AbstractParser.parseFrom adds, and that check always passes for this type.
            return new ModelConditionConfig(input, extensionRegistry);
        }
    };

    public static Parser<ModelConditionConfig> parser() {
        // The same PARSER is used by the static parseFrom methods and by the stream mergeFrom of
        // Builder.
        return PARSER;
    }

    @Override
    public Parser<ModelConditionConfig> getParserForType() {
        // Instance-level access to the shared PARSER for code that holds only a Message reference.
        return PARSER;
    }

    public ModelConditionConfig getDefaultInstanceForType() {
        // Returns the shared empty instance, the same object as getDefaultInstance.
        return DEFAULT_INSTANCE;
    }

}
