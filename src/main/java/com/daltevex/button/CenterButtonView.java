/*
 * Draws a single-line label horizontally centered on a background colored from a properties model,
 * and selects itself in the shared button model when pressed. Colors and font are reloaded
 * whenever the properties model reports a change, and the view width used for centering is cached
 * anew on every resize. Minimum and preferred sizes come from measuring the label with the current
 * label font, so the constructor loads properties before measuring, and setLabel repeats the
 * measurement.
 */
package com.daltevex.button;

import com.daltevex.color.ColorModel;
import com.daltevex.color.RGBColorModel;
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

import javax.swing.UIManager;

/**
 * A button view that draws its label centered.
 */
public class CenterButtonView extends ButtonView {

    public CenterButtonView(final ButtonModel buttonModel, final String label, final PropertiesModel propertiesModel) {
        // Passes a null name, so the view keeps a null properties key and toString prints
        // name=null.
        this(buttonModel, null, label, propertiesModel);
    }

    public CenterButtonView(final ButtonModel buttonModel, final String name, final String label, final PropertiesModel propertiesModel) {
        this.buttonModel = buttonModel;
        this.label = label;
        this.propertiesKey = name;

        // Must run before the font metrics are taken, because it may replace labelFont with the
        // look-and-feel table header font.
        loadProperties(propertiesModel);
        propertiesModel.addPropertiesListener(new PropertiesListener() {
            public void propertiesChanged(final PropertiesEvent event) {
                loadProperties(propertiesModel);
                repaint();
            }
        });

        setOpaque(true);
        FontMetrics fontMetrics = getFontMetrics(labelFont);
        // Height of one text line without the font's interline spacing.
        minHeight = fontMetrics.getHeight() - fontMetrics.getLeading();
        if (label != null) {
            // Only the first character is required, so a narrow layout can clip the label rather
            // than grow; an empty label needs no width.
            minWidth = label.isEmpty() ? 0 : fontMetrics.stringWidth(label.substring(0, 1)); // first char minWidth
            textWidth = fontMetrics.stringWidth(label);
        } else {
            minWidth = 0;
            textWidth = 0;
        }

        addComponentListener(new ComponentAdapter() {
            public void componentResized(final ComponentEvent event) {
                updateScreenValues();
                repaint();
            }
        });

        addMouseListener(new MouseAdapter() {
            public void mousePressed(final MouseEvent event) {
                buttonModel.setSelected(CenterButtonView.this);
            }
        });

        buttonModel.addButtonListener(
                new ButtonListener() {
                    public void buttonSelected(final ButtonEvent event) {
                    }

                    public void buttonStateChanged(final ButtonEvent event) {
                    }

                    public void buttonEnabledChanged(final ButtonEvent event) {
                    }
                }
        );
    }

    public void setLabel(final Object source, final String text) {
        label = text;
        FontMetrics fontMetrics = getFontMetrics(labelFont);
        // Uses the same measuring rules as the constructor, with a null text handled like an empty
        // one; revalidate lets the layout see the new minimum size.
        minWidth = text == null || text.isEmpty() ? 0 : fontMetrics.stringWidth(text.substring(0, 1));
        textWidth = text == null ? 0 : fontMetrics.stringWidth(text);
        revalidate();
        repaint();
    }

    public void paintComponent(final Graphics graphics) {
        super.paintComponent(graphics);


        if (label != null) {
            graphics.setFont(labelFont);
            FontMetrics fontMetrics = graphics.getFontMetrics();
            graphics.setColor(textColor);
            int offset;
            // When the view is narrower than the text, drawing starts at x 0, so the start of the
            // label stays visible and the end is clipped.
            if (viewWidth < textWidth) {
                offset = 0;
            } else {
                // For example, a view 100 pixels wide and a 40 pixel label give an offset of 30.
                offset = (viewWidth - textWidth) / 2;
            }
            // Placing the baseline at the maximum ascent puts the tops of the tallest glyphs at
            // the top edge.
            graphics.drawString(label, offset, fontMetrics.getMaxAscent());
        }
    }

    public Dimension getMinimumSize() {
        return new Dimension(minWidth, minHeight);
    }

    public Dimension getPreferredSize() {
        // Preferred size equals the minimum, so a layout that honours preferred sizes gives only
        // one character of width.
        return getMinimumSize();
    }

    /**
     * Caches the current size of the view.
     */
    protected void updateScreenValues() {
        // Until the first resize event the cached width is 0, so paint draws the label from x 0.
        Dimension size = getSize();
        viewWidth = size.width;
        viewHeight = size.height;
    }

    private void loadProperties(final PropertiesModel propertiesModel) {
        // The value is cast to ColorModel, so the property must hold one.
        backgroundColor = ((ColorModel) propertiesModel.getValue(getClass(), propertiesKey, "backgroundColor", new RGBColorModel(119, 158, 209))).getColor();
        setBackground(backgroundColor);
        textColor = ((ColorModel) propertiesModel.getValue(getClass(), propertiesKey, "textColor", new RGBColorModel(0, 0, 0))).getColor();

        // Replaces the font only when the look-and-feel defines one under this key; otherwise the
        // previous font stays.
        Font font = UIManager.getFont("TableHeader.font");
        if (font != null) {
            labelFont = font;
        }
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getClass().getName());
        stringBuilder.append("[name=");
        stringBuilder.append(propertiesKey);
        stringBuilder.append(",label=");
        stringBuilder.append(label);
        stringBuilder.append("]");

        return stringBuilder.toString();
    }

    private int viewWidth;
    private int viewHeight;
    private final ButtonModel buttonModel;
    private int minWidth;
    private int minHeight;
    private int textWidth;

    private Color backgroundColor;
    private Color textColor = Color.white;


    private Font labelFont = new Font("Helvetica", Font.PLAIN, 12);
    private String label;

    private final String propertiesKey;

}
