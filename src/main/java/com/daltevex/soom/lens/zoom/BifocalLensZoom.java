/*
 * Maps positions in the unit range through a lens: the focus interval is stretched by the zoom
 * factor and the parts on either side are squeezed linearly, so the whole still spans 0 to 1.
 * Setters update the lens parameters and refresh the compression factor and the boundaries they
 * affect, then notify listeners. normalizedToZoomed and zoomedToNormalized read only the cached
 * boundaries, so the derived state must be refreshed before any event is fired.
 */
package com.daltevex.soom.lens.zoom;

import java.util.Vector;

/**
 * Bifocal lens zoom: a linearly magnified focus region with linearly compressed surroundings.
 */
public class BifocalLensZoom implements ZoomStrategy {

    /**
     * Centre of the lens in normalized coordinates; the clamping setters keep the lens inside
     * 0..1.
     */
    private double focusPosition;
    /**
     * Width of the lens in normalized coordinates; zero means no lens, and both mappings are then
     * the identity.
     */
    private double focusSize;
    /**
     * Magnification inside the lens; setZoomFactor and setParameters cap it at 1 / focusSize.
     */
    private double zoomFactor;
    /**
     * Scale applied outside the lens, kept in step with zoomFactor and focusSize by
     * updateCompressionFactor.
     */
    private double compressionFactor;

    /**
     * Create a zoom strategy without a focus.
     */
    public BifocalLensZoom() {
        // These defaults give a zero-width lens at the centre, so both mappings start as the
        // identity.
        focusPosition = 0.5;
        focusSize = 0.0;
        zoomFactor = 1.0;
        // Derived values are computed here because the mapping methods read boundaries without
        // recomputing them; the array already exists because field initializers run before this
        // body.
        updateCompressionFactor();
        updateBoundaries();
        listeners = new Vector();
    }

    public void setZoomFactor(double zoomFactor) {
        // An unchanged value returns early, so no event is fired.
        if (zoomFactor != this.zoomFactor) {
            // Caps the zoom so the magnified lens fits the range: size 0.25 with zoom 5 gives
            // 1.25, so zoom becomes 4. With size 0 the product is 0 and the value is kept.
            if (focusSize * zoomFactor > 1) {
                this.zoomFactor = 1 / focusSize;
            } else {
                this.zoomFactor = zoomFactor;
            }
            updateCompressionFactor();
            updateBoundaries();
            fireZoomChanged(new ZoomEvent(this, this));
        }
    }

    public void setParameters(double position, double size, double zoom) {
        // Nothing happens and no event fires when all three values are unchanged.
        if (position != this.focusPosition || size != this.focusSize || zoom != this.zoomFactor) {
            // Shifts the centre inward so the lens fits: position 0.05 with size 0.2 becomes 0.1.
            if (position - size / 2 < 0.0) {
                this.focusPosition = size / 2;
            } else if (position + size / 2 > 1.0) {
                this.focusPosition = 1.0 - size / 2;
            } else {
                this.focusPosition = position;
            }
            this.focusSize = size;
            if (position - size / 2 < 0.0) {
                this.focusPosition = size / 2;
            } else if (position + size / 2 > 1.0) {
                this.focusPosition = 1.0 - size / 2;
            }
            // Same cap as in setZoomFactor, applied against the new size.
            if (size * zoom > 1.0) {
                this.zoomFactor = 1 / size;
            } else {
                this.zoomFactor = zoom;
            }
            updateCompressionFactor();
            updateBoundaries();
            fireZoomChanged(new ZoomEvent(this, this));
        }
    }

    /**
     * Only the centre moves, so the compression factor, which depends on size and zoom alone, is
     * left as it is; the centre is clamped against the current size.
     */
    public void setFocusPositionNormalized(double position) {
        if (position != focusPosition) {
            if (position - focusSize / 2 < 0.0) {
                this.focusPosition = focusSize / 2;
            } else if (position + focusSize / 2 > 1.0) {
                this.focusPosition = 1.0 - focusSize / 2;
            } else {
                this.focusPosition = position;
            }
            updateBoundaries();
            fireZoomChanged(new ZoomEvent(this, this));
        }
    }

    public void setFocusSizeNormalized(double size) {
        if (size != focusSize) {
            // The size is stored first so the clamp below tests the centre against the new width;
            // the centre only moves when the lens would cross 0 or 1.
            this.focusSize = size;
            if (focusPosition - size / 2 < 0.0) {
                this.focusPosition = size / 2;
            } else if (focusPosition + size / 2 > 1.0) {
                this.focusPosition = 1.0 - size / 2;
            }
            updateCompressionFactor();
            updateBoundaries();
            fireZoomChanged(new ZoomEvent(this, this));
        }
    }

    /**
     * Stores both values as given, with no clamping of the centre and no cap on the zoom factor.
     */
    public void setLensNormalized(double position, double size) {
        if (position != focusPosition || size != focusSize) {
            this.focusPosition = position;
            this.focusSize = size;
            updateCompressionFactor();
            updateBoundaries();
            fireZoomChanged(new ZoomEvent(this, this));
        }
    }

    /**
     * Derives the lens size and centre that make [start, end] the magnified window under the
     * current zoom, e.g. zoom 2 with window 0.4..0.6 gives size 0.1 and position 0.5.
     */
    public void setZoomWindowNormalized(Object source, double start, double end) {
        // The window is measured after zooming, so its width is divided by the zoom to get the
        // unzoomed lens size.
        final double size = (end - start) / zoomFactor;
        // Solves the boundary formula from updateBoundaries, start = lower / (1 - size) * (1 -
        // size * zoom), for the unzoomed lower edge, then adds half the size to get the centre.
        final double position = start * (1 - size) / (1 - size * zoomFactor) + size / 2;
        // Size must be set before position so the position clamp uses the new width; each of these
        // calls can fire its own event before the final one that carries the caller's source.
        setFocusSizeNormalized(size);
        setFocusPositionNormalized(position);
        fireZoomChanged(new ZoomEvent(source, this));
    }

    public double normalizedToZoomed(final double z) {
        // A zero-width lens gives the identity; the check also keeps mapZoom from dividing by a
        // focus interval of zero width.
        if (focusSize <= 0.0) {
            return z;
        } else {
            return mapZoom(z, false, boundaries[0], boundaries[1], boundaries[2], boundaries[3]);
        }
    }

    public double zoomedToNormalized(final double z) {
        if (focusSize <= 0.0) {
            return z;
        } else {
            // Swapping the source and destination pairs inverts the mapping.
            return mapZoom(z, true, boundaries[2], boundaries[3], boundaries[0], boundaries[1]);
        }
    }

    /**
     * Piecewise linear: below the lens, 0..srcLow scales to 0..dstLow; above it, srcHigh..1 scales
     * to dstHigh..1; inside, the lens interval scales onto its destination. With boundaries 0.4,
     * 0.6, 0.3, 0.7, z 0.2 maps to 0.15 and z 0.5 maps to 0.5.
     */
    private static double mapZoom(final double z, final boolean inverse, final double srcLow, final double srcHigh, final double dstLow, final double dstHigh) {
        double val;
        if (z < srcLow) {
            val = z / srcLow * dstLow;
        } else if (z > srcHigh) {
            val = (z - srcHigh) / (1.0 - srcHigh) * (1.0 - dstHigh) + dstHigh;
        } else {
            val = (z - srcLow) / (srcHigh - srcLow) * (dstHigh - dstLow) + dstLow;
        }
        return val;
    }

    /**
     * Update the boundaries of the lens.
     */
    private void updateBoundaries() {
        // Example: position 0.5, size 0.2 and zoom 2 give lower 0.4 and upper 0.6.
        final double lower = focusPosition - focusSize / 2;
        final double upper = focusPosition + focusSize / 2;

        // Fraction of the space outside the lens that lies below it: 0.4 / 0.8 = 0.5.
        final double lowerZoomed = lower / (1.0 - focusSize);
        final double size = focusSize * zoomFactor;
        // The compressed surroundings now share 1 - size of the range, so the zoomed lens runs
        // from 0.3 to 0.7 in the example and the outer parts shrink by 0.75, matching
        // compressionFactor.
        final double lowerAfterZoom = lowerZoomed * (1.0 - size);
        final double upperAfterZoom = lowerAfterZoom + size;

        // Set boundaries
        boundaries[0] = lower;
        boundaries[1] = upper;
        boundaries[2] = lowerAfterZoom;
        boundaries[3] = upperAfterZoom;
    }

    /**
     * Returns the zoomed lower boundary of the lens.
     *
     * @return zoomed lower boundary.
     */
    public double getLensBoundaryLowZoomed() {
        return boundaries[2];
    }

    public double getLensBoundaryHighZoomed() {
        return boundaries[3];
    }

    /**
     * Returns a new array on each call, so callers cannot change the cached boundaries through it.
     */
    public double[] getLensBoundariesZoomed() {
        final double[] boundariesZoomed = new double[2];
        boundariesZoomed[0] = boundaries[2];
        boundariesZoomed[1] = boundaries[3];
        return boundariesZoomed;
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

    private void updateCompressionFactor() {
        // Ratio of the space left for the surroundings to their normalized width: size 0.2 with
        // zoom 2 gives 0.6 / 0.8 = 0.75.
        compressionFactor = (1.0 - zoomFactor * focusSize) / (1.0 - focusSize);
    }

    public double getCompressionFactor() {
        return compressionFactor;
    }

    /**
     * Only a positive size counts as active, matching the identity shortcut in the mappings.
     */
    public boolean isLensActive() {
        if (focusSize > 0.0) {
            return true;
        } else {
            return false;
        }
    }

    public void addZoomListener(ZoomListener l) {
        listeners.addElement(l);
    }

    public void removeZoomListener(ZoomListener l) {
        listeners.removeElement(l);
    }

    /**
     * Listeners are called in the order they were added, on the thread that changed the strategy.
     */
    private void fireZoomChanged(ZoomEvent event) {
        for (int i = 0; i < listeners.size(); i++) {
            ((ZoomListener) listeners.elementAt(i)).zoomChanged(event);
        }
    }


    @Override
    public String toString() {
        return getClass().getName() + " (position world, size world, zoomfactor): " + focusPosition + ", " + focusSize + ", " + zoomFactor;
    }

    /**
     * Filled by updateBoundaries: indices 0 and 1 hold the lens edges before zooming, and indices
     * 2 and 3 hold them after zooming.
     */
    final double[] boundaries = new double[4];
    private final Vector listeners;

}
