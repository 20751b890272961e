/*
 * Holds a circle as a center point and a value r, and draws it as an outline oval on an AWT
 * Graphics.
 */
package com.daltevex.util.geometry;

import java.awt.Color;
import java.awt.Graphics;

public class CircleModel implements ShapeModel {
    PointModel c;
    double r;

    public CircleModel() {
    }

    public CircleModel(PointModel center, double radius) {
        this.c = center;
        r = radius;
    }

    public CircleModel(CircleModel circleModel) {
        c = circleModel.c;
        r = circleModel.r;
    }

    public void draw(Graphics graphics, Color color) {
        // r is square-rooted before drawing, so r = 25 gives rad 5 and an oval spanning a-5 to
        // a+5.
        int rad = (int) Math.round(Math.sqrt(r));
        int a = (int) Math.round(c.a);
        int b = (int) Math.round(c.b);
        graphics.setColor(color);

        graphics.drawOval(a-rad,b-rad,rad << 1, rad << 1);
    }

    public String toString() {
        return getClass().getName() + "[c=" + c + ",r=" + r + "]";
    }
}
