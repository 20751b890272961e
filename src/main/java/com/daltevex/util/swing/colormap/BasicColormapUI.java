/*
 * Paints a colour-bar view. Formatted min and max labels go along the top edge, and below them a
 * horizontal gradient fills the rest of the component, one pixel column per colour sampled from
 * the view's ColorMap. Preferred and maximum sizes fix the height at one font line plus 24 pixels,
 * so the bar itself gets 24 pixels.
 */
package com.daltevex.util.swing.colormap;

import com.daltevex.colormap.ColorMap;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.text.Format;
import java.text.NumberFormat;

import javax.swing.JComponent;
import javax.swing.LookAndFeel;

public class BasicColormapUI extends ColormapUI {

    public void paint(final Graphics g, final JComponent jComponent) {
        final Graphics2D g2 = (Graphics2D) g;
        final ColormapView colormapView = (ColormapView) jComponent;
        if (colormapView.getColorMap() != null) {
            Format format = colormapView.getFormat();
            // With no format set on the view, the default locale's number format is used.
            if (format == null) {
                format = NumberFormat.getInstance();
            }

            String lowerString = format.format(colormapView.getMin());
            String upperString = format.format(colormapView.getMax());

            g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

            FontMetrics fontMetrics = jComponent.getFontMetrics(jComponent.getFont());
            final int w1 = fontMetrics.stringWidth(upperString);
            // Both labels share a baseline at leading plus ascent; the upper label is
            // right-aligned by subtracting its measured width.
            g.drawString(lowerString, 0, fontMetrics.getLeading() + fontMetrics.getAscent());
            g.drawString(upperString, colormapView.getWidth() - w1, fontMetrics.getLeading() + fontMetrics.getAscent());

            // The gradient starts one text line down, below the labels.
            int heightLabel = fontMetrics.getHeight();

            final ColorMap colorMap = colormapView.getColorMap();
            if (colorMap != null) {
                Dimension size = colormapView.getSize();
                final double width = size.width;

                final double norm = colormapView.getMax() - colormapView.getMin();
                if (norm != 0) {
                    for (int i = 0; i < width; i++) {
                        // Column i maps linearly from min at i = 0 to max at the last column; e.g.
                        // min 0, max 10 and width 11 give value 3 at column 3.
                        g.setColor(colorMap.getColor(colormapView.getMin() + norm * i / (width - 1)));
                        g.fillRect(i, heightLabel, 1, size.height - heightLabel);
                    }
                } else {
                    // Equal min and max leave no range to spread, so the whole bar takes the map's
                    // colour for a null value.
                    g.setColor(colorMap.getColor(null));
                    g.fillRect(0, heightLabel, size.width, size.height - heightLabel);
                }
            }
        }
    }

    public void installUI(final JComponent jComponent) {
        LookAndFeel.installColorsAndFont(jComponent, "Label.background", "Label.foreground", "Label.font");
    }

    @Override
    public Dimension getPreferredSize(JComponent jComponent) {
        FontMetrics fontMetrics = jComponent.getFontMetrics(jComponent.getFont());
        return new Dimension(-1, 24 + fontMetrics.getHeight());
    }

    public Dimension getMaximumSize(JComponent jComponent) {
        FontMetrics fontMetrics = jComponent.getFontMetrics(jComponent.getFont());
        // The unbounded width lets layouts stretch the bar horizontally while its height stays
        // fixed.
        return new Dimension(Integer.MAX_VALUE, 24 + fontMetrics.getHeight());
    }
}
