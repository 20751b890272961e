package com.daltevex.drawing.axis;

/**
 * Listens to changes of the visible range and of the full range of an axis model.
 */
public interface AxisListener {

    /**
     * Visible-range changes and full-range changes arrive through separate callbacks, so listeners
     * can react to one alone.
     */
    void rangeChanged(AxisEvent axisEvent);

    void fullRangeChanged(AxisEvent axisEvent);
}
