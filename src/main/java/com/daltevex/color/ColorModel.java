package com.daltevex.color;

import java.awt.Color;

/**
 * A colour value with 8-bit components (0-255). Not to be confused with java.awt.image.ColorModel.
 * The packed forms are in Java's ARGB order (0xAARRGGBB), as java.awt.Color.getRGB.
 */
public interface ColorModel {

    /**
     * Its components match getRed, getGreen, getBlue and getAlpha.
     */
    Color getColor();

    /**
     * Packed 0xAARRGGBB, alpha included, as java.awt.Color.getRGB.
     */
    int getRGB();

    /**
     * Packed 0xAARRGGBB, ready for ARGB pixel arrays and BufferedImage.setRGB.
     */
    int getRGBA();

    /**
     * Each component lies in 0-255.
     */
    int getRed();

    int getGreen();

    int getBlue();

    int getAlpha();
}
