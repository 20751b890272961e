/*
 * Checks colour lookup in an interpolated palette with three entries, in ramp mode (a linear blend
 * between neighbours, clamped to the end colours) and in band mode. It also checks lookup by index
 * in fraction order, removal of an entry and listener notification.
 */
package com.daltevex.palette;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Color;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class InterpolatedPaletteTest {

    private static InterpolatedPalette palette() {
        // The entries are added out of order, so the later assertions also show that the palette
        // sorts them by fraction.
        InterpolatedPalette palette = new InterpolatedPalette();
        palette.setColor(0.75, Color.red);
        palette.setColor(0.25, Color.blue);
        palette.setColor(0.5, Color.green);
        return palette;
    }

    @Test
    void rampsBlendBetweenEntriesAndKeepTheEndColoursBeyondThem() {
        InterpolatedPalette palette = palette();
        assertEquals(Color.blue, palette.getColor(0.25));
        // 0.375 is midway between blue at 0.25 and green at 0.5, so green and blue each come to
        // 127.5; the expected 128 shows that halves round up.
        assertEquals(new Color(0, 128, 128), palette.getColor(0.375));
        assertEquals(Color.red, palette.getColor(0.75));
        assertEquals(Color.blue, palette.getColor(-3.0));
        assertEquals(Color.red, palette.getColor(1.5));
    }

    @Test
    void bandsTakeTheEntryBelowAndTheLastEntryOnlyClosesTheLastBand() {
        InterpolatedPalette palette = palette();
        palette.setMode(InterpolatedPalette.Mode.Bands);
        assertEquals(Color.blue, palette.getColor(0.0));
        assertEquals(Color.blue, palette.getColor(0.49));
        assertEquals(Color.green, palette.getColor(0.5));
        assertEquals(Color.green, palette.getColor(0.75));
        // The last entry at 0.75 only closes the band that starts at 0.5, so 0.75 and anything
        // above it stay green.
        assertEquals(Color.green, palette.getColor(2.0));
    }

    @Test
    void indexLookupFollowsFractionOrderAndEditsAreTold() {
        InterpolatedPalette palette = palette();
        AtomicInteger events = new AtomicInteger();
        palette.addPaletteListener(e -> events.incrementAndGet());
        assertEquals(3, palette.getColorCount());
        assertEquals(Color.green, palette.getColor(1));
        // A null colour removes the 0.5 entry, leaving two entries, so index 1 is red. Only one
        // notification is expected in total across this removal and the setMode call.
        palette.setColor(0.5, null);
        palette.setMode(InterpolatedPalette.Mode.Ramps);
        assertEquals(Color.red, palette.getColor(1));
        assertEquals(1, events.get());
        // An empty palette returns null instead of a colour.
        assertNull(new InterpolatedPalette().getColor(0.5));
    }
}
