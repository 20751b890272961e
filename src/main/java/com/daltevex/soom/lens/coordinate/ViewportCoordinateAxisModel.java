/*
 * Holds one axis's screen size, world bounds and an adjustable viewport interval, with a cached
 * width for each interval that its setters recompute. The setters fire a Screen, World or Viewport
 * event only when a value actually changes, and the zoom strategy, inversion flags and event
 * firing come from AbstractCoordinateAxisModel. The public constructors start the viewport at [0,
 * 1] with width 1.
 */
package com.daltevex.soom.lens.coordinate;

import com.daltevex.soom.lens.zoom.ZoomStrategy;

/**
 * A coordinate axis model with an adjustable viewport.
 *
 */
public class ViewportCoordinateAxisModel extends AbstractCoordinateAxisModel {
    private int screenSize;
    private double viewportMin;
    private double viewportMax;
    /**
     * Kept equal to viewportMax - viewportMin by each setter; setViewport(0.25, 0.75) stores 0.5.
     * Nothing checks that it is positive.
     */
    private double viewportRange;
    private double worldMin;
    private double worldMax;
    private double worldRange;

    /**
     * Protected, so reachable from subclasses and the package as well as copy, which passes its
     * cached widths through without recomputing them.
     */
    protected ViewportCoordinateAxisModel(int screenSize, double viewportMin, double viewportMax, double viewportRange, double worldMin, double worldMax, double worldRange,
                                        ZoomStrategy stretchStrategy, boolean deviceCoordinatesInverted, boolean worldCoordinatesInverted){
       // copy passes getZoomStrategy() into stretchStrategy, so this parameter is the zoom
       // strategy.
       super(stretchStrategy, deviceCoordinatesInverted, worldCoordinatesInverted);
       this.screenSize = screenSize;
       this.viewportMin = viewportMin;
       this.viewportMax = viewportMax;
       this.viewportRange = viewportRange;
       this.worldMin = worldMin;
       this.worldMax = worldMax;
       this.worldRange = worldRange;
    }

    /**
     * The world width is derived from the bounds, while the viewport starts at [0, 1].
     */
    public ViewportCoordinateAxisModel(int screenSize, double worldMin, double worldMax){
        this.screenSize = screenSize;
        this.worldMax = worldMax;
        this.worldMin = worldMin;
        this.worldRange = worldMax - worldMin;
        this.viewportMin = 0;
        this.viewportMax = 1;
        this.viewportRange = 1;
    }

    /**
     * Screen size stays 0 until setScreenSize is called.
     */
    public ViewportCoordinateAxisModel(double worldMin, double worldMax){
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
            this.worldRange = this.worldMax - this.worldMin;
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

    public void setViewport(double viewportMin, double viewportMax){
        // Setting both bounds in one call fires a single Viewport event, whereas setViewportMin
        // then setViewportMax fires two and passes through an intermediate interval.
        if(this.viewportMax != viewportMax || this.viewportMin != viewportMin){
            this.viewportMin = viewportMin;
            this.viewportMax = viewportMax;
            // The width is computed after both fields are stored, so it reflects the new pair.
            this.viewportRange = getViewportMax() - getViewportMin();
            fireRangeChanged(new CoordinateAxisEvent(this, this, CoordinateAxisEvent.Type.Viewport));
        }
    }

    public void setViewportMax(final double viewportMax){
        if(this.viewportMax != viewportMax){
            this.viewportMax = viewportMax;
            this.viewportRange = getViewportMax() - getViewportMin();
            fireRangeChanged(new CoordinateAxisEvent(this, this, CoordinateAxisEvent.Type.Viewport));
        }
    }

    public void setViewportMin(final double viewportMin){
        // getViewportMin returns the field, so this check matches setViewportMax's direct field
        // comparison.
        if(getViewportMin() != viewportMin){
            this.viewportMin = viewportMin;
            this.viewportRange = getViewportMax() - getViewportMin();
            fireRangeChanged(new CoordinateAxisEvent(this, this, CoordinateAxisEvent.Type.Viewport));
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

    @Override
    public double getViewportRange() {
        return viewportRange;
    }

    @Override
    public double getViewportMin() {
        return viewportMin;
    }

    @Override
    public double getViewportMax() {
        return viewportMax;
    }

    public ViewportCoordinateAxisModel copy(){
        // The copy gets the same zoom strategy object and the cached widths as they stand.
        return new ViewportCoordinateAxisModel(screenSize, viewportMin, viewportMax, viewportRange, worldMin, worldMax, worldRange, getZoomStrategy(), getDeviceCoordinatesInverted(), getWorldCoordinatesInverted());
    }

}
