/*
 * Renders drawing models through a coordinate system and checks pixels, world/screen mappings and
 * lens zooms. draw paints a model onto a white 101 x 51 image whose pixels the assertions probe.
 * coordinates returns a fresh world 0..10 x 0..5 system sized to match that image, so the tests
 * share no state. The tests cover polygon placement and magnification under a bifocal lens, and
 * exact pixel round trips with no lens, a bifocal lens and a fisheye lens in both screen y
 * directions. They also check how lens factors start and are capped, and that a clone keeps its
 * own listeners.
 */
package com.daltevex.drawing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

import com.daltevex.drawing.coordinate.CoordinateEvent;
import com.daltevex.drawing.coordinate.CoordinateListener;
import com.daltevex.drawing.coordinate.SimpleCoordinateSystemModel;
import com.daltevex.drawing.zoom.BifocalLensZoom;
import com.daltevex.drawing.zoom.CartesianFisheyeZoom;
import com.daltevex.drawing.zoom.ZoomStrategy;

class DrawingTest {

    private static final int BLUE = new Color(90, 120, 160).getRGB();

    /**
     * The white fill comes first, so any pixel no object covers reads as Color.WHITE; the pixel
     * positions in the tests rely on the image matching the size in coordinates().
     */
    private static BufferedImage draw(SimpleDrawingModel model) {
        BufferedImage image = new BufferedImage(101, 51, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 101, 51);
        model.draw(g);
        g.dispose();
        return image;
    }

    /** World 0..10 x 0..5 on 101 x 51 pixels, y up. */
    private static SimpleCoordinateSystemModel coordinates() {
        // 101 pixels over 0..10 gives 10 pixels per world unit, and with y up the row is 50 - 10 *
        // y: world (1.5, 2.5) is pixel (15, 25), and world y 1.5 is row 35.
        return new SimpleCoordinateSystemModel(101, 51, 0, 10, 0, 5);
    }

    @Test
    void polygonsAreDrawnAtTheirScreenPositionsAndMagnifiedInTheLensFocus() {
        SimpleDrawingModel model = new SimpleDrawingModel(coordinates());
        model.addDrawingObject(new PolygonDrawingObjectModel(new double[] {1, 3, 3, 1}, new double[] {1, 1, 3, 3}, true, false));
        PolygonDrawingObjectModel red = new PolygonDrawingObjectModel(new double[] {2, 4, 4, 2}, new double[] {1, 1, 2, 2}, true, false);
        red.setColor(Color.RED);
        model.addDrawingObject(red);
        model.addDrawingObject(new PolygonDrawingObjectModel(new double[] {4.6, 5.4, 5.4, 4.6}, new double[] {2.3, 2.3, 2.7, 2.7}, true, false));

        BufferedImage image = draw(model);
        assertEquals(BLUE, image.getRGB(15, 25));             // world (1.5, 2.5)
        assertEquals(Color.RED.getRGB(), image.getRGB(25, 35)); // world (2.5, 1.5): the later object on top
        assertEquals(Color.WHITE.getRGB(), image.getRGB(15, 5));
        assertEquals(BLUE, image.getRGB(50, 25));
        assertEquals(Color.WHITE.getRGB(), image.getRGB(40, 25)); // left of the small square (46..54)

        BifocalLensZoom lens = new BifocalLensZoom();
        lens.setFocusWidthWorld(0.2);
        lens.setFocusHeightWorld(0.2);
        lens.setZoomFactor(3);
        model.setZoomStrategy(lens);
        image = draw(model);
        // the focus 0.4..0.6 spreads over 0.2..0.8: the small square now spans x 38..62, y 19..31
        assertEquals(BLUE, image.getRGB(40, 25));
        // Worked through: x 4.6..5.4 is 0.46..0.54 of the axis, and its 0.04 on either side of 0.5
        // becomes 0.12 at factor 3; row 20 was white before but now lies inside the new rows
        // 19..31.
        assertEquals(BLUE, image.getRGB(50, 20));
        assertEquals(Color.WHITE.getRGB(), image.getRGB(50, 34));
    }

    /**
     * Allows 1e-9 on either side and orders the bounds itself, so it works whether world values
     * rise or fall with the pixel index, as y does when the screen y is inverted.
     */
    private static void assertBetween(double w, double a, double b, String message) {
        assertTrue(Math.min(a, b) - 1e-9 <= w && w <= Math.max(a, b) + 1e-9, message);
    }

    @Test
    void worldAndScreenRoundTripWithAndWithoutALens() {
        CartesianFisheyeZoom fisheye = new CartesianFisheyeZoom();
        fisheye.setFocusWidthWorld(0.2);
        fisheye.setFocusHeightWorld(0.3);
        fisheye.setFocusXworld(0.3);
        fisheye.setZoomFactor(2.5);
        BifocalLensZoom bifocal = new BifocalLensZoom();
        bifocal.setFocusWidthWorld(0.2);
        bifocal.setFocusHeightWorld(0.3);
        bifocal.setZoomFactor(2.5);
        bifocal.setFocusXWorld(0.3);
        // null runs the same checks with no lens at all; each lens is tried with the screen y axis
        // both inverted and not.
        for (ZoomStrategy lens : new ZoomStrategy[] {null, bifocal, fisheye}) {
            for (boolean inverted : new boolean[] {true, false}) {
                SimpleCoordinateSystemModel cs = coordinates();
                cs.setZoomStrategy(lens);
                cs.setInvertScreenY(inverted);
                for (int px = 0; px <= 100; px++) {
                    // Every pixel column 0..100 must come back exactly after the screen to world
                    // to screen trip, so each inverse mapping has to land on the same integer.
                    assertEquals(px, cs.xWorldToScreen(cs.xScreenToWorld(px)), lens + " x " + px);
                }
                for (int py = 0; py <= 50; py++) {
                    assertEquals(py, cs.yWorldToScreen(cs.yScreenToWorld(py)), lens + " y " + py);
                }
                // a world value maps to the pixel whose neighbours map to values on either side of it
                for (double w = 0; w <= 5; w += 0.125) {
                    int px = cs.xWorldToScreen(w);
                    // Only the lower neighbour is clamped here, because x only reaches world 5,
                    // which is pixel 50, so px + 1 stays within 0..100; in y, world 5 is the axis
                    // end, so both neighbours are clamped to 0..50.
                    assertBetween(w, cs.xScreenToWorld(Math.max(px - 1, 0)), cs.xScreenToWorld(px + 1), lens + " x " + w);
                    int py = cs.yWorldToScreen(w);
                    assertBetween(w, cs.yScreenToWorld(Math.max(py - 1, 0)), cs.yScreenToWorld(Math.min(py + 1, 50)), lens + " y " + w);
                }
            }
        }
        // the focus is magnified 2.5 times
        assertEquals(2.5 * 0.02, fisheye.worldXToZoomedX(0.31) - fisheye.worldXToZoomedX(0.29), 1e-9);
        // At the focus centre the slope equals the factor: a world step of 0.02 becomes 2.5 * 0.02
        // = 0.05 in both lenses.
        assertEquals(2.5 * 0.02, bifocal.worldXToZoomedX(0.31) - bifocal.worldXToZoomedX(0.29), 1e-9);
    }

    @Test
    void lensesStartWithoutMagnificationAndKeepTheZoomedFocusInsideTheAxis() {
        BifocalLensZoom bifocal = new BifocalLensZoom();
        bifocal.setZoomWindowX(0.3, 0.7);
        assertEquals(0.25, bifocal.worldXToZoomedX(0.25), 1e-12);
        assertEquals(0.25, bifocal.zoomedXToWorldX(0.25), 1e-12);
        CartesianFisheyeZoom fisheye = new CartesianFisheyeZoom();
        fisheye.setFocusWidthWorld(0.4);
        assertEquals(0.25, fisheye.zoomedXToWorldX(fisheye.worldXToZoomedX(0.25)), 1e-12);

        // width 0.25 alone allows 4, height 0.5 only 2
        bifocal = new BifocalLensZoom();
        bifocal.setFocusWidthWorld(0.25);
        bifocal.setFocusHeightWorld(0.5);
        bifocal.setZoomFactor(5);
        // 0.25 * 4 and 0.5 * 2 each fill the whole axis, so the requested 5 is cut to 2 for y, and
        // the zoomed window stays within 1.
        assertEquals(2, bifocal.getZoomFactorY(), 1e-12);
        assertTrue(bifocal.getWindowHighY() <= 1);
        fisheye.setFocusWidthWorld(0.25);
        fisheye.setFocusHeightWorld(0.5);
        fisheye.setZoomFactor(5);
        assertEquals(2, fisheye.getZoomFactor(), 1e-12);

        // a factor set on a small focus is capped again when the focus grows
        bifocal.setFocusWidthWorld(0.8);
        // Widening the focus to 0.8 lowers the cap to 1 / 0.8 = 1.25, and the zoomed focus then
        // reaches exactly 1.
        assertEquals(1.25, bifocal.getZoomFactorX(), 1e-12);
        assertEquals(1, bifocal.getWindowHighX(), 1e-12);
        fisheye.setFocusHeightWorld(0.8);
        assertEquals(1.25, fisheye.getZoomFactor(), 1e-12);
        // With the zoomed focus filling the whole axis, a value below the focus is expected to
        // collapse onto 0.
        assertEquals(0, fisheye.worldYToZoomedY(0.05), 1e-12);
    }

    @Test
    void aClonedCoordinateSystemKeepsItsListenersApart() throws Exception {
        SimpleCoordinateSystemModel original = coordinates();
        SimpleCoordinateSystemModel clone = (SimpleCoordinateSystemModel) original.clone();
        // A one-element array lets the anonymous listener count its calls, since it can only
        // capture effectively final locals.
        final int[] calls = new int[1];
        clone.addCoordinateListener(new CoordinateListener() {
            public void xRangeChanged(CoordinateEvent coordinateEvent) {
            }

            public void yRangeChanged(CoordinateEvent coordinateEvent) {
                calls[0]++;
            }
        });
        original.setWorldY(0, 7);
        assertEquals(0, calls[0]);
        clone.setWorldY(0, 7);
        assertEquals(1, calls[0]);
    }
}
