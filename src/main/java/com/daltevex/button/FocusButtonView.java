package com.daltevex.button;

import com.daltevex.color.ColorModel;
import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Displays the buttonModel label centered and marks with a circle when the
 * given component has the focus.
 */
public class FocusButtonView extends ButtonView {

    /**
     * Ctor.
     *
     * @param   buttonModel     the ButtonModel.
     * @param   label           the label of this button.
     * @param   propertiesModel the model providing the colors.
     * @param   component       the component whose focus is shown.
     */
    public FocusButtonView(final ButtonModel buttonModel, final String label, final PropertiesModel propertiesModel, final Component component) {
        // The label must not be null, because it is measured below.
        this.buttonModel = buttonModel;
        this.label = label;
        loadProperties(propertiesModel);
        propertiesModel.addPropertiesListener(new PropertiesListener() {
            public void propertiesChanged(final PropertiesEvent event) {
                loadProperties(propertiesModel);
                repaint();
            }
        });

        // Minimal values from the font metrics of the label.
        FontMetrics fontMetrics = getFontMetrics(labelFont);
        minHeight = fontMetrics.getHeight() - fontMetrics.getLeading();
        firstCharWidth = label.isEmpty() ? 0 : fontMetrics.stringWidth(label.substring(0, 1));
        textWidth = fontMetrics.stringWidth(label);

        addComponentListener(new ComponentAdapter() {
            public void componentResized(final ComponentEvent event) {
                updateScreenValues();
                repaint();
            }
        });

        addMouseListener(new MouseAdapter() {
            public void mousePressed(final MouseEvent event) {
                buttonModel.setSelected(FocusButtonView.this);
            }
        });

        component.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent event) {
                // Temporary focus changes, such as popups or window switches, are ignored so the
                // marker does not flicker.
                if (!event.isTemporary()) {
                    focused = true;
                    repaint();
                }
            }

            public void focusLost(FocusEvent event) {
                if (!event.isTemporary()) {
                    focused = false;
                    repaint();
                }
            }
        });
    }

    /**
     * Draws the buttonModel view.
     *
     * <p/>
     * Draws the label centered. Draws a circle in a darker background color
     * while the component has the focus.
     *
     * Params:
     *      graphics    -   the graphics context.
     */
    public void paint(final Graphics graphics) {
        super.paint(graphics);

        if (focused) {
            graphics.setColor(backgroundColor.darker());
            // The circle is sized from the height, with a 3 pixel margin; a view shorter than 6
            // pixels gets a negative size, and nothing is drawn.
            graphics.drawOval(3, 3, viewHeight - 6, viewHeight - 6);
        }

        graphics.setFont(labelFont);
        FontMetrics fontMetrics = graphics.getFontMetrics();

        graphics.setColor(textColor);
        int offset;
        if (viewWidth < textWidth) {
            offset = 0;
        } else {
            offset = (viewWidth - textWidth) / 2;
        }
        graphics.drawString(label, offset, fontMetrics.getMaxAscent());
    }

    /**
     * Returns the width of the first label character and the text height.
     */
    public Dimension getMinimumSize() {
        return new Dimension(firstCharWidth, minHeight);
    }

    /**
     * Caches the current size of the view.
     */
    protected void updateScreenValues() {
        Dimension size = getSize();
        viewWidth = size.width;
        viewHeight = size.height;
    }

    private void loadProperties(final PropertiesModel propertiesModel) {
        // Missing color entries throw, because no defaults are given.
        backgroundColor = ((ColorModel) propertiesModel.getValue(getClass(), "backgroundColor")).getColor();
        setBackground(backgroundColor);
        textColor = ((ColorModel) propertiesModel.getValue(getClass(), "textColor")).getColor();
    }

    private boolean focused = false;

    private int viewWidth;
    private int viewHeight;
    private final ButtonModel buttonModel;
    private final String label;

    private int firstCharWidth;
    private int minHeight;
    private int textWidth;

    private Color backgroundColor;
    private Color textColor = Color.white;

    private static final Font labelFont = new Font("Helvetica", Font.PLAIN, 12);
}
