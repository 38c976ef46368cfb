/*
 * Wraps a CertainPlf and copies all its x and y points into local lists once, during construction,
 * so getX and getY never call back into the function. The size and maximum y are fetched on first
 * use and then reused.
 */
package edu.cmu.cs.radar.stp.cachingdatamodel;

import SpaceTime.DataModel.CertainPlf;
import SpaceTime.DataModel.CertainPlfImpl;
import SpaceTime.DataModel.LinearFunctionIntervals;

import java.util.ArrayList;
import java.util.List;

/**
 * Caches the data points of a {@link CertainPlf} locally.
 */
public class LinearFunctionData {

    /**
     * Marks a cached value as not yet fetched; a real maximum y equal to this is fetched again on
     * every call.
     */
    private static final int NOVALUE = -100;

    private CertainPlf    _functionData;
    private List<Double>  _xValues;
    private List<Double>  _yValues;
    private double        _maxY;
    private int            _size;
    
    public LinearFunctionData(CertainPlf functionData) {
        _functionData = functionData;
        _maxY = NOVALUE;
        _size = NOVALUE;
        _xValues = new ArrayList<Double>();
        _yValues = new ArrayList<Double>();
        // Runs after the sentinels are set, because it calls size(), which then fetches the point
        // count.
        cacheDataPoints();
    }

    private void cacheDataPoints() {
        _xValues.clear();
        _yValues.clear();

        int size = size();
        for (int i = 0; i < size; i++) {
            _xValues.add(new Double(_functionData.GetX(i)));
            _yValues.add(new Double(_functionData.GetY(i)));
        }
    }

    public int size() {
        if (_size == NOVALUE) {
            _size = _functionData.Size();
        }
        return _size;
    }

    public double getMaxY() {
        if (_maxY == NOVALUE) {
            _maxY = _functionData.GetMaxY();
        }
        return _maxY;
    }

    public double getX(int index) {
        return _xValues.get(index);
    }

    public double getY(int index) {
        return _yValues.get(index);
    }
    
    /**
     * Requires the wrapped function to be a CertainPlfImpl; any other implementation throws
     * ClassCastException.
     */
    public LinearFunctionIntervals GetThresholdedIntervals(double threshold) {
        return ((CertainPlfImpl)_functionData).GetThresholdedIntervals(threshold);
    }
}
