/*
 * Paints a colour-map legend and a palette strip into off-screen images and checks their pixel
 * colours. It then swaps in a recording RepaintManager to confirm that each view asks for a
 * repaint when its palette or interval changes. The recorder replaces the global repaint manager,
 * so each test that installs it resets it to null in a finally block. The custom editor test
 * reuses paint.
 */
package com.daltevex.util.swing.colormap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltevex.colormap.SimpleMutableColorMap;
import com.daltevex.interval.Interval;
import com.daltevex.palette.InterpolatedPalette;

import java.awt.Color;
import java.awt.Component;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ColormapViewTest {

    /**
     * Paints at the component's current size. The component must already have a non-zero width and
     * height, because BufferedImage rejects zero sizes.
     */
    static BufferedImage paint(JComponent c) {
        BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_ARGB);
        c.paint(image.createGraphics());
        return image;
    }

    /**
     * Records the components that ask for a repaint.
     */
    static List<Component> recordRepaints() {
        final List<Component> repainted = new ArrayList<Component>();
        // Dirty-region requests are collected instead of passed to super, so no repaint is
        // scheduled and the test can inspect the list straight away.
        RepaintManager.setCurrentManager(new RepaintManager() {
            public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
                repainted.add(c);
            }
        });
        return repainted;
    }

    @Test
    void legendShowsTheMapBetweenMinAndMaxWithLabelsAndFollowsChanges() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            InterpolatedPalette palette = new InterpolatedPalette();
            palette.setColor(0, Color.blue);
            palette.setColor(1, Color.red);
            SimpleMutableColorMap map = new SimpleMutableColorMap(palette, new Interval(10, 20), false);
            ColormapView view = new ColormapView(false);
            view.setColorMap(map, 10, 20, null);
            // A width of 101 gives pixel columns 0 to 100, so column 50 falls at 15, the midpoint
            // of 10..20.
            view.setSize(101, view.getPreferredSize().height);
            BufferedImage image = paint(view);
            // The row two pixels up from the bottom is sampled as the colour bar.
            int bar = view.getHeight() - 2;
            assertEquals(Color.blue.getRGB(), image.getRGB(0, bar));
            // Halfway from blue (0,0,255) to red (255,0,0) is expected as (128,0,128).
            assertEquals(new Color(128, 0, 128).getRGB(), image.getRGB(50, bar));
            assertEquals(Color.red.getRGB(), image.getRGB(100, bar));
            int left = 0;
            int right = 0;
            // Sums alpha over the 15 leftmost and 15 rightmost columns above the bottom 24 rows. A
            // non-zero total on each side shows that something, such as the min and max labels,
            // was painted there.
            for (int y = 0; y < view.getHeight() - 24; y++) {
                for (int x = 0; x < 15; x++) {
                    left += image.getRGB(x, y) >>> 24;
                    right += image.getRGB(100 - x, y) >>> 24;
                }
            }
            assertTrue(left > 0 && right > 0);

            List<Component> repainted = recordRepaints();
            try {
                palette.setColor(1, Color.green);
                // remove both tests for the entry and clears it, so the next change is checked on
                // its own.
                assertTrue(repainted.remove(view));
                map.getInterval().setInterval(0, 40);
                assertTrue(repainted.remove(view));
            } finally {
                RepaintManager.setCurrentManager(null);
            }
            // The view still spans 10..20 while the map now spans 0..40. The value 20 at column
            // 100 is therefore halfway between blue and green: (0,128,128).
            assertEquals(new Color(0, 128, 128).getRGB(), paint(view).getRGB(100, bar));

            // The view's min and max can differ from the map's interval.
            view.setColorMap(map, 5, 15, null);
            assertEquals(5.0, view.getMin());
            assertEquals(15.0, view.getMax());
            // The first popup item is the range menu, and its second radio item sets min and max
            // to the map's interval, 0..40.
            JMenu rangeMenu = (JMenu) view.getComponentPopupMenu().getComponent(0);
            ((JRadioButtonMenuItem) rangeMenu.getMenuComponent(1)).doClick();
            assertEquals(0.0, view.getMin());
            assertEquals(40.0, view.getMax());
        });
    }

    @Test
    void paletteStripShowsThePaletteAndFollowsChanges() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            InterpolatedPalette palette = new InterpolatedPalette();
            palette.setColor(0, Color.blue);
            palette.setColor(1, Color.red);
            PaletteView view = new PaletteView(palette);
            // At 256 pixels wide, columns 0 and 255 show the two palette ends.
            view.setSize(256, 24);
            BufferedImage image = paint(view);
            assertEquals(Color.blue.getRGB(), image.getRGB(0, 12));
            assertEquals(Color.red.getRGB(), image.getRGB(255, 12));
            List<Component> repainted = recordRepaints();
            try {
                // A new green stop at 0.5 must repaint the strip. Column 128 then sits at about
                // that stop, so it reads as nearly pure green.
                palette.setColor(0.5, Color.green);
                assertTrue(repainted.contains(view));
            } finally {
                RepaintManager.setCurrentManager(null);
            }
            Color middle = new Color(paint(view).getRGB(128, 12));
            assertTrue(middle.getGreen() > 250 && middle.getRed() < 5 && middle.getBlue() < 5);
        });
    }
}
