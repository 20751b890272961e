package com.daltevex.soom.lens.zoom;

/**
 * A one-dimensional zoom: maps normalized [0, 1] values to zoomed [0, 1] values and back.
 */
public interface ZoomStrategy {

    double normalizedToZoomed(double normalized);

    /**
     * Inverse of normalizedToZoomed, so each maps the other's results back.
     */
    double zoomedToNormalized(double zoomed);

    void addZoomListener(ZoomListener l);
}
