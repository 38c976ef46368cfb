/*
 * Checks generated protobuf messages of the learning-module schema. A deeply nested search request
 * must survive serialization, and generic descriptor-based parsing must agree with the generated
 * classes. An Any wrapper must carry a request inside another message, and merging into a choice
 * member must keep its fields. fullRequest builds the shared request, selecting one branch in each
 * of several nested choice configs.
 */
package edu.cmu.cs.delphi.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.protobuf.Any;
import com.google.protobuf.ByteString;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.Int32Value;
import com.google.protobuf.Int64Value;
import com.google.protobuf.Message;

import org.junit.Test;

public class MessagesTest {

    /**
     * Fills nested configs so round trips cover sub-messages, repeated fields, an enum, an
     * Int32Value wrapper and bytes.
     */
    static CreateSearchRequest fullRequest() {
        ModelConfig svm = ModelConfig.newBuilder().setSvm(SVMConfig.newBuilder().setMode(SVMMode.ENSEMBLE)
                .setFeatureExtractor("resnet").setProbability(true)).build();
        return CreateSearchRequest.newBuilder()
                .setSearchId(SearchId.newBuilder().setValue("s1"))
                .addNodes("n1").setNodeIndex(1)
                .addTrainStrategy(ModelConditionConfig.newBuilder().setExamplesPerLabel(
                        ExamplesPerLabelConditionConfig.newBuilder().setCount(5).setModel(svm)))
                .addTrainStrategy(ModelConditionConfig.newBuilder().setTestAuc(
                        TestAucConditionConfig.newBuilder().setThreshold(0.8).setModel(ModelConfig.newBuilder()
                                .setWsdan(WSDANConfig.newBuilder().setFreeze(Int32Value.of(3))))))
                .setRetrainPolicy(RetrainPolicyConfig.newBuilder().setPercentage(
                        PercentageThresholdPolicyConfig.newBuilder().setThreshold(0.1).setOnlyPositives(true)))
                .setOnlyUseBetterModels(true)
                .setDataset(Dataset.newBuilder().setDiamond(DiamondDataset.newBuilder().addHosts("localhost")
                        .addFilters(Filter.newBuilder().setName("rgb").setCode(ByteString.copyFromUtf8("fil"))
                                .addArguments("a").setMinScore(0.5))))
                .setSelector(SelectorConfig.newBuilder().setTopk(TopKSelectorConfig.newBuilder().setK(10)
                        .setReexaminationStrategy(ReexaminationStrategyConfig.newBuilder()
                                .setTop(TopReexaminationStrategyConfig.newBuilder().setK(2)))))
                .setHasInitialExamples(true)
                .setMetadata("meta")
                .build();
    }

    @Test
    public void createSearchRequestRoundTrip() throws Exception {
        CreateSearchRequest request = fullRequest();
        // Serializes to bytes and parses them back; message equality compares every field value.
        CreateSearchRequest parsed = CreateSearchRequest.parseFrom(request.toByteArray());

        assertEquals(request, parsed);
        // The second train strategy was built with the test-AUC branch, so its ValueCase reports
        // TESTAUC.
        assertEquals(ModelConditionConfig.ValueCase.TESTAUC, parsed.getTrainStrategy(1).getValueCase());
        assertEquals(3, parsed.getTrainStrategy(1).getTestAuc().getModel().getWsdan().getFreeze().getValue());
        assertEquals(SVMMode.ENSEMBLE, parsed.getTrainStrategy(0).getExamplesPerLabel().getModel().getSvm().getMode());
        assertEquals(ReexaminationStrategyConfig.ValueCase.TOP,
                parsed.getSelector().getTopk().getReexaminationStrategy().getValueCase());
        assertEquals("rgb", parsed.getDataset().getDiamond().getFilters(0).getName());
        assertEquals(0.1, parsed.getRetrainPolicy().getPercentage().getThreshold(), 0);
    }

    @Test
    public void wireFormatAgreesWithTheSchema() throws Exception {
        CreateSearchRequest request = fullRequest();
        ModelMetrics metrics = ModelMetrics.newBuilder().setTruePositives(1).setFalsePositives(2)
                .setFalseNegatives(3).setPrecision(0.25).setRecall(0.5).setF1Score(0.33).build();
        Message[] messages = {request,
                ModelStats.newBuilder().setTestExamples(9).setAuc(0.7).setValidationMetrics(metrics)
                        .setIdealMetrics(metrics).setBestThreshold(0.4).addPrecisions(0.1).addRecalls(0.2)
                        .addThresholds(0.3).setVersion(2).build(),
                SearchStats.newBuilder().setTotalObjects(5).setProcessedObjects(4).setDroppedObjects(1)
                        .setPassedObjects(Int64Value.of(3)).setFalseNegatives(2).build()};
        for (Message message : messages) {
            // Parses each message's bytes with the descriptor found by type name in the schema
            // file, not with the generated class. Any drift between the descriptor and the
            // generated code then shows as a text or byte mismatch.
            DynamicMessage dynamic = DynamicMessage.parseFrom(LearningModule.getDescriptor()
                    .findMessageTypeByName(message.getDescriptorForType().getName()), message.toByteArray());
            assertEquals(message.toString(), dynamic.toString());
            // The reverse direction: bytes written by the dynamic message must parse back into an
            // equal generated message.
            assertEquals(message, message.getParserForType().parseFrom(dynamic.toByteArray()));
        }
        // The file descriptor used for the lookups above must be the very instance that SearchId
        // belongs to.
        assertSame(LearningModule.getDescriptor(), SearchId.getDescriptor().getFile());

        InternalMessage internal = InternalMessage.newBuilder().setSearchId(SearchId.newBuilder().setValue("s"))
                .setTrainerIndex(2).setMessage(Any.pack(request)).build();
        InternalMessage back = InternalMessage.parseFrom(internal.toByteString());
        assertEquals(request, back.getMessage().unpack(CreateSearchRequest.class));
        // InternalMessage belongs to a separate file descriptor, Internal.
        assertSame(Internal.getDescriptor(), InternalMessage.getDescriptor().getFile());
    }

    @Test
    public void mergingIntoASetMemberKeepsItsFields() {
        ModelConditionConfig.Builder condition = ModelConditionConfig.newBuilder();
        // Setting a field through the member builder selects the bandwidth branch. The merge then
        // adds refresh seconds without clearing the threshold, so both fields end up set.
        condition.getBandwidthBuilder().setThresholdMbps(2.5);
        condition.mergeBandwidth(BandwidthConditionConfig.newBuilder().setRefreshSeconds(30).build());
        assertEquals(2.5, condition.getBandwidth().getThresholdMbps(), 0);
        assertEquals(30, condition.getBandwidth().getRefreshSeconds());

        ReexaminationStrategyConfig.Builder strategy = ReexaminationStrategyConfig.newBuilder();
        strategy.getTopBuilder().setK(3);
        // Merging a default instance sets nothing new, so k stays 3.
        strategy.mergeTop(TopReexaminationStrategyConfig.getDefaultInstance());
        assertEquals(3, strategy.getTop().getK());
    }
}
