/*
 * Wraps one java.awt.Color and answers every component and packed query from it, so all getters
 * agree with the components given at construction.
 */
package com.daltevex.color;

import java.awt.Color;

/**
 * An immutable colour from red, green, blue and (optionally) alpha components, each 0-255.
 */
public class RGBColorModel implements ColorModel {

    private final Color color;

    /**
     * An opaque colour.
     */
    public RGBColorModel(int red, int green, int blue) {
        this(red, green, blue, 255);
    }

    public RGBColorModel(int red, int green, int blue, int alpha) {
        // java.awt.Color rejects any component outside 0-255 with an IllegalArgumentException, so
        // a bad value fails here.
        this.color = new Color(red, green, blue, alpha);
    }

    public Color getColor() {
        return color;
    }

    public int getRGB() {
        return color.getRGB();
    }

    public int getRGBA() {
        return color.getRGB();
    }

    public int getRed() {
        return color.getRed();
    }

    public int getGreen() {
        return color.getGreen();
    }

    public int getBlue() {
        return color.getBlue();
    }

    public int getAlpha() {
        return color.getAlpha();
    }
}
