package com.daltevex.palette;

/**
 * Told about every change of a Palette's colours or mode.
 */
public interface PaletteListener {

    /**
     * InterpolatedPalette calls this synchronously, on the thread that made the change.
     */
    void paletteChanged(PaletteEvent paletteEvent);
}
