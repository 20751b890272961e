/*
 * Holds one axis's screen size and world bounds as plain fields, caching the world width, which
 * each world setter recomputes, and keeps the viewport fixed at [0, 1]. Its setters fire Screen or
 * World events only when a value actually changes, while the zoom strategy, inversion flags and
 * event firing come from AbstractCoordinateAxisModel.
 */
package com.daltevex.soom.lens.coordinate;

import com.daltevex.soom.lens.zoom.ZoomStrategy;

/**
 * A simple coordinate axis model with a fixed viewport of [0, 1].
 *
 */
public class SimpleCoordinateAxisModel extends AbstractCoordinateAxisModel {
    private int screenSize;
    private double worldMin;
    private double worldMax;
    /**
     * Equals worldMax - worldMin after any public constructor or setter; it is zero or negative
     * when the bounds are equal or given reversed.
     */
    private double worldRange;

    /**
     * Called by copy to carry the cached width, zoom strategy and flags over unchanged.
     */
    private SimpleCoordinateAxisModel(int screenSize, double worldMin, double worldMax, double worldRange,
                                      ZoomStrategy zoomStrategy, boolean deviceCoordinatesInverted, boolean worldCoordinatesInverted){
       super(zoomStrategy, deviceCoordinatesInverted, worldCoordinatesInverted);
       this.screenSize = screenSize;
       this.worldMin = worldMin;
       this.worldMax = worldMax;
       this.worldRange = worldRange;
    }

    /**
     * Calls the parent's no-argument constructor implicitly, so zoom strategy and flags start at
     * whatever that constructor sets.
     */
    public SimpleCoordinateAxisModel(int screenSize, double worldMin, double worldMax){
        this.screenSize = screenSize;
        this.worldMax = worldMax;
        this.worldMin = worldMin;
        this.worldRange = worldMax - worldMin;
    }

    /**
     * Screen size stays 0 until setScreenSize is called.
     */
    public SimpleCoordinateAxisModel(double worldMin, double worldMax){
        this(0, worldMin, worldMax);
    }

    @Override
    public int getScreenSize() {
        return screenSize;
    }

    public void setScreenSize(int screenSize){
        if(this.screenSize != screenSize){
            this.screenSize = screenSize;
            fireRangeChanged(new CoordinateAxisEvent(this, this, CoordinateAxisEvent.Type.Screen));
        }
    }

    public void setWorld(double worldMin, double worldMax){
        // Both bounds change with one World event; the != test means a NaN bound always counts as
        // changed.
        if(this.worldMax != worldMax || this.worldMin != worldMin){
            this.worldMin = worldMin;
            this.worldMax = worldMax;
            this.worldRange = this.worldMax - this.worldMin;
            fireRangeChanged(new CoordinateAxisEvent(this, this, CoordinateAxisEvent.Type.World));
        }
    }

    public void setWorldMax(final double worldMax){
        if(this.worldMax != worldMax){
            this.worldMax = worldMax;
            // Recomputed from the stored worldMin, e.g. min 10 and new max 40 give width 30.
            this.worldRange = this.worldMax - worldMin;
            fireRangeChanged(new CoordinateAxisEvent(this, this, CoordinateAxisEvent.Type.World));
        }
    }

    public void setWorldMin(final double worldMin){
        if(this.worldMin != worldMin){
            this.worldMin = worldMin;
            this.worldRange = this.worldMax - this.worldMin;
            fireRangeChanged(new CoordinateAxisEvent(this, this, CoordinateAxisEvent.Type.World));
        }
    }

    @Override
    public double getWorldMin() {
        return worldMin;
    }

    @Override
    public double getWorldMax() {
        return worldMax;
    }

    @Override
    public double getWorldRange() {
        return worldRange;
    }

    //viewport methods: the viewport is fixed, setters throw an UnsupportedOperationException

    public void setViewport(double viewportMin, double viewportMax) {
        // The viewport is fixed, so every viewport setter throws.
        throw new UnsupportedOperationException();
    }

    public void setViewportMax(double viewportMax) {
        throw new UnsupportedOperationException();
    }

    public void setViewportMin(double viewportMin) {
        throw new UnsupportedOperationException();
    }
    @Override
    public double getViewportRange() {
        return 1.0;
    }
    @Override
    public double getViewportMin() {
        return 0.0;
    }
    @Override
    public double getViewportMax() {
        return 1.0;
    }

    public SimpleCoordinateAxisModel copy(){
        // The copy gets the same zoom strategy object, not a duplicate of it.
        return new SimpleCoordinateAxisModel(screenSize, worldMin, worldMax, worldRange, getZoomStrategy(), getDeviceCoordinatesInverted(), getWorldCoordinatesInverted());
    }

}
