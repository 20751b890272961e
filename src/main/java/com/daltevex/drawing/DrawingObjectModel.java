package com.daltevex.drawing;

import com.daltevex.drawing.coordinate.CoordinateSystemModel;

import java.awt.Graphics;

/**
 * An object of a drawing, given in world coordinates.
 */
public interface DrawingObjectModel {

    /**
     * Draw the object, mapping its world coordinates to the screen with the given
     * coordinate system model.
     *
     * @param g                     The graphics object
     * @param coordinateSystemModel The coordinate system model
     */
    void draw(Graphics g, CoordinateSystemModel coordinateSystemModel);
}
