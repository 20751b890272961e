package com.daltevex.data.type.timeseries;

/**
 * A time series of numbers.
 */
public interface NumericalTimeSeries extends TimeSeries {

    /**
     * @return the smallest value, or null if unknown
     */
    Number getMinValue();

    /**
     * @return the largest value, or null if unknown
     */
    Number getMaxValue();

    /**
     * @return the value at the index, a Number
     */
    Object getValue(int index);
}
