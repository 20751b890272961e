/*
 * Maps a viewport [minValue, maxValue] of the normalized range linearly onto 0..1 and back, and
 * notifies listeners after every change to either bound.
 */
package com.daltevex.soom.lens.zoom;

import java.util.Vector;

/**
 * A linear zoom strategy mapping the [min, max] viewport onto the unit range.
 */
public class StandardViewportZoom implements ZoomStrategy {

    private double minValue = 0.0;
    private double maxValue = 1.0;
    private final Vector listeners;


    public StandardViewportZoom() {
        listeners = new Vector();
    }

    /**
     * Example: min 0.2 and max 0.6 map 0.4 to 0.5; values outside the viewport land outside 0..1.
     */
    public double normalizedToZoomed(final double normalized) {
        return (normalized - minValue) / (maxValue - minValue);
    }

    /**
     * Inverse of normalizedToZoomed: with the same viewport, 0.5 gives 0.4.
     */
    public double zoomedToNormalized(final double zoomed) {
        return minValue + zoomed * (maxValue - minValue);
    }

    public void setMinValue(double min) {
        minValue = min;
        fireZoomChanged(new ZoomEvent(this, this));
    }

    public void setMaxValue(double max) {
        maxValue = max;
        fireZoomChanged(new ZoomEvent(this, this));
    }

    /**
     * Sets both bounds before a single event so listeners never see only one bound updated; the
     * event carries the caller's source.
     */
    public void setMinMaxValues(final Object source, final double min, final double max) {
        minValue = min;
        maxValue = max;
        fireZoomChanged(new ZoomEvent(source, this));
    }

    public void addZoomListener(ZoomListener l) {
        listeners.addElement(l);
    }

    public void removeZoomListener(ZoomListener l) {
        listeners.removeElement(l);
    }

    private void fireZoomChanged(ZoomEvent e) {
        for (int i = 0; i < listeners.size(); i++) {
            ((ZoomListener) listeners.elementAt(i)).zoomChanged(e);
        }
    }

    @Override
    public String toString() {
        return getClass().getName() + " (min, maxr): " + minValue + ", " + maxValue;
    }



}
