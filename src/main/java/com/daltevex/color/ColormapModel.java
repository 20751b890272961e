package com.daltevex.color;

/**
 * A palette: colours addressed by index, 0 to getColorCount() - 1.
 */
public interface ColormapModel {

    /**
     * The index must lie in 0 to getColorCount() - 1.
     */
    ColorModel getColorModel(int index);

    int getColorCount();
}
