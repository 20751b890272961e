package com.daltevex.soom.lens.coordinate;

import com.daltevex.soom.lens.zoom.ZoomStrategy;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Abstract superclass of all coordinate axis models.
 */
public abstract class AbstractCoordinateAxisModel implements CoordinateAxisModel {

    /**
     * A null zoom strategy means no zoom: values pass through unchanged.
     */
    private ZoomStrategy zoomStrategy = null;

    private boolean deviceCoordinatesInverted = false;
    private boolean worldCoordinatesInverted = false;

    /**
     * Copy-on-write lets a weak wrapper remove itself while events are being sent.
     */
    private final List<CoordinateAxisListener> listeners = new CopyOnWriteArrayList<CoordinateAxisListener>();

    /**
     * Creates a coordinate axis that is neither inverted nor zoomed.
     */
    protected AbstractCoordinateAxisModel() {
    }

    /**
     * Creates a new coordinate axis with the specified zoom strategy and inverted values.
     *
     * @param zoomStrategy              the zoom strategy
     * @param deviceCoordinatesInverted <code>true</code> is this axis' device coordinates are inverted
     * @param worldCoordinatesInverted  <code>true</code> is this axis' world coordinates are inverted
     */
    public AbstractCoordinateAxisModel(ZoomStrategy zoomStrategy, boolean deviceCoordinatesInverted, boolean worldCoordinatesInverted) {
        this();
        this.zoomStrategy = zoomStrategy;
        this.deviceCoordinatesInverted = deviceCoordinatesInverted;
        this.worldCoordinatesInverted = worldCoordinatesInverted;
    }

    /**
     * Sets whether the device coordinates of this axis are inverted, that is, running from right to left (horizontal axis)
     * or top to bottom (vertical axis) instead of the the standard left to right/bottom to top orientation.
     *
     * @param deviceCoordinatesInverted <code>true</code> to invert the device coordinates of this axis.
     */
    public void setDeviceCoordinatesInverted(boolean deviceCoordinatesInverted) {
        this.deviceCoordinatesInverted = deviceCoordinatesInverted;
        fireRangeChanged(new CoordinateAxisEvent(this, this, CoordinateAxisEvent.Type.Screen));
    }

    /**
     * Sets whether the world coordinates of this axis are inverted, that is, running from right to left (horizontal axis)
     * or top to bottom (vertical axis) instead of the the standard left to right/bottom to top orientation.
     *
     * @param worldCoordinatesInverted <code>true</code> to invert the world coordinates of this axis.
     */
    public void setWorldCoordinatesInverted(boolean worldCoordinatesInverted) {
        this.worldCoordinatesInverted = worldCoordinatesInverted;
        fireRangeChanged(new CoordinateAxisEvent(this, this, CoordinateAxisEvent.Type.World));
    }

    /**
     * Returns whether the device coordinates of this axis are inverted, that is, running from right to left or
     * top to bottom instead of the the standard left to right/bottom to top orientation.
     *
     * @return <code>true</code> is the device coordinates of this axis are inverted.
     */
    public boolean getDeviceCoordinatesInverted() {
        return deviceCoordinatesInverted;
    }

    /**
     * Returns whether the world coordinates of this axis are inverted, that is, running from right to left or
     * top to bottom instead of the the standard left to right/bottom to top orientation.
     *
     * @return <code>true</code> is the world coordinates of this axis are inverted.
     */
    public boolean getWorldCoordinatesInverted() {
        return worldCoordinatesInverted;
    }

    /**
     * Sets the zoom strategy for this axis.
     *
     * @param zoomStrategy the zoom strategy.
     */
    public void setZoomStrategy(ZoomStrategy zoomStrategy) {
        this.zoomStrategy = zoomStrategy;
        fireRangeChanged(new CoordinateAxisEvent(this, this, CoordinateAxisEvent.Type.Zoom));
    }

    /**
     * Returns the zoom strategy for this axis.
     *
     * @return the used zoom strategy.
     */
    public ZoomStrategy getZoomStrategy() {
        return zoomStrategy;
    }

    public abstract int getScreenSize();

    public abstract double getWorldMin();

    public abstract double getWorldMax();

    public abstract double getWorldRange();

    /**
     * Convert a device coordinate to a world coordinate for this axis. Executes the following steps (and their
     * inverse functions):
     * <ol>
     * <li>screen space -> viewport coordinate [0...1]</li>
     * <li>viewport coordinate [0..1] -> zoom [0...1]</li>
     * <li>zoom [0...1] -> world coordinate [world minimum... world maximum]
     * </ol>
     *
     * @param screenCoordinate The screen coordinate to convert
     * @return The corresponding world coordinate
     */
    public double screenToWorld(int screenCoordinate) {
        // The steps run in the reverse order of worldToScreen, so the two round-trip apart from
        // integer rounding; viewportToNormalized already undoes the zoom.
        return normalizedToWorld(viewportToNormalized(screenToViewport(screenCoordinate)));
    }

    /**
     * Convert a world value to a screen coordinate.
     *
     * @see #screenToWorld(int)
     */
    public int worldToScreen(double value) {
        return normalizedToScreen(worldToNormalized(value));
    }

    public int normalizedToScreen(double normValue) {
        return viewportToScreen(normalizedToViewport(normValue));
    }

    /**
     * Maps worldMin to 0 and worldMax to 1; a zero world range gives infinity or NaN.
     */
    public double worldToNormalized(double value) {
        return (value - getWorldMin()) / getWorldRange();
    }

    public double normalizedToWorld(double value) {
        return value * getWorldRange() + getWorldMin();
    }

    /**
     * Order: viewport window, then zoom, then world inversion; viewportToNormalized undoes these
     * steps in reverse.
     */
    public double normalizedToViewport(double value) {
        double viewValue = (value - getViewportMin()) / getViewportRange();
        double zoomValue;
        if (zoomStrategy != null) {
            zoomValue = zoomStrategy.normalizedToZoomed(viewValue);
        } else {
            zoomValue = viewValue;
        }
        if (worldCoordinatesInverted) {
            zoomValue = 1.0 - zoomValue;
        }

        return zoomValue;
    }

    public abstract double getViewportRange();

    public abstract double getViewportMin();

    public abstract double getViewportMax();

    public double viewportToNormalized(double value) {

        if (worldCoordinatesInverted)
            value = 1.0 - value;
        if (zoomStrategy != null) {
            value = zoomStrategy.zoomedToNormalized(value);
        }
        value = value * getViewportRange() + getViewportMin();
        return value;
    }

    public int viewportToScreen(double value) {
        if (deviceCoordinatesInverted) value = 1.0 - value;

        // Scales to 0..size-1 so 1.0 lands on the last pixel. The cast truncates toward zero.
        return (int)(value * (getScreenSize() - 1));
    }

    public double screenToViewport(int screenCoordinate) {
        // Exact inverse of viewportToScreen before truncation. A screen size of 1 divides by zero.
        double translatedCoord = (double)screenCoordinate / (getScreenSize() - 1);
        if (deviceCoordinatesInverted) {
            translatedCoord = 1.0 - translatedCoord;
        }
        return translatedCoord;
    }


    public String toString() {
        return getClass().getName() + "[screenSize=" + getScreenSize()
                                    + ",worldMin=" + getWorldMin()
                                    + ",worldMax=" + getWorldMax()
                                    + "]";
    }

    public void addCoordinateListener(CoordinateAxisListener listener) {
        listeners.add(listener);
    }

    /**
     * The wrapper is stored in place of the listener, so removeCoordinateListener with the
     * original listener will not find it.
     */
    public void addWeakCoordinateListener(final CoordinateAxisListener listener) {
        listeners.add(new WeakCoordinateAxisListener(listener));
    }

    public void removeCoordinateListener(CoordinateAxisListener listener) {
        listeners.remove(listener);
    }

    protected void fireRangeChanged(CoordinateAxisEvent event) {
        for (CoordinateAxisListener listener : listeners) {
            listener.rangeChanged(event);
        }
    }

    /**
     * Unregisters itself if the reference listener is garbage collected.
     */
    private class WeakCoordinateAxisListener implements CoordinateAxisListener {

        private final WeakReference<CoordinateAxisListener> listenerRef;

        public WeakCoordinateAxisListener(CoordinateAxisListener l) {
            listenerRef = new WeakReference<CoordinateAxisListener>(l);
        }

        @Override
        public void rangeChanged(CoordinateAxisEvent event) {
            final CoordinateAxisListener listener = listenerRef.get();
            if (listener != null) {
                listener.rangeChanged(event);
            } else {
                // Called during firing; the copy-on-write list keeps the running loop valid.
                removeCoordinateListener(this);
            }
        }
    }
}
