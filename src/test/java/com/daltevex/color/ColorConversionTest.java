package com.daltevex.color;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

import com.daltevex.helper.ColorHelper;

class ColorConversionTest {

    /** Palettes hold unsigned bytes; getRGBA goes straight into ARGB pixels, as the graphic models store it. */
    @Test
    void paletteEntriesAreUnsignedAndPackedAsArgb() {
        // (byte) 200 is negative as a signed byte. Reading it back as 200 shows that entries are
        // taken unsigned.
        ColormapModel opaque = new SimpleColormapModel(new byte[]{(byte) 200, 0}, new byte[]{(byte) 128, 0},
                new byte[]{1, (byte) 255});
        assertEquals(2, opaque.getColorCount());
        ColorModel entry = opaque.getColorModel(0);
        assertEquals(new Color(200, 128, 1), entry.getColor());
        // 0xFFC88001 is alpha FF when no alpha array is given, then 200 = C8, 128 = 80, 1 = 01.
        assertEquals(0xFFC88001, entry.getRGBA());
        assertEquals(0xFFC88001, entry.getRGB());

        ColorModel translucent = new SimpleColormapModel(new int[]{10}, new int[]{20}, new int[]{30}, new int[]{40})
                .getColorModel(0);
        BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, translucent.getRGBA());
        // Alpha 40 survives the trip through a TYPE_INT_ARGB image.
        assertEquals(new Color(10, 20, 30, 40), new Color(image.getRGB(0, 0), true));
        assertEquals(40, new SimpleColormapModel(new byte[]{0}, new byte[]{0}, new byte[]{0}, new byte[]{40})
                .getColorModel(0).getAlpha());
    }

    /** The 8-bit arithmetic AlphaGraphicModel blends with, and the table renderer's darker shade. */
    @Test
    void colorHelperArithmetic() {
        assertEquals(255, ColorHelper.intMult(255, 255));
        assertEquals(0, ColorHelper.intMult(0, 255));
        // This scales by b / 255: 128 * 255 / 255 = 128, and 128 * 128 / 255 is about 64.25,
        // giving 64.
        assertEquals(128, ColorHelper.intMult(128, 255));
        assertEquals(64, ColorHelper.intMult(128, 128));
        // Opaque source (a = 255) replaces the background; a transparent one (q = 0, a = 0) keeps it.
        assertEquals(90, ColorHelper.intPrelerp(200, 90, 255));
        assertEquals(200, ColorHelper.intPrelerp(200, 0, 0));
        // Each colour channel is scaled by 0.96 (100 to 96, 200 to 192), and alpha 77 is kept.
        assertEquals(new Color(96, 192, 0, 77), ColorHelper.darker(new Color(100, 200, 0, 77), 0.96));
    }
}
