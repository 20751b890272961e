/*
 * Keeps a width-by-height int array as the live buffer of an animated MemoryImageSource read with
 * the default ARGB model, and writes colours into it directly with y flipped so y = 0 is the
 * bottom row. Each write stores the colour's getRGB value unchanged, so its top byte is the alpha
 * the model reads. Drawing and clearing only change the array; newPixels sends it to the Image.
 */
package com.daltevex.graphic;

import com.daltevex.color.ColormapModel;
import com.daltevex.color.SimpleColormapModel;

import java.awt.Component;
import java.awt.Image;
import java.awt.image.ColorModel;
import java.awt.image.MemoryImageSource;

public final class SimpleDirectGraphicModel extends AbstractDirectGraphicModel {

    private final int width, height;
    private final int[] pixels;
    private final ColormapModel colormap;
    private final MemoryImageSource imageSource;
    private final Image image;
    private final ColorModel colorModel;


    public SimpleDirectGraphicModel(Component component, int r[], int g[], int b[], int a[], int width, int height) {
        this(component, new SimpleColormapModel(r, g, b, a), width, height);
    }

    public SimpleDirectGraphicModel(Component component, ColormapModel colormap, int width, int height) {
        this(component, colormap, 0, width, height);
    }

    public SimpleDirectGraphicModel(Component component, ColormapModel colormap, int pixelSize, int width, int height) {
        this.width = width;
        this.height = height;
        this.colormap = colormap;
        pixels = new int[width * height];
        colorModel = ColorModel.getRGBdefault();
        imageSource = new MemoryImageSource(width, height, colorModel, pixels, 0, width);
        // Animated mode is what lets later newPixels calls resend the array.
        imageSource.setAnimated(true);
        image = component.createImage(imageSource);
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
        // Inside the bounds, (x, y) maps to (height - 1 - y) * width + x, so with height 50 the
        // point y = 49 goes to array row 0.
        pixels[(height - 1 - y) * width + x] = color.getRGB();
    }

    public void drawBitmap(byte pixelBuffer[], int bitmapWidth, int bitmapHeight, int columnOffset, int rowOffset) {
        // Rows of the bitmap are stored bottom-up in the pixel array
        int pixelOffset = height - 1 - rowOffset;
        for (int row = 0; row < bitmapHeight; ++row) {
            for (int column = 0; column < bitmapWidth; ++column) {
                // Each byte is masked to an index from 0 to 255; nothing is clipped, so the bitmap
                // must lie inside the image.
                pixels[(pixelOffset - row) * width + columnOffset + column] = colormap.getColorModel(pixelBuffer[row * bitmapWidth + column] & 0xFF).getRGB();
            }
        }
    }

    public void clearImage(com.daltevex.color.ColorModel color) {
        // Fill the array by repeatedly doubling the already filled block
        int from = 1, to = pixels.length - 1, step = 1, k = from;
        // No alpha is forced here; a width or height of 0 makes this index throw.
        pixels[0] = color.getRGB();
        // The filled prefix doubles until it would pass the remaining cells, and the last copy
        // fills the rest: for 5 pixels, copies of 1 and 2 fill indices 1 to 3, then the final copy
        // fills index 4.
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
        return colorModel.getRed(pixels[(height - 1 - y) * width + x]);
    }

    public int getGreen(int x, int y) {
        return colorModel.getGreen(pixels[(height - 1 - y) * width + x]);
    }

    public int getBlue(int x, int y)    {
        return colorModel.getBlue(pixels[(height - 1 - y) * width + x]);
    }

    public int getAlpha(int x, int y) {
        // Reports 0xFF whatever top byte the stored value has.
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
