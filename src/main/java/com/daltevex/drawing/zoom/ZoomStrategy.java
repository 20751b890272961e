package com.daltevex.drawing.zoom;

/**
 * A two-dimensional zoom on the unit square. All values are normalized to 0..1; each
 * world-to-zoomed method has its inverse.
 */
public interface ZoomStrategy {

    double worldXToZoomedX(double worldX);

    double worldYToZoomedY(double worldY);

    /**
     * Inverse of worldXToZoomedX, so zoomedXToWorldX(worldXToZoomedX(x)) gives back x within
     * rounding.
     */
    double zoomedXToWorldX(double zoomedX);

    double zoomedYToWorldY(double zoomedY);
}
