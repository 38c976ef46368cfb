package edu.cmu.cs.delphi.api;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view shared by SelectorConfig and its builder.
 */
public interface SelectorConfigOrBuilder extends
    // @@protoc_insertion_point(interface_extends:edu.cmu.cs.delphi.api.SelectorConfig)
    MessageOrBuilder {

  /**
   * <code>.edu.cmu.cs.delphi.api.TopKSelectorConfig topk = 1;</code>
   * @return Whether the topk field is set.
   */
  boolean hasTopk();
  /**
   * <code>.edu.cmu.cs.delphi.api.TopKSelectorConfig topk = 1;</code>
   * @return The topk.
   */
  TopKSelectorConfig getTopk();
  /**
   * <code>.edu.cmu.cs.delphi.api.TopKSelectorConfig topk = 1;</code>
   */
  TopKSelectorConfigOrBuilder getTopkOrBuilder();

  /**
   * <code>.edu.cmu.cs.delphi.api.ThresholdConfig threshold = 2;</code>
   * @return Whether the threshold field is set.
   */
  boolean hasThreshold();
  /**
   * <code>.edu.cmu.cs.delphi.api.ThresholdConfig threshold = 2;</code>
   * @return The threshold.
   */
  ThresholdConfig getThreshold();
  /**
   * <code>.edu.cmu.cs.delphi.api.ThresholdConfig threshold = 2;</code>
   */
  ThresholdConfigOrBuilder getThresholdOrBuilder();

  /**
   * Tells which member of the value oneof is set, or that none is.
   */
  public SelectorConfig.ValueCase getValueCase();
}
