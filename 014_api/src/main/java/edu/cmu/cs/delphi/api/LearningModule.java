/*
 * Builds the protobuf file descriptor for the learning-module API once, when the class is
 * initialized, from an embedded serialized descriptor, then derives a descriptor and a reflection
 * field-accessor table for each message type. The static block first parses that data against the
 * Empty and Wrappers dependency descriptors. It then fetches each top-level message by its
 * position, and each nested type through its parent, pairing every descriptor with a list of
 * camel-case property names. All state is static and written only inside that block, so callers
 * see it complete once the class is loaded. getDescriptor exposes the file descriptor, and the two
 * registerAllExtensions overloads leave a registry unchanged.
 */
package edu.cmu.cs.delphi.api;

/**
 * A holder of static state only: it has no instance fields, and every value it exposes is filled
 * in by the static block at the bottom, which the JVM runs once, before any static member is first
 * used from outside.
 */
public final class LearningModule {
  /**
   * Never called inside the class either; its only role is to keep callers from creating an
   * instance, since an instance would have nothing of its own.
   */
  private LearningModule() {}
  /**
   * Leaves the registry exactly as it was: the body is empty, so calling it on any registry, empty
   * or not, has no effect. Even null gets through without error, because the argument is never
   * touched. The full-registry overload below ends up here.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Gives callers holding the full ExtensionRegistry the same entry point; it adds nothing of its
   * own and hands the registry to the lite overload, so the two can never disagree.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast picks the lite overload. ExtensionRegistry extends ExtensionRegistryLite, so it
    // cannot fail; without it, overload resolution would choose the most specific match, this same
    // method, and the call would recurse until the stack overflows.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Descriptor of the top-level message at index 0. Like every static final field here it has no
   * initializer and is assigned exactly once in the static block, which the language requires of a
   * blank static final. Package-private access keeps it reachable from the same package only.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_edu_cmu_cs_delphi_api_GetObjectsRequest_descriptor;
  /**
   * Reflection table for the same message, pairing its descriptor with camel-case property names.
   * The library resolves those names into getter and setter methods by reflection only when the
   * table is first initialized against message classes, so a wrong name fails then rather than
   * during class loading.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_edu_cmu_cs_delphi_api_GetObjectsRequest_fieldAccessorTable;
  /**
   * Descriptor at index 1. Each descriptor field here is tied to one fixed position in the file's
   * message list, so these pairs must stay in step with the declaration order inside the
   * descriptor data.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_edu_cmu_cs_delphi_api_InferRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_edu_cmu_cs_delphi_api_InferRequest_fieldAccessorTable;
  /**
   * Descriptor at index 2, and the parent through which the first nested type further down is
   * found.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_edu_cmu_cs_delphi_api_DelphiObject_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_edu_cmu_cs_delphi_api_DelphiObject_fieldAccessorTable;
  /**
   * Descriptor of a type nested inside the message above, not a top-level one. It is taken from
   * its parent's nested-type list, so it has no slot in the 0 to 36 range of top-level indices.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_edu_cmu_cs_delphi_api_DelphiObject_AttributesEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_edu_cmu_cs_delphi_api_DelphiObject_AttributesEntry_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_edu_cmu_cs_delphi_api_InferResult_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_edu_cmu_cs_delphi_api_InferResult_fieldAccessorTable;
  /**
   * Second nested type, found the same way but through the InferResult descriptor at index 3, its
   * own parent.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_edu_cmu_cs_delphi_api_InferResult_AttributesEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_edu_cmu_cs_delphi_api_InferResult_AttributesEntry_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_edu_cmu_cs_delphi_api_LabeledExampleRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_edu_cmu_cs_delphi_api_LabeledExampleRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_edu_cmu_cs_delphi_api_LabeledExample_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_edu_cmu_cs_delphi_api_LabeledExample_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_edu_cmu_cs_delphi_api_ExampleSetWrapper_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_edu_cmu_cs_delphi_api_ExampleSetWrapper_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_edu_cmu_cs_delphi_api_SearchId_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_edu_cmu_cs_delphi_api_SearchId_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_edu_cmu_cs_delphi_api_AddLabeledExampleIdsRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_edu_cmu_cs_delphi_api_AddLabeledExampleIdsRequest_fieldAccessorTable;
  /**
   * Third and last nested type. With 37 top-level types at indices 0 to 36 and these 3 nested
   * ones, the class holds 40 descriptor fields, each with a matching accessor table, 80 fields in
   * all.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_edu_cmu_cs_delphi_api_AddLabeledExampleIdsRequest_ExamplesEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_edu_cmu_cs_delphi_api_AddLabeledExampleIdsRequest_ExamplesEntry_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_edu_cmu_cs_delphi_api_SearchStats_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_edu_cmu_cs_delphi_api_SearchStats_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_edu_cmu_cs_delphi_api_ModelStats_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_edu_cmu_cs_delphi_api_ModelStats_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_edu_cmu_cs_delphi_api_ModelMetrics_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_edu_cmu_cs_delphi_api_ModelMetrics_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_edu_cmu_cs_delphi_api_ImportModelRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_edu_cmu_cs_delphi_api_ImportModelRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_edu_cmu_cs_delphi_api_ModelArchive_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_edu_cmu_cs_delphi_api_ModelArchive_fieldAccessorTable;
  /**
   * Descriptor for index 14, whose table later gets the longest name list; any top-level type
   * inserted ahead of it in the data would move it to a different index.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_edu_cmu_cs_delphi_api_CreateSearchRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_edu_cmu_cs_delphi_api_CreateSearchRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_edu_cmu_cs_delphi_api_ModelConditionConfig_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_edu_cmu_cs_delphi_api_ModelConditionConfig_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_edu_cmu_cs_delphi_api_ExamplesPerLabelConditionConfig_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_edu_cmu_cs_delphi_api_ExamplesPerLabelConditionConfig_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_edu_cmu_cs_delphi_api_TestAucConditionConfig_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_edu_cmu_cs_delphi_api_TestAucConditionConfig_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_edu_cmu_cs_delphi_api_BandwidthConditionConfig_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_edu_cmu_cs_delphi_api_BandwidthConditionConfig_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_edu_cmu_cs_delphi_api_ModelConfig_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_edu_cmu_cs_delphi_api_ModelConfig_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_edu_cmu_cs_delphi_api_SVMConfig_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_edu_cmu_cs_delphi_api_SVMConfig_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_edu_cmu_cs_delphi_api_FastMPNCOVConfig_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_edu_cmu_cs_delphi_api_FastMPNCOVConfig_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_edu_cmu_cs_delphi_api_WSDANConfig_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_edu_cmu_cs_delphi_api_WSDANConfig_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_edu_cmu_cs_delphi_api_RetrainPolicyConfig_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_edu_cmu_cs_delphi_api_RetrainPolicyConfig_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_edu_cmu_cs_delphi_api_AbsoluteThresholdPolicyConfig_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_edu_cmu_cs_delphi_api_AbsoluteThresholdPolicyConfig_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_edu_cmu_cs_delphi_api_PercentageThresholdPolicyConfig_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_edu_cmu_cs_delphi_api_PercentageThresholdPolicyConfig_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_edu_cmu_cs_delphi_api_Dataset_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_edu_cmu_cs_delphi_api_Dataset_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_edu_cmu_cs_delphi_api_DiamondDataset_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_edu_cmu_cs_delphi_api_DiamondDataset_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_edu_cmu_cs_delphi_api_Filter_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_edu_cmu_cs_delphi_api_Filter_fieldAccessorTable;
  /**
   * From index 29 on come the selector descriptors and then the reexamination ones up to index 35,
   * all under the same one-position-per-type rule.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_edu_cmu_cs_delphi_api_SelectorConfig_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_edu_cmu_cs_delphi_api_SelectorConfig_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_edu_cmu_cs_delphi_api_TopKSelectorConfig_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_edu_cmu_cs_delphi_api_TopKSelectorConfig_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_edu_cmu_cs_delphi_api_ThresholdConfig_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_edu_cmu_cs_delphi_api_ThresholdConfig_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_edu_cmu_cs_delphi_api_ReexaminationStrategyConfig_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_edu_cmu_cs_delphi_api_ReexaminationStrategyConfig_fieldAccessorTable;
  /**
   * Its table is built with an empty name list further down; the descriptor is still needed,
   * because the table is bound to it even when there are no accessors to resolve.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_edu_cmu_cs_delphi_api_NoReexaminationStrategyConfig_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_edu_cmu_cs_delphi_api_NoReexaminationStrategyConfig_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_edu_cmu_cs_delphi_api_TopReexaminationStrategyConfig_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_edu_cmu_cs_delphi_api_TopReexaminationStrategyConfig_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_edu_cmu_cs_delphi_api_FullReexaminationStrategyConfig_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_edu_cmu_cs_delphi_api_FullReexaminationStrategyConfig_fieldAccessorTable;
  /**
   * Last pair. Its descriptor is fetched with index 36, the highest used, so the parsed file must
   * contain at least 37 top-level message types or that lookup throws IndexOutOfBoundsException
   * and class initialization fails.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_edu_cmu_cs_delphi_api_SearchInfo_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_edu_cmu_cs_delphi_api_SearchInfo_fieldAccessorTable;

  /**
   * Returns the file descriptor built in the static block. A call from outside runs class
   * initialization first if it has not yet happened, so such callers see the built value. The
   * static block itself calls this only after the build step assigns the field; any earlier call
   * there would return null.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Unlike the per-message fields it is not final, yet only the static block writes it. Writes
   * made during class initialization are visible to every thread that later uses the class, so
   * readers need no locking of their own to see the value.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // A single array element built by joining string literals, a constant expression. The escapes
    // stand for raw bytes of a serialized descriptor that the library reads back as bytes before
    // parsing, so changing any character can break parsing or reorder the message types that the
    // index lookups below depend on.
    String[] descriptorData = {
      "\n\"delphi/proto/learning_module.proto\022\025ed" +
      "u.cmu.cs.delphi.api\032\033google/protobuf/emp" +
      "ty.proto\032\036google/protobuf/wrappers.proto" +
      "\"k\n\021GetObjectsRequest\022/\n\007dataset\030\001 \001(\0132\036" +
      ".edu.cmu.cs.delphi.api.Dataset\022\021\n\tobject" +
      "Ids\030\002 \003(\t\022\022\n\nattributes\030\003 \003(\t\"\203\001\n\014InferRe" +
      "quest\0223\n\010searchId\030\001 \001(\0132\037.edu.cmu.cs.del" +
      "phi.api.SearchIdH\000\0225\n\006object\030\002 \001(\0132#.edu" +
      ".cmu.cs.delphi.api.DelphiObjectH\000B\007\n\005val" +
      "ue\"\255\001\n\014DelphiObject\022\020\n\010objectId\030\001 \001(\t\022\017\n" +
      "\007content\030\002 \001(\014\022G\n\nattributes\030\003 \003(\01323.edu" +
      ".cmu.cs.delphi.api.DelphiObject.Attribute" +
      "sEntry\0321\n\017AttributesEntry\022\013\n\003key\030\001 \001(\t\022\r" +
      "\n\005value\030\002 \001(\014:\0028\001\"\316\001\n\013InferResult\022\020\n\010obj" +
      "ectId\030\001 \001(\t\022\r\n\005label\030\002 \001(\t\022\r\n\005score\030\003 \001(\001" +
      "\022\024\n\014modelVersion\030\004 \001(\005\022F\n\nattributes\030\005 \003" +
      "(\01322.edu.cmu.cs.delphi.api.InferResult.A" +
      "ttributesEntry\0321\n\017AttributesEntry\022\013\n\003key" +
      "\030\001 \001(\t\022\r\n\005value\030\002 \001(\014:\0028\001\"\217\001\n\025LabeledExa" +
      "mpleRequest\0223\n\010searchId\030\001 \001(\0132\037.edu.cmu." +
      "cs.delphi.api.SearchIdH\000\0228\n\007example\030\002 \001(" +
      "\0132%.edu.cmu.cs.delphi.api.LabeledExample" +
      "H\000B\007\n\005value\"n\n\016LabeledExample\022\r\n\005label\030\001" +
      " \001(\t\022\017\n\007content\030\002 \001(\014\022<\n\nexampleSet\030\003 \001" +
      "(\0132(.edu.cmu.cs.delphi.api.ExampleSetWra" +
      "pper\"E\n\021ExampleSetWrapper\0220\n\005value\030\001 \001(\016" +
      "2!.edu.cmu.cs.delphi.api.ExampleSet\"\031\n\010S" +
      "earchId\022\r\n\005value\030\001 \001(\t\"\325\001\n\033AddLabeledExa" +
      "mpleIdsRequest\0221\n\010searchId\030\001 \001(\0132\037.edu.c" +
      "mu.cs.delphi.api.SearchId\022R\n\010examples\030\002 " +
      "\003(\0132@.edu.cmu.cs.delphi.api.AddLabeledExa" +
      "mpleIdsRequest.ExamplesEntry\032/\n\rExamples" +
      "Entry\022\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002 \001(\t:\0028\001\"\241\001" +
      "\n\013SearchStats\022\024\n\014totalObjects\030\001 \001(\003\022\030\n\020pr" +
      "ocessedObjects\030\002 \001(\003\022\026\n\016droppedObjects\030\003" +
      " \001(\003\0222\n\rpassedObjects\030\004 \001(\0132\033.google.pro" +
      "tobuf.Int64Value\022\026\n\016falseNegatives\030\005 \001(\003\"" +
      "\213\002\n\nModelStats\022\024\n\014testExamples\030\001 \001(\003\022\013\n\003" +
      "auc\030\002 \001(\001\022>\n\021validationMetrics\030\003 \001(\0132#.ed" +
      "u.cmu.cs.delphi.api.ModelMetrics\0229\n\014idea" +
      "lMetrics\030\004 \001(\0132#.edu.cmu.cs.delphi.api.M" +
      "odelMetrics\022\025\n\rbestThreshold\030\005 \001(\001\022\022\n\np" +
      "recisions\030\006 \003(\001\022\017\n\007recalls\030\007 \003(\001\022\022\n\nthre" +
      "sholds\030\010 \003(\001\022\017\n\007version\030\t \001(\005\"\211\001\n\014ModelM" +
      "etrics\022\025\n\rtruePositives\030\001 \001(\003\022\026\n\016falsePo" +
      "sitives\030\002 \001(\003\022\026\n\016falseNegatives\030\003 \001(\003\022\021\n" +
      "\tprecision\030\004 \001(\001\022\016\n\006recall\030\005 \001(\001\022\017\n\007f1Sc" +
      "ore\030\006 \001(\001\"i\n\022ImportModelRequest\0221\n\010searc" +
      "hId\030\001 \001(\0132\037.edu.cmu.cs.delphi.api.Search" +
      "Id\022\017\n\007version\030\002 \001(\005\022\017\n\007content\030\003 \001(\014\"0\n" +
      "\014ModelArchive\022\017\n\007version\030\001 \001(\005\022\017\n\007conten" +
      "t\030\002 \001(\014\"\246\003\n\023CreateSearchRequest\0221\n\010searc" +
      "hId\030\001 \001(\0132\037.edu.cmu.cs.delphi.api.Search" +
      "Id\022\r\n\005nodes\030\002 \003(\t\022\021\n\tnodeIndex\030\003 \001(\005\022B\n\r" +
      "trainStrategy\030\004 \003(\0132+.edu.cmu.cs.delphi." +
      "api.ModelConditionConfig\022A\n\rretrainPolic" +
      "y\030\005 \001(\0132*.edu.cmu.cs.delphi.api.RetrainPo" +
      "licyConfig\022\033\n\023onlyUseBetterModels\030\006 \001(\010\022" +
      "/\n\007dataset\030\007 \001(\0132\036.edu.cmu.cs.delphi.api" +
      ".Dataset\0227\n\010selector\030\010 \001(\0132%.edu.cmu.cs." +
      "delphi.api.SelectorConfig\022\032\n\022hasInitialE" +
      "xamples\030\t \001(\010\022\020\n\010metadata\030\n \001(\t\"\373\001\n\024Mode" +
      "lConditionConfig\022R\n\020examplesPerLabel\030\001 \001" +
      "(\01326.edu.cmu.cs.delphi.api.ExamplesPerLab" +
      "elConditionConfigH\000\022@\n\007testAuc\030\002 \001(\0132-.e" +
      "du.cmu.cs.delphi.api.TestAucConditionConf" +
      "igH\000\022D\n\tbandwidth\030\003 \001(\0132/.edu.cmu.cs.del" +
      "phi.api.BandwidthConditionConfigH\000B\007\n\005va" +
      "lue\"c\n\037ExamplesPerLabelConditionConfig\022\r\n" +
      "\005count\030\001 \001(\005\0221\n\005model\030\002 \001(\0132\".edu.cmu.cs" +
      ".delphi.api.ModelConfig\"^\n\026TestAucCondit" +
      "ionConfig\022\021\n\tthreshold\030\001 \001(\001\0221\n\005model\030\002 " +
      "\001(\0132\".edu.cmu.cs.delphi.api.ModelConfig\"|" +
      "\n\030BandwidthConditionConfig\022\025\n\rthresholdMb" +
      "ps\030\001 \001(\001\022\026\n\016refreshSeconds\030\002 \001(\005\0221\n\005mode" +
      "l\030\003 \001(\0132\".edu.cmu.cs.delphi.api.ModelConf" +
      "ig\"\273\001\n\013ModelConfig\022/\n\003svm\030\001 \001(\0132 .edu.cm" +
      "u.cs.delphi.api.SVMConfigH\000\022=\n\nfastMPNCO" +
      "V\030\002 \001(\0132\'.edu.cmu.cs.delphi.api.FastMPNCO" +
      "VConfigH\000\0223\n\005wsdan\030\003 \001(\0132\".edu.cmu.cs.de" +
      "lphi.api.WSDANConfigH\000B\007\n\005value\"|\n\tSVMCo" +
      "nfig\022,\n\004mode\030\001 \001(\0162\036.edu.cmu.cs.delphi.a" +
      "pi.SVMMode\022\030\n\020featureExtractor\030\002 \001(\t\022\023\n\013" +
      "probability\030\003 \001(\010\022\022\n\nlinearOnly\030\004 \001(\010\"T\n" +
      "\020FastMPNCOVConfig\022\023\n\013distributed\030\001 \001(\010\022+" +
      "\n\006freeze\030\002 \001(\0132\033.google.protobuf.Int32Va" +
      "lue\"b\n\013WSDANConfig\022\023\n\013distributed\030\001 \001(\010\022" +
      "+\n\006freeze\030\002 \001(\0132\033.google.protobuf.Int32V" +
      "alue\022\021\n\tvisualize\030\003 \001(\010\"\266\001\n\023RetrainPolic" +
      "yConfig\022H\n\babsolute\030\001 \001(\01324.edu.cmu.cs.d" +
      "elphi.api.AbsoluteThresholdPolicyConfigH" +
      "\000\022L\n\npercentage\030\002 \001(\01326.edu.cmu.cs.delph" +
      "i.api.PercentageThresholdPolicyConfigH\000B" +
      "\007\n\005value\"I\n\035AbsoluteThresholdPolicyConfi" +
      "g\022\021\n\tthreshold\030\001 \001(\005\022\025\n\ronlyPositives\030\002 " +
      "\001(\010\"K\n\037PercentageThresholdPolicyConfig\022\021" +
      "\n\tthreshold\030\001 \001(\001\022\025\n\ronlyPositives\030\002 \001(\010" +
      "\"L\n\007Dataset\0228\n\007diamond\030\001 \001(\0132%.edu.cmu.cs" +
      ".delphi.api.DiamondDatasetH\000B\007\n\005value\"t\n" +
      "\016DiamondDataset\022.\n\007filters\030\001 \003(\0132\035.edu.c" +
      "mu.cs.delphi.api.Filter\022\r\n\005hosts\030\002 \003(\t\022\017" +
      "\n\007cookies\030\003 \003(\t\022\022\n\nattributes\030\004 \003(\t\"\177\n\006" +
      "Filter\022\014\n\004code\030\001 \001(\014\022\024\n\014dependencies\030\002 \003" +
      "(\t\022\021\n\targuments\030\003 \003(\t\022\014\n\004name\030\004 \001(\t\022\020\n\bm" +
      "inScore\030\005 \001(\001\022\020\n\010maxScore\030\006 \001(\001\022\014\n\004blob\030" +
      "\007 \001(\014\"\221\001\n\016SelectorConfig\0229\n\004topk\030\001 \001(\0132)" +
      ".edu.cmu.cs.delphi.api.TopKSelectorConfig" +
      "H\000\022;\n\tthreshold\030\002 \001(\0132&.edu.cmu.cs.delph" +
      "i.api.ThresholdConfigH\000B\007\n\005value\"\205\001\n\022Top" +
      "KSelectorConfig\022\t\n\001k\030\001 \001(\005\022\021\n\tbatchSize\030" +
      "\002 \001(\005\022Q\n\025reexaminationStrategy\030\003 \001(\01322.e" +
      "du.cmu.cs.delphi.api.ReexaminationStrateg" +
      "yConfig\"w\n\017ThresholdConfig\022\021\n\tthreshold\030" +
      "\001 \001(\001\022Q\n\025reexaminationStrategy\030\003 \001(\01322.e" +
      "du.cmu.cs.delphi.api.ReexaminationStrateg" +
      "yConfig\"\372\001\n\033ReexaminationStrategyConfig\022" +
      "D\n\004none\030\001 \001(\01324.edu.cmu.cs.delphi.api.No" +
      "ReexaminationStrategyConfigH\000\022D\n\003top\030\002 \001(" +
      "\01325.edu.cmu.cs.delphi.api.TopReexaminatio" +
      "nStrategyConfigH\000\022F\n\004full\030\003 \001(\01326.edu.cm" +
      "u.cs.delphi.api.FullReexaminationStrategy" +
      "ConfigH\000B\007\n\005value\"\037\n\035NoReexaminationStra" +
      "tegyConfig\"+\n\036TopReexaminationStrategyCo" +
      "nfig\022\t\n\001k\030\001 \001(\005\"!\n\037FullReexaminationStra" +
      "tegyConfig\"Q\n\nSearchInfo\0221\n\010searchId\030\001 \001(" +
      "\0132\037.edu.cmu.cs.delphi.api.SearchId\022\020\n\010me" +
      "tadata\030\002 \001(\t*!\n\nExampleSet\022\t\n\005TRAIN\020\000\022\010\n" +
      "\004TEST\020\001*9\n\007SVMMode\022\017\n\013MASTER_ONLY\020\000\022\017\n\013D" +
      "ISTRIBUTED\020\001\022\014\n\010ENSEMBLE\020\0022\345\010\n\025Learning" +
      "ModuleService\022R\n\014CreateSearch\022*.edu.cmu.c" +
      "s.delphi.api.CreateSearchRequest\032\026.googl" +
      "e.protobuf.Empty\022F\n\013StartSearch\022\037.edu.cm" +
      "u.cs.delphi.api.SearchId\032\026.google.protobu" +
      "f.Empty\022E\n\nStopSearch\022\037.edu.cmu.cs.delphi" +
      ".api.SearchId\032\026.google.protobuf.Empty\022J\n\013" +
      "GetSearches\022\026.google.protobuf.Empty\032!.edu" +
      ".cmu.cs.delphi.api.SearchInfo0\001\022S\n\nGetRe" +
      "sults\022\037.edu.cmu.cs.delphi.api.SearchId\032\"." +
      "edu.cmu.cs.delphi.api.InferResult0\001\022]\n\nGe" +
      "tObjects\022(.edu.cmu.cs.delphi.api.GetObjec" +
      "tsRequest\032#.edu.cmu.cs.delphi.api.Delphi" +
      "Object0\001\022T\n\005Infer\022#.edu.cmu.cs.delphi.api" +
      ".InferRequest\032\".edu.cmu.cs.delphi.api.Inf" +
      "erResult(\0010\001\022\\\n\022AddLabeledExamples\022,.edu." +
      "cmu.cs.delphi.api.LabeledExampleRequest\032\026" +
      ".google.protobuf.Empty(\001\022b\n\024AddLabeledEx" +
      "ampleIds\0222.edu.cmu.cs.delphi.api.AddLabe" +
      "ledExampleIdsRequest\032\026.google.protobuf.E" +
      "mpty\022U\n\016GetSearchStats\022\037.edu.cmu.cs.delph" +
      "i.api.SearchId\032\".edu.cmu.cs.delphi.api.Se" +
      "archStats\022S\n\rGetModelStats\022\037.edu.cmu.cs." +
      "delphi.api.SearchId\032!.edu.cmu.cs.delphi.a" +
      "pi.ModelStats\022P\n\013ImportModel\022).edu.cmu.c" +
      "s.delphi.api.ImportModelRequest\032\026.google" +
      ".protobuf.Empty\022S\n\013ExportModel\022\037.edu.cmu" +
      ".cs.delphi.api.SearchId\032#.edu.cmu.cs.delp" +
      "hi.api.ModelArchiveB\002P\001b\006proto3"
    };
    // Parses the data and links it against the two dependency descriptors in the array, the Empty
    // and Wrappers files; any type the data pulls from another file must be found among them.
    // Malformed data or an unresolved reference makes this throw, and because it runs in a static
    // initializer the first use of the class then fails with ExceptionInInitializerError and later
    // uses fail with NoClassDefFoundError.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.google.protobuf.EmptyProto.getDescriptor(),
          com.google.protobuf.WrappersProto.getDescriptor(),
        });
    // getMessageTypes() lists only top-level types, in declaration order, starting at 0. This call
    // needs the descriptor field already set, which the statement above guarantees; called any
    // earlier, getDescriptor() would return null and this line would throw NullPointerException.
    internal_static_edu_cmu_cs_delphi_api_GetObjectsRequest_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Names go one per field in declaration order, then one per oneof, and the table reads them by
    // position. Each name is capitalized camel case, and the library builds method names from it,
    // so Dataset leads to lookups such as getDataset and setDataset. Too few names shows up only
    // when the table is first initialized, not here.
    internal_static_edu_cmu_cs_delphi_api_GetObjectsRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_edu_cmu_cs_delphi_api_GetObjectsRequest_descriptor,
        new String[] { "Dataset", "ObjectIds", "Attributes", });
    // Indices rise by one with no gaps. Adding a top-level message earlier in the descriptor data
    // would shift every later index, and the fields from here on would then hold descriptors of
    // the wrong messages.
    internal_static_edu_cmu_cs_delphi_api_InferRequest_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // Three names for this table; as with every table here, the count must equal the message's
    // fields plus its oneofs.
    internal_static_edu_cmu_cs_delphi_api_InferRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_edu_cmu_cs_delphi_api_InferRequest_descriptor,
        new String[] { "SearchId", "Object", "Value", });
    // Index 2; the nested type below is looked up through this field, so this assignment must come
    // first.
    internal_static_edu_cmu_cs_delphi_api_DelphiObject_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_edu_cmu_cs_delphi_api_DelphiObject_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_edu_cmu_cs_delphi_api_DelphiObject_descriptor,
        new String[] { "ObjectId", "Content", "Attributes", });
    // Reads the parent descriptor assigned two statements up. The language rejects reading a blank
    // static final before its assignment, so swapping the parent and nested lookups would not
    // build. get(0) takes the parent's first nested type in declaration order.
    internal_static_edu_cmu_cs_delphi_api_DelphiObject_AttributesEntry_descriptor =
      internal_static_edu_cmu_cs_delphi_api_DelphiObject_descriptor.getNestedTypes().get(0);
    // Key and Value, the same two names used by the other two nested types' tables, so all three
    // get the same accessor method names, such as getKey and getValue.
    internal_static_edu_cmu_cs_delphi_api_DelphiObject_AttributesEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_edu_cmu_cs_delphi_api_DelphiObject_AttributesEntry_descriptor,
        new String[] { "Key", "Value", });
    // Index 3, and parent of the second nested type looked up two statements below.
    internal_static_edu_cmu_cs_delphi_api_InferResult_descriptor =
      getDescriptor().getMessageTypes().get(3);
    // Names must match the capitalization the library expects, a capital first letter as in
    // ModelVersion. A spelling such as modelVersion would build method names that do not exist,
    // and the failure would surface when the table is first initialized for reflection.
    internal_static_edu_cmu_cs_delphi_api_InferResult_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_edu_cmu_cs_delphi_api_InferResult_descriptor,
        new String[] { "ObjectId", "Label", "Score", "ModelVersion", "Attributes", });
    // Same lookup pattern as the first nested type, but here get(0) indexes only InferResult's own
    // nested types, so it is unaffected by DelphiObject's.
    internal_static_edu_cmu_cs_delphi_api_InferResult_AttributesEntry_descriptor =
      internal_static_edu_cmu_cs_delphi_api_InferResult_descriptor.getNestedTypes().get(0);
    internal_static_edu_cmu_cs_delphi_api_InferResult_AttributesEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_edu_cmu_cs_delphi_api_InferResult_AttributesEntry_descriptor,
        new String[] { "Key", "Value", });
    internal_static_edu_cmu_cs_delphi_api_LabeledExampleRequest_descriptor =
      getDescriptor().getMessageTypes().get(4);
    internal_static_edu_cmu_cs_delphi_api_LabeledExampleRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_edu_cmu_cs_delphi_api_LabeledExampleRequest_descriptor,
        new String[] { "SearchId", "Example", "Value", });
    internal_static_edu_cmu_cs_delphi_api_LabeledExample_descriptor =
      getDescriptor().getMessageTypes().get(5);
    internal_static_edu_cmu_cs_delphi_api_LabeledExample_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_edu_cmu_cs_delphi_api_LabeledExample_descriptor,
        new String[] { "Label", "Content", "ExampleSet", });
    internal_static_edu_cmu_cs_delphi_api_ExampleSetWrapper_descriptor =
      getDescriptor().getMessageTypes().get(6);
    internal_static_edu_cmu_cs_delphi_api_ExampleSetWrapper_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_edu_cmu_cs_delphi_api_ExampleSetWrapper_descriptor,
        new String[] { "Value", });
    // SearchId sits at index 7; its single-name table, like ExampleSetWrapper's just above, yields
    // accessors built from Value, such as getValue.
    internal_static_edu_cmu_cs_delphi_api_SearchId_descriptor =
      getDescriptor().getMessageTypes().get(7);
    internal_static_edu_cmu_cs_delphi_api_SearchId_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_edu_cmu_cs_delphi_api_SearchId_descriptor,
        new String[] { "Value", });
    // Index 8, parent of the third nested type; assigned before that lookup for the same reason as
    // the DelphiObject pair.
    internal_static_edu_cmu_cs_delphi_api_AddLabeledExampleIdsRequest_descriptor =
      getDescriptor().getMessageTypes().get(8);
    internal_static_edu_cmu_cs_delphi_api_AddLabeledExampleIdsRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_edu_cmu_cs_delphi_api_AddLabeledExampleIdsRequest_descriptor,
        new String[] { "SearchId", "Examples", });
    // get(0) on this parent's nested list; a nested type declared ahead of it in the descriptor
    // data would take position 0, and this field would then hold the wrong type.
    internal_static_edu_cmu_cs_delphi_api_AddLabeledExampleIdsRequest_ExamplesEntry_descriptor =
      internal_static_edu_cmu_cs_delphi_api_AddLabeledExampleIdsRequest_descriptor.getNestedTypes().get(0);
    internal_static_edu_cmu_cs_delphi_api_AddLabeledExampleIdsRequest_ExamplesEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_edu_cmu_cs_delphi_api_AddLabeledExampleIdsRequest_ExamplesEntry_descriptor,
        new String[] { "Key", "Value", });
    internal_static_edu_cmu_cs_delphi_api_SearchStats_descriptor =
      getDescriptor().getMessageTypes().get(9);
    // Five names in the table for index 9; names are matched to fields by position, so reordering
    // them here without reordering the fields would pair fields with the wrong accessors.
    internal_static_edu_cmu_cs_delphi_api_SearchStats_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_edu_cmu_cs_delphi_api_SearchStats_descriptor,
        new String[] { "TotalObjects", "ProcessedObjects", "DroppedObjects", "PassedObjects", "FalseNegatives", });
    internal_static_edu_cmu_cs_delphi_api_ModelStats_descriptor =
      getDescriptor().getMessageTypes().get(10);
    // Nine names for index 10. The library decides between list-style and single-value accessors
    // from each field's descriptor, not from the name, so the names carry no hint of that.
    internal_static_edu_cmu_cs_delphi_api_ModelStats_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_edu_cmu_cs_delphi_api_ModelStats_descriptor,
        new String[] { "TestExamples", "Auc", "ValidationMetrics", "IdealMetrics", "BestThreshold", "Precisions", "Recalls", "Thresholds", "Version", });
    internal_static_edu_cmu_cs_delphi_api_ModelMetrics_descriptor =
      getDescriptor().getMessageTypes().get(11);
    internal_static_edu_cmu_cs_delphi_api_ModelMetrics_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_edu_cmu_cs_delphi_api_ModelMetrics_descriptor,
        new String[] { "TruePositives", "FalsePositives", "FalseNegatives", "Precision", "Recall", "F1Score", });
    internal_static_edu_cmu_cs_delphi_api_ImportModelRequest_descriptor =
      getDescriptor().getMessageTypes().get(12);
    internal_static_edu_cmu_cs_delphi_api_ImportModelRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_edu_cmu_cs_delphi_api_ImportModelRequest_descriptor,
        new String[] { "SearchId", "Version", "Content", });
    // Index 13; its table pairs this descriptor with Version and Content, two names that also
    // appear, in different positions, in ImportModelRequest's table just above.
    internal_static_edu_cmu_cs_delphi_api_ModelArchive_descriptor =
      getDescriptor().getMessageTypes().get(13);
    internal_static_edu_cmu_cs_delphi_api_ModelArchive_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_edu_cmu_cs_delphi_api_ModelArchive_descriptor,
        new String[] { "Version", "Content", });
    internal_static_edu_cmu_cs_delphi_api_CreateSearchRequest_descriptor =
      getDescriptor().getMessageTypes().get(14);
    // Ten names, the longest list in this block, for index 14. Each pairs with one field or oneof
    // of that message in order, and none is shared with any other table even where the spelling
    // matches, as with SearchId.
    internal_static_edu_cmu_cs_delphi_api_CreateSearchRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_edu_cmu_cs_delphi_api_CreateSearchRequest_descriptor,
        new String[] { "SearchId", "Nodes", "NodeIndex", "TrainStrategy", "RetrainPolicy", "OnlyUseBetterModels", "Dataset", "Selector", "HasInitialExamples", "Metadata", });
    internal_static_edu_cmu_cs_delphi_api_ModelConditionConfig_descriptor =
      getDescriptor().getMessageTypes().get(15);
    internal_static_edu_cmu_cs_delphi_api_ModelConditionConfig_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_edu_cmu_cs_delphi_api_ModelConditionConfig_descriptor,
        new String[] { "ExamplesPerLabel", "TestAuc", "Bandwidth", "Value", });
    internal_static_edu_cmu_cs_delphi_api_ExamplesPerLabelConditionConfig_descriptor =
      getDescriptor().getMessageTypes().get(16);
    // The tables for indices 16, 17 and 18 each end with Model, but each list is resolved against
    // its own message, so a change to one leaves the others alone.
    internal_static_edu_cmu_cs_delphi_api_ExamplesPerLabelConditionConfig_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_edu_cmu_cs_delphi_api_ExamplesPerLabelConditionConfig_descriptor,
        new String[] { "Count", "Model", });
    internal_static_edu_cmu_cs_delphi_api_TestAucConditionConfig_descriptor =
      getDescriptor().getMessageTypes().get(17);
    internal_static_edu_cmu_cs_delphi_api_TestAucConditionConfig_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_edu_cmu_cs_delphi_api_TestAucConditionConfig_descriptor,
        new String[] { "Threshold", "Model", });
    internal_static_edu_cmu_cs_delphi_api_BandwidthConditionConfig_descriptor =
      getDescriptor().getMessageTypes().get(18);
    internal_static_edu_cmu_cs_delphi_api_BandwidthConditionConfig_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_edu_cmu_cs_delphi_api_BandwidthConditionConfig_descriptor,
        new String[] { "ThresholdMbps", "RefreshSeconds", "Model", });
    internal_static_edu_cmu_cs_delphi_api_ModelConfig_descriptor =
      getDescriptor().getMessageTypes().get(19);
    internal_static_edu_cmu_cs_delphi_api_ModelConfig_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_edu_cmu_cs_delphi_api_ModelConfig_descriptor,
        new String[] { "Svm", "FastMPNCOV", "Wsdan", "Value", });
    internal_static_edu_cmu_cs_delphi_api_SVMConfig_descriptor =
      getDescriptor().getMessageTypes().get(20);
    internal_static_edu_cmu_cs_delphi_api_SVMConfig_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_edu_cmu_cs_delphi_api_SVMConfig_descriptor,
        new String[] { "Mode", "FeatureExtractor", "Probability", "LinearOnly", });
    // Index 21; FastMPNCOVConfig and WSDANConfig sit next to each other, at 21 and 22, and their
    // tables start with the same two names.
    internal_static_edu_cmu_cs_delphi_api_FastMPNCOVConfig_descriptor =
      getDescriptor().getMessageTypes().get(21);
    internal_static_edu_cmu_cs_delphi_api_FastMPNCOVConfig_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_edu_cmu_cs_delphi_api_FastMPNCOVConfig_descriptor,
        new String[] { "Distributed", "Freeze", });
    internal_static_edu_cmu_cs_delphi_api_WSDANConfig_descriptor =
      getDescriptor().getMessageTypes().get(22);
    // Shares Distributed and Freeze with the previous table and adds Visualize; the tables are
    // independent, so the shared names imply nothing shared at runtime.
    internal_static_edu_cmu_cs_delphi_api_WSDANConfig_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_edu_cmu_cs_delphi_api_WSDANConfig_descriptor,
        new String[] { "Distributed", "Freeze", "Visualize", });
    // Index 23; the two threshold policy types follow at 24 and 25, each looked up directly from
    // the file list rather than through this descriptor.
    internal_static_edu_cmu_cs_delphi_api_RetrainPolicyConfig_descriptor =
      getDescriptor().getMessageTypes().get(23);
    internal_static_edu_cmu_cs_delphi_api_RetrainPolicyConfig_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_edu_cmu_cs_delphi_api_RetrainPolicyConfig_descriptor,
        new String[] { "Absolute", "Percentage", "Value", });
    internal_static_edu_cmu_cs_delphi_api_AbsoluteThresholdPolicyConfig_descriptor =
      getDescriptor().getMessageTypes().get(24);
    internal_static_edu_cmu_cs_delphi_api_AbsoluteThresholdPolicyConfig_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_edu_cmu_cs_delphi_api_AbsoluteThresholdPolicyConfig_descriptor,
        new String[] { "Threshold", "OnlyPositives", });
    internal_static_edu_cmu_cs_delphi_api_PercentageThresholdPolicyConfig_descriptor =
      getDescriptor().getMessageTypes().get(25);
    // Same name list as the absolute policy's table, yet each table is bound to its own
    // descriptor, so the two sets of accessors are resolved separately.
    internal_static_edu_cmu_cs_delphi_api_PercentageThresholdPolicyConfig_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_edu_cmu_cs_delphi_api_PercentageThresholdPolicyConfig_descriptor,
        new String[] { "Threshold", "OnlyPositives", });
    internal_static_edu_cmu_cs_delphi_api_Dataset_descriptor =
      getDescriptor().getMessageTypes().get(26);
    internal_static_edu_cmu_cs_delphi_api_Dataset_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_edu_cmu_cs_delphi_api_Dataset_descriptor,
        new String[] { "Diamond", "Value", });
    // Index 27; DiamondDataset gets four names, among them Attributes, which also names a member
    // in the table for index 0.
    internal_static_edu_cmu_cs_delphi_api_DiamondDataset_descriptor =
      getDescriptor().getMessageTypes().get(27);
    internal_static_edu_cmu_cs_delphi_api_DiamondDataset_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_edu_cmu_cs_delphi_api_DiamondDataset_descriptor,
        new String[] { "Filters", "Hosts", "Cookies", "Attributes", });
    internal_static_edu_cmu_cs_delphi_api_Filter_descriptor =
      getDescriptor().getMessageTypes().get(28);
    internal_static_edu_cmu_cs_delphi_api_Filter_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_edu_cmu_cs_delphi_api_Filter_descriptor,
        new String[] { "Code", "Dependencies", "Arguments", "Name", "MinScore", "MaxScore", "Blob", });
    internal_static_edu_cmu_cs_delphi_api_SelectorConfig_descriptor =
      getDescriptor().getMessageTypes().get(29);
    internal_static_edu_cmu_cs_delphi_api_SelectorConfig_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_edu_cmu_cs_delphi_api_SelectorConfig_descriptor,
        new String[] { "Topk", "Threshold", "Value", });
    // Index 30; K comes first in this table and is also the only name in the table for index 34,
    // TopReexaminationStrategyConfig.
    internal_static_edu_cmu_cs_delphi_api_TopKSelectorConfig_descriptor =
      getDescriptor().getMessageTypes().get(30);
    internal_static_edu_cmu_cs_delphi_api_TopKSelectorConfig_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_edu_cmu_cs_delphi_api_TopKSelectorConfig_descriptor,
        new String[] { "K", "BatchSize", "ReexaminationStrategy", });
    internal_static_edu_cmu_cs_delphi_api_ThresholdConfig_descriptor =
      getDescriptor().getMessageTypes().get(31);
    // Shares ReexaminationStrategy with the top-k table just above; each table looks up accessors
    // under that name on its own message.
    internal_static_edu_cmu_cs_delphi_api_ThresholdConfig_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_edu_cmu_cs_delphi_api_ThresholdConfig_descriptor,
        new String[] { "Threshold", "ReexaminationStrategy", });
    // Index 32, followed by the three strategy types at 33, 34 and 35, in that order; two of those
    // three get empty name lists.
    internal_static_edu_cmu_cs_delphi_api_ReexaminationStrategyConfig_descriptor =
      getDescriptor().getMessageTypes().get(32);
    internal_static_edu_cmu_cs_delphi_api_ReexaminationStrategyConfig_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_edu_cmu_cs_delphi_api_ReexaminationStrategyConfig_descriptor,
        new String[] { "None", "Top", "Full", "Value", });
    internal_static_edu_cmu_cs_delphi_api_NoReexaminationStrategyConfig_descriptor =
      getDescriptor().getMessageTypes().get(33);
    // Empty name array: the table has nothing to resolve, matching a message with no fields and no
    // oneofs, but it is still built so that every descriptor here has its table.
    internal_static_edu_cmu_cs_delphi_api_NoReexaminationStrategyConfig_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_edu_cmu_cs_delphi_api_NoReexaminationStrategyConfig_descriptor,
        new String[] { });
    internal_static_edu_cmu_cs_delphi_api_TopReexaminationStrategyConfig_descriptor =
      getDescriptor().getMessageTypes().get(34);
    internal_static_edu_cmu_cs_delphi_api_TopReexaminationStrategyConfig_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_edu_cmu_cs_delphi_api_TopReexaminationStrategyConfig_descriptor,
        new String[] { "K", });
    internal_static_edu_cmu_cs_delphi_api_FullReexaminationStrategyConfig_descriptor =
      getDescriptor().getMessageTypes().get(35);
    // Second empty-name table; TopReexaminationStrategyConfig, between the two, has a single name,
    // so only it gets any generated accessors of the three.
    internal_static_edu_cmu_cs_delphi_api_FullReexaminationStrategyConfig_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_edu_cmu_cs_delphi_api_FullReexaminationStrategyConfig_descriptor,
        new String[] { });
    // Index 36, the last top-level lookup, matching the descriptor field declared last among the
    // fields near the top.
    internal_static_edu_cmu_cs_delphi_api_SearchInfo_descriptor =
      getDescriptor().getMessageTypes().get(36);
    // Final table; once it is built, every field in the class is set.
    internal_static_edu_cmu_cs_delphi_api_SearchInfo_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_edu_cmu_cs_delphi_api_SearchInfo_descriptor,
        new String[] { "SearchId", "Metadata", });
    com.google.protobuf.EmptyProto.getDescriptor();
    com.google.protobuf.WrappersProto.getDescriptor();
  }
}
