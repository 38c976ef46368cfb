/*
 * Holds an immutable request message with ten fields and converts it to and from the protobuf wire
 * format: a search id, a list of node strings, a node index, a list of model-condition configs, a
 * retrain policy, two flags, a dataset, a selector config and a metadata string. Bytes enter
 * through the static parseFrom methods or PARSER, which call the private streaming constructor.
 * Other instances come from the nested Builder, whose buildPartial copies its fields into a new
 * message. Messages cache their size and hash code. A builder hands its frozen lists to the
 * message it builds and copies them again before its next write.
 */
package edu.cmu.cs.delphi.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Protobuf type {@code edu.cmu.cs.delphi.api.CreateSearchRequest}
 */
public final class CreateSearchRequest extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:edu.cmu.cs.delphi.api.CreateSearchRequest)
        CreateSearchRequestOrBuilder {
/**
 * Fixed serialization id for Java serialization of this message class.
 */
private static final long serialVersionUID = 0L;
    // Use CreateSearchRequest.newBuilder() to construct.
    private CreateSearchRequest(GeneratedMessageV3.Builder<?> builder) {
        // The base class takes the builder's unknown fields here. Builder.buildPartial then
        // assigns every declared field on the new instance directly.
        super(builder);
    }
    /**
     * Sets up the empty message that DEFAULT_INSTANCE and the parsing constructor start from.
     * Repeated fields begin as shared immutable empty lists and metadata as the empty string.
     * Message fields stay null, which the has-methods read as "absent", and numbers and flags keep
     * Java's 0 and false.
     */
    private CreateSearchRequest() {
        nodes_ = com.google.protobuf.LazyStringArrayList.EMPTY;
        trainStrategy_ = java.util.Collections.emptyList();
        metadata_ = "";
    }

    /**
     * Called by the protobuf runtime when it needs a fresh blank instance of this type. It returns
     * a new empty message, not the shared default.
     */
    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        return new CreateSearchRequest();
    }

    /**
     * Returns fields read from the wire whose numbers this type does not declare. They are kept so
     * that writeTo can emit them again unchanged.
     */
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Reads one message from the stream field by field until tag 0 (end of input) or an end-group
     * tag that parseUnknownField refuses. Each case value is the wire tag, (field number << 3) |
     * wire type. For example, 10 is field 1 with wire type 2 (length-delimited), and 24 is field 3
     * with wire type 0 (varint). A null registry fails at once, before any bytes are read.
     */
    private CreateSearchRequest(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Bit 0x1 records that nodes_ has been replaced by a private growable list, and bit 0x2
        // does the same for trainStrategy_. The finally block uses them to freeze only lists that
        // were actually filled.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Field 1 may occur more than once on the wire. A later occurrence is merged
                    // into the earlier value through a builder rather than replacing it, so fields
                    // set in both take the later value and the rest are kept.
                    case 10: {
                        SearchId.Builder subBuilder = null;
                        if (searchId_ != null) {
                            subBuilder = searchId_.toBuilder();
                        }
                        searchId_ = input.readMessage(SearchId.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(searchId_);
                            searchId_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // The first node string swaps the shared empty list for a new one, and later
                    // strings append to it. readStringRequireUtf8 fails on invalid UTF-8 instead
                    // of storing garbled text.
                    case 18: {
                        String s = input.readStringRequireUtf8();
                        if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                            nodes_ = new com.google.protobuf.LazyStringArrayList();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        nodes_.add(s);
                        break;
                    }
                    // Scalar fields simply take the last value seen, so a repeated node index on
                    // the wire leaves only the final one.
                    case 24: {

                        nodeIndex_ = input.readInt32();
                        break;
                    }
                    // Each tag-34 occurrence is one complete ModelConditionConfig appended in wire
                    // order. The list is created lazily as with nodes.
                    case 34: {
                        if (!((mutable_bitField0_ & 0x00000002) != 0)) {
                            trainStrategy_ = new java.util.ArrayList<ModelConditionConfig>();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        trainStrategy_.add(
                                input.readMessage(ModelConditionConfig.parser(), extensionRegistry));
                        break;
                    }
                    // Field 5 follows the same merge-on-repeat rule as field 1.
                    case 42: {
                        RetrainPolicyConfig.Builder subBuilder = null;
                        if (retrainPolicy_ != null) {
                            subBuilder = retrainPolicy_.toBuilder();
                        }
                        retrainPolicy_ = input.readMessage(RetrainPolicyConfig.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(retrainPolicy_);
                            retrainPolicy_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Tag 48 is field 6 read as a varint boolean; the last occurrence wins.
                    case 48: {

                        onlyUseBetterModels_ = input.readBool();
                        break;
                    }
                    // Field 7 follows the same merge-on-repeat rule as field 1.
                    case 58: {
                        Dataset.Builder subBuilder = null;
                        if (dataset_ != null) {
                            subBuilder = dataset_.toBuilder();
                        }
                        dataset_ = input.readMessage(Dataset.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(dataset_);
                            dataset_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Field 8 follows the same merge-on-repeat rule as field 1.
                    case 66: {
                        SelectorConfig.Builder subBuilder = null;
                        if (selector_ != null) {
                            subBuilder = selector_.toBuilder();
                        }
                        selector_ = input.readMessage(SelectorConfig.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(selector_);
                            selector_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 72: {

                        hasInitialExamples_ = input.readBool();
                        break;
                    }
                    // The decoded String is stored directly, so getMetadata needs no conversion on
                    // a freshly parsed message.
                    case 82: {
                        String s = input.readStringRequireUtf8();

                        metadata_ = s;
                        break;
                    }
                    // Unrecognised tags are kept in unknownFields. A false result means an
                    // end-group tag ended this message, so the loop stops.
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
            // Attaches the partly filled message to the exception so callers can recover what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // This block runs on success and failure alike, so even a partial message exposes only
            // unmodifiable lists and the unknown fields collected so far.
            if (((mutable_bitField0_ & 0x00000001) != 0)) {
                nodes_ = nodes_.getUnmodifiableView();
            }
            if (((mutable_bitField0_ & 0x00000002) != 0)) {
                trainStrategy_ = java.util.Collections.unmodifiableList(trainStrategy_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    /**
     * Returns the schema descriptor that reflection-based protobuf APIs such as field accessors
     * and text formatting rely on.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return LearningModule.internal_static_edu_cmu_cs_delphi_api_CreateSearchRequest_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds the reflective accessors to this class and its Builder on first use. Later calls
        // reuse the already initialised table.
        return LearningModule.internal_static_edu_cmu_cs_delphi_api_CreateSearchRequest_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        CreateSearchRequest.class, CreateSearchRequest.Builder.class);
    }

    /**
     * Field numbers are exposed as constants; hashCode mixes them in so that equal values held in
     * different fields hash differently.
     */
    public static final int SEARCHID_FIELD_NUMBER = 1;
    /**
     * Null means the field is absent. getSearchId then returns the shared default instance instead
     * of null, so has-methods are the only way to tell absence from an empty value.
     */
    private SearchId searchId_;
    /**
     * <code>.edu.cmu.cs.delphi.api.SearchId search_id = 1;</code>
     */
    @Override
    public boolean hasSearchId() {
        return searchId_ != null;
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.SearchId search_id = 1;</code>
     */
    @Override
    public SearchId getSearchId() {
        return searchId_ == null ? SearchId.getDefaultInstance() : searchId_;
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.SearchId search_id = 1;</code>
     */
    @Override
    public SearchIdOrBuilder getSearchIdOrBuilder() {
        return getSearchId();
    }

    public static final int NODES_FIELD_NUMBER = 2;
    /**
     * Contains either the shared empty list or the unmodifiable view made by the parsing
     * constructor or Builder.buildPartial. That is why the getters below can hand it out directly.
     */
    private com.google.protobuf.LazyStringList nodes_;
    /**
     * <code>repeated string nodes = 2;</code>
     */
    @Override
    public com.google.protobuf.ProtocolStringList
    getNodesList() {
        return nodes_;
    }
    /**
     * <code>repeated string nodes = 2;</code>
     */
    @Override
    public int getNodesCount() {
        return nodes_.size();
    }
    /**
     * <code>repeated string nodes = 2;</code>
     */
    @Override
    public String getNodes(int index) {
        return nodes_.get(index);
    }
    /**
     * <code>repeated string nodes = 2;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getNodesBytes(int index) {
        // Returns the element as UTF-8 bytes. The lazy list converts between String and ByteString
        // on demand.
        return nodes_.getByteString(index);
    }

    public static final int NODEINDEX_FIELD_NUMBER = 3;
    /**
     * Proto3 scalar: 0 means unset, and writeTo does not emit it.
     */
    private int nodeIndex_;
    /**
     * <code>int32 node_index = 3;</code>
     */
    @Override
    public int getNodeIndex() {
        return nodeIndex_;
    }

    public static final int TRAINSTRATEGY_FIELD_NUMBER = 4;
    /**
     * An immutable list: either the empty list, a frozen list from parsing, or one frozen or built
     * by the Builder.
     */
    private List<ModelConditionConfig> trainStrategy_;
    /**
     * <code>repeated .edu.cmu.cs.delphi.api.ModelConditionConfig train_strategy = 4;</code>
     */
    @Override
    public List<ModelConditionConfig> getTrainStrategyList() {
        return trainStrategy_;
    }
    /**
     * <code>repeated .edu.cmu.cs.delphi.api.ModelConditionConfig train_strategy = 4;</code>
     */
    @Override
    public List<? extends ModelConditionConfigOrBuilder>
    getTrainStrategyOrBuilderList() {
        // The same list object serves as the OrBuilder view, because each element already
        // implements ModelConditionConfigOrBuilder.
        return trainStrategy_;
    }
    /**
     * <code>repeated .edu.cmu.cs.delphi.api.ModelConditionConfig train_strategy = 4;</code>
     */
    @Override
    public int getTrainStrategyCount() {
        return trainStrategy_.size();
    }
    /**
     * <code>repeated .edu.cmu.cs.delphi.api.ModelConditionConfig train_strategy = 4;</code>
     */
    @Override
    public ModelConditionConfig getTrainStrategy(int index) {
        return trainStrategy_.get(index);
    }
    /**
     * <code>repeated .edu.cmu.cs.delphi.api.ModelConditionConfig train_strategy = 4;</code>
     */
    @Override
    public ModelConditionConfigOrBuilder getTrainStrategyOrBuilder(
            int index) {
        return trainStrategy_.get(index);
    }

    public static final int RETRAINPOLICY_FIELD_NUMBER = 5;
    /**
     * Null means absent, as with searchId_.
     */
    private RetrainPolicyConfig retrainPolicy_;
    /**
     * <code>.edu.cmu.cs.delphi.api.RetrainPolicyConfig retrain_policy = 5;</code>
     */
    @Override
    public boolean hasRetrainPolicy() {
        return retrainPolicy_ != null;
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.RetrainPolicyConfig retrain_policy = 5;</code>
     */
    @Override
    public RetrainPolicyConfig getRetrainPolicy() {
        // Falls back to the default instance, so callers never see null.
        return retrainPolicy_ == null ? RetrainPolicyConfig.getDefaultInstance() : retrainPolicy_;
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.RetrainPolicyConfig retrain_policy = 5;</code>
     */
    @Override
    public RetrainPolicyConfigOrBuilder getRetrainPolicyOrBuilder() {
        return getRetrainPolicy();
    }

    public static final int ONLYUSEBETTERMODELS_FIELD_NUMBER = 6;
    /**
     * Only true is written to the wire. False is the default and is skipped.
     */
    private boolean onlyUseBetterModels_;
    /**
     * <code>bool only_use_better_models = 6;</code>
     */
    @Override
    public boolean getOnlyUseBetterModels() {
        return onlyUseBetterModels_;
    }

    public static final int DATASET_FIELD_NUMBER = 7;
    /**
     * Null means absent, as with searchId_.
     */
    private Dataset dataset_;
    /**
     * <code>.edu.cmu.cs.delphi.api.Dataset dataset = 7;</code>
     */
    @Override
    public boolean hasDataset() {
        return dataset_ != null;
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.Dataset dataset = 7;</code>
     */
    @Override
    public Dataset getDataset() {
        return dataset_ == null ? Dataset.getDefaultInstance() : dataset_;
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.Dataset dataset = 7;</code>
     */
    @Override
    public DatasetOrBuilder getDatasetOrBuilder() {
        return getDataset();
    }

    public static final int SELECTOR_FIELD_NUMBER = 8;
    /**
     * Null means absent, as with searchId_.
     */
    private SelectorConfig selector_;
    /**
     * <code>.edu.cmu.cs.delphi.api.SelectorConfig selector = 8;</code>
     */
    @Override
    public boolean hasSelector() {
        return selector_ != null;
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.SelectorConfig selector = 8;</code>
     */
    @Override
    public SelectorConfig getSelector() {
        return selector_ == null ? SelectorConfig.getDefaultInstance() : selector_;
    }
    /**
     * <code>.edu.cmu.cs.delphi.api.SelectorConfig selector = 8;</code>
     */
    @Override
    public SelectorConfigOrBuilder getSelectorOrBuilder() {
        return getSelector();
    }

    public static final int HASINITIALEXAMPLES_FIELD_NUMBER = 9;
    /**
     * Only true is written to the wire. False is the default and is skipped.
     */
    private boolean hasInitialExamples_;
    /**
     * <code>bool has_initial_examples = 9;</code>
     */
    @Override
    public boolean getHasInitialExamples() {
        return hasInitialExamples_;
    }

    public static final int METADATA_FIELD_NUMBER = 10;
    /**
     * Holds either a String or a ByteString, whichever was needed last. The getters convert and
     * cache in place, and volatile makes a cached conversion visible to other threads reading the
     * same message.
     */
    private volatile Object metadata_;
    /**
     * <code>string metadata = 10;</code>
     */
    @Override
    public String getMetadata() {
        // After a ByteString is decoded, the String replaces it, so later calls skip the decoding.
        Object ref = metadata_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            metadata_ = s;
            return s;
        }
    }
    /**
     * <code>string metadata = 10;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getMetadataBytes() {
        // The mirror of getMetadata: caches the UTF-8 encoding so that writeTo and
        // getSerializedSize do not encode the string again on each call.
        Object ref = metadata_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b = com.google.protobuf.ByteString
                    .copyFromUtf8((String) ref);
            metadata_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * -1 means not yet computed and 1 means initialised. This type declares no required fields, so
     * the check below records 1 and reports true.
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

    /**
     * Writes fields in ascending field-number order and skips every field at its default: absent
     * messages, empty lists, 0, false and empty metadata. Unknown fields come last. A message with
     * every field at its default that was built rather than parsed writes zero bytes.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        if (searchId_ != null) {
            output.writeMessage(1, getSearchId());
        }
        // getRaw hands over whichever String or ByteString form the list currently holds, so no
        // conversion happens just to write it.
        for (int i = 0; i < nodes_.size(); i++) {
            com.google.protobuf.GeneratedMessageV3.writeString(output, 2, nodes_.getRaw(i));
        }
        if (nodeIndex_ != 0) {
            output.writeInt32(3, nodeIndex_);
        }
        for (int i = 0; i < trainStrategy_.size(); i++) {
            output.writeMessage(4, trainStrategy_.get(i));
        }
        if (retrainPolicy_ != null) {
            output.writeMessage(5, getRetrainPolicy());
        }
        if (onlyUseBetterModels_ != false) {
            output.writeBool(6, onlyUseBetterModels_);
        }
        if (dataset_ != null) {
            output.writeMessage(7, getDataset());
        }
        if (selector_ != null) {
            output.writeMessage(8, getSelector());
        }
        if (hasInitialExamples_ != false) {
            output.writeBool(9, hasInitialExamples_);
        }
        // Calling getMetadataBytes first also converts metadata_ to a ByteString, so the
        // writeString call below receives bytes rather than a String.
        if (!getMetadataBytes().isEmpty()) {
            com.google.protobuf.GeneratedMessageV3.writeString(output, 10, metadata_);
        }
        unknownFields.writeTo(output);
    }

    /**
     * Computes the exact byte count writeTo will produce, using the same skip rules, and caches it
     * in memoizedSize. A value of -1 means not yet computed.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (searchId_ != null) {
            size += CodedOutputStream.computeMessageSize(1, getSearchId());
        }
        {
            // Each node costs a length varint plus its bytes, and tag 18 takes one byte per
            // element. For example, ["ab","c"] gives (1+2)+(1+1)=5 data bytes plus 2 tag bytes,
            // which is 7.
            int dataSize = 0;
            for (int i = 0; i < nodes_.size(); i++) {
                dataSize += computeStringSizeNoTag(nodes_.getRaw(i));
            }
            size += dataSize;
            size += 1 * getNodesList().size();
        }
        if (nodeIndex_ != 0) {
            size += CodedOutputStream.computeInt32Size(3, nodeIndex_);
        }
        for (int i = 0; i < trainStrategy_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(4, trainStrategy_.get(i));
        }
        if (retrainPolicy_ != null) {
            size += CodedOutputStream.computeMessageSize(5, getRetrainPolicy());
        }
        if (onlyUseBetterModels_ != false) {
            size += CodedOutputStream.computeBoolSize(6, onlyUseBetterModels_);
        }
        if (dataset_ != null) {
            size += CodedOutputStream.computeMessageSize(7, getDataset());
        }
        if (selector_ != null) {
            size += CodedOutputStream.computeMessageSize(8, getSelector());
        }
        if (hasInitialExamples_ != false) {
            size += CodedOutputStream.computeBoolSize(9, hasInitialExamples_);
        }
        if (!getMetadataBytes().isEmpty()) {
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(10, metadata_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Two requests are equal when presence and values match for every message field, all lists and
     * scalars are equal, and the unknown fields are equal. Objects of any other type are left to
     * the superclass comparison.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CreateSearchRequest)) {
            return super.equals(obj);
        }
        CreateSearchRequest other = (CreateSearchRequest) obj;

        if (hasSearchId() != other.hasSearchId()) return false;
        if (hasSearchId()) {
            if (!getSearchId()
                    .equals(other.getSearchId())) return false;
        }
        if (!getNodesList()
                .equals(other.getNodesList())) return false;
        if (getNodeIndex()
                != other.getNodeIndex()) return false;
        if (!getTrainStrategyList()
                .equals(other.getTrainStrategyList())) return false;
        if (hasRetrainPolicy() != other.hasRetrainPolicy()) return false;
        if (hasRetrainPolicy()) {
            if (!getRetrainPolicy()
                    .equals(other.getRetrainPolicy())) return false;
        }
        if (getOnlyUseBetterModels()
                != other.getOnlyUseBetterModels()) return false;
        if (hasDataset() != other.hasDataset()) return false;
        if (hasDataset()) {
            if (!getDataset()
                    .equals(other.getDataset())) return false;
        }
        if (hasSelector() != other.hasSelector()) return false;
        if (hasSelector()) {
            if (!getSelector()
                    .equals(other.getSelector())) return false;
        }
        if (getHasInitialExamples()
                != other.getHasInitialExamples()) return false;
        // Compares decoded strings, so a String-backed and a ByteString-backed copy of the same
        // text count as equal.
        if (!getMetadata()
                .equals(other.getMetadata())) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    /**
     * Mixes each field in as 37*hash + field number and then 53*hash + value hash. The seed is 41
     * and the descriptor is mixed with factor 19. Message and list fields are mixed in only when
     * present or non-empty, while scalars and metadata are always included. The result is cached,
     * and 0 means "not yet computed", so a hash that happens to be 0 is computed again on every
     * call.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasSearchId()) {
            hash = (37 * hash) + SEARCHID_FIELD_NUMBER;
            hash = (53 * hash) + getSearchId().hashCode();
        }
        if (getNodesCount() > 0) {
            hash = (37 * hash) + NODES_FIELD_NUMBER;
            hash = (53 * hash) + getNodesList().hashCode();
        }
        hash = (37 * hash) + NODEINDEX_FIELD_NUMBER;
        hash = (53 * hash) + getNodeIndex();
        if (getTrainStrategyCount() > 0) {
            hash = (37 * hash) + TRAINSTRATEGY_FIELD_NUMBER;
            hash = (53 * hash) + getTrainStrategyList().hashCode();
        }
        if (hasRetrainPolicy()) {
            hash = (37 * hash) + RETRAINPOLICY_FIELD_NUMBER;
            hash = (53 * hash) + getRetrainPolicy().hashCode();
        }
        hash = (37 * hash) + ONLYUSEBETTERMODELS_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
                getOnlyUseBetterModels());
        if (hasDataset()) {
            hash = (37 * hash) + DATASET_FIELD_NUMBER;
            hash = (53 * hash) + getDataset().hashCode();
        }
        if (hasSelector()) {
            hash = (37 * hash) + SELECTOR_FIELD_NUMBER;
            hash = (53 * hash) + getSelector().hashCode();
        }
        hash = (37 * hash) + HASINITIALEXAMPLES_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
                getHasInitialExamples());
        hash = (37 * hash) + METADATA_FIELD_NUMBER;
        hash = (53 * hash) + getMetadata().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * The byte-array, ByteString and ByteBuffer overloads report malformed input as
     * InvalidProtocolBufferException. Each must hold exactly one message.
     */
    public static CreateSearchRequest parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static CreateSearchRequest parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CreateSearchRequest parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static CreateSearchRequest parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CreateSearchRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static CreateSearchRequest parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * The stream overloads go through parseWithIOException so that I/O failures reach the caller
     * as IOException rather than wrapped protobuf exceptions.
     */
    public static CreateSearchRequest parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static CreateSearchRequest parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes. This allows several
     * messages to be read one after another from a single stream.
     */
    public static CreateSearchRequest parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static CreateSearchRequest parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static CreateSearchRequest parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static CreateSearchRequest parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }
    /**
     * Starts from the default instance, which toBuilder turns into a blank Builder without merging
     * anything.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies every non-default field of the prototype into a new builder using the merge rules of
     * Builder.mergeFrom.
     */
    public static Builder newBuilder(CreateSearchRequest prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so it gets a plain new builder and skips the
        // merge.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // Used when this message is nested inside another builder. The parent is told of changes
        // so its cached state can be invalidated.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code edu.cmu.cs.delphi.api.CreateSearchRequest}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:edu.cmu.cs.delphi.api.CreateSearchRequest)
            CreateSearchRequestOrBuilder {
        /**
         * Mutable counterpart of the message. Each singular message field lives either in a plain
         * field or in a lazily created SingleFieldBuilderV3, and once the field builder exists it
         * alone holds the value. The train strategy list works the same way with a
         * RepeatedFieldBuilderV3. bitField0_ marks which lists the builder owns privately.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return LearningModule.internal_static_edu_cmu_cs_delphi_api_CreateSearchRequest_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return LearningModule.internal_static_edu_cmu_cs_delphi_api_CreateSearchRequest_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            CreateSearchRequest.class, CreateSearchRequest.Builder.class);
        }

        // Construct using CreateSearchRequest.newBuilder()
        private Builder() {
            // Only when the runtime flag alwaysUseFieldBuilders is set does this eagerly create
            // the train-strategy field builder. Otherwise nested builders appear only when a
            // caller asks for one.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
                getTrainStrategyFieldBuilder();
            }
        }
        /**
         * Resets every field to its default. Single-field builders are discarded and the lists go
         * back to the shared empty instances, with their ownership bits cleared. An existing
         * train-strategy field builder is cleared rather than dropped, so builders handed out
         * earlier from it become detached.
         */
        @Override
        public Builder clear() {
            super.clear();
            if (searchIdBuilder_ == null) {
                searchId_ = null;
            } else {
                searchId_ = null;
                searchIdBuilder_ = null;
            }
            nodes_ = com.google.protobuf.LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000001);
            nodeIndex_ = 0;

            if (trainStrategyBuilder_ == null) {
                trainStrategy_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
            } else {
                trainStrategyBuilder_.clear();
            }
            if (retrainPolicyBuilder_ == null) {
                retrainPolicy_ = null;
            } else {
                retrainPolicy_ = null;
                retrainPolicyBuilder_ = null;
            }
            onlyUseBetterModels_ = false;

            if (datasetBuilder_ == null) {
                dataset_ = null;
            } else {
                dataset_ = null;
                datasetBuilder_ = null;
            }
            if (selectorBuilder_ == null) {
                selector_ = null;
            } else {
                selector_ = null;
                selectorBuilder_ = null;
            }
            hasInitialExamples_ = false;

            metadata_ = "";

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return LearningModule.internal_static_edu_cmu_cs_delphi_api_CreateSearchRequest_descriptor;
        }

        @Override
        public CreateSearchRequest getDefaultInstanceForType() {
            return CreateSearchRequest.getDefaultInstance();
        }

        /**
         * Same as buildPartial, followed by the required-field check. That check cannot fail for
         * this type, because isInitialized reports true.
         */
        @Override
        public CreateSearchRequest build() {
            CreateSearchRequest result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Creates the message and copies each field across, building any nested field builders.
         * Owned lists are frozen and their bits cleared. The message and this builder then share
         * the frozen list, and the builder's next edit copies it first. onBuilt lets the base
         * class note that a message has been produced.
         */
        @Override
        public CreateSearchRequest buildPartial() {
            CreateSearchRequest result = new CreateSearchRequest(this);
            int from_bitField0_ = bitField0_;
            if (searchIdBuilder_ == null) {
                result.searchId_ = searchId_;
            } else {
                result.searchId_ = searchIdBuilder_.build();
            }
            if (((bitField0_ & 0x00000001) != 0)) {
                nodes_ = nodes_.getUnmodifiableView();
                bitField0_ = (bitField0_ & ~0x00000001);
            }
            result.nodes_ = nodes_;
            result.nodeIndex_ = nodeIndex_;
            if (trainStrategyBuilder_ == null) {
                if (((bitField0_ & 0x00000002) != 0)) {
                    trainStrategy_ = java.util.Collections.unmodifiableList(trainStrategy_);
                    bitField0_ = (bitField0_ & ~0x00000002);
                }
                result.trainStrategy_ = trainStrategy_;
            } else {
                result.trainStrategy_ = trainStrategyBuilder_.build();
            }
            if (retrainPolicyBuilder_ == null) {
                result.retrainPolicy_ = retrainPolicy_;
            } else {
                result.retrainPolicy_ = retrainPolicyBuilder_.build();
            }
            result.onlyUseBetterModels_ = onlyUseBetterModels_;
            if (datasetBuilder_ == null) {
                result.dataset_ = dataset_;
            } else {
                result.dataset_ = datasetBuilder_.build();
            }
            if (selectorBuilder_ == null) {
                result.selector_ = selector_;
            } else {
                result.selector_ = selectorBuilder_.build();
            }
            result.hasInitialExamples_ = hasInitialExamples_;
            result.metadata_ = metadata_;
            onBuilt();
            return result;
        }

        /**
         * The overrides below only narrow the return type to this Builder. The work is done by the
         * reflective base implementations.
         */
        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.setField(field, value);
        }
        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }
        /**
         * A CreateSearchRequest takes the typed merge below. Other Message types go through the
         * base class's reflective merge.
         */
        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof CreateSearchRequest) {
                return mergeFrom((CreateSearchRequest) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Merges in another request. Message fields are merged recursively, lists are appended,
         * and scalars and metadata are copied only when the other side is non-default. A merge can
         * therefore never reset a value to 0, false or "". Merging the default instance changes
         * nothing.
         */
        public Builder mergeFrom(CreateSearchRequest other) {
            if (other == CreateSearchRequest.getDefaultInstance()) return this;
            if (other.hasSearchId()) {
                mergeSearchId(other.getSearchId());
            }
            // If this builder's list is empty it simply adopts the other message's immutable list
            // and clears its ownership bit, so the first later edit copies it. Otherwise it copies
            // first and appends.
            if (!other.nodes_.isEmpty()) {
                if (nodes_.isEmpty()) {
                    nodes_ = other.nodes_;
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    ensureNodesIsMutable();
                    nodes_.addAll(other.nodes_);
                }
                onChanged();
            }
            if (other.getNodeIndex() != 0) {
                setNodeIndex(other.getNodeIndex());
            }
            // When no field builder exists, this follows the same adopt-or-append rule as nodes.
            if (trainStrategyBuilder_ == null) {
                if (!other.trainStrategy_.isEmpty()) {
                    if (trainStrategy_.isEmpty()) {
                        trainStrategy_ = other.trainStrategy_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                    } else {
                        ensureTrainStrategyIsMutable();
                        trainStrategy_.addAll(other.trainStrategy_);
                    }
                    onChanged();
                }
            } else {
                // An empty field builder is disposed of and replaced by the other message's list,
                // and is recreated only when alwaysUseFieldBuilders forces it. A non-empty one
                // appends the other message's elements.
                if (!other.trainStrategy_.isEmpty()) {
                    if (trainStrategyBuilder_.isEmpty()) {
                        trainStrategyBuilder_.dispose();
                        trainStrategyBuilder_ = null;
                        trainStrategy_ = other.trainStrategy_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                        trainStrategyBuilder_ =
                                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                                        getTrainStrategyFieldBuilder() : null;
                    } else {
                        trainStrategyBuilder_.addAllMessages(other.trainStrategy_);
                    }
                }
            }
            if (other.hasRetrainPolicy()) {
                mergeRetrainPolicy(other.getRetrainPolicy());
            }
            if (other.getOnlyUseBetterModels() != false) {
                setOnlyUseBetterModels(other.getOnlyUseBetterModels());
            }
            if (other.hasDataset()) {
                mergeDataset(other.getDataset());
            }
            if (other.hasSelector()) {
                mergeSelector(other.getSelector());
            }
            if (other.getHasInitialExamples() != false) {
                setHasInitialExamples(other.getHasInitialExamples());
            }
            if (!other.getMetadata().isEmpty()) {
                metadata_ = other.metadata_;
                onChanged();
            }
            // Unknown fields are merged last. onChanged notifies any parent builder even when
            // nothing but unknown fields changed.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a partial message from the stream and merges it in. The finally block also merges
         * whatever was read before a parse error, so the builder keeps those fields even though
         * the error is re-thrown as the underlying IOException.
         */
        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            CreateSearchRequest parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (CreateSearchRequest) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        /**
         * Bit 0x1 means nodes_ is a private mutable copy and bit 0x2 means trainStrategy_ is. A
         * clear bit means the list may be shared with a built message or with the empty constant
         * and must be copied before it is modified.
         */
        private int bitField0_;

        private SearchId searchId_;
        /**
         * Created only on demand, by getSearchIdBuilder. From then on searchId_ stays null and
         * this builder holds the value until clear or clearSearchId discards it.
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                SearchId, SearchId.Builder, SearchIdOrBuilder> searchIdBuilder_;
        /**
         * <code>.edu.cmu.cs.delphi.api.SearchId search_id = 1;</code>
         */
        public boolean hasSearchId() {
            // The field counts as present as soon as a field builder exists, even if nothing has
            // been set through it.
            return searchIdBuilder_ != null || searchId_ != null;
        }
        /**
         * <code>.edu.cmu.cs.delphi.api.SearchId search_id = 1;</code>
         */
        public SearchId getSearchId() {
            if (searchIdBuilder_ == null) {
                return searchId_ == null ? SearchId.getDefaultInstance() : searchId_;
            } else {
                return searchIdBuilder_.getMessage();
            }
        }
        /**
         * <code>.edu.cmu.cs.delphi.api.SearchId search_id = 1;</code>
         */
        public Builder setSearchId(SearchId value) {
            // A null value is rejected on the plain-field path. When a field builder exists, the
            // value is handed to it.
            if (searchIdBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                searchId_ = value;
                onChanged();
            } else {
                searchIdBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * <code>.edu.cmu.cs.delphi.api.SearchId search_id = 1;</code>
         */
        public Builder setSearchId(
                SearchId.Builder builderForValue) {
            // The given builder is built right away, so later changes to it do not reach this
            // request.
            if (searchIdBuilder_ == null) {
                searchId_ = builderForValue.build();
                onChanged();
            } else {
                searchIdBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * <code>.edu.cmu.cs.delphi.api.SearchId search_id = 1;</code>
         */
        public Builder mergeSearchId(SearchId value) {
            // With an existing value, a merged copy is built with buildPartial, so fields set in
            // value override and the rest are kept. With no existing value, value is stored as it
            // is.
            if (searchIdBuilder_ == null) {
                if (searchId_ != null) {
                    searchId_ =
                            SearchId.newBuilder(searchId_).mergeFrom(value).buildPartial();
                } else {
                    searchId_ = value;
                }
                onChanged();
            } else {
                searchIdBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * <code>.edu.cmu.cs.delphi.api.SearchId search_id = 1;</code>
         */
        public Builder clearSearchId() {
            // Dropping the field builder detaches any SearchId.Builder handed out earlier. Edits
            // made through it no longer affect this request.
            if (searchIdBuilder_ == null) {
                searchId_ = null;
                onChanged();
            } else {
                searchId_ = null;
                searchIdBuilder_ = null;
            }

            return this;
        }
        /**
         * <code>.edu.cmu.cs.delphi.api.SearchId search_id = 1;</code>
         */
        public SearchId.Builder getSearchIdBuilder() {

            // Notifies first, then switches the field permanently to field-builder mode. Edits
            // made through the returned builder appear in later builds.
            onChanged();
            return getSearchIdFieldBuilder().getBuilder();
        }
        /**
         * <code>.edu.cmu.cs.delphi.api.SearchId search_id = 1;</code>
         */
        @Override
        public SearchIdOrBuilder getSearchIdOrBuilder() {
            if (searchIdBuilder_ != null) {
                return searchIdBuilder_.getMessageOrBuilder();
            } else {
                return searchId_ == null ?
                        SearchId.getDefaultInstance() : searchId_;
            }
        }
        /**
         * <code>.edu.cmu.cs.delphi.api.SearchId search_id = 1;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                SearchId, SearchId.Builder, SearchIdOrBuilder>
        getSearchIdFieldBuilder() {
            // Seeds the new field builder with the current value, or the default instance, and
            // links it to this builder for change notification. It then nulls searchId_ so that
            // only one copy of the value exists.
            if (searchIdBuilder_ == null) {
                searchIdBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        SearchId, SearchId.Builder, SearchIdOrBuilder>(
                        getSearchId(),
                        getParentForChildren(),
                        isClean());
                searchId_ = null;
            }
            return searchIdBuilder_;
        }

        /**
         * Starts as the shared immutable empty list, so a builder that never touches nodes
         * allocates nothing.
         */
        private com.google.protobuf.LazyStringList nodes_ = com.google.protobuf.LazyStringArrayList.EMPTY;
        /**
         * Copy-on-write: the first edit after construction, build or adoption of another list
         * copies it into a fresh growable list and sets bit 0x1.
         */
        private void ensureNodesIsMutable() {
            if (!((bitField0_ & 0x00000001) != 0)) {
                nodes_ = new com.google.protobuf.LazyStringArrayList(nodes_);
                bitField0_ |= 0x00000001;
            }
        }
        /**
         * <code>repeated string nodes = 2;</code>
         */
        public com.google.protobuf.ProtocolStringList
        getNodesList() {
            // Returns an unmodifiable view, so callers cannot change the builder's list through
            // it.
            return nodes_.getUnmodifiableView();
        }
        /**
         * <code>repeated string nodes = 2;</code>
         */
        public int getNodesCount() {
            return nodes_.size();
        }
        /**
         * <code>repeated string nodes = 2;</code>
         */
        public String getNodes(int index) {
            return nodes_.get(index);
        }
        /**
         * <code>repeated string nodes = 2;</code>
         */
        public com.google.protobuf.ByteString
        getNodesBytes(int index) {
            return nodes_.getByteString(index);
        }
        /**
         * <code>repeated string nodes = 2;</code>
         */
        public Builder setNodes(
                int index, String value) {
            // Null elements are refused before the list is copied, so a rejected call leaves the
            // list unchanged. An out-of-range index still throws from set.
            if (value == null) {
                throw new NullPointerException();
            }
            ensureNodesIsMutable();
            nodes_.set(index, value);
            onChanged();
            return this;
        }
        /**
         * <code>repeated string nodes = 2;</code>
         */
        public Builder addNodes(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureNodesIsMutable();
            nodes_.add(value);
            onChanged();
            return this;
        }
        /**
         * <code>repeated string nodes = 2;</code>
         */
        public Builder addAllNodes(
                Iterable<String> values) {
            // Delegates to the protobuf helper that appends each value. The list is made mutable
            // before the values are checked.
            ensureNodesIsMutable();
            com.google.protobuf.AbstractMessageLite.Builder.addAll(
                    values, nodes_);
            onChanged();
            return this;
        }
        /**
         * <code>repeated string nodes = 2;</code>
         */
        public Builder clearNodes() {
            // Points back at the shared empty constant instead of clearing in place, because the
            // current list may be shared with a built message.
            nodes_ = com.google.protobuf.LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000001);
            onChanged();
            return this;
        }
        /**
         * <code>repeated string nodes = 2;</code>
         */
        public Builder addNodesBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8 by throwing, so every stored node stays
            // decodable as a string.
            checkByteStringIsUtf8(value);
            ensureNodesIsMutable();
            nodes_.add(value);
            onChanged();
            return this;
        }

        /**
         * Unlike the message fields, scalars have no presence tracking: setting 0 cannot be told
         * apart from never setting it.
         */
        private int nodeIndex_;
        /**
         * <code>int32 node_index = 3;</code>
         */
        @Override
        public int getNodeIndex() {
            return nodeIndex_;
        }
        /**
         * <code>int32 node_index = 3;</code>
         */
        public Builder setNodeIndex(int value) {

            nodeIndex_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>int32 node_index = 3;</code>
         */
        public Builder clearNodeIndex() {

            nodeIndex_ = 0;
            onChanged();
            return this;
        }

        /**
         * Used only while trainStrategyBuilder_ is null. Once the field builder exists this is
         * nulled, and every accessor below branches on which of the two is live.
         */
        private List<ModelConditionConfig> trainStrategy_ = java.util.Collections.emptyList();
        /**
         * The same copy-on-write rule as ensureNodesIsMutable, using bit 0x2.
         */
        private void ensureTrainStrategyIsMutable() {
            if (!((bitField0_ & 0x00000002) != 0)) {
                trainStrategy_ = new java.util.ArrayList<ModelConditionConfig>(trainStrategy_);
                bitField0_ |= 0x00000002;
            }
        }

        /**
         * Once created it owns the list for the rest of this builder's life. clear only empties it
         * and never returns to the plain list.
         */
        private com.google.protobuf.RepeatedFieldBuilderV3<
                ModelConditionConfig, ModelConditionConfig.Builder, ModelConditionConfigOrBuilder> trainStrategyBuilder_;

        /**
         * <code>repeated .edu.cmu.cs.delphi.api.ModelConditionConfig train_strategy = 4;</code>
         */
        public List<ModelConditionConfig> getTrainStrategyList() {
            // The plain path wraps the list unmodifiably, and the field-builder path returns the
            // builder's message list.
            if (trainStrategyBuilder_ == null) {
                return java.util.Collections.unmodifiableList(trainStrategy_);
            } else {
                return trainStrategyBuilder_.getMessageList();
            }
        }
        /**
         * <code>repeated .edu.cmu.cs.delphi.api.ModelConditionConfig train_strategy = 4;</code>
         */
        public int getTrainStrategyCount() {
            if (trainStrategyBuilder_ == null) {
                return trainStrategy_.size();
            } else {
                return trainStrategyBuilder_.getCount();
            }
        }
        /**
         * <code>repeated .edu.cmu.cs.delphi.api.ModelConditionConfig train_strategy = 4;</code>
         */
        public ModelConditionConfig getTrainStrategy(int index) {
            if (trainStrategyBuilder_ == null) {
                return trainStrategy_.get(index);
            } else {
                return trainStrategyBuilder_.getMessage(index);
            }
        }
        /**
         * <code>repeated .edu.cmu.cs.delphi.api.ModelConditionConfig train_strategy = 4;</code>
         */
        public Builder setTrainStrategy(
                int index, ModelConditionConfig value) {
            // An index outside the current size throws from the underlying list on either path.
            if (trainStrategyBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureTrainStrategyIsMutable();
                trainStrategy_.set(index, value);
                onChanged();
            } else {
                trainStrategyBuilder_.setMessage(index, value);
            }
            return this;
        }
        /**
         * <code>repeated .edu.cmu.cs.delphi.api.ModelConditionConfig train_strategy = 4;</code>
         */
        public Builder setTrainStrategy(
                int index, ModelConditionConfig.Builder builderForValue) {
            // The element is built from the given builder right away, so later changes to that
            // builder are not seen.
            if (trainStrategyBuilder_ == null) {
                ensureTrainStrategyIsMutable();
                trainStrategy_.set(index, builderForValue.build());
                onChanged();
            } else {
                trainStrategyBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated .edu.cmu.cs.delphi.api.ModelConditionConfig train_strategy = 4;</code>
         */
        public Builder addTrainStrategy(ModelConditionConfig value) {
            if (trainStrategyBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureTrainStrategyIsMutable();
                trainStrategy_.add(value);
                onChanged();
            } else {
                trainStrategyBuilder_.addMessage(value);
            }
            return this;
        }
        /**
         * <code>repeated .edu.cmu.cs.delphi.api.ModelConditionConfig train_strategy = 4;</code>
         */
        public Builder addTrainStrategy(
                int index, ModelConditionConfig value) {
            if (trainStrategyBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureTrainStrategyIsMutable();
                trainStrategy_.add(index, value);
                onChanged();
            } else {
                trainStrategyBuilder_.addMessage(index, value);
            }
            return this;
        }
        /**
         * <code>repeated .edu.cmu.cs.delphi.api.ModelConditionConfig train_strategy = 4;</code>
         */
        public Builder addTrainStrategy(
                ModelConditionConfig.Builder builderForValue) {
            if (trainStrategyBuilder_ == null) {
                ensureTrainStrategyIsMutable();
                trainStrategy_.add(builderForValue.build());
                onChanged();
            } else {
                trainStrategyBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated .edu.cmu.cs.delphi.api.ModelConditionConfig train_strategy = 4;</code>
         */
        public Builder addTrainStrategy(
                int index, ModelConditionConfig.Builder builderForValue) {
            if (trainStrategyBuilder_ == null) {
                ensureTrainStrategyIsMutable();
                trainStrategy_.add(index, builderForValue.build());
                onChanged();
            } else {
                trainStrategyBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated .edu.cmu.cs.delphi.api.ModelConditionConfig train_strategy = 4;</code>
         */
        public Builder addAllTrainStrategy(
                Iterable<? extends ModelConditionConfig> values) {
            // On the plain path the list is made mutable before the values are appended. On the
            // field-builder path the values go straight to the repeated builder.
            if (trainStrategyBuilder_ == null) {
                ensureTrainStrategyIsMutable();
                com.google.protobuf.AbstractMessageLite.Builder.addAll(
                        values, trainStrategy_);
                onChanged();
            } else {
                trainStrategyBuilder_.addAllMessages(values);
            }
            return this;
        }
        /**
         * <code>repeated .edu.cmu.cs.delphi.api.ModelConditionConfig train_strategy = 4;</code>
         */
        public Builder clearTrainStrategy() {
            // With a field builder present, it is emptied in place rather than replaced.
            if (trainStrategyBuilder_ == null) {
                trainStrategy_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
                onChanged();
            } else {
                trainStrategyBuilder_.clear();
            }
            return this;
        }
        /**
         * <code>repeated .edu.cmu.cs.delphi.api.ModelConditionConfig train_strategy = 4;</code>
         */
        public Builder removeTrainStrategy(int index) {
            // Removing by index shifts later elements down, so indexes held from before the call
            // may refer to other elements afterwards.
            if (trainStrategyBuilder_ == null) {
                ensureTrainStrategyIsMutable();
                trainStrategy_.remove(index);
                onChanged();
            } else {
                trainStrategyBuilder_.remove(index);
            }
            return this;
        }
        /**
         * <code>repeated .edu.cmu.cs.delphi.api.ModelConditionConfig train_strategy = 4;</code>
         */
        public ModelConditionConfig.Builder getTrainStrategyBuilder(
                int index) {
            // Asking for any element builder switches the field into field-builder mode for good.
            return getTrainStrategyFieldBuilder().getBuilder(index);
        }
        /**
         * <code>repeated .edu.cmu.cs.delphi.api.ModelConditionConfig train_strategy = 4;</code>
         */
        public ModelConditionConfigOrBuilder getTrainStrategyOrBuilder(
                int index) {
            if (trainStrategyBuilder_ == null) {
                return trainStrategy_.get(index);
            } else {
                return trainStrategyBuilder_.getMessageOrBuilder(index);
            }
        }
        /**
         * <code>repeated .edu.cmu.cs.delphi.api.ModelConditionConfig train_strategy = 4;</code>
         */
        public List<? extends ModelConditionConfigOrBuilder>
        getTrainStrategyOrBuilderList() {
            if (trainStrategyBuilder_ != null) {
                return trainStrategyBuilder_.getMessageOrBuilderList();
            } else {
                return java.util.Collections.unmodifiableList(trainStrategy_);
            }
        }
        /**
         * <code>repeated .edu.cmu.cs.delphi.api.ModelConditionConfig train_strategy = 4;</code>
         */
        public ModelConditionConfig.Builder addTrainStrategyBuilder() {
            // Appends a default ModelConditionConfig and returns its builder. The element's final
            // content is whatever that builder holds when this request is built.
            return getTrainStrategyFieldBuilder().addBuilder(
                    ModelConditionConfig.getDefaultInstance());
        }
        /**
         * <code>repeated .edu.cmu.cs.delphi.api.ModelConditionConfig train_strategy = 4;</code>
         */
        public ModelConditionConfig.Builder addTrainStrategyBuilder(
                int index) {
            return getTrainStrategyFieldBuilder().addBuilder(
                    index, ModelConditionConfig.getDefaultInstance());
        }
        /**
         * <code>repeated .edu.cmu.cs.delphi.api.ModelConditionConfig train_strategy = 4;</code>
         */
        public List<ModelConditionConfig.Builder>
        getTrainStrategyBuilderList() {
            return getTrainStrategyFieldBuilder().getBuilderList();
        }
        private com.google.protobuf.RepeatedFieldBuilderV3<
                ModelConditionConfig, ModelConditionConfig.Builder, ModelConditionConfigOrBuilder>
        getTrainStrategyFieldBuilder() {
            // Passes the current list together with whether this builder owns it (bit 0x2), so the
            // repeated builder copies a shared list before changing it. trainStrategy_ is then
            // nulled so that the field builder is the only holder.
            if (trainStrategyBuilder_ == null) {
                trainStrategyBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
                        ModelConditionConfig, ModelConditionConfig.Builder, ModelConditionConfigOrBuilder>(
                        trainStrategy_,
                        ((bitField0_ & 0x00000002) != 0),
                        getParentForChildren(),
                        isClean());
                trainStrategy_ = null;
            }
            return trainStrategyBuilder_;
        }

        /**
         * The same plain-field or field-builder scheme as searchId_.
         */
        private RetrainPolicyConfig retrainPolicy_;
        private com.google.protobuf.SingleFieldBuilderV3<
                RetrainPolicyConfig, RetrainPolicyConfig.Builder, RetrainPolicyConfigOrBuilder> retrainPolicyBuilder_;
        /**
         * <code>.edu.cmu.cs.delphi.api.RetrainPolicyConfig retrain_policy = 5;</code>
         */
        public boolean hasRetrainPolicy() {
            // Counts as present once a field builder exists, even if nothing has been set through
            // it.
            return retrainPolicyBuilder_ != null || retrainPolicy_ != null;
        }
        /**
         * <code>.edu.cmu.cs.delphi.api.RetrainPolicyConfig retrain_policy = 5;</code>
         */
        public RetrainPolicyConfig getRetrainPolicy() {
            if (retrainPolicyBuilder_ == null) {
                return retrainPolicy_ == null ? RetrainPolicyConfig.getDefaultInstance() : retrainPolicy_;
            } else {
                return retrainPolicyBuilder_.getMessage();
            }
        }
        /**
         * <code>.edu.cmu.cs.delphi.api.RetrainPolicyConfig retrain_policy = 5;</code>
         */
        public Builder setRetrainPolicy(RetrainPolicyConfig value) {
            if (retrainPolicyBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                retrainPolicy_ = value;
                onChanged();
            } else {
                retrainPolicyBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * <code>.edu.cmu.cs.delphi.api.RetrainPolicyConfig retrain_policy = 5;</code>
         */
        public Builder setRetrainPolicy(
                RetrainPolicyConfig.Builder builderForValue) {
            if (retrainPolicyBuilder_ == null) {
                retrainPolicy_ = builderForValue.build();
                onChanged();
            } else {
                retrainPolicyBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * <code>.edu.cmu.cs.delphi.api.RetrainPolicyConfig retrain_policy = 5;</code>
         */
        public Builder mergeRetrainPolicy(RetrainPolicyConfig value) {
            // Merges into an existing value through a copy, or stores value as it is when none is
            // set. A field builder merges in place.
            if (retrainPolicyBuilder_ == null) {
                if (retrainPolicy_ != null) {
                    retrainPolicy_ =
                            RetrainPolicyConfig.newBuilder(retrainPolicy_).mergeFrom(value).buildPartial();
                } else {
                    retrainPolicy_ = value;
                }
                onChanged();
            } else {
                retrainPolicyBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * <code>.edu.cmu.cs.delphi.api.RetrainPolicyConfig retrain_policy = 5;</code>
         */
        public Builder clearRetrainPolicy() {
            if (retrainPolicyBuilder_ == null) {
                retrainPolicy_ = null;
                onChanged();
            } else {
                retrainPolicy_ = null;
                retrainPolicyBuilder_ = null;
            }

            return this;
        }
        /**
         * <code>.edu.cmu.cs.delphi.api.RetrainPolicyConfig retrain_policy = 5;</code>
         */
        public RetrainPolicyConfig.Builder getRetrainPolicyBuilder() {

            // Switches the field to field-builder mode permanently and returns a builder whose
            // edits appear in later builds.
            onChanged();
            return getRetrainPolicyFieldBuilder().getBuilder();
        }
        /**
         * <code>.edu.cmu.cs.delphi.api.RetrainPolicyConfig retrain_policy = 5;</code>
         */
        public RetrainPolicyConfigOrBuilder getRetrainPolicyOrBuilder() {
            if (retrainPolicyBuilder_ != null) {
                return retrainPolicyBuilder_.getMessageOrBuilder();
            } else {
                return retrainPolicy_ == null ?
                        RetrainPolicyConfig.getDefaultInstance() : retrainPolicy_;
            }
        }
        /**
         * <code>.edu.cmu.cs.delphi.api.RetrainPolicyConfig retrain_policy = 5;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                RetrainPolicyConfig, RetrainPolicyConfig.Builder, RetrainPolicyConfigOrBuilder>
        getRetrainPolicyFieldBuilder() {
            // Seeds the field builder with the current or default value and then nulls the plain
            // field.
            if (retrainPolicyBuilder_ == null) {
                retrainPolicyBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        RetrainPolicyConfig, RetrainPolicyConfig.Builder, RetrainPolicyConfigOrBuilder>(
                        getRetrainPolicy(),
                        getParentForChildren(),
                        isClean());
                retrainPolicy_ = null;
            }
            return retrainPolicyBuilder_;
        }

        /**
         * Plain boolean with no presence tracking. false is both the default and "unset".
         */
        private boolean onlyUseBetterModels_;
        /**
         * <code>bool only_use_better_models = 6;</code>
         */
        @Override
        public boolean getOnlyUseBetterModels() {
            return onlyUseBetterModels_;
        }
        /**
         * <code>bool only_use_better_models = 6;</code>
         */
        public Builder setOnlyUseBetterModels(boolean value) {

            onlyUseBetterModels_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>bool only_use_better_models = 6;</code>
         */
        public Builder clearOnlyUseBetterModels() {

            onlyUseBetterModels_ = false;
            onChanged();
            return this;
        }

        /**
         * The same plain-field or field-builder scheme as searchId_.
         */
        private Dataset dataset_;
        private com.google.protobuf.SingleFieldBuilderV3<
                Dataset, Dataset.Builder, DatasetOrBuilder> datasetBuilder_;
        /**
         * <code>.edu.cmu.cs.delphi.api.Dataset dataset = 7;</code>
         */
        public boolean hasDataset() {
            // Counts as present once a field builder exists.
            return datasetBuilder_ != null || dataset_ != null;
        }
        /**
         * <code>.edu.cmu.cs.delphi.api.Dataset dataset = 7;</code>
         */
        public Dataset getDataset() {
            if (datasetBuilder_ == null) {
                return dataset_ == null ? Dataset.getDefaultInstance() : dataset_;
            } else {
                return datasetBuilder_.getMessage();
            }
        }
        /**
         * <code>.edu.cmu.cs.delphi.api.Dataset dataset = 7;</code>
         */
        public Builder setDataset(Dataset value) {
            if (datasetBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                dataset_ = value;
                onChanged();
            } else {
                datasetBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * <code>.edu.cmu.cs.delphi.api.Dataset dataset = 7;</code>
         */
        public Builder setDataset(
                Dataset.Builder builderForValue) {
            if (datasetBuilder_ == null) {
                dataset_ = builderForValue.build();
                onChanged();
            } else {
                datasetBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * <code>.edu.cmu.cs.delphi.api.Dataset dataset = 7;</code>
         */
        public Builder mergeDataset(Dataset value) {
            // Merge rules are the same as mergeSearchId: copy-and-merge into an existing value,
            // otherwise store value as it is.
            if (datasetBuilder_ == null) {
                if (dataset_ != null) {
                    dataset_ =
                            Dataset.newBuilder(dataset_).mergeFrom(value).buildPartial();
                } else {
                    dataset_ = value;
                }
                onChanged();
            } else {
                datasetBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * <code>.edu.cmu.cs.delphi.api.Dataset dataset = 7;</code>
         */
        public Builder clearDataset() {
            if (datasetBuilder_ == null) {
                dataset_ = null;
                onChanged();
            } else {
                dataset_ = null;
                datasetBuilder_ = null;
            }

            return this;
        }
        /**
         * <code>.edu.cmu.cs.delphi.api.Dataset dataset = 7;</code>
         */
        public Dataset.Builder getDatasetBuilder() {

            // Switches the field to field-builder mode permanently. Edits made through the
            // returned builder appear in later builds.
            onChanged();
            return getDatasetFieldBuilder().getBuilder();
        }
        /**
         * <code>.edu.cmu.cs.delphi.api.Dataset dataset = 7;</code>
         */
        public DatasetOrBuilder getDatasetOrBuilder() {
            if (datasetBuilder_ != null) {
                return datasetBuilder_.getMessageOrBuilder();
            } else {
                return dataset_ == null ?
                        Dataset.getDefaultInstance() : dataset_;
            }
        }
        /**
         * <code>.edu.cmu.cs.delphi.api.Dataset dataset = 7;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                Dataset, Dataset.Builder, DatasetOrBuilder>
        getDatasetFieldBuilder() {
            // Seeds the field builder from the current or default value and then nulls dataset_.
            if (datasetBuilder_ == null) {
                datasetBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        Dataset, Dataset.Builder, DatasetOrBuilder>(
                        getDataset(),
                        getParentForChildren(),
                        isClean());
                dataset_ = null;
            }
            return datasetBuilder_;
        }

        /**
         * The same plain-field or field-builder scheme as searchId_.
         */
        private SelectorConfig selector_;
        private com.google.protobuf.SingleFieldBuilderV3<
                SelectorConfig, SelectorConfig.Builder, SelectorConfigOrBuilder> selectorBuilder_;
        /**
         * <code>.edu.cmu.cs.delphi.api.SelectorConfig selector = 8;</code>
         */
        public boolean hasSelector() {
            // Counts as present once a field builder exists.
            return selectorBuilder_ != null || selector_ != null;
        }
        /**
         * <code>.edu.cmu.cs.delphi.api.SelectorConfig selector = 8;</code>
         */
        public SelectorConfig getSelector() {
            if (selectorBuilder_ == null) {
                return selector_ == null ? SelectorConfig.getDefaultInstance() : selector_;
            } else {
                return selectorBuilder_.getMessage();
            }
        }
        /**
         * <code>.edu.cmu.cs.delphi.api.SelectorConfig selector = 8;</code>
         */
        public Builder setSelector(SelectorConfig value) {
            if (selectorBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                selector_ = value;
                onChanged();
            } else {
                selectorBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * <code>.edu.cmu.cs.delphi.api.SelectorConfig selector = 8;</code>
         */
        public Builder setSelector(
                SelectorConfig.Builder builderForValue) {
            if (selectorBuilder_ == null) {
                selector_ = builderForValue.build();
                onChanged();
            } else {
                selectorBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * <code>.edu.cmu.cs.delphi.api.SelectorConfig selector = 8;</code>
         */
        public Builder mergeSelector(SelectorConfig value) {
            // Merge rules are the same as mergeSearchId.
            if (selectorBuilder_ == null) {
                if (selector_ != null) {
                    selector_ =
                            SelectorConfig.newBuilder(selector_).mergeFrom(value).buildPartial();
                } else {
                    selector_ = value;
                }
                onChanged();
            } else {
                selectorBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * <code>.edu.cmu.cs.delphi.api.SelectorConfig selector = 8;</code>
         */
        public Builder clearSelector() {
            if (selectorBuilder_ == null) {
                selector_ = null;
                onChanged();
            } else {
                selector_ = null;
                selectorBuilder_ = null;
            }

            return this;
        }
        /**
         * <code>.edu.cmu.cs.delphi.api.SelectorConfig selector = 8;</code>
         */
        public SelectorConfig.Builder getSelectorBuilder() {

            // Switches the field to field-builder mode permanently, as the other getXBuilder
            // methods do.
            onChanged();
            return getSelectorFieldBuilder().getBuilder();
        }
        /**
         * <code>.edu.cmu.cs.delphi.api.SelectorConfig selector = 8;</code>
         */
        public SelectorConfigOrBuilder getSelectorOrBuilder() {
            if (selectorBuilder_ != null) {
                return selectorBuilder_.getMessageOrBuilder();
            } else {
                return selector_ == null ?
                        SelectorConfig.getDefaultInstance() : selector_;
            }
        }
        /**
         * <code>.edu.cmu.cs.delphi.api.SelectorConfig selector = 8;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                SelectorConfig, SelectorConfig.Builder, SelectorConfigOrBuilder>
        getSelectorFieldBuilder() {
            // Seeds the field builder from the current or default value and then nulls selector_.
            if (selectorBuilder_ == null) {
                selectorBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        SelectorConfig, SelectorConfig.Builder, SelectorConfigOrBuilder>(
                        getSelector(),
                        getParentForChildren(),
                        isClean());
                selector_ = null;
            }
            return selectorBuilder_;
        }

        /**
         * Plain boolean with no presence tracking, as onlyUseBetterModels_.
         */
        private boolean hasInitialExamples_;
        /**
         * <code>bool has_initial_examples = 9;</code>
         */
        @Override
        public boolean getHasInitialExamples() {
            return hasInitialExamples_;
        }
        /**
         * <code>bool has_initial_examples = 9;</code>
         */
        public Builder setHasInitialExamples(boolean value) {

            hasInitialExamples_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>bool has_initial_examples = 9;</code>
         */
        public Builder clearHasInitialExamples() {

            hasInitialExamples_ = false;
            onChanged();
            return this;
        }

        /**
         * Holds a String or a ByteString, converted lazily and cached by the two getters, like the
         * message's metadata_. It is not volatile because builders are not shared between threads.
         */
        private Object metadata_ = "";
        /**
         * <code>string metadata = 10;</code>
         */
        public String getMetadata() {
            // Decodes a stored ByteString once and keeps the String for later calls.
            Object ref = metadata_;
            if (!(ref instanceof String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                metadata_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>string metadata = 10;</code>
         */
        public com.google.protobuf.ByteString
        getMetadataBytes() {
            // Encodes a stored String once and keeps the bytes for later calls.
            Object ref = metadata_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                metadata_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }
        /**
         * <code>string metadata = 10;</code>
         */
        public Builder setMetadata(
                String value) {
            // Null is refused. The empty string is allowed and counts as unset, so writeTo skips
            // it.
            if (value == null) {
                throw new NullPointerException();
            }

            metadata_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>string metadata = 10;</code>
         */
        public Builder clearMetadata() {

            // Resets to the default instance's value, which is the empty string set by the private
            // constructor.
            metadata_ = getDefaultInstance().getMetadata();
            onChanged();
            return this;
        }
        /**
         * <code>string metadata = 10;</code>
         */
        public Builder setMetadataBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects invalid UTF-8 by throwing before anything is stored, so getMetadata can
            // always decode the field.
            checkByteStringIsUtf8(value);

            metadata_ = value;
            onChanged();
            return this;
        }
        /**
         * These overrides only pin the Builder return type and make the methods final. Replacing
         * or merging unknown fields is done by the base class.
         */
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


        // @@protoc_insertion_point(builder_scope:edu.cmu.cs.delphi.api.CreateSearchRequest)
    }

    // @@protoc_insertion_point(class_scope:edu.cmu.cs.delphi.api.CreateSearchRequest)
    private static final CreateSearchRequest DEFAULT_INSTANCE;
    static {
        // The shared empty message, created once when the class loads. newBuilder, toBuilder and
        // mergeFrom compare against it by identity as a shortcut.
        DEFAULT_INSTANCE = new CreateSearchRequest();
    }

    /**
     * Every absent message field of this type resolves to this one instance, so it must never be
     * modified.
     */
    public static CreateSearchRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The single parser behind every parseFrom and parseDelimitedFrom variant and behind
     * Builder.mergeFrom(CodedInputStream). Each call reads through the streaming constructor.
     */
    private static final com.google.protobuf.Parser<CreateSearchRequest>
            PARSER = new com.google.protobuf.AbstractParser<CreateSearchRequest>() {
        @Override
        public CreateSearchRequest parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Returns a message even if required fields were missing. That does not matter here,
            // because this type declares none.
            return new CreateSearchRequest(input, extensionRegistry);
        }
    };

    /**
     * Exposes the shared parser so that enclosing messages and other code can parse this type
     * without reflection.
     */
    public static com.google.protobuf.Parser<CreateSearchRequest> parser() {
        return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<CreateSearchRequest> getParserForType() {
        return PARSER;
    }

    /**
     * Lets generic protobuf code reach the shared empty instance through any existing message of
     * this type.
     */
    @Override
    public CreateSearchRequest getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
