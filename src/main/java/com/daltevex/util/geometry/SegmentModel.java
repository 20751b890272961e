package com.daltevex.util.geometry;

import java.awt.Color;
import java.awt.Graphics;

/**
 * The line segment from a to b.
 */
public class SegmentModel implements ShapeModel {
    PointModel a;
    PointModel b;

    public SegmentModel(PointModel a, PointModel b) {
        this.a = a;
        this.b = b;
    }

    public void draw(Graphics graphics, Color color) {
        graphics.setColor(color);
        graphics.drawLine((int) Math.round(a.a), (int) Math.round(a.b), (int) Math.round(b.a), (int) Math.round(b.b));
    }

    public String toString() {
        return getClass().getName() + "[a=" + a + ",b=" + b + "]";
    }
}
