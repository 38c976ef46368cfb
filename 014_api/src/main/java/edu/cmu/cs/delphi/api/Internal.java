package edu.cmu.cs.delphi.api;

import com.google.protobuf.AnyProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.EmptyProto;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.WrappersProto;

public final class Internal {
   static final Descriptors.Descriptor internal_static_edu_cmu_cs_delphi_api_GetExamplesRequest_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_edu_cmu_cs_delphi_api_GetExamplesRequest_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_edu_cmu_cs_delphi_api_ExampleMetadata_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_edu_cmu_cs_delphi_api_ExampleMetadata_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_edu_cmu_cs_delphi_api_GetExampleRequest_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_edu_cmu_cs_delphi_api_GetExampleRequest_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_edu_cmu_cs_delphi_api_TrainModelRequest_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_edu_cmu_cs_delphi_api_TrainModelRequest_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_edu_cmu_cs_delphi_api_StageModelRequest_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_edu_cmu_cs_delphi_api_StageModelRequest_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_edu_cmu_cs_delphi_api_ValidateTestResultsRequest_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_edu_cmu_cs_delphi_api_ValidateTestResultsRequest_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_edu_cmu_cs_delphi_api_SubmitTestRequest_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_edu_cmu_cs_delphi_api_SubmitTestRequest_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_edu_cmu_cs_delphi_api_SubmitTestVersion_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_edu_cmu_cs_delphi_api_SubmitTestVersion_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_edu_cmu_cs_delphi_api_TestResult_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_edu_cmu_cs_delphi_api_TestResult_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_edu_cmu_cs_delphi_api_PromoteModelRequest_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_edu_cmu_cs_delphi_api_PromoteModelRequest_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_edu_cmu_cs_delphi_api_DiscardModelRequest_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_edu_cmu_cs_delphi_api_DiscardModelRequest_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_edu_cmu_cs_delphi_api_InternalMessage_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_edu_cmu_cs_delphi_api_InternalMessage_fieldAccessorTable;
   private static final String[] descriptorData = new String[]{"\n\u001bdelphi/proto/internal.proto\u0012\u0015edu.cmu.cs.delphi.api\u001a\"delphi/proto/learning_module.proto\u001a\u0019google/protobuf/any.proto\u001a\u001bgoogle/protobuf/empty.proto\u001a\u001egoogle/protobuf/wrappers.proto\"\u0091\u0001\n\u0012GetExamplesRequest\u00121\n\bsearchId\u0018\u0001 \u0001(\u000b2\u001f.edu.cmu.cs.delphi.api.SearchId\u00125\n\nexampleSet\u0018\u0002 \u0001(\u000e2!.edu.cmu.cs.delphi.api.ExampleSet\u0012\u0011\n\tnodeIndex\u0018\u0003 \u0001(\u0005\"-\n\u000fExampleMetadata\u0012\r\n\u0005label\u0018\u0001 \u0001(\t\u0012\u000b\n\u0003key\u0018\u0002 \u0001(\t\"\u0099\u0001\n\u0011GetExampleRequest\u00121\n\bsearchId\u0018\u0001 \u0001(\u000b2\u001f.edu.cmu.cs.delphi.api.SearchId\u00125\n\nexampleSet\u0018\u0002 \u0001(\u000e2!.edu.cmu.cs.delphi.api.ExampleSet\u0012\r\n\u0005label\u0018\u0003 \u0001(\t\u0012\u000b\n\u0003key\u0018\u0004 \u0001(\t\"\\\n\u0011TrainModelRequest\u00121\n\bsearchId\u0018\u0001 \u0001(\u000b2\u001f.edu.cmu.cs.delphi.api.SearchId\u0012\u0014\n\ftrainerIndex\u0018\u0002 \u0001(\u0005\"~\n\u0011StageModelRequest\u00121\n\bsearchId\u0018\u0001 \u0001(\u000b2\u001f.edu.cmu.cs.delphi.api.SearchId\u0012\u000f\n\u0007version\u0018\u0002 \u0001(\u0005\u0012\u0014\n\ftrainerIndex\u0018\u0003 \u0001(\u0005\u0012\u000f\n\u0007content\u0018\u0004 \u0001(\f\"`\n\u001aValidateTestResultsRequest\u00121\n\bsearchId\u0018\u0001 \u0001(\u000b2\u001f.edu.cmu.cs.delphi.api.SearchId\u0012\u000f\n\u0007version\u0018\u0002 \u0001(\u0005\"\u008e\u0001\n\u0011SubmitTestRequest\u0012;\n\u0007version\u0018\u0001 \u0001(\u000b2(.edu.cmu.cs.delphi.api.SubmitTestVersionH\u0000\u00123\n\u0006result\u0018\u0002 \u0001(\u000b2!.edu.cmu.cs.delphi.api.TestResultH\u0000B\u0007\n\u0005value\"W\n\u0011SubmitTestVersion\u00121\n\bsearchId\u0018\u0001 \u0001(\u000b2\u001f.edu.cmu.cs.delphi.api.SearchId\u0012\u000f\n\u0007version\u0018\u0002 \u0001(\u0005\"*\n\nTestResult\u0012\r\n\u0005label\u0018\u0001 \u0001(\t\u0012\r\n\u0005score\u0018\u0002 \u0001(\u0001\"Y\n\u0013PromoteModelRequest\u00121\n\bsearchId\u0018\u0001 \u0001(\u000b2\u001f.edu.cmu.cs.delphi.api.SearchId\u0012\u000f\n\u0007version\u0018\u0002 \u0001(\u0005\"Y\n\u0013DiscardModelRequest\u00121\n\bsearchId\u0018\u0001 \u0001(\u000b2\u001f.edu.cmu.cs.delphi.api.SearchId\u0012\u000f\n\u0007version\u0018\u0002 \u0001(\u0005\"\u0081\u0001\n\u000fInternalMessage\u00121\n\bsearchId\u0018\u0001 \u0001(\u000b2\u001f.edu.cmu.cs.delphi.api.SearchId\u0012\u0014\n\ftrainerIndex\u0018\u0002 \u0001(\u0005\u0012%\n\u0007message\u0018\u0003 \u0001(\u000b2\u0014.google.protobuf.Any2\u00ea\u0006\n\u000fInternalService\u0012b\n\u000bGetExamples\u0012).edu.cmu.cs.delphi.api.GetExamplesRequest\u001a&.edu.cmu.cs.delphi.api.ExampleMetadata0\u0001\u0012S\n\nGetExample\u0012(.edu.cmu.cs.delphi.api.GetExampleRequest\u001a\u001b.google.protobuf.BytesValue\u0012N\n\nTrainModel\u0012(.edu.cmu.cs.delphi.api.TrainModelRequest\u001a\u0016.google.protobuf.Empty\u0012N\n\nStageModel\u0012(.edu.cmu.cs.delphi.api.StageModelRequest\u001a\u0016.google.protobuf.Empty\u0012`\n\u0013ValidateTestResults\u00121.edu.cmu.cs.delphi.api.ValidateTestResultsRequest\u001a\u0016.google.protobuf.Empty\u0012W\n\u0011SubmitTestResults\u0012(.edu.cmu.cs.delphi.api.SubmitTestRequest\u001a\u0016.google.protobuf.Empty(\u0001\u0012R\n\fPromoteModel\u0012*.edu.cmu.cs.delphi.api.PromoteModelRequest\u001a\u0016.google.protobuf.Empty\u0012R\n\fDiscardModel\u0012*.edu.cmu.cs.delphi.api.DiscardModelRequest\u001a\u0016.google.protobuf.Empty\u0012J\n\u000eCheckBandwidth\u0012\u001b.google.protobuf.BytesValue\u001a\u001b.google.protobuf.BytesValue\u0012O\n\u000fMessageInternal\u0012&.edu.cmu.cs.delphi.api.InternalMessage\u001a\u0014.google.protobuf.AnyB\u0002P\u0001b\u0006proto3"};
   private static Descriptors.FileDescriptor descriptor;

   private Internal() {
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   static {
      Descriptors.FileDescriptor[] dependencies = new Descriptors.FileDescriptor[]{LearningModule.getDescriptor(), AnyProto.getDescriptor(), EmptyProto.getDescriptor(), WrappersProto.getDescriptor()};
      descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, dependencies);
      internal_static_edu_cmu_cs_delphi_api_GetExamplesRequest_descriptor = getDescriptor().getMessageTypes().get(0);
      internal_static_edu_cmu_cs_delphi_api_GetExamplesRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_edu_cmu_cs_delphi_api_GetExamplesRequest_descriptor, new String[]{"SearchId", "ExampleSet", "NodeIndex"});
      internal_static_edu_cmu_cs_delphi_api_ExampleMetadata_descriptor = getDescriptor().getMessageTypes().get(1);
      internal_static_edu_cmu_cs_delphi_api_ExampleMetadata_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_edu_cmu_cs_delphi_api_ExampleMetadata_descriptor, new String[]{"Label", "Key"});
      internal_static_edu_cmu_cs_delphi_api_GetExampleRequest_descriptor = getDescriptor().getMessageTypes().get(2);
      internal_static_edu_cmu_cs_delphi_api_GetExampleRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_edu_cmu_cs_delphi_api_GetExampleRequest_descriptor, new String[]{"SearchId", "ExampleSet", "Label", "Key"});
      internal_static_edu_cmu_cs_delphi_api_TrainModelRequest_descriptor = getDescriptor().getMessageTypes().get(3);
      internal_static_edu_cmu_cs_delphi_api_TrainModelRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_edu_cmu_cs_delphi_api_TrainModelRequest_descriptor, new String[]{"SearchId", "TrainerIndex"});
      internal_static_edu_cmu_cs_delphi_api_StageModelRequest_descriptor = getDescriptor().getMessageTypes().get(4);
      internal_static_edu_cmu_cs_delphi_api_StageModelRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_edu_cmu_cs_delphi_api_StageModelRequest_descriptor, new String[]{"SearchId", "Version", "TrainerIndex", "Content"});
      internal_static_edu_cmu_cs_delphi_api_ValidateTestResultsRequest_descriptor = getDescriptor().getMessageTypes().get(5);
      internal_static_edu_cmu_cs_delphi_api_ValidateTestResultsRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_edu_cmu_cs_delphi_api_ValidateTestResultsRequest_descriptor, new String[]{"SearchId", "Version"});
      internal_static_edu_cmu_cs_delphi_api_SubmitTestRequest_descriptor = getDescriptor().getMessageTypes().get(6);
      internal_static_edu_cmu_cs_delphi_api_SubmitTestRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_edu_cmu_cs_delphi_api_SubmitTestRequest_descriptor, new String[]{"Version", "Result", "Value"});
      internal_static_edu_cmu_cs_delphi_api_SubmitTestVersion_descriptor = getDescriptor().getMessageTypes().get(7);
      internal_static_edu_cmu_cs_delphi_api_SubmitTestVersion_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_edu_cmu_cs_delphi_api_SubmitTestVersion_descriptor, new String[]{"SearchId", "Version"});
      internal_static_edu_cmu_cs_delphi_api_TestResult_descriptor = getDescriptor().getMessageTypes().get(8);
      internal_static_edu_cmu_cs_delphi_api_TestResult_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_edu_cmu_cs_delphi_api_TestResult_descriptor, new String[]{"Label", "Score"});
      internal_static_edu_cmu_cs_delphi_api_PromoteModelRequest_descriptor = getDescriptor().getMessageTypes().get(9);
      internal_static_edu_cmu_cs_delphi_api_PromoteModelRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_edu_cmu_cs_delphi_api_PromoteModelRequest_descriptor, new String[]{"SearchId", "Version"});
      internal_static_edu_cmu_cs_delphi_api_DiscardModelRequest_descriptor = getDescriptor().getMessageTypes().get(10);
      internal_static_edu_cmu_cs_delphi_api_DiscardModelRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_edu_cmu_cs_delphi_api_DiscardModelRequest_descriptor, new String[]{"SearchId", "Version"});
      internal_static_edu_cmu_cs_delphi_api_InternalMessage_descriptor = getDescriptor().getMessageTypes().get(11);
      internal_static_edu_cmu_cs_delphi_api_InternalMessage_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_edu_cmu_cs_delphi_api_InternalMessage_descriptor, new String[]{"SearchId", "TrainerIndex", "Message"});
      LearningModule.getDescriptor();
      AnyProto.getDescriptor();
      EmptyProto.getDescriptor();
      WrappersProto.getDescriptor();
   }
}
