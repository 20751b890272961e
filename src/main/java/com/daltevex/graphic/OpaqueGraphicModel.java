/*
 * Keeps a width-by-height ARGB int array behind an animated MemoryImageSource and draws into it
 * directly, with y flipped so y = 0 is the bottom row: point (x, y) lives at index (height - 1 -
 * y) * width + x. The point writers, the bitmap writer and the colour readers all use this flip,
 * so a value written at (x, y) reads back at (x, y). Changes reach the Image only when newPixels
 * resends the array.
 */
package com.daltevex.graphic;

import com.daltevex.color.ColormapModel;
import com.daltevex.color.SimpleColormapModel;

import java.awt.Component;
import java.awt.Image;
import java.awt.image.ColorModel;
import java.awt.image.MemoryImageSource;

public final class OpaqueGraphicModel extends AbstractDirectGraphicModel {

    private final int width, height;
    private final int[] pixels;
    private final ColormapModel colormap;
    private final MemoryImageSource imageSource;
    private final Image image;
    private final java.awt.image.ColorModel colorModel;


    public OpaqueGraphicModel(Component component, int r[], int g[], int b[],
                              int a[], int width, int height) {
        this(component, new SimpleColormapModel(r, g, b, a), width, height);
    }

    public OpaqueGraphicModel(Component component, ColormapModel colormap, int width, int height) {
        this(component, colormap, 0, width, height);
    }

    public OpaqueGraphicModel(Component component, ColormapModel colormap, int pixelSize,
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

    public void drawPoint(int x, int y, com.daltevex.color.ColorModel color) {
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
        // With height 100, y = 0 goes to array row 99, the last row, which the image shows at the
        // bottom.
        pixels[(height - 1 - y) * width + x] = color.getRGBA();
    }

    @Override
    public void drawPoint(int x, int y, int rgb) {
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
        pixels[(height - 1 - y) * width + x] = rgb;
    }

    public void drawBitmap(byte pixelBuffer[], int bitmapWidth, int bitmapHeight, int columnOffset, int rowOffset) {
        // Rows of the bitmap are stored bottom-up in the pixel array
        int pixelOffset = height - 1 - rowOffset;
        for (int row = 0; row < bitmapHeight; ++row) {
            // Row order matches drawPoint's flipped layout, starting at height - 1 - rowOffset and
            // moving up the array; each byte is a colour index.
            for (int column = 0; column < bitmapWidth; ++column) {
                pixels[(pixelOffset - row) * width + columnOffset + column] = colormap.getColorModel(pixelBuffer[row * bitmapWidth + column] & 0xFF).getRGBA();
            }
        }
    }

    public void clearImage(com.daltevex.color.ColorModel color) {
        // Fill the array by repeatedly doubling the already filled block
        int from = 1, to = pixels.length - 1, step = 1, k = from;
        // Alpha is forced to 0xFF; a width or height of 0 leaves an empty array and this index
        // throws.
        pixels[0] = 0xFF000000 | (color.getRGB() & 0x00FFFFFF);
        // Doubling fill: for 10 pixels, copies of 1, 2 and 4 cells fill indices up to 7, then the
        // final copy writes the last 2.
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
        // Uses the same flipped index as drawPoint, with no bounds check.
        return colorModel.getRed(pixels[(height - 1 - y) * width + x]);
    }

    public int getGreen(int x, int y) {
        return colorModel.getGreen(pixels[(height - 1 - y) * width + x]);
    }

    public int getBlue(int x, int y)    {
        return colorModel.getBlue(pixels[(height - 1 - y) * width + x]);
    }

    public int getAlpha(int x, int y) {
        // Always 0xFF, whatever alpha byte the stored pixel holds.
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
