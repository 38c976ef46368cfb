package edu.cmu.cs.delphi.api;

import com.google.protobuf.MessageOrBuilder;

/**
 * Implemented by both the message and its builder, so code that only reads these counts and scores
 * can accept either. Unset fields read as 0.
 */
public interface ModelMetricsOrBuilder extends
        // @@protoc_insertion_point(interface_extends:edu.cmu.cs.delphi.api.ModelMetrics)
        MessageOrBuilder {

    /**
     * <code>int64 truePositives = 1;</code>
     * @return The truePositives.
     */
    long getTruePositives();

    /**
     * <code>int64 falsePositives = 2;</code>
     * @return The falsePositives.
     */
    long getFalsePositives();

    /**
     * <code>int64 falseNegatives = 3;</code>
     * @return The falseNegatives.
     */
    long getFalseNegatives();

    /**
     * <code>double precision = 4;</code>
     * @return The precision.
     */
    double getPrecision();

    /**
     * <code>double recall = 5;</code>
     * @return The recall.
     */
    double getRecall();

    /**
     * <code>double f1Score = 6;</code>
     * @return The f1Score.
     */
    double getF1Score();
}
