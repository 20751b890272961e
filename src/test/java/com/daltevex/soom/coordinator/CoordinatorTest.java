/*
 * Checks four coordinators that link bounded range models to a lens zoom, to each other, to a
 * component's size and to an axis's world range. The tests keep no reference to a coordinator, so
 * every effect shows up through the models passed in. The range models take (value, extent,
 * minimum, maximum), and setValue takes a source, a value and an extent.
 */
package com.daltevex.soom.coordinator;

import com.daltevex.soom.lens.coordinate.OptimizedCoordinateAxisModel;
import com.daltevex.soom.lens.zoom.BifocalLensZoom;
import com.daltevex.soom.time.MicroTimeZoomCoordinator;
import com.daltevex.util.range.MBoundedRangeModel;
import org.junit.jupiter.api.Test;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import static org.junit.jupiter.api.Assertions.*;

class CoordinatorTest {

    /** A scrollbar window becomes the bifocal lens window, and moving the lens moves the scrollbar. */
    @Test
    void axisCoordinatorKeepsRangeAndLensInStep() {
        MBoundedRangeModel range = new MBoundedRangeModel(0, 1, 0, 1);
        OptimizedCoordinateAxisModel axis = new OptimizedCoordinateAxisModel(1001, 0, 1000);
        BifocalLensZoom lens = new BifocalLensZoom();
        lens.setZoomFactor(2);
        axis.setZoomStrategy(lens);
        new AxisCoordinator(range, axis);

        range.setValue("scrollbar", 0.4, 0.2);
        // The scrollbar window 0.4 to 0.6 becomes the lens's magnified window.
        assertEquals(0.4, lens.getLensBoundaryLowZoomed(), 1e-9);
        assertEquals(0.6, lens.getLensBoundaryHighZoomed(), 1e-9);
        // With a factor of 2, that window means a focus of size 0.1 centred at 0.5, so world 450
        // (normalized 0.45) maps to zoomed 0.4, pixel 400 of 1001.
        assertEquals(400, axis.worldToScreen(450), 1);

        lens.setFocusPositionNormalized(0.25);
        // Moving the lens moves the range to the lens's low boundary and keeps the extent at 0.2.
        assertEquals(lens.getLensBoundaryLowZoomed(), range.getValue(), 1e-9);
        assertEquals(0.2, range.getExtent(), 1e-9);

        axis.setWorldCoordinatesInverted(true);
        range.setValue("scrollbar", 0.1, 0.2);
        // With the world inverted, the window 0.1 to 0.3 is mirrored to 1 - 0.3 = 0.7 up to 1 -
        // 0.1 = 0.9.
        assertEquals(0.7, lens.getLensBoundaryLowZoomed(), 1e-9);
        assertEquals(0.9, lens.getLensBoundaryHighZoomed(), 1e-9);
    }

    /** Zooming one range zooms the other by the same fraction, centred; a full range resets the other. */
    @Test
    void rangesCoordinatorScalesTheOtherExtent() {
        MBoundedRangeModel x = new MBoundedRangeModel(0, 100, 0, 100);
        MBoundedRangeModel y = new MBoundedRangeModel(0, 10, 0, 10);
        RangesCoordinateAxisCoordinator coordinator = new RangesCoordinateAxisCoordinator(x, y);
        x.setValue("user", 25, 50);
        // x shows 50 of 100, so y's extent becomes 10 x 0.5 = 5; the window stays centred at 5,
        // giving a value of 2.5.
        assertEquals(2.5, y.getValue(), 1e-9);
        assertEquals(5, y.getExtent(), 1e-9);
        x.setValue("user", 0, 100);
        assertEquals(0, y.getValue());
        assertEquals(10, y.getExtent());

        MBoundedRangeModel other = new MBoundedRangeModel(0, 40, 0, 40);
        // setRanges replaces y with other: other's window 10 to 30 of 40 is half of its range
        // starting at a quarter, so x becomes 25 to 75. The old y is no longer linked, and its
        // change leaves x unchanged.
        coordinator.setRanges(x, other);
        other.setValue("user", 10, 20);
        assertEquals(25, x.getValue(), 1e-9);
        assertEquals(50, x.getExtent(), 1e-9);
        y.setValue("user", 0, 5);
        assertEquals(50, x.getExtent(), 1e-9);
    }

    /** Resizing the component widens the x bounds so both axes show the same units per pixel. */
    @Test
    void aspectCoordinatorMatchesUnitsPerPixel() throws Exception {
        MBoundedRangeModel x = new MBoundedRangeModel(0, 100, 0, 1);
        MBoundedRangeModel y = new MBoundedRangeModel(0, 50, 0, 1);
        final JPanel panel = new JPanel();
        new AspectRangesCoordinator(x, y, panel);
        x.setMinMax("data", 0, 100);
        y.setMinMax("data", 0, 50);
        x.setValue("data", 0, 100);
        y.setValue("data", 0, 50);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                panel.setSize(200, 50);
            }
        });
        // The empty task flushes events queued by the resize, so the coordinator has reacted
        // before the assertions run.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        // The panel is 200 x 50: y shows 50 units over 50 pixels, one unit per pixel, so x must
        // show 200 units over 200 pixels. The data 0 to 100 is widened evenly to -50 to 150, and
        // y's bounds stay unchanged.
        assertEquals(-50, x.getMinimum(), 1e-9);
        assertEquals(150, x.getMaximum(), 1e-9);
        assertEquals(-50, x.getValue(), 1e-9);
        assertEquals(200, x.getExtent(), 1e-9);
        assertEquals(0, y.getMinimum(), 1e-9);
        assertEquals(50, y.getMaximum(), 1e-9);
    }

    /** The axis world follows the range window, mirrored inside the bounds for an inverted axis. */
    @Test
    void microTimeCoordinatorSetsTheAxisWorld() {
        MBoundedRangeModel range = new MBoundedRangeModel(10, 20, 0, 100);
        OptimizedCoordinateAxisModel axis = new OptimizedCoordinateAxisModel(101, 0, 1);
        new MicroTimeZoomCoordinator(range, axis);
        // The axis takes the range window 10 to 30 as soon as the coordinator is built.
        assertEquals(10, axis.getWorldMin());
        assertEquals(30, axis.getWorldMax());
        axis.setWorldCoordinatesInverted(true);
        range.setValue("user", 10, 20);
        range.setValue("user", 10, 25);
        // Only the final window 10 to 35 counts: inverted within the bounds 0 to 100, it becomes
        // 100 - 35 = 65 up to 100 - 10 = 90.
        assertEquals(65, axis.getWorldMin());
        assertEquals(90, axis.getWorldMax());
    }
}
