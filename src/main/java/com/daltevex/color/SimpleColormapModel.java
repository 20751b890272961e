package com.daltevex.color;

/**
 * A fixed palette built from parallel component arrays; entry i is (r[i], g[i], b[i], a[i]).
 * Byte components are read unsigned (0-255). Without an alpha array every entry is opaque.
 */
public class SimpleColormapModel implements ColormapModel {

    private final ColorModel[] colors;

    /**
     * The length of r sets the palette size. g, b and a must be at least as long, and every value
     * must be 0-255.
     */
    public SimpleColormapModel(int[] r, int[] g, int[] b, int[] a) {
        colors = new ColorModel[r.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = new RGBColorModel(r[i], g[i], b[i], a[i]);
        }
    }

    /**
     * Entries are opaque, with alpha 255.
     */
    public SimpleColormapModel(byte[] r, byte[] g, byte[] b) {
        this(r, g, b, null);
    }

    /**
     * @param a the alpha components, or null for an opaque palette
     */
    public SimpleColormapModel(byte[] r, byte[] g, byte[] b, byte[] a) {
        colors = new ColorModel[r.length];
        for (int i = 0; i < colors.length; i++) {
            // The mask reads each byte unsigned: the byte -1 gives 255 and -128 gives 128, not
            // negative components.
            colors[i] = new RGBColorModel(r[i] & 0xff, g[i] & 0xff, b[i] & 0xff, a == null ? 255 : a[i] & 0xff);
        }
    }

    public ColorModel getColorModel(int index) {
        return colors[index];
    }

    public int getColorCount() {
        return colors.length;
    }
}
