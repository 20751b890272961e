/*
 * Draws into a screen-compatible opaque BufferedImage taken from the component's graphics
 * configuration, filling it through one Graphics that lives as long as the object. The image is
 * filled with the background colour at construction, and points are written with setRGB. Because
 * drawing changes the image directly, newPixels only asks the component to repaint. dispose nulls
 * the fields, so later calls fail.
 */
package com.daltevex.graphic;

import com.daltevex.color.ColorModel;
import com.daltevex.color.ColormapModel;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Transparency;
import java.awt.image.BufferedImage;

public final class InvertedRasterGraphicModel extends AbstractDirectGraphicModel {

    private final int width, height;
    private final ColormapModel colormap;
    private BufferedImage bufferedImage;
    private Graphics graphics;
    private Component component;

    public InvertedRasterGraphicModel(Component component, ColormapModel colormap, int width, int height, ColorModel backgroundColor) {
        this.width = width;
        this.height = height;
        this.component = component;
        this.colormap = colormap;

        final GraphicsConfiguration graphicsConfiguration = component.getGraphicsConfiguration();
        bufferedImage = graphicsConfiguration.createCompatibleImage(width, height, Transparency.OPAQUE);
        graphics = bufferedImage.getGraphics();
        // Must come after graphics is assigned, because clearImage fills through it.
        clearImage(backgroundColor);
    }

    @Override
    public final void drawPoint(int x, int y, ColorModel color) {
        // Coordinates are not clipped, and setRGB may throw for points outside the image.
        bufferedImage.setRGB(x, y, color.getRGBA());
    }

    public void drawBitmap(byte pixelBuffer[], int bitmapWidth, int bitmapHeight, int columnOffset, int rowOffset) {
        // Bitmap drawing is not available in this model; every call throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public void clearImage(ColorModel color) {
        graphics.setColor(color.getColor());
        graphics.fillRect(0, 0, width, height);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public Image getImage() {
        return bufferedImage;
    }

    public ColormapModel getColormapModel() {
        return colormap;
    }

    public void newPixels() {
        component.repaint();
    }

    public void dispose() {
        graphics.dispose();
        bufferedImage.flush();
        component = null;
        graphics = null;
        bufferedImage = null;
    }

}
