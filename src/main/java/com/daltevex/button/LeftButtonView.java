/*
 * Shows a plain text label in a fixed 12-point font, with its background and text colors read from
 * a PropertiesModel. Colors are read once in the constructor and again, with a repaint, whenever
 * the properties change. Size hints come from font metrics measured at construction and again in
 * setLabel. A mouse press asks the button model to select, with this view as the source.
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

public class LeftButtonView extends ButtonView {
    public LeftButtonView(ButtonModel buttonModel, String label, PropertiesModel propertiesModel) {
        this(buttonModel, null, label, propertiesModel);
    }

    /**
     * The key goes with every colour lookup in loadColors, and the three-argument constructor
     * passes null for it.
     */
    public LeftButtonView(ButtonModel buttonModel, String key, String label, PropertiesModel propertiesModel) {
        this.model = buttonModel;
        this.label = label;
        this.key = key;

        // Colors are loaded before the listener is added, so the first paint has them and later
        // property changes reload them.
        loadColors(propertiesModel);
        propertiesModel.addPropertiesListener(new PropertiesListener() {
            public void propertiesChanged(PropertiesEvent ev) {
                loadColors(propertiesModel);
                repaint();
            }
        });

        // Sizes are measured here with the fixed font, and again by setLabel for a new label.
        FontMetrics fm = getFontMetrics(font);
        // Height minus leading is ascent plus descent, so the label gets no extra line spacing.
        lineHeight = fm.getHeight() - fm.getLeading();
        // The minimum width is one character wide, 0 for an empty label.
        minWidth = label.isEmpty() ? 0 : fm.stringWidth(label.substring(0, 1));
        preferredWidth = fm.stringWidth(label);

        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                updateScreenValues();
                repaint();
            }
        }
        );

        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent ev) {
                // The view itself is passed as the event source.
                model.setSelected(LeftButtonView.this);
            }
        });

        buttonModel.addButtonListener(new ButtonListener() {
            public void buttonStateChanged(ButtonEvent actionEvent) {
            }

            public void buttonEnabledChanged(ButtonEvent actionEvent) {
            }

            public void buttonSelected(ButtonEvent actionEvent) {
            }
        });
    }

    /**
     * The width hints are recomputed for the new label, but lineHeight is not, since the font is
     * fixed. revalidate lets the layout pick up the new preferred width.
     */
    public void setLabel(Object source, String label) {
        this.label = label;
        FontMetrics fm = getFontMetrics(font);
        minWidth = label.isEmpty() ? 0 : fm.stringWidth(label.substring(0, 1));
        preferredWidth = fm.stringWidth(label);
        revalidate();
        repaint();
    }


    public void paint(Graphics g) {
        super.paint(g);
        g.setFont(font);

        FontMetrics fm = g.getFontMetrics();
        int a = fm.getMaxAscent();

        g.setColor(textColor);
        // Using the maximum ascent as the baseline puts the top of the text at y 0, and the text
        // starts at x 0 with no padding.
        g.drawString(label, 0, a);
    }


    public Dimension getMinimumSize() {
        return new Dimension(minWidth, lineHeight);
    }

    public Dimension getPreferredSize() {
        return new Dimension(preferredWidth, lineHeight);
    }

    /**
     * The maximum matches the preferred size, so a layout that honours maximum sizes will not
     * stretch the label wider than its text.
     */
    public Dimension getMaximumSize() {
        return new Dimension(preferredWidth, lineHeight);
    }

    protected void updateScreenValues() {
        Dimension d = getSize();
        width = d.width;
        height = d.height;
    }

    private void loadColors(PropertiesModel propertiesModel) {
        // Each value is cast to ColorModel and looked up by the runtime class, the key and the
        // property name.
        backgroundColor = ((ColorModel) propertiesModel.getValue(getClass(), key, "backgroundColor")).getColor();
        setBackground(backgroundColor);
        textColor = ((ColorModel) propertiesModel.getValue(getClass(), key, "textColor")).getColor();
    }

    private int width, height;
    /**
     * White only until the constructor runs loadColors, which replaces it.
     */
    private Color textColor = Color.white;

    private final ButtonModel model;
    private int minWidth, lineHeight, preferredWidth;
    private Color backgroundColor;

    /**
     * Static, so every instance shares and measures with the same font.
     */
    private static final Font font = new Font("Helvetica", Font.PLAIN, 12);
    private String label;
    private final String key;
}
