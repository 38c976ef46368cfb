package edu.cmu.cs.delphi.api;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Implemented by ModelStats and its builder. Only validationMetrics and idealMetrics have
 * has-methods, so only those two can be told apart from unset. The scalar getters and the lists
 * give no such signal.
 */
public interface ModelStatsOrBuilder extends
        // @@protoc_insertion_point(interface_extends:edu.cmu.cs.delphi.api.ModelStats)
        MessageOrBuilder {

    /**
     * @return The testExamples.
     */
    long getTestExamples();

    /**
     * @return The auc.
     */
    double getAuc();

    /**
     * @return Whether the validationMetrics field is set.
     */
    boolean hasValidationMetrics();
    /**
     * @return The validationMetrics.
     */
    ModelMetrics getValidationMetrics();

    /**
     * Returns the nested metrics through the read interface, so a caller can read them without
     * building them first.
     */
    ModelMetricsOrBuilder getValidationMetricsOrBuilder();

    /**
     * @return Whether the idealMetrics field is set.
     */
    boolean hasIdealMetrics();
    /**
     * @return The idealMetrics.
     */
    ModelMetrics getIdealMetrics();

    /**
     * Same as getValidationMetricsOrBuilder, but for idealMetrics.
     */
    ModelMetricsOrBuilder getIdealMetricsOrBuilder();

    /**
     * @return The bestThreshold.
     */
    double getBestThreshold();

    /**
     * @return A list containing the precisions.
     */
    List<Double> getPrecisionsList();
    /**
     * @return The count of precisions.
     */
    int getPrecisionsCount();
    /**
     * @param index The index of the element to return.
     * @return The precisions at the given index.
     */
    double getPrecisions(int index);

    /**
     * @return A list containing the recalls.
     */
    List<Double> getRecallsList();
    /**
     * @return The count of recalls.
     */
    int getRecallsCount();
    /**
     * @param index The index of the element to return.
     * @return The recalls at the given index.
     */
    double getRecalls(int index);

    /**
     * @return A list containing the thresholds.
     */
    List<Double> getThresholdsList();
    /**
     * @return The count of thresholds.
     */
    int getThresholdsCount();
    /**
     * @param index The index of the element to return.
     * @return The thresholds at the given index.
     */
    double getThresholds(int index);

    /**
     * @return The version.
     */
    int getVersion();
}
