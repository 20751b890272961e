/*
 * Builds an InterpolatedPalette with blue at 0.2 and red at 0.8 and checks how
 * SimpleMutableColorMap maps values through it. Numbers are mapped over an interval, with null,
 * under and over colours and a brightness setting, while arbitrary values are given palette
 * colours in order of first appearance.
 */
package com.daltevex.colormap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltevex.interval.Interval;
import com.daltevex.palette.InterpolatedPalette;

import java.awt.Color;
import java.util.Arrays;
import java.util.Date;

import org.junit.jupiter.api.Test;

class SimpleMutableColorMapTest {

    private static InterpolatedPalette palette() {
        InterpolatedPalette palette = new InterpolatedPalette();
        palette.setColor(0.2, Color.blue);
        palette.setColor(0.8, Color.red);
        return palette;
    }

    @Test
    void valuesBeyondThePaletteEndsTakeTheUnderAndOverColoursOnlyWhenSet() {
        // Over the interval 0 to 100 the palette stops fall at 20 and 80.
        SimpleMutableColorMap map = new SimpleMutableColorMap(palette(), new Interval(0, 100), false);
        map.setNullColor(Color.gray);
        assertEquals(Color.gray, map.getColor(null));
        assertEquals(Color.blue, map.getColor(10));
        assertEquals(Color.red, map.getColor(new Date(90)));
        map.setUnderColor(Color.yellow);
        map.setOverColor(Color.black);
        // The ends are inclusive: 20 and 80 still take the palette colours, and only values past
        // them take the under and over colours.
        assertEquals(Color.yellow, map.getColor(19.9));
        assertEquals(Color.blue, map.getColor(20));
        assertEquals(Color.red, map.getColor(80));
        assertEquals(Color.black, map.getColor(80.1));
        map.setUnderColor(null);
        assertEquals(Color.blue, map.getColor(-50));
        // A brightness of -150 darkens even a middle value to black.
        map.setBrightness(-150);
        assertEquals(Color.black, map.getColor(50));
    }

    @Test
    void categoricalValuesTakeTheNextPaletteColourUntilReset() {
        SimpleMutableColorMap map = new SimpleMutableColorMap(palette(), new Interval(0, 1), true);
        int[] events = new int[1];
        map.addColorMapListener(e -> events[0]++);
        // New values take the palette colours in turn, wrapping from red back to blue, and a
        // repeated value keeps its colour.
        assertEquals(Color.blue, map.getColor("a"));
        assertEquals(Color.red, map.getColor("b"));
        assertEquals(Color.blue, map.getColor("c"));
        assertEquals(Color.red, map.getColor("b"));
        map.setColor("c", Color.green);
        assertEquals(Arrays.asList("a", "b", "c"), Arrays.asList(map.getAssignedValues().toArray()));
        assertEquals(Color.green, map.getColor("c"));
        map.resetAssignedValues();
        assertTrue(map.getAssignedValues().isEmpty());
        assertEquals(5, events[0]);
    }
}
