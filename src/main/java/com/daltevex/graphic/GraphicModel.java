package com.daltevex.graphic;

/**
 * Raster canvas drawn pixel by pixel with colour indexes.
 */
public interface GraphicModel {

    /**
     * color is a colour index, not an RGB value, as the type comment states.
     */
    void drawPoint(int x, int y, int color);

    void drawBitmap(byte[] bitmap, int width, int height, int x, int y);

    int getWidth();

    int getHeight();
}
