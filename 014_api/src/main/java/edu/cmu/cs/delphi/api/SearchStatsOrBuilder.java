package edu.cmu.cs.delphi.api;

import com.google.protobuf.Int64Value;
import com.google.protobuf.Int64ValueOrBuilder;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view shared by SearchStats and its Builder, so callers can read counters without
 * knowing which one they hold. An int64 getter returns 0 when unset. getPassedObjects returns a
 * zero wrapper when unset, so check hasPassedObjects first.
 */
public interface SearchStatsOrBuilder extends
    // @@protoc_insertion_point(interface_extends:edu.cmu.cs.delphi.api.SearchStats)
    MessageOrBuilder {

  /**
   * <code>int64 total_objects = 1;</code>
   * @return The totalObjects.
   */
  long getTotalObjects();

  /**
   * <code>int64 processed_objects = 2;</code>
   * @return The processedObjects.
   */
  long getProcessedObjects();

  /**
   * <pre>
   * objects that are definitely excluded
   * </pre>
   *
   * <code>int64 dropped_objects = 3;</code>
   * @return The droppedObjects.
   */
  long getDroppedObjects();

  /**
   * <pre>
   * objects that definitely pass, may not be set
   * </pre>
   *
   * <code>.google.protobuf.Int64Value passed_objects = 4;</code>
   * @return Whether the passedObjects field is set.
   */
  boolean hasPassedObjects();
  /**
   * <pre>
   * objects that definitely pass, may not be set
   * </pre>
   *
   * <code>.google.protobuf.Int64Value passed_objects = 4;</code>
   * @return The passedObjects.
   */
  Int64Value getPassedObjects();
  /**
   * <pre>
   * objects that definitely pass, may not be set
   * </pre>
   *
   * <code>.google.protobuf.Int64Value passed_objects = 4;</code>
   */
  Int64ValueOrBuilder getPassedObjectsOrBuilder();

  /**
   * <code>int64 false_negatives = 5;</code>
   * @return The falseNegatives.
   */
  long getFalseNegatives();
}
