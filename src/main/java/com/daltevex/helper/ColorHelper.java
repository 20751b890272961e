package com.daltevex.helper;

import java.awt.Color;

/**
 * Colour arithmetic on 8-bit components (0-255).
 */
public final class ColorHelper {

    private ColorHelper() {
    }

    /**
     * The 8-bit fixed-point product a * b / 255, rounded.
     */
    public static int intMult(int a, int b) {
        final int t = a * b + 0x80;
        // Dividing by 255 through shifts by 256: a = b = 255 gives t = 65153, then (254 + 65153)
        // >> 8 = 255.
        return ((t >> 8) + t) >> 8;
    }

    /**
     * Premultiplied linear interpolation: q is already multiplied by a, so the result is
     * p + q - a * p.
     */
    public static int intPrelerp(int p, int q, int a) {
        return p + q - intMult(a, p);
    }

    /**
     * The colour with red, green and blue multiplied by factor (0.96 is 4% darker); alpha is kept.
     */
    public static Color darker(Color color, double factor) {
        // Only negative results are clamped; a factor above 1 can push a component past 255, which
        // the Color constructor rejects.
        return new Color(Math.max((int) (color.getRed() * factor), 0),
                Math.max((int) (color.getGreen() * factor), 0),
                Math.max((int) (color.getBlue() * factor), 0),
                color.getAlpha());
    }
}
