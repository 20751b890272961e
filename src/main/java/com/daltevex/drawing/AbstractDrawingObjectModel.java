package com.daltevex.drawing;

import com.daltevex.drawing.coordinate.CoordinateSystemModel;

import java.awt.Color;
import java.awt.Graphics;

/**
 * A contract class for a drawing object. Contains features such as color.
 */
public abstract class AbstractDrawingObjectModel implements DrawingObjectModel {

    /**
     * Draw the content of the drawing object using the given coordinate
     * system model.
     *
     * @param g                     The graphics object
     * @param coordinateSystemModel The coordinate system model
     */
    public abstract void draw(Graphics g, CoordinateSystemModel coordinateSystemModel);

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    /**
     * The color of the object.
     */
    private Color color = new Color(90, 120, 160);
}
