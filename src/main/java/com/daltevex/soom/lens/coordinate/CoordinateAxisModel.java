package com.daltevex.soom.lens.coordinate;

import com.daltevex.soom.lens.zoom.ZoomStrategy;

/**
 * A one-dimensional coordinate axis that maps world values onto screen pixels through a viewport
 * and an optional zoom strategy, working in normalized [0, 1] units in between.
 */
public interface CoordinateAxisModel {

    void setDeviceCoordinatesInverted(boolean deviceCoordinatesInverted);

    void setWorldCoordinatesInverted(boolean worldCoordinatesInverted);

    boolean getWorldCoordinatesInverted();

    /**
     * The zoom applies to the normalized values between world and viewport.
     */
    void setZoomStrategy(ZoomStrategy zoomStrategy);

    ZoomStrategy getZoomStrategy();

    int getScreenSize();

    void setScreenSize(int screenSize);

    double getWorldMin();

    double getWorldMax();

    double getWorldRange();

    void setWorld(double worldMin, double worldMax);

    void setWorldMin(double worldMin);

    void setWorldMax(double worldMax);

    double screenToWorld(int screenCoordinate);

    /**
     * Returns whole pixels, so a world value comes back through screen coordinates only to pixel
     * precision.
     */
    int worldToScreen(double world);

    double normalizedToWorld(double normalized);

    int normalizedToScreen(double normalized);

    /**
     * The fixed-viewport models throw an UnsupportedOperationException.
     */
    void setViewport(double viewportMin, double viewportMax);

    void setViewportMin(double viewportMin);

    /**
     * Viewport and normalized values are separate units; these two convert between them.
     */
    double normalizedToViewport(double normalized);

    double viewportToNormalized(double viewport);

    int viewportToScreen(double viewport);

    void addCoordinateListener(CoordinateAxisListener listener);
}
