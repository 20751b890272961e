/*
 * Keeps an ARGB int array that a MemoryImageSource turns into an animated Image for the given
 * component, plus a parallel alphas array holding the coverage accumulated per pixel. Rows are
 * stored bottom-up: point (x,y) lives at index (height-1-y)*width+x, so with height 100 the point
 * at y = 0 sits in the last row. drawPoint blends a colour over the stored one and writes the
 * alpha byte as 0xff or 0x00 by comparing the coverage with alphaThreshold; drawPoint2 and
 * drawBitmap take palette indexes through the ColormapModel. Changes reach the image only when
 * newPixels is called.
 */
package com.daltevex.graphic;

import com.daltevex.color.ColormapModel;
import com.daltevex.color.SimpleColormapModel;
import com.daltevex.helper.ColorHelper;

import java.awt.Component;
import java.awt.Image;
import java.awt.image.ColorModel;
import java.awt.image.MemoryImageSource;

public final class AlphaGraphicModel extends AbstractDirectGraphicModel {
    private final int height;
    private final int width;
    private final int[] pixels;
    private final int[] alphas;
    private final ColormapModel colormapModel;
    private final MemoryImageSource memoryImageSource;
    private final Image image;
    private final ColorModel colorModel;
    /**
     * Coverage at or above this value makes a pixel fully opaque; the constructor without it
     * passes 0.
     */
    private final int alphaThreshold;

    public AlphaGraphicModel(final Component component,
                             final int[] r, final int[] g, final int[] b, final int[] a,
                             final int width, final int height) {
        this(component, new SimpleColormapModel(r, g, b, a), width, height);
    }

    public AlphaGraphicModel(final Component component,
                             final ColormapModel colormapModel, final int width, final int height) {
        this(component, colormapModel, 0, width, height);
    }

    public AlphaGraphicModel(final Component component,
                             final ColormapModel colormapModel, final int alphaThreshold, final int width, final int height) {
        this.width = width;
        this.height = height;
        this.alphaThreshold = alphaThreshold;
        this.colormapModel = colormapModel;

        this.pixels = new int[width * height];
        this.alphas = new int[width * height];
        for (int i=0; i<alphas.length; i++) this.alphas[i] = 0;

        // The default RGB model reads ints as 0xAARRGGBB; it also unpacks the channels in
        // drawPoint2 and in the getters.
        this.colorModel = ColorModel.getRGBdefault();
        // The source reads pixels in place with a scan of width per row; animated mode lets
        // newPixels resend it.
        this.memoryImageSource = new MemoryImageSource(width, height, colorModel, pixels, 0, width);
        this.memoryImageSource.setAnimated(true);

        this.image = component.createImage(memoryImageSource);
    }

    /**
     * Points outside 0..width-1 and 0..height-1 are dropped silently.
     */
    public final void drawPoint(final int x, final int y, final com.daltevex.color.ColorModel colorModel) {
        if (x < 0) return;
        if (x >= width) return;
        if (y < 0) return;
        if (y >= height) return;

        final int a = colorModel.getAlpha();
        final int r = colorModel.getRed();
        final int g = colorModel.getGreen();
        final int b = colorModel.getBlue();

        final int back = pixels[(height-1-y)*width+x];
        final int alpha = alphas[(height-1-y)*width+x];

        final int br = (back >> 16) & 0xff;
        final int bg = (back >> 8) & 0xff;
        final int bb = back & 0xff;

        // The accumulated coverage is mixed toward a by a, and each colour channel is mixed toward
        // the source, premultiplied by a, as intPrelerp expects.
        final int resultAlpha = ColorHelper.intPrelerp(alpha, a, a);

        // Colour and coverage move toward the source by a, but the stored alpha byte is only ever
        // 0xff or 0x00.
        pixels[(height-1-y)*width+x] = (resultAlpha >= alphaThreshold ? 0xff : 0x00) << 24 |
                ColorHelper.intPrelerp(br, ColorHelper.intMult(a, r), a) << 16 |
                ColorHelper.intPrelerp(bg, ColorHelper.intMult(a, g), a) << 8 |
                ColorHelper.intPrelerp(bb, ColorHelper.intMult(a, b), a);
        alphas[(height-1-y)*width+x] = resultAlpha;

    }

    /**
     * Mixes a palette colour over the stored one, with each channel becoming br + fr - a*br, where
     * fr is already scaled by a and intMult gives the scaled product.
     */
    public final void drawPoint2(final int x, final int y, final int colorIndex) {
        if (x < 0) return;
        if (x >= width) return;
        if (y < 0) return;
        if (y >= height) return;

        final int back = pixels[(height-1-y)*width+x];
        final int rgba = colormapModel.getColorModel(colorIndex).getRGBA();

        final int a = colorModel.getAlpha(rgba);

        // foreground components premultiplied by their alpha
        final int fr = ColorHelper.intMult(a, colorModel.getRed(rgba));
        final int fg = ColorHelper.intMult(a, colorModel.getGreen(rgba));
        final int fb = ColorHelper.intMult(a, colorModel.getBlue(rgba));

        final int br = colorModel.getRed(back);
        final int bg = colorModel.getGreen(back);
        final int bb = colorModel.getBlue(back);

        final int alpha = alphas[(height-1-y)*width+x];
        // Scaled back to 0..255, like the value written by drawPoint.
        final int resultAlpha = ColorHelper.intMult(alpha, 255 - colorModel.getAlpha(rgba)) + colorModel.getAlpha(rgba);

        final int rr = br + fr - ColorHelper.intMult(a, br);
        final int rg = bg + fg - ColorHelper.intMult(a, bg);
        final int rb = bb + fb - ColorHelper.intMult(a, bb);

        // Unlike drawPoint, this method always stores 0xff as the alpha byte.
        pixels[(height-1-y)*width+x] = rb | (rg << 8)  | (rr << 16)  | 0xff000000;
        alphas[(height-1-y)*width+x] = resultAlpha;
    }

    /**
     * Rows are copied with no bounds checks, and rows run upward on screen as j grows. Each byte is
     * a colour index.
     */
    public final void drawBitmap(byte[] bitmap, int width, int height, int x, int y) {
        // The width and height parameters shadow the fields, hence this.width and this.height;
        // bitmap must hold width*height bytes, each masked to an index 0..255.
        for (int j=0; j<height; j++)
            for (int i=0; i<width; i++)
                pixels[(this.height-1 - (y+j))*this.width + x + i] = colormapModel.getColorModel(bitmap[j * width + i] & 0xff).getRGBA();
    }

    @Override
    public final void clearImage(int colorIndex) {
        clearImage(colormapModel.getColorModel(colorIndex));
    }

    public final void clearImage(com.daltevex.color.ColorModel colorModel) {
        // Sets pixels[0], then doubles the filled prefix with arraycopy and copies the leftover at
        // the end. For 10 pixels the copies are 1, 2 and 4 long, filling up to index 7, and the
        // last copy fills 8..9.
        int todo = pixels.length - 1;
        int amount;
        int i = 1;

        // The coverage starts again from none, as after construction.
        java.util.Arrays.fill(alphas, 0);
        // The alpha byte follows alphaThreshold as in drawPoint, and the low 24 bits are the
        // colour's RGB.
        pixels[0] = ((colorModel.getAlpha() >= alphaThreshold ? 0xff : 0x00) << 24) | colorModel.getRGB() & 0xffffff;
        for (amount = 1; amount < todo; amount +=amount)
        {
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

    /**
     * x and y must lie inside the image, as the getters do no clipping.
     */
    public final int getRed(int x, int y) {
        return colorModel.getRed(pixels[(height-1-y)*width+x]);
    }

    public final int getGreen(int x, int y) {
        return colorModel.getGreen(pixels[(height-1-y)*width+x]);
    }

    public final int getBlue(int x, int y) {
        return colorModel.getBlue(pixels[(height-1-y)*width+x]);
    }

    /**
     * Returns the accumulated coverage, not the alpha byte stored in the pixel.
     */
    public final int getAlpha(int x, int y) {
        return (alphas[(height-1-y)*width+x]);
    }

    public final ColormapModel getColormapModel() {
        return colormapModel;
    }

    public final Image getImage() {
        return image;
    }

    /**
     * Sends the whole array to the image's consumers; drawing is not visible before this call.
     */
    public final void newPixels() {
        memoryImageSource.newPixels();
    }

    public final void dispose() {
        image.flush();
    }
}
