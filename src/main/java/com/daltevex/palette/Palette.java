package com.daltevex.palette;

import java.awt.Color;

/**
 * Colours looked up either by a fraction from 0 to 1 or by an index from 0 to getColorCount() - 1.
 */
public interface Palette {

    /**
     * May return null when the palette holds no colours, as InterpolatedPalette does.
     */
    Color getColor(double fraction);

    Color getColor(int index);

    int getColorCount();

    void addPaletteListener(PaletteListener listener);

    void removePaletteListener(PaletteListener listener);
}
