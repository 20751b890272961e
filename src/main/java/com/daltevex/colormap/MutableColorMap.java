package com.daltevex.colormap;

import com.daltevex.palette.Palette;

import java.awt.Color;
import java.util.Collection;

/**
 * A colour map whose colours can be edited: per assigned value (categorical use), or through its
 * palette, the underflow and overflow colours, brightness and saturation (threshold use).
 */
public interface MutableColorMap extends ColorMap {

    /**
     * The values that have a colour of their own, in a stable order.
     */
    Collection getAssignedValues();

    /**
     * This colour takes precedence over the palette, the thresholds and the brightness and
     * saturation settings.
     */
    void setColor(Object value, Color color);

    /**
     * Drops every per-value colour, so categorical values are assigned afresh from the first
     * palette colour.
     */
    void resetAssignedValues();

    Color getNullColor();

    /**
     * The colour returned for a null value.
     */
    void setNullColor(Color color);

    /**
     * Holds the listener only weakly, so registering it does not keep it alive.
     */
    void addWeakColorMapListener(ColorMapListener listener);

    /**
     * Edits to the palette are reported as colour map changes.
     */
    Palette getPalette();

    /**
     * @param color colour of the values below the palette's first entry; null for none
     */
    void setUnderColor(Color color);

    Color getUnderflowColor();

    /**
     * Without an underflow colour, low values take the palette colour at their fraction.
     */
    boolean isUnderflowColorSet();

    /**
     * @param color colour of the values above the palette's last entry; null for none
     */
    void setOverColor(Color color);

    Color getOverflowColor();

    boolean isOverflowColorSet();

    /**
     * @return -150 (black) to 150 (full brightness), 0 leaves the palette colours as they are
     */
    int getBrightness();

    /**
     * Affects only colours taken from the palette, not assigned, null, underflow or overflow
     * colours.
     */
    void setBrightness(int brightness);

    /**
     * @return -150 (grey) to 150 (twice the saturation), 0 leaves the palette colours as they are
     */
    int getSaturation();

    void setSaturation(int saturation);
}
