/*
 * Draws a string scaled to fill a rectangle as far as its aspect allows, temporarily resizing the
 * graphics font and then restoring the original.
 */
package com.daltevex.util.java2d;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * Draws a string which covers a rectangle as much as possible.
 */
public class Graphics2DHelper {

	public static void drawString(Graphics2D graphics, Rectangle rectangle, String s) {
		final Rectangle2D bounds = graphics.getFontMetrics().getStringBounds(s, graphics);
		// The smaller ratio keeps the text inside both ways: a 200x50 rectangle and 100x20 bounds
		// give 2 and 2.5, so the scale is 2.
		final float scaleFactor = Math.min((float) rectangle.getWidth() / (float) bounds.getWidth(), (float) rectangle.getHeight() / (float) bounds.getHeight());

		final Font originalFont = graphics.getFont();
		graphics.setFont(originalFont.deriveFont(originalFont.getSize2D() * scaleFactor));
		final Rectangle2D scaledBounds = graphics.getFontMetrics().getStringBounds(s, graphics);

		// The bounds' y is negative, so subtracting it puts the text's top at the rectangle's top.
		graphics.drawString(s, (float) (rectangle.getX() + scaledBounds.getX()), (float) (rectangle.getY() - scaledBounds.getY()));

		graphics.setFont(originalFont);
	}

}
