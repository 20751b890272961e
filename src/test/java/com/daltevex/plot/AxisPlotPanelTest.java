/*
 * Builds an axis plot panel from a date guide and a number guide inside a real frame, then checks
 * the layout: the y axis sits left of the main area and the date axis below it, each sized by its
 * guide's computeSpace. Next it paints the panel into an image and counts dark pixels to show that
 * axis lines and labels were drawn. Last it switches on the right y axis and a top time axis.
 */
package com.daltevex.plot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.daltevex.plot.guide.DateGuide;
import com.daltevex.plot.guide.YNumberGuide;

class AxisPlotPanelTest {

    /**
     * A pixel counts as dark when its lowest RGB byte, the blue channel, is below 128.
     */
    private static int darkPixels(BufferedImage image, Rectangle area) {
        int count = 0;
        for (int x = area.x; x < area.x + area.width; x++) {
            for (int y = area.y; y < area.y + area.height; y++) {
                count += (image.getRGB(x, y) & 0xff) < 128 ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    void createPutsTheYAxisLeftAndTheDateAxisBelowTheMainArea() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // The x range spans ten days in milliseconds (10 x 86400000) from a fixed start.
                DateGuide xGuide = new DateGuide(1700000000000L, 1700000000000L + 10L * 86400000L);
                YNumberGuide yGuide = new YNumberGuide(-50, 1250);
                AxisPlotPanel panel = AxisPlotPanel.create(xGuide, yGuide);
                panel.addComponent(new JPanel());
                JFrame frame = new JFrame();
                try {
                    frame.add(panel);
                    frame.setSize(600, 400);
                    frame.setVisible(true);
                    frame.validate();

                    // Each bounds is converted from its parent's coordinates into the panel's, so
                    // all the comparisons below share one coordinate space.
                    Rectangle main = SwingUtilities.convertRectangle(panel.getMainContainer().getParent(), panel.getMainContainer().getBounds(), panel);
                    Rectangle left = SwingUtilities.convertRectangle(yGuide.getParent(), yGuide.getBounds(), panel);
                    Rectangle bottom = SwingUtilities.convertRectangle(xGuide.getParent(), xGuide.getBounds(), panel);
                    // computeSpace is called with a null first argument, and the result is cast to
                    // int before it is compared with the pixel size.
                    assertEquals((int) yGuide.computeSpace(null, panel.getBounds()), left.width);
                    assertEquals((int) xGuide.computeSpace(null, panel.getBounds()), bottom.height);
                    assertTrue(left.width > 30 && bottom.height > 10, left + " " + bottom);
                    // The main area starts just right of the y axis and shares its top and height;
                    // the date axis starts just below it and shares its x and width.
                    assertEquals(main.x, left.x + left.width);
                    assertEquals(main.y, left.y);
                    assertEquals(main.height, left.height);
                    assertEquals(main.y + main.height, bottom.y);
                    assertEquals(main.x, bottom.x);
                    assertEquals(main.width, bottom.width);

                    BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
                    panel.paint(image.getGraphics());
                    // axis lines along the main area, and labels beside them
                    assertEquals(left.height, darkPixels(image, new Rectangle(left.x + left.width - 1, left.y, 1, left.height)));
                    assertEquals(bottom.width, darkPixels(image, new Rectangle(bottom.x, bottom.y, bottom.width, 1)));
                    // Leaving out the 6-pixel strip nearest the main area, more than 50 dark
                    // pixels must remain, which shows that labels were drawn.
                    assertTrue(darkPixels(image, new Rectangle(left.x, left.y, left.width - 6, left.height)) > 50);
                    assertTrue(darkPixels(image, new Rectangle(bottom.x, bottom.y + 6, bottom.width, bottom.height - 6)) > 50);

                    panel.setShowRightYAxis(true);
                    assertTrue(panel.getRightYAxisContainer().isVisible());

                    // a top axis turned on after it was hidden takes the height of its component
                    JPanel top = new JPanel();
                    top.setPreferredSize(new Dimension(10, 20));
                    // The component is added while the top axis is still hidden; the height is
                    // checked right after it is turned on, with no explicit validate.
                    panel.addTopTimeAxisComponent(top);
                    panel.setShowTopTimeAxis(true);
                    assertEquals(20, panel.getTopTimeAxisContainer().getHeight());
                } finally {
                    // The frame is disposed in finally, so it is released even when an assertion
                    // fails.
                    frame.dispose();
                }
            }
        });
    }
}
