/*
 * Draws into a TYPE_INT_ARGB BufferedImage through a Graphics2D whose composite is set once to
 * SrcOver at 50%, so spans and rectangles blend half-way over what is already there, while
 * drawPoint uses setRGB and replaces the pixel outright. Coordinates run top-down, with y = 0 as
 * the top row. newPixels asks the component to repaint by calling imageUpdate with FRAMEBITS for
 * the whole image, and the pixel getters do not read the image back.
 */
package com.daltevex.graphic;

import com.daltevex.color.ColorModel;
import com.daltevex.color.ColormapModel;
import com.daltevex.color.SimpleColormapModel;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;

public final class AlphaJava2DGraphicModel extends AbstractDirectGraphicModel {
    private final int height;
    private final int width;
    private final ColormapModel colormapModel;
    private final BufferedImage bufferedImage;
    private final Graphics2D graphics;
    private final Component component;

    public AlphaJava2DGraphicModel(final Component component,
                                   final int[] r, final int[] g, final int[] b, final int[] a,
                                   final int width, final int height) {
        this(component, new SimpleColormapModel(r, g, b, a), width, height);
    }

    public AlphaJava2DGraphicModel(final Component component,
                                   final ColormapModel colormapModel, final int width, final int height) {
        this.width = width;
        this.height = height;
        this.component = component;

        this.colormapModel = colormapModel;

        this.bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        this.graphics = bufferedImage.createGraphics();
        this.graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, .5f));
    }

    public final void drawPoint(final int x, final int y, final ColorModel colorModel) {
        // There is no clipping here, and setRGB may throw for a point outside the image.
        bufferedImage.setRGB(x, y, colorModel.getRGB());
    }

    @Override
    public void drawHorizontalLine(final int x1, final int x2, final int y, final ColorModel colorModel) {
        graphics.setColor(colorModel.getColor());
        // drawLine includes both ends, so the span covers x1..x2 on row y.
        graphics.drawLine(x1, y, x2, y);
    }

    @Override
    public void drawRect(final int x1, final int y1, final int x2, final int y2, final ColorModel colorModel) {
        graphics.setColor(colorModel.getColor());
        // Graphics.drawRect spans width+1 pixels, so x2 is included; fillRect below adds one to
        // include the x2 column and the y2 row too.
        graphics.drawRect(x1, y1, x2-x1, y2-y1);
    }

    @Override
    public void fillRect(final int x1, final int y1, final int x2, final int y2, final ColorModel colorModel) {
        graphics.setColor(colorModel.getColor());
        // For x1 = 2 and x2 = 4 the width passed is 3.
        graphics.fillRect(x1, y1, x2-x1+1, y2-y1+1);
    }

    /**
     * Row j lands at y+j, going down, and each byte is masked to a palette index 0..255.
     */
    public final void drawBitmap(byte[] bitmap, int width, int height, int x, int y) {
        for (int j = 0; j < height; j++)
            for (int i = 0; i < width; i++)
                drawPoint(x + i, y + j, bitmap[j * width + i] & 0xff);
    }

    @Override
    public final void clearImage(int colorIndex) {
        clearImage(colormapModel.getColorModel(colorIndex));
    }

    public final void clearImage(ColorModel colorModel) {
        // clearRect replaces the pixels, past the 50% SrcOver composite.
        graphics.setBackground(colorModel.getColor());
        graphics.clearRect(0, 0, width , height);
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    /**
     * Returns 0 for any point, as the other channel getters do.
     */
    public final int getRed(int x, int y) {
        return 0;
    }

    public final int getGreen(int x, int y) {
        return 0;
    }

    public final int getBlue(int x, int y) {
        return 0;
    }

    public final int getAlpha(int x, int y) {
        return 0;
    }

    public final ColormapModel getColormapModel() {
        return colormapModel;
    }

    public final Image getImage() {
        return bufferedImage;
    }

    /**
     * synchronized serializes calls on this model's monitor.
     */
    public final synchronized void newPixels() {
        component.imageUpdate(getImage(), ImageObserver.FRAMEBITS, 0, 0, width, height);
    }

    public final void dispose() {
        // flush releases the resources held for the image.
        bufferedImage.flush();
    }
}
