/*
 * Renders into an in-memory TYPE_INT_RGB BufferedImage through one Graphics2D created at
 * construction, using Java2D primitives for lines, rectangles and fills and setRGB for single
 * points. Each Graphics2D-based method sets the colour first, because the shared context keeps
 * whatever colour the previous call left. Index-based calls are resolved through the colormap.
 * newPixels tells the component the whole image is complete, which makes it repaint.
 */
package com.daltevex.graphic;

import com.daltevex.color.ColorModel;
import com.daltevex.color.ColormapModel;
import com.daltevex.color.SimpleColormapModel;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;

public final class Java2DGraphicModel extends AbstractDirectGraphicModel {

    private final int width, height;
    private final ColormapModel colormap;
    private final BufferedImage image;
    private final Graphics2D graphics;
    private final Component component;


    public Java2DGraphicModel(Component component, int r[], int g[], int b[],
                              int a[], int width, int height) {
        this(component, new SimpleColormapModel(r, g, b, a), width, height);
    }

    public Java2DGraphicModel(Component component, ColormapModel colormap, int width, int height) {
        this.width = width;
        this.height = height;
        this.component = component;
        this.colormap = colormap;
        // TYPE_INT_RGB has no alpha channel, so drawn colours end up opaque and drawPoint passes
        // getRGB rather than getRGBA.
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        graphics = image.createGraphics();
    }

    @Override
    public void drawPoint(int x, int y, ColorModel color) {
        image.setRGB(x, y, color.getRGB());
    }

    @Override
    public void drawHorizontalLine(int xFrom, int xTo, int y, ColorModel color) {
        graphics.setColor(color.getColor());
        // drawLine includes both endpoints, so the span xFrom..xTo is inclusive.
        graphics.drawLine(xFrom, y, xTo, y);
    }

    @Override
    public void drawRect(int x0, int y0, int x1, int y1, ColorModel color) {
        graphics.setColor(color.getColor());
        // Graphics.drawRect outlines width + 1 by height + 1 pixels, so passing the differences
        // keeps x1 and y1 inclusive: (2,2)-(5,4) outlines columns 2 to 5 and rows 2 to 4.
        graphics.drawRect(x0, y0, x1 - x0, y1 - y0);
    }

    @Override
    public void fillRect(int x0, int y0, int x1, int y1, ColorModel color) {
        graphics.setColor(color.getColor());
        // fillRect covers width pixels, so one is added to include x1 as drawRect does.
        graphics.fillRect(x0, y0, x1 - x0 + 1, y1 - y0 + 1);
    }

    @Override
    public void drawBitmap(byte pixelBuffer[], int bitmapWidth, int bitmapHeight, int columnOffset, int rowOffset) {
        for (int row = 0; row < bitmapHeight; ++row) {
            for (int column = 0; column < bitmapWidth; ++column) {
                // Each byte is widened to an index from 0 to 255 and handed to the index-based
                // drawPoint overload.
                drawPoint(columnOffset + column, rowOffset + row, pixelBuffer[row * bitmapWidth + column] & 0xFF);
            }
        }
    }

    @Override
    public void clearImage(int fillColor) {
        // The index is turned into a colour through the colormap, then the colour overload does
        // the fill.
        clearImage(colormap.getColorModel(fillColor));
    }

    @Override
    public void clearImage(ColorModel color) {
        graphics.setColor(color.getColor());
        graphics.fillRect(0, 0, width, height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRed(int x, int y) {
        return 0;
    }

    public int getGreen(int x, int y) {
        return 0;
    }

    public int getBlue(int x, int y) {
        return 0;
    }

    public int getAlpha(int x, int y) {
        return 0;
    }

    public ColormapModel getColormapModel() {
        return colormap;
    }

    public Image getImage() {
        return image;
    }

    public synchronized void newPixels() {
        // ALLBITS reports the image as fully loaded, so the component's imageUpdate schedules a
        // repaint of the whole area.
        component.imageUpdate(getImage(), ImageObserver.ALLBITS, 0, 0, width, height);
    }

    public void dispose() {
        image.flush();
    }

}
