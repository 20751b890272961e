package com.daltevex.data.type.series;

/**
 * A series of numbers.
 */
public interface NumericalSeries extends Series {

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
