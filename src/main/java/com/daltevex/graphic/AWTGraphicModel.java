/*
 * Draws into an off-screen AWT image created by the given component. Each primitive sets the
 * colour from its ColorModel and is passed to the image's Graphics, and colour indices are
 * resolved through the colormap model. newPixels tells the component the whole image is ready to
 * show. The pixel colour getters return 0 for every pixel.
 */
package com.daltevex.graphic;

import com.daltevex.color.ColorModel;
import com.daltevex.color.ColormapModel;
import com.daltevex.color.SimpleColormapModel;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

public final class AWTGraphicModel extends AbstractDirectGraphicModel {

    private final int height;
    private final int width;
    private final ColormapModel colormapModel;
    private final Image image;
    private final Graphics graphics;
    private final Component component;


    public AWTGraphicModel(Component component, int[] r, int[] g, int[] b, int[] a, int width, int height) {
        this(component, new SimpleColormapModel(r, g, b, a), width, height);
    }


    /**
     * Needs a component that can create images: AWT's Component.createImage returns null when the
     * component is not displayable, and getGraphics would then fail. The one Graphics is kept for
     * the life of the model and used by every draw call.
     */
    public AWTGraphicModel(Component component, ColormapModel colormapModel, int width, int height) {
        this.width = width;
        this.height = height;
        this.component = component;
        this.colormapModel = colormapModel;
        this.image = component.createImage(width, height);
        graphics = image.getGraphics();
    }


    /**
     * A zero-length AWT line paints exactly one pixel.
     */
    public void drawPoint(int x, int y, ColorModel colorModel) {
        graphics.setColor(colorModel.getColor());
        graphics.drawLine(x, y, x, y);
    }


    public void drawHorizontalLine(int x1, int x2, int y, ColorModel colorModel) {
        graphics.setColor(colorModel.getColor());
        graphics.drawLine(x1, y, x2, y);
    }


    /**
     * AWT drawRect outlines width + 1 by height + 1 pixels, so x2 - x1 already covers columns x1
     * through x2.
     */
    public void drawRect(int x1, int y1, int x2, int y2, ColorModel colorModel) {
        graphics.setColor(colorModel.getColor());
        graphics.drawRect(x1, y1, x2 - x1, y2 - y1);
    }


    public void fillRect(int x1, int y1, int x2, int y2, ColorModel colorModel) {
        graphics.setColor(colorModel.getColor());
        // AWT fillRect covers exactly width by height pixels, so one is added to include column x2
        // and row y2.
        graphics.fillRect(x1, y1, x2 - x1 + 1, y2 - y1 + 1);
    }


    public void drawLine(int x1, int y1, int x2, int y2, ColorModel colorModel) {
        graphics.setColor(colorModel.getColor());
        graphics.drawLine(x1, y1, x2, y2);
    }


    /**
     * The bitmap is row-major with width bytes per row. Each byte is masked with 0xFF so values
     * 0..255 index the colormap instead of going negative.
     */
    public void drawBitmap(byte bitmap[], int width, int height, int originX, int originY) {
        for (int j = 0; j < height; j++)
            for (int i = 0; i < width; i++)
                drawPoint(originX + i, originY + j, bitmap[j * width + i] & 0xFF);
    }


    public void clearImage(int colorIndex) {
        clearImage(colormapModel.getColorModel(colorIndex));
    }


    public void clearImage(ColorModel colorModel) {
        graphics.setColor(colorModel.getColor());
        graphics.fillRect(0, 0, width, height);
    }


    public int getWidth() {
        return width;
    }


    public int getHeight() {
        return height;
    }


    /**
     * Returns 0 for every pixel; the image is never read back.
     */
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
        return colormapModel;
    }


    public Image getImage() {
        return image;
    }


    /**
     * ALLBITS with the full bounds tells the component the entire image is complete, so it can
     * repaint it.
     */
    public void newPixels() {
        component.imageUpdate(getImage(), ImageObserver.ALLBITS, 0, 0, width, height);
    }


    public void dispose() {
       image.flush();
    }
}
