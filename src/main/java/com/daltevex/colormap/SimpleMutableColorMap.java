/*
 * Maps values to colours, either categorically or by thresholds over an interval. getColor is the
 * single lookup path: a null value gets the null colour, then an assigned colour wins, then the
 * mode decides. Every setter and each new categorical assignment calls fireColorMapChanged, and
 * palette edits are relayed through paletteListener, so listeners hear of any change to what
 * getColor returns. Brightness and saturation only touch colours taken from the palette by
 * fraction; assigned, null, underflow and overflow colours are returned as stored.
 */
package com.daltevex.colormap;

import com.daltevex.interval.Interval;
import com.daltevex.palette.InterpolatedPalette;
import com.daltevex.palette.Palette;
import com.daltevex.palette.PaletteEvent;
import com.daltevex.palette.PaletteListener;

import java.awt.Color;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A colour map over an interpolated palette. A value with a colour of its own keeps it. Otherwise a
 * categorical map gives each new value the next palette colour by index and keeps it as assigned;
 * a threshold map turns a number or date into its fraction of the interval and takes the palette
 * colour there, or the underflow/overflow colour beyond the palette's first/last entry.
 */
public class SimpleMutableColorMap implements MutableColorMap {

    private final InterpolatedPalette palette;
    private final Interval interval;
    private final boolean categorical;
    /**
     * Insertion order is kept, so getAssignedValues lists values in the order they were first
     * coloured, and in categorical mode the map's size is the index of the next palette colour.
     */
    private final Map<Object, Color> assignedColors = new LinkedHashMap<Object, Color>();
    private Color nullColor;
    private Color underColor;
    private Color overColor;
    private int brightness;
    private int saturation;
    /**
     * A copy-on-write list lets a weak wrapper remove itself while fireColorMapChanged is
     * iterating, and lets listeners register or leave during an event.
     */
    private final List<ColorMapListener> listeners = new CopyOnWriteArrayList<ColorMapListener>();

    /**
     * Palette edits change the colours this map gives, so they are passed on as colour map changes.
     */
    private final PaletteListener paletteListener = new PaletteListener() {
        public void paletteChanged(PaletteEvent paletteEvent) {
            fireColorMapChanged();
        }
    };

    public SimpleMutableColorMap(InterpolatedPalette palette, Interval interval, boolean categorical) {
        this.palette = palette;
        this.interval = interval;
        this.categorical = categorical;
        // Nothing in this class unregisters the listener, so palette edits are relayed for the
        // map's whole life.
        palette.addPaletteListener(paletteListener);
    }

    public Color getColor(Object value) {
        if (value == null) {
            return nullColor;
        }
        Color color = assignedColors.get(value);
        if (color != null) {
            return color;
        }
        if (categorical) {
            if (palette.getColorCount() == 0) {
                return nullColor;
            }
            // The new value takes the colour at the count of values assigned so far, wrapping
            // round: with 4 palette colours and 5 values assigned it gets index 5 % 4 = 1. Storing
            // it keeps the colour stable on later lookups, and the lookup itself fires a change
            // event.
            color = palette.getColor(assignedColors.size() % palette.getColorCount());
            assignedColors.put(value, color);
            fireColorMapChanged();
            return color;
        }
        // A Date counts as its milliseconds; any other non-null value must be a Number, or the
        // cast throws ClassCastException.
        double v = value instanceof Date ? ((Date) value).getTime() : ((Number) value).doubleValue();
        // For an interval 0 to 200 a value of 50 gives 0.25; values outside the interval give
        // fractions below 0 or above 1.
        double fraction = (v - interval.getStart()) / (interval.getEnd() - interval.getStart());
        TreeSet<InterpolatedPalette.Entry> entries = palette.getEntries();
        // Underflow and overflow colours apply only when set and when the palette has entries;
        // otherwise an out-of-range fraction goes to the palette as it is.
        if (underColor != null && !entries.isEmpty() && fraction < entries.first().getFraction()) {
            return underColor;
        }
        if (overColor != null && !entries.isEmpty() && fraction > entries.last().getFraction()) {
            return overColor;
        }
        color = palette.getColor(fraction);
        return color != null ? adjust(color) : nullColor;
    }

    /**
     * Shifts the brightness and scales the saturation of a palette colour; alpha is kept.
     */
    private Color adjust(Color color) {
        if (brightness == 0 && saturation == 0) {
            return color;
        }
        float[] hsb = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null);
        // Saturation scales: 75 gives a factor of 1.5, turning 0.4 into 0.6, and -150 gives 0, a
        // grey. Brightness is added: -75 subtracts 0.5. Both results are clamped to 0-1.
        float s = Math.max(0f, Math.min(1f, hsb[1] * (1 + saturation / 150f)));
        float b = Math.max(0f, Math.min(1f, hsb[2] + brightness / 150f));
        int rgb = Color.HSBtoRGB(hsb[0], s, b);
        // HSBtoRGB returns an opaque ARGB int, so its colour bits are combined with the original
        // alpha and the Color is built with alpha enabled.
        return new Color((color.getAlpha() << 24) | (rgb & 0xffffff), true);
    }

    public Interval getInterval() {
        return interval;
    }

    public Collection getAssignedValues() {
        // A live view of the map's keys, which changes as colours are assigned or reset.
        return assignedColors.keySet();
    }

    public void setColor(Object value, Color color) {
        assignedColors.put(value, color);
        fireColorMapChanged();
    }

    public void resetAssignedValues() {
        assignedColors.clear();
        fireColorMapChanged();
    }

    public Color getNullColor() {
        return nullColor;
    }

    public void setNullColor(Color color) {
        nullColor = color;
        fireColorMapChanged();
    }

    public Palette getPalette() {
        return palette;
    }

    public void setUnderColor(Color color) {
        underColor = color;
        fireColorMapChanged();
    }

    public Color getUnderflowColor() {
        return underColor;
    }

    public boolean isUnderflowColorSet() {
        return underColor != null;
    }

    public void setOverColor(Color color) {
        overColor = color;
        fireColorMapChanged();
    }

    public Color getOverflowColor() {
        return overColor;
    }

    public boolean isOverflowColorSet() {
        return overColor != null;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
        fireColorMapChanged();
    }

    public int getSaturation() {
        return saturation;
    }

    public void setSaturation(int saturation) {
        this.saturation = saturation;
        fireColorMapChanged();
    }

    public void addColorMapListener(ColorMapListener listener) {
        listeners.add(listener);
    }

    public void addWeakColorMapListener(ColorMapListener listener) {
        listeners.add(new WeakColorMapListener(listener));
    }

    public void removeColorMapListener(ColorMapListener listener) {
        listeners.remove(listener);
    }

    private void fireColorMapChanged() {
        ColorMapEvent event = new ColorMapEvent(this);
        for (ColorMapListener listener : listeners) {
            listener.colorMapChanged(event);
        }
    }

    /**
     * Holds the listener only weakly; once it is collected, the next event unregisters this wrapper.
     */
    private class WeakColorMapListener implements ColorMapListener {
        private final WeakReference<ColorMapListener> listenerRef;

        public WeakColorMapListener(ColorMapListener listener) {
            listenerRef = new WeakReference<ColorMapListener>(listener);
        }

        public void colorMapChanged(ColorMapEvent e) {
            final ColorMapListener listener = listenerRef.get();
            if (listener != null) {
                listener.colorMapChanged(e);
            } else {
                // Removal during iteration is allowed by the copy-on-write list; this event is not
                // passed on.
                removeColorMapListener(this);
            }
        }
    }
}
