package com.daltevex.util.swing.icon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * A small sort arrow whose edges are drawn in highlight and shadow colours, so it looks raised or
 * sunken.
 */
public class BevelArrowIcon implements Icon {
    /**
     * Any other direction value draws the up arrow.
     */
    private static final int DOWN = 1;

    private static final int DEFAULT_SIZE = 11;

    private final int direction;
    private final Color edge1;
    private final Color edge2;

    /**
     * @param direction   0 for an up arrow, 1 for a down arrow
     * @param raisedView  light edge on the left, dark on the right; otherwise the other way round
     * @param pressedView darker edges, as for a pressed button
     */
    public BevelArrowIcon(int direction, boolean raisedView, boolean pressedView) {
        this.direction = direction;
        // Colours are taken from the look and feel when the icon is created, not when it is
        // painted.
        Color light = UIManager.getColor(pressedView ? "controlHighlight" : "controlLtHighlight");
        Color dark = UIManager.getColor(pressedView ? "controlDkShadow" : "controlShadow");
        edge1 = raisedView ? light : dark;
        edge2 = raisedView ? dark : light;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        int size = DEFAULT_SIZE;
        // With size 11, mid is 5, so the tip falls on the middle pixel column.
        int mid = size / 2;
        if (direction == DOWN) {
            g.setColor(edge1);
            g.drawLine(x, y, x + mid, y + size - 1);
            g.setColor(edge2);
            g.drawLine(x + size - 1, y, x + mid, y + size - 1);
            // The top edge of the down arrow takes the second colour, like its right side.
            g.drawLine(x, y, x + size - 1, y);
        } else {
            g.setColor(edge1);
            g.drawLine(x + mid, y, x, y + size - 1);
            // The base of the up arrow takes the first colour, like its left side.
            g.drawLine(x, y + size - 1, x + size - 1, y + size - 1);
            g.setColor(edge2);
            g.drawLine(x + mid, y, x + size - 1, y + size - 1);
        }
    }

    public int getIconWidth() {
        return DEFAULT_SIZE;
    }

    public int getIconHeight() {
        return DEFAULT_SIZE;
    }
}
