package com.daltevex.colormap;

/**
 * Told whenever the colours a ColorMap gives may have changed.
 */
public interface ColorMapListener {

    /**
     * Read the new colours from e.getSource(), the map that changed.
     */
    void colorMapChanged(ColorMapEvent e);
}
