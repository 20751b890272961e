package com.daltevex.interval;

import java.util.EventObject;

/**
 * Change notice from an interval; the source is the interval that changed.
 */
public class IntervalEvent extends EventObject {

    /**
     * The source is the interval itself, so one listener can serve several intervals.
     */
    public IntervalEvent(Interval source) {
        super(source);
    }
}
