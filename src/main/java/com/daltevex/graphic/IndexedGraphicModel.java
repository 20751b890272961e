/*
 * Holds one byte per pixel, a palette index, and shows it through a MemoryImageSource with an
 * 8-bit IndexColorModel, so a stored byte picks its colour by lookup and no blending is done. Rows
 * are stored bottom-up at index (height-1-y)*width+x. The three constructors build the same setup
 * from r, g, b arrays, from r, g, b, a arrays, or from a ColormapModel whose entries are copied
 * into byte arrays. Shapes from AbstractGraphicModel reach the array through drawPoint, and
 * newPixels publishes them.
 */
package com.daltevex.graphic;

import com.daltevex.color.ColormapModel;
import com.daltevex.color.SimpleColormapModel;

import java.awt.Component;
import java.awt.Image;
import java.awt.image.IndexColorModel;
import java.awt.image.MemoryImageSource;

public final class IndexedGraphicModel extends AbstractGraphicModel {
    private final int height;
    private final int width;
    private final byte[] pixels;
    private final MemoryImageSource memoryImageSource;
    private final Component component;

    private final ColormapModel colormapModel;

    private Image image;

    public IndexedGraphicModel(final Component component,
                               final byte[] r, final byte[] g, final byte[] b,
                               final int width, final int height) {
        this.width = width;
        this.height = height;
        this.pixels = new byte[width * height];
        this.component = component;

        this.colormapModel = new SimpleColormapModel(r, g, b);
        // The last argument is the transparent index, so palette entry 0 draws as fully
        // transparent in this constructor.
        final IndexColorModel indexColorModel = new IndexColorModel(8, r.length, r, g, b, 0);
        this.memoryImageSource = new MemoryImageSource(width, height, indexColorModel, pixels, 0, width);
        this.memoryImageSource.setAnimated(true);

        this.image = component.createImage(memoryImageSource);
    }

    public IndexedGraphicModel(final Component component,
                               final byte[] r, final byte[] g, final byte[] b, final byte[] a,
                               final int width, final int height) {
        this.width = width;
        this.height = height;
        this.pixels = new byte[width * height];
        this.component = component;

        this.colormapModel = new SimpleColormapModel(r, g, b, a);
        // Here each entry takes its own alpha from a.
        final IndexColorModel indexColorModel = new IndexColorModel(8, r.length, r, g, b, a);
        this.memoryImageSource = new MemoryImageSource(width, height, indexColorModel, pixels, 0, width);
        this.memoryImageSource.setAnimated(true);

        this.image = component.createImage(memoryImageSource);
    }

    public IndexedGraphicModel(final Component component,
                               final ColormapModel colormapModel, final int width, final int height) {
        this.width = width;
        this.height = height;
        this.pixels = new byte[width * height];
        this.component = component;

        this.colormapModel = colormapModel;

        // The palette has as many entries as the colormap, and with 8 bits it can index at most
        // 256 of them.
        final byte[] r = new byte[colormapModel.getColorCount()];
        final byte[] g = new byte[colormapModel.getColorCount()];
        final byte[] b = new byte[colormapModel.getColorCount()];
        final byte[] a = new byte[colormapModel.getColorCount()];

        for (int i=0; i<colormapModel.getColorCount(); i++) {
            // The byte cast keeps the low 8 bits, so 255 becomes -1, which IndexColorModel reads
            // back as 255 because it treats these bytes as unsigned.
            r[i] = (byte)colormapModel.getColorModel(i).getRed();
            g[i] = (byte)colormapModel.getColorModel(i).getGreen();
            b[i] = (byte)colormapModel.getColorModel(i).getBlue();
            a[i] = (byte)colormapModel.getColorModel(i).getAlpha();
        }

        final IndexColorModel indexColorModel = new IndexColorModel(8, r.length, r, g, b, a);
        this.memoryImageSource = new MemoryImageSource(width, height, indexColorModel, pixels, 0, width);
        this.memoryImageSource.setAnimated(true);

        this.image = component.createImage(memoryImageSource);
    }

    public final void drawPoint(final int x, final int y, final int colorIndex) {
        if (x < 0) return;
        // As in AlphaGraphicModel, the last row and the last column can be drawn here.
        if (x >= width) return;
        if (y < 0) return;
        if (y >= height) return;

        // The cast keeps the low 8 bits, so index 256 would be stored as 0.
        pixels[(height-1-y)*width+x] = (byte)colorIndex;
    }

    /**
     * Each row is one arraycopy, placed bottom-up; the bitmap must lie wholly inside the image, as
     * this method does no clipping.
     */
    public final void drawBitmap(byte[] bitmap, int width, int height, int x, int y) {
        for (int j = 0; j < height; j++)
            System.arraycopy(bitmap, j * width, pixels, (this.height - 1 - (y + j)) * this.width + x, width);
    }

    public final void clearImage(int colorIndex) {
        // This is the same doubling fill as in the ARGB model: for 10 pixels it copies 1, 2 and 4,
        // then the last 2.
        int todo = pixels.length - 1;
        int amount;
        int i = 1;

        pixels[0] = (byte)colorIndex;
        for (amount = 1; amount < todo; amount +=amount) {
            System.arraycopy(pixels, 0, pixels, i, amount);
            todo -= amount;
            i += amount;
        }
        System.arraycopy(pixels, 0, pixels, i, todo);
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final Image getImage() {
        return image;
    }

    public final void newPixels() {
        memoryImageSource.newPixels();
    }

    public final void dispose() {
        image.flush();
    }

    public final int getRed(int x, int y) {
        // The pixel byte is signed, so the mask maps it back to the palette index 0..255.
        return colormapModel.getColorModel(pixels[(height-1-y)*width+x] & 0xff).getRed();
    }

    public final int getGreen(int x, int y) {
        return colormapModel.getColorModel(pixels[(height-1-y)*width+x] & 0xff).getGreen();
    }

    public final int getBlue(int x, int y) {
        return colormapModel.getColorModel(pixels[(height-1-y)*width+x] & 0xff).getBlue();
    }

    public final int getAlpha(int x, int y) {
        // Returns 255 for every pixel, whatever alpha the palette holds.
        return 255;
    }

    public final ColormapModel getColormapModel() {
        return colormapModel;
    }
}
