/*
 * Draws a palette as a horizontal strip inside the border insets, either as a 256-step gradient or
 * as one equal band per palette color. The view registers a listener on its current palette, so
 * any change reported by the palette triggers a repaint.
 */
package com.daltevex.util.swing.colormap;

import com.daltevex.palette.Palette;
import com.daltevex.palette.PaletteEvent;
import com.daltevex.palette.PaletteListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.Border;

public class PaletteView extends JComponent {
    public enum Type {
        Ramps,
        Bands
    }

    /**
     * The style of this view
     */
    private Type style = Type.Ramps;

    private Palette palette;

    protected final Border defaultBorder = BorderFactory.createEmptyBorder(1, 0, 1, 0);

    /**
     * Kept in a field so that setPalette can remove the same instance from the old palette that it
     * added.
     */
    private PaletteListener paletteListener = new PaletteListener() {
        public void paletteChanged(PaletteEvent paletteEvent) {
            repaint();
        }
    };


    public PaletteView() {
        setBorder(defaultBorder);
        setPreferredSize(new Dimension(-1, 24));
    }

    public PaletteView(Palette palette) {
        this();
        setPalette(palette);
    }

    public void setPalette(Palette palette) {
        // The identity check keeps the same palette from getting the listener registered twice.
        if (this.palette != palette)   {
            if (this.palette != null) {
                this.palette.removePaletteListener(paletteListener);
            }

            this.palette = palette;

            if (this.palette != null) {
                this.palette.addPaletteListener(paletteListener);
            }

            repaint();
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        // Paint background (if opaque)
        if (isOpaque()) {
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(getForeground());
        }

        if (palette != null) {
            Dimension size = getSize();
            Insets insets = getInsets();
            // This is a double so that each step's position keeps its fraction until it is
            // truncated per edge.
            double availableWidth = size.width - insets.left - insets.right;
            switch (style) {
                case Ramps: {
                    for (int i = 0; i < 256; ++i) {
                        // Colors are sampled from 0.0 to 1.0 inclusive, while positions divide by
                        // 256, so the last step lands exactly at the right inset.
                        Color color = palette.getColor(i / 255.0);
                        int x0 = insets.left + (int) (availableWidth * i / 256.0);
                        int x1 = insets.left + (int) (availableWidth * (i + 1) / 256.0);
                        g.setColor(color);
                        // The extra pixel of width covers gaps from truncation. For a width of
                        // 512, step 10 spans x 20 to 22.
                        g.fillRect(x0, insets.top, x1 - x0 + 1, size.height - insets.top - insets.bottom);
                    }
                    break;
                }
                case Bands: {

                    for (int i = 0; i < palette.getColorCount(); ++i) {
                        Color color = palette.getColor(i);
                        // With zero colors the loop never runs. For a width of 100 and 3 colors,
                        // band 1 spans x 33 to 66.
                        int x0 = insets.left + (int) (availableWidth * i / palette.getColorCount());
                        int x1 = insets.left + (int) (availableWidth * (i + 1) / palette.getColorCount());
                        g.setColor(color);
                        g.fillRect(x0, insets.top, x1 - x0 + 1, size.height - insets.top - insets.bottom);
                    }
                    break;
                }
            }
        }

    }
}
