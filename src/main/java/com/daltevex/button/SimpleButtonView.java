/*
 * Paints a beveled text button that looks raised when idle and sunken while the mouse is held on
 * it or the model state is on. Colors come from a PropertiesModel with built-in defaults, and the
 * bevel shades come from the background. They are reloaded with a repaint when properties change.
 * Its size is measured from the label text plus a fixed border allowance, and it is kept in its
 * own width and height fields.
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

public class SimpleButtonView extends ButtonView {
    public SimpleButtonView(ButtonModel buttonModel, String label, PropertiesModel propertiesModel) {
        this(buttonModel, null, label, propertiesModel);
    }

    /**
     * A null key, as passed by the three-argument constructor, goes to the properties lookups with
     * the class and property name.
     */
    public SimpleButtonView(ButtonModel buttonModel, String key, String label, PropertiesModel propertiesModel) {
        this.model = buttonModel;
        this.label = label;
        this.key = key;

        // loadColors also replaces the font with the look-and-feel "Tree.font", so the
        // measurements below use that font rather than the field's Helvetica default.
        loadColors(propertiesModel);
        propertiesModel.addPropertiesListener(new PropertiesListener() {
            public void propertiesChanged(PropertiesEvent ev) {
                loadColors(propertiesModel);
                repaint();
            }
        });

        FontMetrics fm = getFontMetrics(font);
        // Ascent plus descent plus 3 pixels for the bevel. For example, a metrics height of 15
        // with leading 1 gives 17.
        height = fm.getHeight() - fm.getLeading() + 3;
        // Six extra pixels leave room for the two-pixel left inset of the text and the right bevel
        // lines.
        width = fm.stringWidth(label) + 6;

        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                // updateScreenValues does nothing here, so a resize only repaints and painting
                // keeps using the label-based width and height.
                updateScreenValues();
                repaint();
            }
        }
        );

        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent ev) {
                // This flag tracks the mouse press on the view itself, apart from the model state
                // the controller sets.
                pressed = true;
                repaint();
            }

            public void mouseReleased(MouseEvent ev) {
                pressed = false;
                repaint();
            }
        });

        buttonModel.addButtonListener(new ButtonListener() {
            public void buttonStateChanged(ButtonEvent actionEvent) {
                // Repainting on state changes redraws the button when the state is set through the
                // model instead of by the mouse.
                repaint();
            }

            public void buttonEnabledChanged(ButtonEvent actionEvent) {
            }

            public void buttonSelected(ButtonEvent actionEvent) {
            }
        });
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        // Nothing is remeasured or laid out again when the new label equals the current one.
        if (!this.label.equals(label)) {
            this.label = label;
            FontMetrics fm = getFontMetrics(font);
            height = fm.getHeight() - fm.getLeading() + 3;
            width = fm.stringWidth(label) + 6;
            // invalidate and then validate lay the component out again with the new minimum size.
            invalidate();
            validate();
            repaint();
        }
    }


    public void paint(Graphics g) {
        super.paint(g);
        g.setFont(font);

        FontMetrics fm = g.getFontMetrics();
        int a = fm.getMaxAscent();

        // Sunken face: dark lines on all four edges, with the text one pixel right and down of its
        // idle position (3, a+1 instead of 2, a).
        if (pressed || model.isStateOn()) {
            g.setColor(darkColor);
            g.drawLine(0, 0, width - 2, 0);
            g.drawLine(0, 0, 0, height - 2);
            g.drawLine(0, height - 1, width - 1, height - 1);
            g.drawLine(width - 1, 0, width - 1, height - 1);

            g.setColor(textColor);
            g.drawString(label, 3, a + 1);
        } else {
            // Raised face: light top and left edges, a dark inner bottom and right edge one pixel
            // in, and a black outer bottom and right edge.
            g.setColor(lightColor);
            g.drawLine(0, 0, width - 2, 0);
            g.drawLine(0, 0, 0, height - 2);

            g.setColor(darkColor);
            g.drawLine(1, height - 2, width - 2, height - 2);
            g.drawLine(width - 2, 1, width - 2, height - 2);

            g.setColor(Color.black);
            g.drawLine(0, height - 1, width - 1, height - 1);
            g.drawLine(width - 1, 0, width - 1, height - 1);

            g.setColor(textColor);
            g.drawString(label, 2, a);
        }

    }

    public Dimension getMinimumSize() {
        return new Dimension(width, height);
    }

    protected void updateScreenValues() {
    }

    private boolean pressed = false;
    private Color backgroundColor;
    private Color lightColor;
    private Color darkColor;
    private Color textColor = Color.white;
    private Font font = new Font("Helvetica", Font.PLAIN, 12);

    private String label;
    private int width, height;

    private final ButtonModel model;
    private final String key;

    private void loadColors(PropertiesModel propertiesModel) {
        // The RGB value is a fallback, used when the properties hold no background color for this
        // class and key.
        backgroundColor = ((ColorModel) propertiesModel.getValue(getClass(), key, "backgroundColor",
                new RGBColorModel(165, 183, 207))).getColor();
        // The bevel shades come from the background, so a changed background also changes both
        // edges.
        lightColor = backgroundColor.brighter();
        darkColor = backgroundColor.darker();
        setBackground(backgroundColor);

        textColor = ((ColorModel) propertiesModel.getValue(getClass(), key, "textColor",
                new RGBColorModel(0, 0, 0))).getColor();

        // This runs on every properties change, so the font is fetched again each time, but width
        // and height are only remeasured in the constructor and setLabel.
        font = UIManager.getFont("Tree.font");
    }
}
