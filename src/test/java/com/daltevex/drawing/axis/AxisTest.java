/*
 * Checks how the axis model picks tick values from the y range of its coordinate system and how
 * the view paints them. ticks builds a throwaway 10 x 10 system whose y range is min..max. paint
 * renders a view onto a white 60 x 201 image, and darkRows reads back, for one column at a time,
 * which rows turned dark.
 */
package com.daltevex.drawing.axis;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Locale;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

import com.daltevex.drawing.coordinate.SimpleCoordinateSystemModel;
import com.daltevex.resources.ResourcesModel;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.test.Windows;

class AxisTest {

    private static double[] ticks(double min, double max) {
        SimpleAxisModel axisModel = new SimpleAxisModel();
        axisModel.setCoordinateSystemModel(new SimpleCoordinateSystemModel(10, 10, 0, 1, min, max));
        return axisModel.getTickValues();
    }

    @Test
    void ticksAreMultiplesOfOneTwoOrFiveTimesAPowerOfTenAboutTenToTheRange() {
        // Worked: the step is the first of 1, 2 or 5 times a power of ten at or above range / 10.
        // So 7.3 gives 10, 3.5 gives 5, 0.5 gives 0.5, 0.035 gives 0.05, and 2e5 gives 2e5, hence
        // 11 ticks. Ticks start at the first multiple at or above min, for example 5 when min is
        // 3.
        assertArrayEquals(new double[] {0, 10, 20, 30, 40, 50, 60, 70}, ticks(0, 73), 1e-9);
        assertArrayEquals(new double[] {5, 10, 15, 20, 25, 30, 35}, ticks(3, 38), 1e-9);
        assertArrayEquals(new double[] {-2, -1.5, -1, -0.5, 0, 0.5, 1, 1.5, 2, 2.5, 3}, ticks(-2, 3), 1e-9);
        assertArrayEquals(new double[] {0.05, 0.1, 0.15, 0.2, 0.25, 0.3, 0.35}, ticks(0.01, 0.36), 1e-9);
        assertEquals(11, ticks(-1e6, 1e6).length);
    }

    /** The rows of the image with dark pixels in the given column. */
    private static String darkRows(BufferedImage image, int x) {
        StringBuilder rows = new StringBuilder();
        for (int y = 0; y < image.getHeight(); y++) {
            // Only the blue channel is tested; on the white background, black and other dark
            // strokes fall below 128.
            if ((image.getRGB(x, y) & 0xff) < 128) {
                rows.append(y).append(' ');
            }
        }
        return rows.toString().trim();
    }

    private static BufferedImage paint(SimpleAxisView view) {
        BufferedImage image = new BufferedImage(60, 201, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 60, 201);
        view.paint(g);
        g.dispose();
        return image;
    }

    @Test
    void verticalAxisShowsNiceTicksWithLabelsAndFollowsTheRange() {
        SimpleCoordinateSystemModel cs = new SimpleCoordinateSystemModel(100, 201, 0, 1, 0, 73);
        SimpleAxisModel axisModel = new SimpleAxisModel();
        axisModel.setCoordinateSystemModel(cs);
        PropertiesModel properties = new PropertiesModel(ResourcesModel.DEFAULT_BUNDLE, Locale.ENGLISH, null);
        SimpleAxisView view = new SimpleAxisView(axisModel, 2, properties);
        view.setSize(60, 201);

        BufferedImage image = paint(view);
        // Column 59, at the right edge, is dark in all 201 rows, so the axis line spans the full
        // height.
        assertEquals(201, darkRows(image, 59).split(" ").length); // the axis line
        // 5 px ticks at 0, 10, ..., 70 (y = 200 - value * 200 / 73), each with its label
        assertEquals("8 36 63 90 118 145 173 200", darkRows(image, 55));
        // Columns 55 and 58 darken in the same rows, so each tick spans that width.
        assertEquals(darkRows(image, 55), darkRows(image, 58));
        int labelPixels = 0;
        for (int x = 0; x < 50; x++) {
            labelPixels += darkRows(image, x).length();
        }
        assertTrue(labelPixels > 0);

        // Multiplying the range by 100 scales the step to 1000 but leaves every tick on the same
        // row.
        cs.setWorldY(0, 7300);
        assertArrayEquals(new double[] {0, 1000, 2000, 3000, 4000, 5000, 6000, 7000}, axisModel.getTickValues(), 1e-9);
        assertEquals("8 36 63 90 118 145 173 200", darkRows(paint(view), 55));
        cs.setWorldY(0, 100);
        // A range of 100 gives a step of 10, which is one tick every 20 rows: 200 - 10 * 200 / 100
        // = 180.
        assertEquals("0 20 40 60 80 100 120 140 160 180 200", darkRows(paint(view), 55));
    }

    @Test
    void horizontalViewsAndViewsWithoutPropertiesPaintAndMeasure() throws Exception {
        final SimpleAxisModel axisModel = new SimpleAxisModel();
        axisModel.setCoordinateSystemModel(new SimpleCoordinateSystemModel(100, 201, 0, 1, 0, 73));
        // The views are built, painted and measured inside Windows.onEdt, which hands back the
        // lambda's width; views given null properties must still paint.
        int width = Windows.onEdt(() -> {
            paint(new SimpleAxisView(axisModel, 1, null));
            SimpleAxisView view = new SimpleAxisView(axisModel, 2, null);
            new JPanel().add(view);
            return view.getMinimumSize().width;
        });
        assertTrue(width > 20, "" + width); // six label digits and the margin
    }
}
