package com.daltevex.colormap;

import com.daltevex.interval.Interval;

import java.awt.Color;

/**
 * Gives the colour of a value; null stands for a missing value.
 */
public interface ColorMap {

    Color getColor(Object value);

    /**
     * The value range the colour map spreads its palette over.
     */
    Interval getInterval();

    /**
     * The listener is told of every change that may alter the colours given.
     */
    void addColorMapListener(ColorMapListener listener);

    void removeColorMapListener(ColorMapListener listener);
}
