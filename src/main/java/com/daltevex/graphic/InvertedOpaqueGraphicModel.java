/*
 * Keeps a width-by-height ARGB int array as the live buffer of an animated MemoryImageSource, so
 * drawing writes straight into the array and newPixels resends the whole array to the Image made
 * from the source. Rows are stored top-down: point (x, y) lives at index y * width + x. Colours
 * arrive either as colour objects or as byte indices looked up in the colormap. Draw or clear
 * first, then call newPixels, or the Image keeps showing the previous frame.
 */
package com.daltevex.graphic;

import com.daltevex.color.ColormapModel;
import com.daltevex.color.SimpleColormapModel;

import java.awt.Component;
import java.awt.Image;
import java.awt.image.ColorModel;
import java.awt.image.MemoryImageSource;

public final class InvertedOpaqueGraphicModel extends AbstractDirectGraphicModel {

    private final int width, height;
    /**
     * Read directly by imageSource, so writes here reach the image on the next newPixels.
     */
    private final int[] pixels;
    private final ColormapModel colormap;
    private final MemoryImageSource imageSource;
    private final Image image;
    private final java.awt.image.ColorModel colorModel;


    public InvertedOpaqueGraphicModel(Component component, int r[], int g[], int b[],
                                      int a[], int width, int height) {
        this(component, new SimpleColormapModel(r, g, b, a), width, height);
    }

    public InvertedOpaqueGraphicModel(Component component, ColormapModel colormap, int width, int height) {
        this(component, colormap, 0, width, height);
    }

    public InvertedOpaqueGraphicModel(Component component, ColormapModel colormap, int pixelSize,
                                      int width, int height) {
        this.width = width;
        this.height = height;
        this.colormap = colormap;
        this.pixels = new int[width * height];
        this.colorModel = ColorModel.getRGBdefault();
        this.imageSource = new MemoryImageSource(width, height, colorModel, pixels, 0, width);
        // Without animated mode the source delivers the array once and ignores later newPixels
        // calls.
        this.imageSource.setAnimated(true);
        this.image = component.createImage(this.imageSource);
    }

    @Override
    public void drawPoint(int x, int y, com.daltevex.color.ColorModel color) {
        // Points outside 0..width-1 and 0..height-1 are dropped silently rather than spilling into
        // a neighbouring row.
        if (x < 0) {
            return;
        }
        if (x >= width) {
            return;
        }
        if (y < 0) {
            return;
        }
        if (y >= height) {
            return;
        }
        pixels[y * width + x] = color.getRGBA();
    }

    @Override
    public void drawBitmap(byte pixelBuffer[], int bitmapWidth, int bitmapHeight, int columnOffset, int rowOffset) {
        // Rows of the bitmap are stored top-down, as drawPoint stores them; each byte is a colour
        // index.
        for (int row = 0; row < bitmapHeight; ++row) {
            for (int column = 0; column < bitmapWidth; ++column) {
                // Nothing is clipped here, so the bitmap must fit inside the image: with width 4,
                // columnOffset 3 and bitmapWidth 2, the second column lands on the next row's
                // first pixel. The & 0xFF turns a byte such as -1 into index 255.
                pixels[(rowOffset + row) * width + columnOffset + column] = colormap.getColorModel(pixelBuffer[row * bitmapWidth + column] & 0xFF).getRGBA();
            }
        }
    }

    @Override
    public void clearImage(com.daltevex.color.ColorModel color) {
        // Fill the array by repeatedly doubling the already filled block
        int from = 1, to = pixels.length - 1, step = 1, k = from;
        // Alpha is forced to 0xFF so the clear is opaque whatever alpha the colour carries; a
        // width or height of 0 leaves an empty array and this index throws.
        pixels[0] = 0xFF000000 | (color.getRGB() & 0x00FFFFFF);
        // Each pass copies the filled prefix of length step to k, doubling it, while to counts the
        // unfilled cells; for 10 pixels the prefix grows to 2, 4 and 8, then the final copy fills
        // cells 8 and 9.
        while (step < to) {
            System.arraycopy(pixels, 0, pixels, k, step);
            to -= step;
            k += step;
            step <<= 1;
        }
        System.arraycopy(pixels, 0, pixels, k, to);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Image getImage() {
        return image;
    }

    public int getRed(int x, int y) {
        return colorModel.getRed(pixels[y * width + x]);
    }

    public int getGreen(int x, int y) {
        return colorModel.getGreen(pixels[y * width + x]);
    }

    public int getBlue(int x, int y)    {
        return colorModel.getBlue(pixels[y * width + x]);
    }

    public int getAlpha(int x, int y) {
        return 0xFF;
    }

    public ColormapModel getColormapModel() {
        return colormap;
    }

    public void newPixels() {
        imageSource.newPixels();
    }

    public void dispose() {
        image.flush();
    }

}
