package com.daltevex.util.range;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A double-valued bounded range: a window [value, value + extent] inside [minimum, maximum].
 * Setters clamp so that minimum <= value <= value + extent <= maximum (the extent is at most
 * maximum - minimum and never negative). Each setter fires one event, carrying the given source,
 * only when something really changed: MinMax for the bounds, ValueExtent for the window. When new
 * bounds squeeze the window, a ValueExtent event follows the MinMax one.
 */
public class MBoundedRangeModel {

    private double minimum;
    private double maximum;
    private double value;
    private double extent;

    /**
     * Copy-on-write lists let a listener add or remove listeners while an event is fired; the
     * change takes effect from the next event.
     */
    private final List<MBoundedRangeListener> listeners = new CopyOnWriteArrayList<MBoundedRangeListener>();
    private final List<WeakReference<MBoundedRangeListener>> weakListeners = new CopyOnWriteArrayList<WeakReference<MBoundedRangeListener>>();

    public MBoundedRangeModel(double value, double extent, double minimum, double maximum) {
        this.minimum = Math.min(minimum, maximum);
        this.maximum = Math.max(minimum, maximum);
        // The extent is clamped first because the value clamp depends on it. Example: bounds
        // 0..10, value 8, extent 5 give the window 5..10.
        this.extent = clampExtent(extent);
        this.value = clampValue(value, this.extent);
    }

    public double getMinimum() {
        return minimum;
    }

    public double getMaximum() {
        return maximum;
    }

    public double getValue() {
        return value;
    }

    public double getExtent() {
        return extent;
    }

    /**
     * Sets the bounds (swapped if given in the wrong order) and clamps the window into them.
     */
    public void setMinMax(Object source, double minimum, double maximum) {
        final double newMinimum = Math.min(minimum, maximum);
        final double newMaximum = Math.max(minimum, maximum);
        // Unchanged bounds fire nothing.
        if (newMinimum == this.minimum && newMaximum == this.maximum) {
            return;
        }
        this.minimum = newMinimum;
        this.maximum = newMaximum;
        final double oldValue = value;
        final double oldExtent = extent;
        // The old window may no longer fit. Example: bounds 0..10 narrowed to 0..4 with window
        // 3..8 give extent 4 and value 0.
        extent = clampExtent(extent);
        value = clampValue(value, extent);
        fire(source, MBoundedRangeEvent.What.MinMax);
        // Listeners get MinMax first, with the window already clamped.
        if (value != oldValue || extent != oldExtent) {
            fire(source, MBoundedRangeEvent.What.ValueExtent);
        }
    }

    /**
     * Moves the window, keeping its extent.
     */
    public void setValue(Object source, double value) {
        setValue(source, value, extent);
    }

    /**
     * Resizes the window from its current value; it stops at the maximum.
     */
    public void setExtent(Object source, double extent) {
        // Cut here so the value stays put. Example: value 7, maximum 10, extent 5 give 3, where
        // setValue alone would move the value to 5.
        setValue(source, value, Math.min(extent, maximum - value));
    }

    /**
     * Sets the window; an extent larger than the range is cut to the range, and the window is then
     * moved inside the bounds.
     */
    public void setValue(Object source, double value, double extent) {
        final double newExtent = clampExtent(extent);
        final double newValue = clampValue(value, newExtent);
        // A listener that writes back the same window starts no further round of events.
        if (newValue == this.value && newExtent == this.extent) {
            return;
        }
        this.value = newValue;
        this.extent = newExtent;
        fire(source, MBoundedRangeEvent.What.ValueExtent);
    }

    private double clampExtent(double extent) {
        return Math.max(0, Math.min(extent, maximum - minimum));
    }

    private double clampValue(double value, double extent) {
        // The extent never exceeds maximum - minimum, so maximum - extent is at least minimum and
        // both bounds hold.
        return Math.max(minimum, Math.min(value, maximum - extent));
    }

    public void addBoundedRangeListener(MBoundedRangeListener listener) {
        listeners.add(listener);
    }

    /**
     * Registers the listener through a weak reference, so this model does not keep it alive; it
     * is dropped once collected.
     */
    public void addWeakBoundedRangeListener(MBoundedRangeListener listener) {
        weakListeners.add(new WeakReference<MBoundedRangeListener>(listener));
    }

    /**
     * Removes the listener, whether it was added strongly or weakly.
     */
    public void removeBoundedRangeListener(MBoundedRangeListener listener) {
        listeners.remove(listener);
        for (WeakReference<MBoundedRangeListener> reference : weakListeners) {
            // Compared by identity; a collected reference yields null and is left for fire to
            // drop.
            if (reference.get() == listener) {
                weakListeners.remove(reference);
            }
        }
    }

    private void fire(Object source, MBoundedRangeEvent.What what) {
        final MBoundedRangeEvent event = new MBoundedRangeEvent(source, this, what);
        // Strong listeners are told before weak ones, each group in the order added.
        for (MBoundedRangeListener listener : listeners) {
            listener.boundedRangeChanged(event);
        }
        for (WeakReference<MBoundedRangeListener> reference : weakListeners) {
            final MBoundedRangeListener listener = reference.get();
            if (listener == null) {
                // Removing while iterating is allowed here, since the loop runs over a snapshot.
                weakListeners.remove(reference);
            } else {
                listener.boundedRangeChanged(event);
            }
        }
    }
}
