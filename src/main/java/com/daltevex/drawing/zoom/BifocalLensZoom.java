/*
 * Maps normalised coordinates in 0..1 between world space and a zoomed view, one axis at a time.
 * On each axis a focus window around a centre is stretched by the zoom factor, and the context
 * regions on either side are squeezed linearly so the axis still spans 0..1. A setter that changes
 * a value clamps its input, recomputes the cached bounds in windowX or windowY, and then notifies
 * the listeners. The transforms only read those caches. The X and Y axes keep separate centre,
 * length and factor, and setZoomFactor gives both axes one factor.
 */
package com.daltevex.drawing.zoom;

import java.util.Vector;

public class BifocalLensZoom implements ZoomStrategy {

    private double focusXWorld;
    private double focusYWorld;
    private double focusWidthWorld;
    private double focusHeightWorld;
    /**
     * Magnification of the focus window on one axis. Each setter caps it so that length times
     * factor stays at most 1, which keeps the zoomed window inside 0..1.
     */
    private double zoomFactorX;
    private double zoomFactorY;
    /**
     * Slope of the mapping in the context regions, (1 - factor * length) / (1 - length). Only
     * updateCompression sets it, so it holds the value from the last factor or length change.
     */
    private double compressionFactorX;
    private double compressionFactorY;
    private Vector zoomListeners;


    /**
     * Starts with a zero-length focus at the centre and a factor of 1, so every transform returns
     * its input. windowX and windowY are declared at the end of the class, but field initialisers
     * run before this body, so the arrays already exist here.
     */
    public BifocalLensZoom() {
        this.focusXWorld = 0.5;
        this.focusYWorld = 0.5;
        this.focusWidthWorld = 0;
        this.focusHeightWorld = 0;
        this.zoomFactorX = 1;
        this.zoomFactorY = 1;
        computeWindowBounds(windowX, focusXWorld, focusWidthWorld, zoomFactorX);
        computeWindowBounds(windowY, focusYWorld, focusHeightWorld, zoomFactorY);
        zoomListeners = new Vector();
    }


    public void setZoomFactor(double zoomFactor) {

        // Returns without an event only when both axes already use this factor.
        if (zoomFactor == zoomFactorX && zoomFactor == zoomFactorY) {
            return;
        }

        this.zoomFactorX = zoomFactor;
        // Caps the factor so the focus window fits. With a width of 0.25, a request of 5 gives
        // 0.25 * 5 = 1.25 > 1, so the factor becomes 4. The height is then checked against the
        // same factor, so the result fits both axes.
        if (focusWidthWorld*zoomFactorX > 1) {
            this.zoomFactorX = 1 / focusWidthWorld;
        }
        if (focusHeightWorld*zoomFactorX > 1) {
            this.zoomFactorX = 1 / focusHeightWorld;
        }
        zoomFactorY = zoomFactorX;
        updateCompression();
        // Both caches are rebuilt because both factors may have changed.
        computeWindowBounds(windowX, focusXWorld, focusWidthWorld, zoomFactorX);
        computeWindowBounds(windowY, focusYWorld, focusHeightWorld, zoomFactorY);
        fireZoomChanged(new ZoomEvent(this, this));
    }


    public void setZoomFactorX(double zoomFactor) {
        if (zoomFactor == zoomFactorX) {
            return;
        }

        // Same cap as in setZoomFactor, applied to this axis alone. A zero width never triggers
        // it.
        if (focusWidthWorld*zoomFactor > 1) {
            this.zoomFactorX = 1 / focusWidthWorld;
        } else {
            this.zoomFactorX = zoomFactor;
        }
        updateCompression();
        computeWindowBounds(windowX, focusXWorld, focusWidthWorld, zoomFactorX);
        fireZoomChanged(new ZoomEvent(this, this));
    }


    public void setZoomFactorY(double zoomFactor) {
        if (zoomFactor == zoomFactorY) {
            return;
        }

        if (focusHeightWorld*zoomFactor > 1) {
            this.zoomFactorY = 1 / focusHeightWorld;
        } else {
            this.zoomFactorY = zoomFactor;
        }
        updateCompression();
        computeWindowBounds(windowY, focusYWorld, focusHeightWorld, zoomFactorY);
        fireZoomChanged(new ZoomEvent(this, this));
    }


    /**
     * Clamps the centre so the whole focus window stays in 0..1. With a width of 0.2, a request of
     * 0.05 gives 0.05 - 0.1 < 0, so the centre becomes 0.1. The early return compares with the
     * stored, already clamped value.
     */
    public void setFocusXWorld(double focusX) {
        if (focusX == focusXWorld) {
            return;
        }

        if ((focusX - (focusWidthWorld / 2)) < 0) {
            this.focusXWorld = focusWidthWorld / 2;
        } else if ((focusX + (focusWidthWorld / 2)) > 1) {
            this.focusXWorld = 1 - (focusWidthWorld / 2);
        } else {
            this.focusXWorld = focusX;
        }
        computeWindowBounds(windowX, focusXWorld, focusWidthWorld, zoomFactorX);
        fireZoomChanged(new ZoomEvent(this, this));
    }


    /**
     * Y counterpart of setFocusXWorld, clamping against the focus height.
     */
    public void setFocusYWorld(double focusY) {
        if (focusY == focusYWorld) {
            return;
        }

        if ((focusY - (focusHeightWorld / 2)) < 0) {
            this.focusYWorld = focusHeightWorld / 2;
        } else if ((focusY + (focusHeightWorld / 2)) > 1) {
            this.focusYWorld = 1 - (focusHeightWorld / 2);
        } else {
            this.focusYWorld = focusY;
        }
        computeWindowBounds(windowY, focusYWorld, focusHeightWorld, zoomFactorY);
        fireZoomChanged(new ZoomEvent(this, this));
    }


    public void setFocusWidthWorld(double focusWidth) {
        if (focusWidth == focusWidthWorld) {
            return;
        }
        // The stored centre is re-clamped against the new width, so changing the width can move
        // the focus point; the factor is re-capped as setZoomFactorX caps it.
        this.focusWidthWorld = focusWidth;
        if (focusWidth*zoomFactorX > 1) {
            this.zoomFactorX = 1 / focusWidth;
        }
        if ((focusXWorld - (focusWidth / 2)) < 0) {
            focusXWorld = focusWidth / 2;
        } else if ((focusXWorld + (focusWidth / 2)) > 1) {
            focusXWorld = 1 - (focusWidth / 2);
        }
        updateCompression();
        computeWindowBounds(windowX, focusXWorld, focusWidth, zoomFactorX);
        fireZoomChanged(new ZoomEvent(this, this));
    }


    /**
     * Y counterpart of setFocusWidthWorld: it re-caps zoomFactorY and re-clamps the centre against
     * the new height.
     */
    public void setFocusHeightWorld(double focusHeight) {
        if (focusHeight == focusHeightWorld) {
            return;
        }
        this.focusHeightWorld = focusHeight;
        if (focusHeight*zoomFactorY > 1) {
            this.zoomFactorY = 1 / focusHeight;
        }
        if ((focusYWorld - (focusHeight / 2)) < 0) {
            focusYWorld = focusHeight / 2;
        } else if ((focusYWorld + (focusHeight / 2)) > 1) {
            focusYWorld = 1 - (focusHeight / 2);
        }
        updateCompression();
        computeWindowBounds(windowY, focusYWorld, focusHeight, zoomFactorY);
        fireZoomChanged(new ZoomEvent(this, this));
    }


    /**
     * Inverts computeWindowBounds: from a wanted zoomed span low..high it derives the world width
     * and centre that produce that span under the current factor. With a factor of 2, low 0.3 and
     * high 0.7: w = 0.4 / 2 = 0.2 and x = 0.3 * 0.8 / 0.6 + 0.1 = 0.5.
     */
    public void setZoomWindowX(double low, double high) {
        double w = (high - low) / zoomFactorX;
        double x = low * (1-w) / (1-(w * zoomFactorX)) + w / 2;
        // The width must be set before the centre, because setFocusXWorld clamps against the
        // stored width. Each setter that changes a value fires its own event, so listeners may be
        // told up to three times.
        setFocusWidthWorld(w);
        setFocusXWorld(x);
        fireZoomChanged(new ZoomEvent(this, this));
    }


    /**
     * Y counterpart of setZoomWindowX, using zoomFactorY and the focus height.
     */
    public void setZoomWindowY(double low, double high) {
        double h = (high - low) / zoomFactorY;
        double y = low * (1-h) / (1-(h * zoomFactorY)) + h / 2;
        setFocusHeightWorld(h);
        setFocusYWorld(y);
        fireZoomChanged(new ZoomEvent(this, this));
    }


    /**
     * A zero or negative width turns the lens off on this axis and returns the input unchanged.
     * Otherwise the cached world window is mapped onto the cached zoomed window.
     */
    public double worldXToZoomedX(double worldX) {
        if (focusWidthWorld <= 0) {
            return worldX;
        }
        return transformCoordinate(worldX, false, windowX[0], windowX[1], windowX[2], windowX[3]);
    }


    public double worldYToZoomedY(double worldY) {
        if (focusHeightWorld <= 0) {
            return worldY;
        }
        return transformCoordinate(worldY, false, windowY[0], windowY[1], windowY[2], windowY[3]);
    }


    /**
     * The inverse passes the two windows of the cache in swapped order, so the same
     * piecewise-linear map runs from zoomed back to world.
     */
    public double zoomedXToWorldX(double zoomedX) {
        if (focusWidthWorld <= 0) {
            return zoomedX;
        }
        return transformCoordinate(zoomedX, true, windowX[2], windowX[3], windowX[0], windowX[1]);
    }


    public double zoomedYToWorldY(double zoomedY) {
        if (focusHeightWorld <= 0) {
            return zoomedY;
        }
        return transformCoordinate(zoomedY, true, windowY[2], windowY[3], windowY[0], windowY[1]);
    }


    /**
     * Maps window low..high linearly onto zoomedLow..zoomedHigh, and scales the ranges below and
     * above linearly to fill 0..zoomedLow and zoomedHigh..1. With world 0.4..0.6 and zoomed
     * 0.3..0.7: 0.2 maps to 0.15, 0.5 to 0.5 and 0.8 to 0.85.
     */
    private double transformCoordinate(double value,
                                       boolean inverse,
                                       double windowLow,
                                       double windowHigh,
                                       double zoomedWindowLow,
                                       double zoomedWindowHigh) {
        double computedValue;
        if (value < windowLow) {
            computedValue = (value/windowLow) * zoomedWindowLow;
        } else if (value > windowHigh) {
            computedValue = (value-windowHigh) / (1-windowHigh) * (1-zoomedWindowHigh) + zoomedWindowHigh;
        } else {
            computedValue = (value-windowLow) / (windowHigh-windowLow) * (zoomedWindowHigh-zoomedWindowLow) + zoomedWindowLow;
        }
        return computedValue;
    }


    /**
     * Writes into windowBounds: [0..1] is the world window and [2..3] is the zoomed window. For a
     * centre of 0.5, a length of 0.2 and a factor of 2: world 0.4..0.6, lowShare = 0.4/0.8 = 0.5,
     * zoomed 0.3..0.7.
     */
    private void computeWindowBounds(double[] windowBounds, double focusCoord, double focusLength, double zoomFactor) {
        double windowLow = focusCoord - focusLength / 2;
        double windowHigh = focusCoord + focusLength / 2;

        double lowShare = windowLow / (1-focusLength);
        double zoomedWindowLow = lowShare*(1-(zoomFactor*focusLength));
        double zoomedWindowHigh = zoomedWindowLow + (zoomFactor*focusLength);
        windowBounds[0] = windowLow;
        windowBounds[1] = windowHigh;
        windowBounds[2] = zoomedWindowLow;
        windowBounds[3] = zoomedWindowHigh;
    }


    /**
     * Returns the low edge of the zoomed X window, not of the world window.
     */
    public double getWindowLowX() {
        return windowX[2];
    }


    public double getWindowHighX() {
        return windowX[3];
    }


    public double getWindowLowY() {
        return windowY[2];
    }


    public double getWindowHighY() {
        return windowY[3];
    }


    public double getFocusXWorld() {
        return focusXWorld;
    }


    public double getFocusYWorld() {
        return focusYWorld;
    }


    public double getFocusWidthWorld() {
        return focusWidthWorld;
    }


    public double getFocusHeightWorld() {
        return focusHeightWorld;
    }


    public double getZoomFactor() {
        return zoomFactorX;
    }


    public double getZoomFactorX() {
        return zoomFactorX;
    }


    public double getZoomFactorY() {
        return zoomFactorY;
    }


    /**
     * With a width of 0.2 and a factor of 2: (1 - 0.4) / 0.8 = 0.75, the same slope
     * transformCoordinate uses outside the window. It must run after any factor or length change
     * for the getters to match.
     */
    private void updateCompression() {
        compressionFactorX = (1-(zoomFactorX*focusWidthWorld)) / (1-focusWidthWorld);
        compressionFactorY = (1-(zoomFactorY*focusHeightWorld)) / (1-focusHeightWorld);
    }


    public double getCompressionFactorX() {
        return compressionFactorX;
    }


    public double getCompressionFactorY() {
        return compressionFactorY;
    }


    /**
     * True when either axis has a positive focus length. Each axis still transforms on its own
     * terms.
     */
    public boolean isLensActive() {
        boolean active;
        if (focusWidthWorld > 0 || focusHeightWorld > 0) {
            active = true;
        } else {
            active = false;
        }
        return active;
    }


    public void addZoomListener(ZoomListener listener) {
        zoomListeners.addElement(listener);
    }


    public void removeZoomListener(ZoomListener listener) {
        zoomListeners.removeElement(listener);
    }


    /**
     * Every event carries this object as both source and strategy.
     */
    private void fireZoomChanged(ZoomEvent evt) {
        for (int i = 0; i < zoomListeners.size(); i++) {
            ZoomListener listener = (ZoomListener)zoomListeners.elementAt(i);
            listener.zoomChanged(evt);
        }
    }


    public String toString() {
        StringBuffer str = new StringBuffer();
        str.append(getClass().getName()).append(" (xw, yw, ww, hw, zfx, zfy): ")
                .append(focusXWorld).append(", ").append(focusYWorld).append(", ")
                .append(focusWidthWorld).append(", ").append(focusHeightWorld).append(", ")
                .append(zoomFactorX).append(", ").append(zoomFactorY);
        return str.toString();
    }


    /**
     * Cache of [worldLow, worldHigh, zoomedLow, zoomedHigh] for each axis, written only by
     * computeWindowBounds.
     */
    private double[] windowX = new double[4];
    private double[] windowY = new double[4];
}
