package com.daltevex.drawing.axis;

import java.awt.Graphics;

/**
 * Paints an axis, its tick marks and its tick labels into an axis view.
 */
public interface AxisRenderer {

    /**
     * fullRangeMin and fullRangeMax are passed in because the renderer does not read them from the
     * axis model.
     */
    void drawAxis(Graphics g, int position, boolean drawRangeTrapezoid, double fullRangeMin, double fullRangeMax, int bottomOffset, int topOffset);

    void drawTickMarks(Graphics g, int position);

    void drawTickLabelsAndMarks(Graphics g, int position);
}
