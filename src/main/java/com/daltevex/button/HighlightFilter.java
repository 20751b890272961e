/*
 * Recolours each pixel of a button image according to a DualImageButton mode: it keeps one colour
 * channel, brightens, or greys out, then clamps every channel and keeps alpha.
 */
package com.daltevex.button;

import java.awt.image.RGBImageFilter;

/**
 *
 * Beim Besuch des Maus-Zeigers, wird die RGB-Farbe des Button-Bildes veraendert.
 */

class HighlightFilter extends RGBImageFilter {
    private int mode;

    public HighlightFilter(final int mode) {
        // filterRGB ignores x and y, so the filter may be applied to the colour table of indexed
        // images.
        this.canFilterIndexColorModel = true;
        this.mode = mode;
    }

    public int filterRGB(int x, int y, int rgb) {
        int r = (rgb >> 16) & 0xff;
        int g = (rgb >> 8) & 0xff;
        int b = (rgb >> 0) & 0xff;

        switch (mode) {
            case DualImageButton.MODE_PAINT_RED:
                g = 0;
                b = 0;
                break;
            case DualImageButton.MODE_PAINT_GREEN:
                r = 0;
                b = 0;
                break;
            case DualImageButton.MODE_PAINT_BLUE:
                r = 0;
                g = 0;
                break;
            case DualImageButton.MODE_HIGHLIGHT:
                // Brightens each channel by 20; for example, 250 becomes 270 and is clamped to 255
                // below.
                r += 20;
                g += 20;
                b += 20;
                break;

            case DualImageButton.MODE_GREY_OUT:
                int x0 = 200;
                double p = 0.5;     // absenkung
                int dx = r - x0;
                // Moves the channel halfway toward 200 with truncation: 100 gives dx -100 and
                // becomes 150, while 255 gives dx 55, moves 27 and becomes 228.
                if (dx != 0)
                    r -= dx / Math.abs(dx) * (int) (p * Math.abs(dx));

                dx = g - x0;
                if (dx != 0)
                    g -= dx / Math.abs(dx) * (int) (p * Math.abs(dx));

                dx = b - x0;
                if (dx != 0)
                    b -= dx / Math.abs(dx) * (int) (p * Math.abs(dx));

                break;
        }

        if (r < 0) r = 0;
        if (r > 255) r = 255;
        if (g < 0) g = 0;
        if (g > 255) g = 255;
        if (b < 0) b = 0;
        if (b > 255) b = 255;
        // The top byte keeps the original alpha.
        rgb = rgb & 0xff000000 | (r << 16) | (g << 8) | (b << 0);

        return (rgb);
    }
}
