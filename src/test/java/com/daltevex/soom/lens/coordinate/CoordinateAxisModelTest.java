/*
 * Checks four coordinate axis model kinds against each lens strategy and each combination of world
 * and device inversion. It covers round trips through normalized, viewport, world and screen
 * coordinates, a worked bifocal value, the event type each setter fires, and the affine transform
 * built by CoordinateAxisHelper.
 */
package com.daltevex.soom.lens.coordinate;

import com.daltevex.soom.lens.zoom.BifocalLensZoom;
import com.daltevex.soom.lens.zoom.CartesianFisheyeZoom;
import com.daltevex.soom.lens.zoom.StandardViewportZoom;
import com.daltevex.soom.lens.zoom.ZoomStrategy;
import com.daltevex.util.range.MBoundedRangeModel;
import org.junit.jupiter.api.Test;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class CoordinateAxisModelTest {

    /**
     * A null entry stands for no zoom, so each model is also checked without a lens.
     */
    private static ZoomStrategy[] lenses() {
        BifocalLensZoom bifocal = new BifocalLensZoom();
        bifocal.setParameters(0.2, 0.1, 3);
        CartesianFisheyeZoom fisheye = new CartesianFisheyeZoom(0.6, 0.2, 2);
        StandardViewportZoom viewport = new StandardViewportZoom();
        viewport.setMinMaxValues(null, 0.1, 0.9);
        return new ZoomStrategy[]{null, bifocal, fisheye, viewport};
    }

    /**
     * Each model maps world 0 to 1000 onto 1001 pixels, one pixel per world unit. The viewport
     * model is limited to 0.1 to 0.9, and the range-backed model takes its world from a range with
     * value 0 and extent 1000.
     */
    private static List<CoordinateAxisModel> models() {
        List<CoordinateAxisModel> models = new ArrayList<CoordinateAxisModel>();
        models.add(new SimpleCoordinateAxisModel(1001, 0, 1000));
        models.add(new OptimizedCoordinateAxisModel(1001, 0, 1000));
        ViewportCoordinateAxisModel viewport = new ViewportCoordinateAxisModel(1001, 0, 1000);
        viewport.setViewport(0.1, 0.9);
        models.add(viewport);
        models.add(new OptimizedRangeCoordinateAxisModel(1001, new MBoundedRangeModel(0, 1000, 0, 1000)));
        return models;
    }

    /** Every model, lens and inversion maps world to screen and back to the same value (within a pixel). */
    @Test
    void worldScreenRoundTripsWithEveryLensAndInversion() {
        for (CoordinateAxisModel model : models()) {
            for (ZoomStrategy lens : lenses()) {
                // Bit 0 inverts the world coordinates and bit 1 the device coordinates, giving all
                // four combinations.
                for (int flags = 0; flags < 4; flags++) {
                    model.setZoomStrategy(lens);
                    model.setWorldCoordinatesInverted((flags & 1) != 0);
                    model.setDeviceCoordinatesInverted((flags & 2) != 0);
                    String what = model + " " + lens + " flags " + flags;
                    // Eight interior points from 0.15 to about 0.85, kept away from both ends of
                    // the range.
                    for (double n = 0.15; n < 0.9; n += 0.1) {
                        assertEquals(n, model.viewportToNormalized(model.normalizedToViewport(n)), 1e-9, what);
                        double world = model.normalizedToWorld(n);
                        // The tolerance is 6 world units because screen positions are whole
                        // pixels, and where a lens compresses, one pixel can cover several world
                        // units.
                        assertEquals(world, model.screenToWorld(model.worldToScreen(world)), 6, what);
                        int px = model.worldToScreen(world);
                        assertEquals(px, model.normalizedToScreen(n), 1, what);
                        assertEquals(px, model.viewportToScreen(model.normalizedToViewport(n)), 1, what);
                    }
                }
            }
        }
    }

    /** The bifocal lens example: world 500 of 0..1000 on 1001 px, lens (0.2, 0.1, x3). */
    @Test
    void bifocalLensMagnifiesAndUndoesOnce() {
        OptimizedCoordinateAxisModel axis = new OptimizedCoordinateAxisModel(1001, 0, 1000);
        axis.setZoomStrategy(lenses()[1]);
        int px = axis.worldToScreen(500);
        assertEquals(611, px);
        // Mapping back must land within 2 world units of 500, even with the lens's magnification.
        assertEquals(500, axis.screenToWorld(px), 2);
        axis.setWorldCoordinatesInverted(true);
        assertEquals(500, axis.screenToWorld(axis.worldToScreen(500)), 2);
    }

    @Test
    void settersFireTheirEventTypes() {
        for (CoordinateAxisModel model : models()) {
            final List<CoordinateAxisEvent.Type> types = new ArrayList<CoordinateAxisEvent.Type>();
            model.addCoordinateListener(new CoordinateAxisListener() {
                public void rangeChanged(CoordinateAxisEvent event) {
                    types.add(event.getType());
                }
            });
            model.setWorld(10, 20);
            model.setWorldMax(30);
            model.setScreenSize(500);
            model.setZoomStrategy(null);
            // setWorld and setWorldMax each fire a World event, the screen size a Screen event and
            // the strategy a Zoom event.
            assertEquals(List.of(CoordinateAxisEvent.Type.World, CoordinateAxisEvent.Type.World,
                    CoordinateAxisEvent.Type.Screen, CoordinateAxisEvent.Type.Zoom), types, model.toString());
            assertEquals(30, model.getWorldMax());
            assertEquals(20, model.getWorldRange());
            types.clear();
            model.setWorld(10, 30);
            // Setting the world it already has fires no event.
            assertTrue(types.isEmpty());
            if (model instanceof ViewportCoordinateAxisModel) {
                model.setViewportMin(0.5);
                assertEquals(List.of(CoordinateAxisEvent.Type.Viewport), types);
            } else {
                // Only the viewport model supports viewport setters; the other models throw
                // UnsupportedOperationException.
                assertThrows(UnsupportedOperationException.class, () -> model.setViewport(0, 0.5));
            }
        }
    }

    @Test
    void helperBuildsWorldToScreenTransform() {
        // 100 pixels over world 0 to 10 gives 10 pixels per unit.
        CoordinateAxisModel x = new OptimizedCoordinateAxisModel(100, 0, 10);
        CoordinateAxisModel y = new OptimizedCoordinateAxisModel(100, 0, 10);
        AffineTransform at = CoordinateAxisHelper.worldToScreen(x, y);
        // World y 0 lands at screen y 100, so y is flipped: screen y grows downward.
        assertEquals(new Point2D.Double(0, 100), at.transform(new Point2D.Double(0, 0), null));
        assertEquals(new Point2D.Double(100, 0), at.transform(new Point2D.Double(10, 10), null));
        y.setWorldCoordinatesInverted(true);
        at = CoordinateAxisHelper.worldToScreen(x, y);
        // After inverting the world y, world y 2 maps straight to screen 20, with no flip.
        assertEquals(new Point2D.Double(50, 20), at.transform(new Point2D.Double(5, 2), null));
    }
}
