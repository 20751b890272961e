/*
 * Checks the bifocal, fisheye and standard viewport zoom strategies. It covers turning a zoom
 * window into a magnified window, identity without a focus, the cap on the zoom factor, clamping
 * of the focus position, the viewport's mapping, and the source each listener event reports.
 */
package com.daltevex.soom.lens.zoom;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ZoomStrategyTest {

    /**
     * Records the source of each event, so the tests can check both order and who is reported.
     */
    private static List<Object> listen(ZoomStrategy strategy) {
        final List<Object> sources = new ArrayList<Object>();
        strategy.addZoomListener(new ZoomListener() {
            public void zoomChanged(ZoomEvent e) {
                sources.add(e.getSource());
            }
        });
        return sources;
    }

    /** A zoom window set on a fresh lens becomes its magnified window, and the caller's source is fired last. */
    @Test
    void zoomWindowBecomesTheMagnifiedWindow() {
        BifocalLensZoom bifocal = new BifocalLensZoom();
        List<Object> sources = listen(bifocal);
        bifocal.setZoomWindowNormalized("caller", 0.4, 0.6);
        // With the default factor, the focus size equals the window width 0.2.
        assertEquals(0.2, bifocal.getFocusSizeNormalized(), 1e-9);
        assertEquals(0.4, bifocal.getLensBoundaryLowZoomed(), 1e-9);
        assertEquals(0.6, bifocal.getLensBoundaryHighZoomed(), 1e-9);
        // Other events may come first; only the last one must carry the caller's source.
        assertEquals("caller", sources.get(sources.size() - 1));

        bifocal.setZoomFactor(2);
        bifocal.setZoomWindowNormalized("caller", 0.4, 0.6);
        // With a factor of 2, the same window needs a focus half its width, 0.2 / 2 = 0.1, centred
        // at 0.5. The focus edge 0.45 then maps to the window edge 0.4.
        assertEquals(0.1, bifocal.getFocusSizeNormalized(), 1e-9);
        assertEquals(0.5, bifocal.getFocusPositionNormalized(), 1e-9);
        assertEquals(0.4, bifocal.normalizedToZoomed(0.45), 1e-9);
        assertEquals(0.45, bifocal.zoomedToNormalized(0.4), 1e-9);

        CartesianFisheyeZoom fisheye = new CartesianFisheyeZoom();
        fisheye.setZoomFactor(2);
        sources = listen(fisheye);
        fisheye.setZoomWindow("caller", 0.4, 0.6);
        assertEquals(0.4, fisheye.normalizedToZoomed(0.45), 1e-9);
        assertEquals(0.6, fisheye.normalizedToZoomed(0.55), 1e-9);
        // The fisheye fires exactly one event, with the caller as source.
        assertEquals(List.of("caller"), sources);
    }

    @Test
    void lensesAreIdentityWithoutFocusAndCapTheFactor() {
        BifocalLensZoom bifocal = new BifocalLensZoom();
        assertFalse(bifocal.isLensActive());
        assertEquals(0.3, bifocal.normalizedToZoomed(0.3));
        bifocal.setFocusSizeNormalized(0.25);
        bifocal.setZoomFactor(5);
        // A focus of 0.25 caps the factor at 1 / 0.25 = 4, so the magnified focus fills the whole
        // range and the compression outside it is 0.
        assertEquals(4, bifocal.getZoomFactor());
        assertEquals(0, bifocal.getCompressionFactor(), 1e-9);
        bifocal.setFocusPositionNormalized(0.05);
        // 0.05 is raised to 0.125, half the focus size, so the focus stays inside 0 to 1.
        assertEquals(0.125, bifocal.getFocusPositionNormalized());
    }

    @Test
    void standardViewportMapsItsWindowToTheUnitRange() {
        StandardViewportZoom zoom = new StandardViewportZoom();
        List<Object> sources = listen(zoom);
        zoom.setMinMaxValues("caller", 0.25, 0.75);
        zoom.setMinValue(0.5);
        // After setMinValue the window is 0.5 to 0.75, so 0.625 maps to (0.625 - 0.5) / 0.25 =
        // 0.5.
        assertEquals(0.5, zoom.normalizedToZoomed(0.625));
        assertEquals(0.625, zoom.zoomedToNormalized(0.5));
        // setMinValue takes no source, so its event reports the zoom itself after the caller's
        // event.
        assertEquals(List.of("caller", zoom), sources);
    }
}
