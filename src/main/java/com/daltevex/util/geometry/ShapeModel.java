package com.daltevex.util.geometry;

import java.awt.Color;
import java.awt.Graphics;

/**
 * A shape kept in a layer of a LayersModel, drawn in screen coordinates.
 */
public interface ShapeModel {
    void draw(Graphics graphics, Color color);
}
