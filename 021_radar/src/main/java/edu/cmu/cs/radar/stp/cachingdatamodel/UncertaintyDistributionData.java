/*
 * Wraps a backend uncertainty distribution and asks the backend for its max, min, average and
 * range string only on first request, caching each value for later calls.
 */
package edu.cmu.cs.radar.stp.cachingdatamodel;

/**
 * Caching wrapper around the backend's uncertainty distribution data.
 * Values are fetched lazily on first access.
 */
public class UncertaintyDistributionData {
    /**
     * Marks a float as not yet fetched, so a backend value of exactly -100 is fetched again on
     * every call.
     */
    private final static int NO_VALUE = -100;
    
    private SpaceTime.DataModel.UncertaintyDistributionData _uncertaintyData;
    
    private String _rangeString;
    private float _max;
    private float _min;
    private float _average;
    
    public UncertaintyDistributionData(
    			SpaceTime.DataModel.UncertaintyDistributionData uncertaintyData) {
        
        _uncertaintyData = uncertaintyData;
        
        _max = NO_VALUE;
        _min = NO_VALUE;
        _average = NO_VALUE;
    }

    public float getMax() {
        if (_max == NO_VALUE) {
            _max = _uncertaintyData.GetMax();
        }
        
        return _max;
    }

    public float getMin() {
        if (_min == NO_VALUE) {
            _min = _uncertaintyData.GetMin();
        }
        
        return _min;
    }

    public float getAverage() {
        if (_average == NO_VALUE) {
            _average = _uncertaintyData.GetAverage();
        }
        
        return _average;
    }

    public String getRangeString() {
        // A null field means not yet fetched, so a null from the backend is requested again each
        // time.
        if (_rangeString == null) {
            _rangeString = _uncertaintyData.GetRangeString();
        }
        return _rangeString;
    }
}
