package com.daltevex.drawing.zoom;

/**
 * Listens to changes of a zoom strategy.
 */
public interface ZoomListener {

    /**
     * Registered listeners get this callback for every change of the zoom strategy.
     */
    void zoomChanged(ZoomEvent zoomEvent);
}
