package com.daltevex.util.awt;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Drawing routines for 3d, frames, etc.
 *
 */
public class DrawingTools {

    /**
     * Draws a 3d rectangle.
     *
     * @param x
     * @param y
     * @param width
     * @param height
     * @param raised
     * @param graphics
     * @param baseColor
     */
    public static final void draw3DRect(int x, int y, int width, int height, boolean raised,
                                        Graphics graphics, Color baseColor) {
        Color bright = baseColor.brighter();
        Color dark = baseColor.darker();

        // Below 4 pixels there is no room for the bevel lines, so the rectangle is filled solid in
        // the bright or dark shade.
        if (width < 4 || height < 4) {
            if (raised)
                graphics.setColor(bright);
            else
                graphics.setColor(dark);

            graphics.fillRect(x, y, width, height);
            return;
        }

        if (raised) {
            // draw upper part:
            graphics.setColor(bright);
            // Raised style: the bright top and left edges stop one pixel short so the black bottom
            // and right edges own the corners.
            graphics.drawLine(x, y, x + width - 2, y);
            graphics.drawLine(x, y, x, y + height - 2);

            // draw lower part:
            graphics.setColor(dark);
            // The dark inner shadow sits one pixel inside the black outer edge, giving a two-pixel
            // bevel on the bottom and right.
            graphics.drawLine(x + 1, y + height - 2, x + width - 2, y + height - 2);
            graphics.drawLine(x + width - 2, y + 1, x + width - 2, y + height - 2);

            // draw black:
            graphics.setColor(Color.black);
            graphics.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
            graphics.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
        } else {

            // draw black:
            graphics.setColor(Color.black);
            // Sunken style reverses the order: black outer top and left edges, then the dark inner
            // line, with bright on the bottom and right.
            graphics.drawLine(x, y, x + width - 1, y);
            graphics.drawLine(x, y, x, y + height - 1);

            // draw upper part:
            graphics.setColor(dark);
            graphics.drawLine(x + 1, y + 1, x + width - 2, y + 1);
            graphics.drawLine(x + 1, y + 1, x + 1, y + height - 2);

            // draw lower part:
            graphics.setColor(bright);
            graphics.drawLine(x + 1, y + height - 1, x + width - 1, y + height - 1);
            graphics.drawLine(x + width - 1, y + 1, x + width - 1, y + height - 1);
        }
    }

    public static final void fillThin3DRect(int x, int y, int width, int height, boolean raised,
                                            Graphics graphics, Color baseColor) {
        // The inside is filled with the base colour before the edges are drawn, so the edges stay
        // on top.
        graphics.setColor(baseColor);
        graphics.fillRect(x, y, width, height);

        drawThin3DRect(x, y, width, height, raised, graphics, baseColor);
    }

    /**
     * Draws thin 3d rectangle. Does not fill the inside
     * of the rectangle.
     *
     * @param x
     * @param y
     * @param width
     * @param height
     * @param raised
     * @param graphics
     * @param baseColor
     */
    public static final void drawThin3DRect(int x, int y, int width, int height, boolean raised,
                                            Graphics graphics, Color baseColor) {
        Color bright = baseColor.brighter();
        Color dark = baseColor.darker();

        // Same fallback as draw3DRect: under 4 pixels the rectangle is filled solid with no edge
        // lines.
        if (width < 4 || height < 4) {
            if (raised)
                graphics.setColor(bright);
            else
                graphics.setColor(dark);

            graphics.fillRect(x, y, width, height);
            return;
        }

        if (raised) {
            // draw upper part:
            graphics.setColor(bright);
            // The thin variant has a single pixel of bevel, with no separate black line.
            graphics.drawLine(x, y, x + width - 2, y);
            graphics.drawLine(x, y + 1, x, y + height - 2);

            // draw lower part:
            graphics.setColor(dark);
            graphics.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
            graphics.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
        } else {
            // draw upper part:
            graphics.setColor(dark);
            graphics.drawLine(x, y, x + width - 1, y);
            graphics.drawLine(x, y, x, y + height - 1);

            // draw lower part:
            graphics.setColor(bright);
            graphics.drawLine(x + 1, y + height - 1, x + width - 1, y + height - 1);
            graphics.drawLine(x + width - 1, y + 1, x + width - 1, y + height - 1);
        }
    }

    /**
     * Draws the outline of a rectangle in the given color.
     */
    public static final void drawFrame(int x, int y,
                                       int width, int height,
                                       Graphics graphics, Color baseColor) {

        graphics.setColor(baseColor);
        // The top and left lines stop one pixel short, and the bottom and right lines cover the
        // far corner.
        graphics.drawLine(x, y, x + width - 2, y);
        graphics.drawLine(x, y, x, y + height - 2);

        graphics.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
        graphics.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
    }

}
