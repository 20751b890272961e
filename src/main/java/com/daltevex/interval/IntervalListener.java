package com.daltevex.interval;

/**
 * Told about every change of an Interval's bounds.
 */
public interface IntervalListener {

    /**
     * Called synchronously from setInterval, including when the bounds did not change.
     */
    void intervalChanged(IntervalEvent e);
}
