package com.daltevex.drawing;

import java.awt.Graphics;

/**
 * A drawing model: an ordered list of drawing objects drawn in one coordinate system.
 */
public interface DrawingModel {

    /**
     * Draw all drawing objects in the order they were added.
     *
     * @param g The graphics object
     */
    void draw(Graphics g);
}
