/*
 * Paints icons into small transparent images and checks which pixels are set. A composite of two
 * coloured icons must stack them, and an arrow icon must stay inside its bounds at the given
 * offset.
 */
package com.daltevex.util.swing.icon;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class CompositeIconTest {

    @Test
    void defaultCompositeStacksTheFirstIconAboveTheSecond() {
        CompositeIcon icon = new CompositeIcon(new ColoredIcon(Color.RED, 10, 10), new ColoredIcon(Color.BLUE, Color.BLACK, 6, 5));
        // The composite is 10 wide, like the first icon, and 15 high, the two heights 10 and 5
        // added.
        assertEquals(10, icon.getIconWidth());
        assertEquals(15, icon.getIconHeight());
        BufferedImage image = new BufferedImage(12, 17, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        // Painted at (1, 1), the red icon covers rows 1 to 10 and the blue one starts at row 11.
        // (2, 13) lies left of the narrower blue icon and stays transparent.
        icon.paintIcon(null, g, 1, 1);
        g.dispose();
        assertEquals(Color.RED.getRGB(), image.getRGB(5, 5));
        assertEquals(Color.BLUE.getRGB(), image.getRGB(6, 13));
        assertEquals(0, image.getRGB(2, 13));
    }

    @Test
    void arrowPaintsInsideItsRectangleAtXAndY() {
        BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        new ArrowIcon(ArrowIcon.SOUTH, true).paintIcon(null, g, 20, 10);
        g.dispose();
        int painted = 0;
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < 40; x++) {
                if (image.getRGB(x, y) != 0) {
                    // Every painted pixel must fall within x 20..35 and y 10..25, a 16 by 16 area
                    // from the paint origin.
                    assertTrue(x >= 20 && x < 36 && y >= 10 && y < 26, x + "," + y);
                    painted++;
                }
            }
        }
        assertTrue(painted > 0);
    }
}
