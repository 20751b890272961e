/*
 * Draws into a screen-compatible BITMASK BufferedImage, where each pixel is either fully opaque or
 * fully transparent, so the image can be painted over other content. Points go through setRGB with
 * the colour's alpha, and clears go through a Graphics that lives as long as the object. newPixels
 * only asks the component to repaint, because drawing changes the image directly. dispose releases
 * the graphics and nulls the fields, so the object cannot be used afterwards.
 */
package com.daltevex.graphic;

import com.daltevex.color.ColorModel;
import com.daltevex.color.ColormapModel;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Transparency;
import java.awt.image.BufferedImage;

public final class TransparentInvertedRasterGraphicModel extends AbstractDirectGraphicModel {

    private final int width, height;
    private final ColormapModel colormap;
    private BufferedImage bufferedImage;
    private Graphics graphics;
    private Component component;

    public TransparentInvertedRasterGraphicModel(Component component, ColormapModel colormap, int width, int height, ColorModel backgroundColor) {
        this.width = width;
        this.height = height;
        this.component = component;
        this.colormap = colormap;

        final GraphicsConfiguration graphicsConfiguration = component.getGraphicsConfiguration();
        // The component must have a graphics configuration when this runs; it picks a pixel layout
        // that matches its screen.
        bufferedImage = graphicsConfiguration.createCompatibleImage(width, height, Transparency.BITMASK);
        graphics = bufferedImage.getGraphics();
    }

    @Override
    public final void drawPoint(int x, int y, ColorModel color) {
        // The alpha is passed through, but BITMASK keeps only opaque or transparent, so partial
        // alpha is not stored as given. Points outside the image are not clipped.
        bufferedImage.setRGB(x, y, color.getRGBA());
    }

    public void drawBitmap(byte pixelBuffer[], int bitmapWidth, int bitmapHeight, int columnOffset, int rowOffset) {
        // Bitmap drawing is not available in this model; every call throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public void clearImage(ColorModel color) {
        // clearRect replaces the pixels, so a transparent color clears them too.
        ((Graphics2D) graphics).setBackground(color.getColor());
        graphics.clearRect(0, 0, width, height);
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
