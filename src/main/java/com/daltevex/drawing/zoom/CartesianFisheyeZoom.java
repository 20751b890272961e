/*
 * Maps coordinates between world and zoomed space as a fisheye. Inside the focus window
 * coordinates are stretched linearly, and in the context regions a power curve, with the zoom
 * factor as exponent, bends them towards the window edges. Nothing is cached: every transform
 * recomputes the window bounds from the current centres, lengths and the single factor both axes
 * share. Setters clamp and cap their input but fire no events, and the listener methods keep
 * nothing.
 */
package com.daltevex.drawing.zoom;

public class CartesianFisheyeZoom implements ZoomStrategy {


    public CartesianFisheyeZoom() {
        this.focusXworld = 0.5;
        this.focusYworld = 0.5;
        this.focusWidthWorld = 0;
        this.focusHeightWorld = 0;
        this.zoomFactor = 1;
    }


    /**
     * Stores the values as given, without the clamping and capping the setters apply.
     */
    public CartesianFisheyeZoom(double focusXworld,
                                double focusYworld,
                                double focusWidthWorld,
                                double focusHeightWorld,
                                double zoomFactor) {
        this.focusXworld = focusXworld;
        this.focusYworld = focusYworld;
        this.focusWidthWorld = focusWidthWorld;
        this.focusHeightWorld = focusHeightWorld;
        this.zoomFactor = zoomFactor;
    }


    /**
     * Caps the shared factor so both focus lengths times the factor stay at most 1. With a width
     * of 0.25 and a height of 0.5, a request of 5 becomes 4 after the width check and 2 after the
     * height check.
     */
    public void setZoomFactor(double zoomFactor) {
        this.zoomFactor = zoomFactor;
        if (focusWidthWorld*this.zoomFactor > 1) {
            this.zoomFactor = 1 / focusWidthWorld;
        }
        if (focusHeightWorld*this.zoomFactor > 1) {
            this.zoomFactor = 1 / focusHeightWorld;
        }
    }


    /**
     * Keeps the focus window inside 0..1. With a zero width the centre is simply clamped to 0..1.
     */
    public void setFocusXworld(double focusXworld) {
        if ((focusXworld - (focusWidthWorld / 2)) < 0) {
            this.focusXworld = focusWidthWorld / 2;
        } else if ((focusXworld + (focusWidthWorld / 2)) > 1) {
            this.focusXworld = 1 - (focusWidthWorld / 2);
        } else {
            this.focusXworld = focusXworld;
        }
    }


    public void setFocusYworld(double focusYworld) {
        if ((focusYworld - (focusHeightWorld / 2)) < 0) {
            this.focusYworld = focusHeightWorld / 2;
        } else if ((focusYworld + (focusHeightWorld / 2)) > 1) {
            this.focusYworld = 1 - (focusHeightWorld / 2);
        } else {
            this.focusYworld = focusYworld;
        }
    }


    public void setFocusWidthWorld(double focusWidthWorld) {
        // Re-clamps the existing centre and re-caps the factor against the new width.
        this.focusWidthWorld = focusWidthWorld;
        if (focusWidthWorld*zoomFactor > 1) {
            zoomFactor = 1 / focusWidthWorld;
        }
        if ((focusXworld - (focusWidthWorld / 2)) < 0) {
            focusXworld = focusWidthWorld / 2;
        } else if ((focusXworld + (focusWidthWorld / 2)) > 1) {
            focusXworld = 1 - (focusWidthWorld / 2);
        }
    }


    /**
     * Y counterpart of setFocusWidthWorld: it re-caps the shared factor and re-clamps the Y centre
     * against the new height.
     */
    public void setFocusHeightWorld(double focusHeightWorld) {
        this.focusHeightWorld = focusHeightWorld;
        if (focusHeightWorld*zoomFactor > 1) {
            zoomFactor = 1 / focusHeightWorld;
        }
        if ((focusYworld - (focusHeightWorld / 2)) < 0) {
            focusYworld = focusHeightWorld / 2;
        } else if ((focusYworld + (focusHeightWorld / 2)) > 1) {
            focusYworld = 1 - (focusHeightWorld / 2);
        }
    }


    /**
     * A zero or negative width returns the input unchanged. Otherwise the bounds are rebuilt on
     * every call from the current fields.
     */
    public double worldXToZoomedX(double worldX) {
        if (focusWidthWorld <= 0) {
            return worldX;
        }
        double[] windowBounds = computeWindowBounds(focusXworld, focusWidthWorld, zoomFactor);
        return transformCoordinate(worldX, false, windowBounds[0], windowBounds[1], windowBounds[2], windowBounds[3]);
    }


    public double worldYToZoomedY(double worldY) {
        if (focusHeightWorld <= 0) {
            return worldY;
        }
        double[] windowBounds = computeWindowBounds(focusYworld, focusHeightWorld, zoomFactor);
        return transformCoordinate(worldY, false, windowBounds[0], windowBounds[1], windowBounds[2], windowBounds[3]);
    }


    public double zoomedXToWorldX(double zoomedX) {
        if (focusWidthWorld <= 0) {
            return zoomedX;
        }
        double[] windowBounds = computeWindowBounds(focusXworld, focusWidthWorld, zoomFactor);
        return transformCoordinate(zoomedX, true, windowBounds[2], windowBounds[3], windowBounds[0], windowBounds[1]);
    }


    public double zoomedYToWorldY(double zoomedY) {
        if (focusHeightWorld <= 0) {
            return zoomedY;
        }
        double[] windowBounds = computeWindowBounds(focusYworld, focusHeightWorld, zoomFactor);
        return transformCoordinate(zoomedY, true, windowBounds[2], windowBounds[3], windowBounds[0], windowBounds[1]);
    }


    /**
     * Below the window: (value / windowLow) ^ zf times zoomedLow. With world low 0.4, zoomed low
     * 0.3 and factor 2, 0.2 maps to 0.25 * 0.3 = 0.075. The inverse uses 1 / factor, so 0.075 maps
     * back to sqrt(0.25) * 0.4 = 0.2.
     */
    private double transformCoordinate(double value,
                                       boolean inverse,
                                       double windowLow,
                                       double windowHigh,
                                       double zoomedWindowLow,
                                       double zoomedWindowHigh) {
        double computedValue;
        double zf = inverse ? 1 / zoomFactor : zoomFactor;
        if (value < windowLow) {
            computedValue = Math.pow((value/windowLow), zf) * zoomedWindowLow;
        } else if (value > windowHigh) {
            // tmp is the position inside the upper context region as a fraction from 0 to 1. The
            // term 1 - (1 - tmp) ^ zf mirrors the lower curve so it bends towards windowHigh. With
            // world high 0.6, zoomed high 0.7 and factor 2, 0.8 gives tmp 0.5 and 0.75 * 0.3 + 0.7
            // = 0.925.
            double tmp = (value - windowHigh) / (1 - windowHigh);
            computedValue = (1-Math.pow(1-tmp, zf)) * (1-zoomedWindowHigh) + zoomedWindowHigh;
        } else {
            computedValue = (value-windowLow) / (windowHigh-windowLow) * (zoomedWindowHigh-zoomedWindowLow) + zoomedWindowLow;
        }
        return computedValue;
    }


    /**
     * Returns [worldLow, worldHigh, zoomedLow, zoomedHigh], the same layout as the bifocal cache.
     * windowLow is reused as a running value after the world bounds are stored, so the zoomed low
     * is worldLow / (1 - length) * (1 - factor * length).
     */
    private double[] computeWindowBounds(double focusCoord, double focusLength,  double zoomFactor) {
        double[] windowBounds = new double[4];
        double windowLow = windowBounds[0] = focusCoord - focusLength / 2;
        double windowHigh = windowBounds[1] = focusCoord + focusLength / 2;
        windowLow /= (1-focusLength);
        windowLow *= (1-(zoomFactor*focusLength));
        windowHigh = windowLow + (zoomFactor*focusLength);
        windowBounds[2] = windowLow;
        windowBounds[3] = windowHigh;
        return windowBounds;
    }


    public double getFocusXworld() {
        return focusXworld;
    }


    public double getFocusYworld() {
        return focusYworld;
    }


    public double getFocusWidthWorld() {
        return focusWidthWorld;
    }


    public double getFocusHeightWorld() {
        return focusHeightWorld;
    }


    public double getZoomFactor() {
        return zoomFactor;
    }


    /**
     * Keeps no reference to the listener.
     */
    public void addZoomListener(ZoomListener listener) {
    }


    public void removeZoomListener(ZoomListener listener) {
    }


    public String toString() {
        StringBuffer str = new StringBuffer();
        str.append("CartesianFisheyeZoom (xw, yw, ww, hw, zf): ")
                .append(focusXworld).append(", ").append(focusYworld).append(", ")
                .append(focusWidthWorld).append(", ").append(focusHeightWorld).append(", ")
                .append(zoomFactor);
        return str.toString();
    }


    private double focusXworld;
    private double focusYworld;
    private double focusWidthWorld;
    private double focusHeightWorld;
    private double zoomFactor;
}
