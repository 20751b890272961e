package com.daltevex.soom.lens.coordinate;

/**
 * Notified when a coordinate axis model changes its world, screen, viewport or zoom.
 */
public interface CoordinateAxisListener {

    /**
     * Called after the axis changed; read the new state from the model.
     */
    void rangeChanged(CoordinateAxisEvent event);
}
