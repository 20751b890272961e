/*
 * Draws a raised three-dimensional button with its label near the left edge, switching to a sunken
 * look while the mouse is held down and selecting itself in the button model on release. A mouse
 * listener sets the pressed flag and repaints, paint reads that flag together with the width and
 * height cached by the resize listener, and colors are reloaded whenever the properties model
 * changes. The minimum size is measured from the label in a fixed Helvetica 12 font.
 */
package com.daltevex.button;

import com.daltevex.color.ColorModel;
import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A raised button like ButtonView.
 */
public class CenteredButtonView extends ButtonView {

    public CenteredButtonView(final ButtonModel buttonModel, final String label, final PropertiesModel propertiesModel) {
        this.buttonModel = buttonModel;
        this.label = label;
        // Colors are loaded before the listener is registered, so the first paint already has
        // them.
        loadProperties(propertiesModel);
        propertiesModel.addPropertiesListener(new PropertiesListener() {
            public void propertiesChanged(final PropertiesEvent event) {
                loadProperties(propertiesModel);
                repaint();
            }
        });

        // Minimal size from the font metrics of the label.
        FontMetrics fontMetrics = getFontMetrics(labelFont);
        // For example, a font height of 15 with no leading gives a minimum height of 18.
        minHeight = fontMetrics.getHeight() - fontMetrics.getLeading() + 3;
        minWidth = fontMetrics.stringWidth(label) + 6; // text width plus 3 pixels on each side (right, left)

        addComponentListener(new ComponentAdapter() {
            public void componentResized(final ComponentEvent event) {
                updateScreenValues();
                repaint();
            }
        });

        addMouseListener(new MouseAdapter() {
            public void mousePressed(final MouseEvent event) {
                // The flag only changes the drawing; selection waits for the release.
                pressed = true;
                repaint();
            }

            public void mouseReleased(final MouseEvent event) {
                pressed = false;
                repaint();
                // AWT delivers the release to the component that got the press, so the button is
                // selected even when the mouse is released outside it.
                buttonModel.setSelected(CenteredButtonView.this);
            }
        });
    }

    public void setLabel(final Object source, final String text) {
        label = text;
        // The text must not be null, as it is measured; the height is not measured again, because
        // the font is fixed.
        minWidth = getFontMetrics(labelFont).stringWidth(text) + 6;
        revalidate();
        repaint();
    }

    public void paint(final Graphics graphics) {
        super.paint(graphics);
        graphics.setFont(labelFont);
        FontMetrics fontMetrics = graphics.getFontMetrics();


        // The pressed label is drawn one pixel further right and down than the raised one, so it
        // appears to sink with the frame.
        if (pressed) {
            // pressed: dark frame all around
            graphics.setColor(darkColor);
            graphics.drawLine(0, 0, viewWidth - 2, 0);                        // top
            // Vertical edges and the bottom follow the real height, so a taller view is framed
            // all around.
            graphics.drawLine(0, 0, 0, viewHeight - 2);                       // left
            graphics.drawLine(0, viewHeight - 1, viewWidth - 1, viewHeight - 1); // bottom
            graphics.drawLine(viewWidth - 1, 0, viewWidth - 1, viewHeight - 1); // right
            // text
            graphics.setColor(textColor);
            graphics.drawString(label, 3, fontMetrics.getMaxAscent() + 2); // +2 shifting
        } else {
            // light top and left edges
            graphics.setColor(lightColor);
            graphics.drawLine(0, 0, viewWidth - 2, 0);                          // top
            graphics.drawLine(0, 0, 0, viewHeight - 2);                         // left
            // dark inner bottom and right edges
            graphics.setColor(darkColor);
            // The dark inner line sits one pixel inside the black outer line, giving a two-pixel
            // shadow on the bottom and right.
            graphics.drawLine(1, viewHeight - 2, viewWidth - 2, viewHeight - 2);  // bottom
            graphics.drawLine(viewWidth - 2, 1, viewWidth - 2, viewHeight - 2);   // right
            // 3D
            graphics.setColor(Color.black);
            graphics.drawLine(0, viewHeight - 1, viewWidth - 1, viewHeight - 1); // bottom (black, 3D)
            graphics.drawLine(viewWidth - 1, 0, viewWidth - 1, viewHeight - 1); // right  (black, 3D)
            // text
            graphics.setColor(textColor);
            graphics.drawString(label, 2, fontMetrics.getMaxAscent() + 1); // +1 shift vertical
        }
    }

    public Dimension getMinimumSize() {
        return new Dimension(minWidth, minHeight);
    }

    /**
     * Caches the current size of the view.
     */
    protected void updateScreenValues() {
        Dimension size = getSize();
        // Paint takes every frame coordinate from these cached values, not from getSize.
        viewWidth = size.width;
        viewHeight = size.height;
    }

    private void loadProperties(final PropertiesModel propertiesModel) {
        // No fallback is passed, so the properties model must hold a ColorModel under each key;
        // the brighter and darker shades are derived from the background on every reload.
        backgroundColor = ((ColorModel) propertiesModel.getValue(getClass(), "backgroundColor")).getColor();
        lightColor = backgroundColor.brighter();
        darkColor = backgroundColor.darker();
        setBackground(backgroundColor);
        textColor = ((ColorModel) propertiesModel.getValue(getClass(), "textColor")).getColor();
    }

    private boolean pressed = false;
    private int viewWidth;
    private int viewHeight;
    private final ButtonModel buttonModel;
    private String label;
    private int minWidth;
    private int minHeight;

    private Color backgroundColor;
    private Color lightColor;
    private Color darkColor;
    private Color textColor = Color.white;
    private static final Font labelFont = new Font("Helvetica", Font.PLAIN, 12);
}
