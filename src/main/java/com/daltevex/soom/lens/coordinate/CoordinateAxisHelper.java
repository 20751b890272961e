/*
 * Builds an affine transform that maps the world coordinates of two axes onto their screen sizes.
 */
package com.daltevex.soom.lens.coordinate;

import java.awt.geom.AffineTransform;

/**
 * Builds affine transforms from a pair of coordinate axis models.
 */
public class CoordinateAxisHelper {

    public static AffineTransform worldToScreen(CoordinateAxisModel xAxis, CoordinateAxisModel yAxis) {

        // With inverted y, screen y grows with world y: scaling after translating maps the world
        // minimum to 0 on both axes.
        if (yAxis.getWorldCoordinatesInverted()) {
            final double sx = xAxis.getScreenSize() / xAxis.getWorldRange();
            final double sy = yAxis.getScreenSize() / yAxis.getWorldRange();
            AffineTransform at = new AffineTransform();
            at.setToScale(sx, sy);
            at.translate(-xAxis.getWorldMin(), -yAxis.getWorldMin());
            return at;
        } else {
            final double sx = xAxis.getScreenSize() / xAxis.getWorldRange();
            final double sy = yAxis.getScreenSize() / yAxis.getWorldRange();
            final double tx = -xAxis.getWorldMin() * sx;
            // Flips y so the world minimum lands at the bottom: with minimum 0, range 10 and size
            // 100, sy is 10, so y 0 maps to 100 and y 10 maps to 0.
            final double ty = yAxis.getWorldMin() * sy + yAxis.getScreenSize();
            return new AffineTransform(sx, 0.0, 0.0, -sy, tx, ty);

        }
    }
}
