/*
 * Tests three drawing helpers. One scales a string into a rectangle, one checks the colour a
 * radial gradient paint context writes just below its bounds, and one checks that a hints panel
 * that is not yet displayable gives no Graphics. The string test paints onto a white image, scans
 * every pixel for non-white ink and compares the bounding box of that ink with the target
 * rectangle.
 */
package com.daltevex.util.java2d;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltevex.test.Windows;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.Raster;

import org.junit.jupiter.api.Test;

class Graphics2DHelperTest {

    @Test
    void stringIsScaledToFillTheRectangleFromItsTopLeftCorner() {
        BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        Font font = new Font("Dialog", Font.PLAIN, 12);
        g.setFont(font);
        g.setColor(Color.WHITE);
        // With a white background, every non-white pixel afterwards is ink from the string.
        g.fillRect(0, 0, 300, 200);
        g.setColor(Color.BLACK);
        Rectangle rectangle = new Rectangle(20, 30, 200, 100);
        Graphics2DHelper.drawString(g, rectangle, "Wide text");
        // drawString must leave the Graphics with the font it found.
        assertEquals(font, g.getFont());
        g.dispose();

        // ink grows as the union of every non-white pixel and stays null only if nothing was
        // drawn, which makes the assertions below fail.
        Rectangle ink = null;
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 200; y++) {
                if (image.getRGB(x, y) != Color.WHITE.getRGB()) {
                    ink = ink == null ? new Rectangle(x, y, 1, 1) : ink.union(new Rectangle(x, y, 1, 1));
                }
            }
        }
        Rectangle slack = new Rectangle(rectangle);
        // A two-pixel margin on each side allows for antialiased edge pixels, so for the 200x100
        // rectangle at (20,30) the ink must fit in 204x104 at (18,28).
        slack.grow(2, 2);
        assertTrue(slack.contains(ink), ink.toString());
        // the width limits the size: the text spans nearly the whole width, from the left edge
        assertTrue(ink.width > 180 && ink.x - rectangle.x < 10, ink.toString());
        // Ink that starts within 20 pixels of the top and is under 90 high shows the text sits at
        // the top and is not stretched to the full height.
        assertTrue(ink.y - rectangle.y < 20 && ink.height < 90, ink.toString());
    }

    @Test
    void smallGradientsAtFractionalPlacesPaintTheRowBelowTheirBoundsInTheOuterColor() throws Exception {
        // a circle and an ellipse
        for (Rectangle2D.Float shape : new Rectangle2D.Float[] {new Rectangle2D.Float(0.2f, 0.2f, 4, 4), new Rectangle2D.Float(0.2f, 0.2f, 6, 3)}) {
            // Both shapes start at 0.2, so their bounds are fractional; the pixel in column 1 of
            // the first row below the integer bounds must hold the outer colour, blue.
            RadialGradientPaintContext context = new RadialGradientPaintContext(shape, Color.WHITE, Color.BLUE, new AffineTransform());
            Raster raster = context.getRaster(0, 0, 8, 8);
            int below = context.bounds.y + context.bounds.height;
            assertEquals(Color.BLUE.getRGB(), context.getColorModel().getRGB(raster.getDataElements(1, below, null)));
        }
    }

    @Test
    void aHintsPanelNotYetDisplayableHasNoGraphics() throws Exception {
        assertNull(Windows.onEdt(() -> new RenderingHintsPanel(new SimpleRenderingHintsModel()).getGraphics()));
    }
}
