package com.daltevex.drawing.axis;

import com.daltevex.drawing.coordinate.CoordinateSystemModel;

/**
 * An axis model: the tick values of an axis of a coordinate system model, and the full range
 * the visible range is part of.
 */
public interface AxisModel {

    double[] getTickValues();

    CoordinateSystemModel getCoordinateSystemModel();

    /**
     * The visible range lies between getFullRangeMin() and getFullRangeMax(), as the type comment
     * states.
     */
    double getFullRangeMin();

    double getFullRangeMax();

    void addAxisListener(AxisListener listener);
}
