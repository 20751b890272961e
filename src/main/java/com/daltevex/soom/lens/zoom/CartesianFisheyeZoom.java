/*
 * Maps positions in the unit range through a fisheye lens: scaling is linear inside the focus
 * interval, while each outer side follows a power curve that uses the zoom factor as its exponent.
 * Boundaries are recomputed from the three fields on every mapping call rather than cached. Public
 * setters store or clamp the parameters and then fire one event to the registered listeners.
 */
package com.daltevex.soom.lens.zoom;

import java.util.Vector;

public class CartesianFisheyeZoom implements ZoomStrategy {

    private double focusPosition;
    private double focusSize;
    private double zoomFactor;

    /**
     * Creates a Cartesian fisheye zoom strategy.
     */
    public CartesianFisheyeZoom() {
        // Defaults to a centred zero-width lens with zoom 1, so both mappings are the identity.
        this(0.5, 0.0, 1.0);
    }

    /**
     * Creates a Cartesian fisheye zoom strategy with custom parameters.
     */
    public CartesianFisheyeZoom(final double focusPosition, final double focusSize, final double zoomFactor) {
        // Values are stored as given, without clamping or capping.
        this.focusPosition = focusPosition;
        this.focusSize = focusSize;
        this.zoomFactor = zoomFactor;
        listeners = new Vector();
    }

    public void setZoomFactor(double zoomFactor) {
        // Caps the zoom at 1 / focusSize so the magnified lens fits the range; an event fires even
        // when the value is unchanged.
        if (focusSize * zoomFactor > 1) {
            this.zoomFactor = 1 / focusSize;
        } else {
            this.zoomFactor = zoomFactor;
        }
        fireZoomChanged(new ZoomEvent(this, this));
    }

    /**
     * Clamps against the current focusSize, which is why setZoomWindow sets the size first;
     * neither private helper fires an event.
     */
    private void clampFocusPosition(double p) {
        if (p - focusSize / 2 < 0.0) {
            this.focusPosition = focusSize / 2;
        } else if (p + focusSize / 2 > 1.0) {
            this.focusPosition = 1.0 - focusSize / 2;
        } else {
            this.focusPosition = p;
        }
    }

    /**
     * Only moves the centre when the new width would push the lens past 0 or 1.
     */
    private void setFocusSize(double s) {
        this.focusSize = s;
        if (focusPosition - s / 2 < 0.0) {
            this.focusPosition = s / 2;
        } else if (focusPosition + s / 2 > 1.0) {
            this.focusPosition = 1.0 - s / 2;
        }
    }

    public void setLensNormalized(double position, double size) {
        focusPosition = position;
        focusSize = size;
        fireZoomChanged(new ZoomEvent(this, this));
    }

    public void setZoomWindow(final Object source, final double start, final double end) {
        final double size = (end - start) / zoomFactor;
        // Inverts the boundary formula of computeBoundaries to get the lens centre for a window
        // measured after zooming.
        final double position = start * (1 - size) / (1 - size * zoomFactor) + size / 2;
        setFocusSize(size);
        clampFocusPosition(position);
        fireZoomChanged(new ZoomEvent(source, this));
    }

    public double normalizedToZoomed(final double z) {
        if (focusSize <= 0.0) {
            return z;
        } else {
            double boundaries[] = computeBoundaries(focusPosition, focusSize, zoomFactor);
            return mapZoom(z, false, boundaries[0], boundaries[1], boundaries[2], boundaries[3]);
        }
    }

    public double zoomedToNormalized(final double z) {
        if (focusSize <= 0.0) {
            return z;
        } else {
            double boundaries[] = computeBoundaries(focusPosition, focusSize, zoomFactor);
            return mapZoom(z, true, boundaries[2], boundaries[3], boundaries[0], boundaries[1]);
        }
    }

    private double mapZoom(final double z, final boolean inverse, final double srcLow, final double srcHigh, final double dstLow, final double dstHigh) {
        double val;
        // The inverse uses 1 / zoomFactor as its exponent to undo the forward power: with zoom 2,
        // a ratio z / srcLow of 0.5 becomes 0.25, and the square root takes 0.25 back to 0.5.
        double power = zoomFactor;
        if (inverse) {
            power = 1 / zoomFactor;
        }
        if (z < srcLow) {
            val = Math.pow(z / srcLow, power) * dstLow;
        } else if (z > srcHigh) {
            // Mirrors the lower curve by measuring from the lens outward, so the steep end of the
            // curve sits next to the lens and values near 1 are squeezed most.
            val = (1.0 - Math.pow(1 - (z - srcHigh) / (1.0 - srcHigh), power)) * (1.0 - dstHigh) + dstHigh;
        } else {
            val = (z - srcLow) / (srcHigh - srcLow) * (dstHigh - dstLow) + dstLow;
        }
        return val;
    }

    /**
     * Index layout: 0 and 1 are the lens edges before zooming, and 2 and 3 are the edges after;
     * position 0.5, size 0.2 and zoom 2 give 0.4, 0.6, 0.3 and 0.7.
     */
    private static double[] computeBoundaries(double focusPosition, double focusSize, double zoomFactor) {
        double[] boundaries = new double[4];
        double lower = focusPosition - focusSize / 2;
        double upper = focusPosition + focusSize / 2;

        double lowerZoomed = lower / (1.0 - focusSize);

        double size = focusSize * zoomFactor;
        double lowerAfterZoom = lowerZoomed * (1.0 - size);
        double upperAfterZoom = lowerAfterZoom + size;

        // Set boundaries
        boundaries[0] = lower;
        boundaries[1] = upper;
        boundaries[2] = lowerAfterZoom;
        boundaries[3] = upperAfterZoom;
        return boundaries;
    }


    public double getFocusPositionNormalized() {
        return focusPosition;
    }

    public double getFocusSizeNormalized() {
        return focusSize;
    }

    public double getZoomFactor() {
        return zoomFactor;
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
        return "CartesianFisheyeZoom (position world, size world, zoomfactor): " + focusPosition + ", " + focusSize + ", " + zoomFactor;
    }

    private final Vector listeners;


}
