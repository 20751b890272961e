/*
 * Checks that graphic models turn drawing calls into the right pixels through a three-colour
 * colormap. model gives a cleared square InvertedOpaqueGraphicModel. red collects the points whose
 * red channel is 255, which in this colormap means index 1. shifted moves and crops such a set, so
 * that clipped drawing can be compared with an unclipped reference. The tests count and locate
 * pixels for rectangles, lines, circles, bitmaps, clipping, alpha blending and clearing across the
 * model classes.
 */
package com.daltevex.graphic;

import com.daltevex.color.ColormapModel;
import com.daltevex.color.RGBColorModel;
import com.daltevex.color.SimpleColormapModel;
import com.daltevex.test.Windows;
import org.junit.jupiter.api.Test;

import javax.swing.JFrame;
import javax.swing.JPanel;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

class GraphicModelTest {

    /** Index 0 black, 1 red, 2 green. */
    private static ColormapModel colormap() {
        // The arrays are reds, greens and blues by index; (byte) 255 is negative as a Java byte,
        // yet the tests read that channel back as 255.
        return new SimpleColormapModel(new byte[]{0, (byte) 255, 0}, new byte[]{0, 0, (byte) 255}, new byte[]{0, 0, 0});
    }

    private static InvertedOpaqueGraphicModel model(int size) {
        InvertedOpaqueGraphicModel m = new InvertedOpaqueGraphicModel(new JPanel(), colormap(), size, size);
        m.clearImage(0);
        return m;
    }

    /** The pixels drawn red (index 1). */
    private static Set<Point> red(InvertedOpaqueGraphicModel m) {
        Set<Point> points = new HashSet<Point>();
        for (int y = 0; y < m.getHeight(); y++)
            for (int x = 0; x < m.getWidth(); x++)
                if (m.getRed(x, y) == 255) points.add(new Point(x, y));
        return points;
    }

    private static Set<Point> shifted(Set<Point> points, int dx, int dy, int minX, int minY, int maxX, int maxY) {
        Set<Point> result = new HashSet<Point>();
        for (Point p : points)
            if (p.x + dx >= minX && p.x + dx <= maxX && p.y + dy >= minY && p.y + dy <= maxY)
                result.add(new Point(p.x + dx, p.y + dy));
        return result;
    }

    @Test
    void opaqueModelDrawsIntoTheImageAComponentShows() throws Exception {
        JPanel panel = new JPanel();
        final OpaqueGraphicModel m = new OpaqueGraphicModel(panel, colormap(), 8, 6);
        m.clearImage(0);
        // Corners (1, 1) and (3, 2) are both filled, giving 3 columns by 2 rows, or 6 pixels.
        m.fillRect(1, 1, 3, 2, 1);
        m.drawPoint(7, 5, new RGBColorModel(0, 255, 0));
        // A 2 x 2 bitmap read row by row and placed at (5, 0): row 0 is green then red and row 1
        // is red then green, which adds 2 red pixels.
        m.drawBitmap(new byte[]{2, 1, 1, 2}, 2, 2, 5, 0);
        m.newPixels();
        JPanel view = new JPanel() {
            protected void paintComponent(Graphics g) {
                g.drawImage(m.getImage(), 0, 0, this);
            }
        };
        view.setSize(8, 6);
        BufferedImage shown = new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB);
        Graphics g = shown.getGraphics();
        view.paint(g);
        g.dispose();
        // y grows upward: model row y is image row 5 - y
        int red = 0;
        for (int y = 0; y < 6; y++)
            for (int x = 0; x < 8; x++)
                if (shown.getRGB(x, y) == 0xFFFF0000) red++;
        assertEquals(6 + 2, red);
        assertEquals(0xFFFF0000, shown.getRGB(1, 4));
        assertEquals(0xFFFF0000, shown.getRGB(3, 3));
        assertEquals(0xFF00FF00, shown.getRGB(7, 0), "last column and row");
        assertEquals(0xFF00FF00, shown.getRGB(5, 5), "bitmap row 0 at y 0");
        assertEquals(0xFFFF0000, shown.getRGB(5, 4), "bitmap row 1 at y 1");
        // Image (0, 0) is model (0, 5), which nothing drew on, so it keeps the cleared black.
        assertEquals(0xFF000000, shown.getRGB(0, 0));
    }

    @Test
    void primitivesCoverTheirPixels() {
        InvertedOpaqueGraphicModel m = model(12);
        // Inclusive corners (1, 1) to (4, 3) make a 4 x 3 block: 12 pixels filled, and 12 minus
        // the 2 x 1 interior gives the 10 outline pixels.
        m.drawRect(1, 1, 4, 3, 1);
        assertEquals(10, red(m).size());
        m.clearImage(0);
        m.fillRect(1, 1, 4, 3, 1);
        assertEquals(12, red(m).size());
        m.clearImage(0);
        // x steps 0..4 are drawn, which is 5 pixels running from (0, 0) up to, but not including,
        // (5, 2).
        m.drawLine(0, 0, 5, 2, 1);
        Set<Point> line = red(m);
        assertEquals(5, line.size(), "end point is not drawn");
        assertTrue(line.contains(new Point(0, 0)) && !line.contains(new Point(5, 2)));
        m.clearImage(0);
        m.drawHorizontalLine(2, 4, 7, 1);
        m.drawVerticalLine(9, 1, 3, 1);
        assertEquals(6, red(m).size());
        m.clearImage(0);
        m.drawCircle(5, 5, 3, 1);
        assertEquals(16, red(m).size());
    }

    @Test
    void fillCircleFillsEachRowOfItsOutline() {
        // For radii 1..9, each row of the disc must run exactly from the leftmost to the rightmost
        // outline pixel in that row. A row without outline keeps min at MAX_VALUE and max at
        // MIN_VALUE, so no x passes and the disc must leave that row empty.
        for (int r = 1; r < 10; r++) {
            InvertedOpaqueGraphicModel m = model(24);
            m.drawCircle(12, 12, r, 1);
            Set<Point> outline = red(m);
            m.clearImage(0);
            m.fillCircle(12, 12, r, 1);
            Set<Point> disc = red(m);
            for (int y = 0; y < 24; y++) {
                int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
                for (Point p : outline) {
                    if (p.y == y) {
                        min = Math.min(min, p.x);
                        max = Math.max(max, p.x);
                    }
                }
                for (int x = 0; x < 24; x++)
                    assertEquals(x >= min && x <= max, disc.contains(new Point(x, y)), "r=" + r + " at " + x + "," + y);
            }
        }
        InvertedOpaqueGraphicModel m = model(5);
        m.fillCircle(2, 2, 0, 1);
        assertEquals(1, red(m).size());
    }

    @Test
    void drawingClipsAtTheImageEdgesAndTheClipBox() {
        InvertedOpaqueGraphicModel big = model(20);
        big.fillCircle(10, 10, 4, 1);
        Set<Point> disc = red(big);

        InvertedOpaqueGraphicModel m = model(6);
        // Centred at (5, 0), a corner of the 6 x 6 image, the disc is cut by two edges; what
        // remains must equal the reference moved by (-5, -10) and cropped to 0..5.
        m.fillCircle(5, 0, 4, 1);
        assertEquals(shifted(disc, -5, -10, 0, 0, 5, 5), red(m));
        m.clearImage(0);
        // (6, 0) and (0, -1) fall just outside 0..5 and draw nothing; the line from x -3 to 9
        // keeps only x 0..5 of row 5, which is 6 pixels.
        m.drawPoint(6, 0, 1);
        m.drawPoint(0, -1, 1);
        m.drawLine(-3, 5, 9, 5, 1);
        assertEquals(6, red(m).size());

        big.clearImage(0);
        // The last four coordinates act as an inclusive clip box of x 8..12 and y 9..20, matching
        // the crop passed to shifted.
        big.fillClippedCircle(10, 10, 4, 8, 9, 12, 20, 1);
        assertEquals(shifted(disc, 0, 0, 8, 9, 12, 20), red(big));
    }

    @Test
    void bitmapsAreDrawnThroughTheColormap() {
        InvertedOpaqueGraphicModel m = model(4);
        // Width 3 and height 2 at (1, 2): y 2 gets red, green, green and y 3 gets red, black, red.
        m.drawBitmap(new byte[]{1, 2, 2, 1, 0, 1}, 3, 2, 1, 2);
        assertEquals(255, m.getRed(1, 2));
        assertEquals(255, m.getGreen(2, 2));
        assertEquals(255, m.getRed(3, 3));
        assertEquals(255, m.getRed(1, 3));
        assertEquals(0, m.getRed(2, 3) + m.getGreen(2, 3));

        AlphaGraphicModel alpha = new AlphaGraphicModel(new JPanel(), colormap(), 4, 4);
        // Width 1 and height 2 at (3, 2): red at y 2 and green at y 3.
        alpha.drawBitmap(new byte[]{1, 2}, 1, 2, 3, 2);
        assertEquals(255, alpha.getRed(3, 2));
        assertEquals(255, alpha.getGreen(3, 3));

        SimpleDirectGraphicModel direct = new SimpleDirectGraphicModel(new JPanel(), colormap(), 4, 4);
        direct.drawBitmap(new byte[]{1, 2}, 2, 1, 2, 3);
        assertEquals(255, direct.getRed(2, 3));
        assertEquals(255, direct.getGreen(3, 3));

        IndexedGraphicModel indexed = new IndexedGraphicModel(new JPanel(), colormap(), 4, 4);
        indexed.clearImage(0);
        indexed.drawBitmap(new byte[]{2, 1}, 2, 1, 2, 3);
        indexed.drawPoint(0, 0, 1);
        assertEquals(255, indexed.getGreen(2, 3));
        assertEquals(255, indexed.getRed(3, 3));
        assertEquals(255, indexed.getRed(0, 0));
    }

    @Test
    void alphaModelBlendsWithinEachChannelAndClearResetsCoverage() {
        AlphaGraphicModel m = new AlphaGraphicModel(new JPanel(),
                new SimpleColormapModel(new int[]{255, 255}, new int[]{255, 0}, new int[]{255, 0}, new int[]{255, 128}), 4, 4);
        m.clearImage(0);
        m.drawPoint(3, 3, 1);
        assertEquals(255, m.getRed(3, 3));
        // Green 255 moves toward 0 by 128 / 255, giving 255 - 128 = 127, within 1.
        assertEquals(127, m.getGreen(3, 3), 1);
        assertEquals(128, m.getAlpha(3, 3));
        m.clearImage(0);
        assertEquals(0, m.getAlpha(3, 3));
        // Two draws take coverage from 0 to 128 and then to 128 + (255 - 128) * 128 / 255, about
        // 192, where a plain sum would reach 256.
        m.drawPoint2(0, 0, 1);
        m.drawPoint2(0, 0, 1);
        assertEquals(192, m.getAlpha(0, 0), 1, "coverage stays within 0..255 as in drawPoint");
    }

    @Test
    void imageModelsClearWhatWasDrawnAndPlaceBitmaps() throws Exception {
        AlphaJava2DGraphicModel alpha = new AlphaJava2DGraphicModel(new JPanel(), colormap(), 4, 4);
        // The second clear must fully replace the first, leaving opaque black.
        alpha.clearImage(1);
        alpha.clearImage(0);
        assertEquals(0xFF000000, ((BufferedImage) alpha.getImage()).getRGB(2, 2));

        Windows.onEdt(() -> {
            JFrame frame = new JFrame();
            try {
                TransparentInvertedRasterGraphicModel layer = new TransparentInvertedRasterGraphicModel(frame, colormap(), 4, 4, new RGBColorModel(0, 0, 0, 0));
                layer.drawPoint(1, 1, new RGBColorModel(255, 0, 0));
                layer.clearImage(new RGBColorModel(0, 0, 0, 0));
                // The layer's background colour has alpha 0, and the check reads the alpha byte
                // with an unsigned shift.
                assertEquals(0, ((BufferedImage) layer.getImage()).getRGB(1, 1) >>> 24, "cleared to transparent");

                frame.pack();
                AWTGraphicModel awt = new AWTGraphicModel(frame, colormap(), 6, 6);
                awt.clearImage(0);
                // Here image rows equal model rows, unlike in the opaque model: red at (3, 4) and
                // (4, 5), green at (4, 4) and (3, 5).
                awt.drawBitmap(new byte[]{1, 2, 2, 1}, 2, 2, 3, 4);
                awt.fillRect(0, 0, 1, 1, new RGBColorModel(0, 255, 0));
                BufferedImage image = (BufferedImage) awt.getImage();
                assertEquals(0xFFFF0000, image.getRGB(3, 4), "bitmap of width 2, height 2 at 3, 4");
                assertEquals(0xFF00FF00, image.getRGB(4, 4));
                assertEquals(0xFFFF0000, image.getRGB(4, 5));
                // A fill from (0, 0) to (1, 1) must also cover the far corner.
                assertEquals(0xFF00FF00, image.getRGB(1, 1), "fillRect includes both corners");
            } finally {
                frame.dispose();
            }
            return null;
        });
    }

    @Test
    void java2DFillRectWithAColorIncludesBothCorners() {
        Java2DGraphicModel m = new Java2DGraphicModel(new JPanel(), colormap(), 6, 6);
        m.clearImage(0);
        // Inclusive corners (1, 1) to (3, 2) give 6 red pixels, with the far corner (3, 2) among
        // them.
        m.fillRect(1, 1, 3, 2, new RGBColorModel(255, 0, 0));
        BufferedImage image = (BufferedImage) m.getImage();
        int red = 0;
        for (int y = 0; y < 6; y++)
            for (int x = 0; x < 6; x++)
                if (image.getRGB(x, y) == 0xFFFF0000) red++;
        assertEquals(6, red);
        assertEquals(0xFFFF0000, image.getRGB(3, 2));
    }
}
