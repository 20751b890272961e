package com.daltevex.data.type.timeseries;

/**
 * A sequence of items, each at a time in milliseconds.
 */
public interface TimeSeries {

    int getItemCount();

    /**
     * The time is in milliseconds, as the type states.
     */
    long getTime(int index);

    long getMinTime();

    long getMaxTime();
}
