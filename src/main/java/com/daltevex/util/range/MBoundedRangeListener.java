package com.daltevex.util.range;

/**
 * Told about every change of an MBoundedRangeModel.
 */
public interface MBoundedRangeListener {

    /**
     * Runs on the caller's thread, inside the setter that made the change.
     */
    void boundedRangeChanged(MBoundedRangeEvent event);
}
