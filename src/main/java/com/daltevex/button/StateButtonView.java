/*
 * Shows text beside a small indicator bar whose look follows the model state. When the state is
 * on, the bar is drawn with drawThin3DRect's flag false. When it is off, the flag is true and the
 * marker color fills it. The view repaints on state changes and on selections, and a mouse press
 * asks the model to select with this view as the source. Colors are read by class and property
 * name only, and reloaded when properties change.
 */
package com.daltevex.button;

import com.daltevex.color.ColorModel;
import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.util.awt.DrawingTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class StateButtonView extends ButtonView {
    public StateButtonView(ButtonModel buttonModel, String text, PropertiesModel propertiesModel) {
        this.model = buttonModel;
        this.text = text;
        this.propertiesModel = propertiesModel;

        loadColors(propertiesModel);
        propertiesModel.addPropertiesListener(new PropertiesListener() {
            public void propertiesChanged(PropertiesEvent ev) {
                loadColors(propertiesModel);
                repaint();
            }
        });

        FontMetrics fm = getFontMetrics(font);
        lineHeight = fm.getHeight() - fm.getLeading();
        // The minimum width is the width of the first character, 0 for empty text.
        firstCharWidth = text.isEmpty() ? 0 : fm.stringWidth(text.substring(0, 1));
        // The preferred width is the text width plus 10. paint compares this value with the actual
        // width to decide whether to center the text.
        textWidth = fm.stringWidth(text) + 10;

        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                // paint uses these cached sizes, and they stay 0 until the first resize event.
                updateScreenValues();
                repaint();
            }
        }
        );

        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent ev) {
                buttonModel.setSelected(StateButtonView.this);
            }
        });

        buttonModel.addButtonListener(new ButtonAdapter() {
            public void buttonStateChanged(ButtonEvent actionEvent) {
                repaint();
            }

            public void buttonSelected(ButtonEvent actionEvent) {
                repaint();
            }
        });
    }

    public void paint(Graphics g) {
        super.paint(g);

        if (model.isStateOn()) {
            g.setColor(backgroundColor);
            // The indicator starts at (2,2), is 6 pixels wide and is 4 pixels shorter than the
            // view.
            DrawingTools.drawThin3DRect(2, 2, 6, height - 4, false, g, backgroundColor);
        } else {
            g.setColor(backgroundColor);
            DrawingTools.drawThin3DRect(2, 2, 6, height - 4, true, g, backgroundColor);
            g.setColor(markerColor);
            // The marker is a 2-pixel strip inset two more pixels inside the indicator.
            g.fillRect(4, 4, 2, height - 8);
        }

        g.setFont(font);
        FontMetrics fm = g.getFontMetrics();
        int a = fm.getMaxAscent();
        int textStartX = 0;

        g.setColor(textColor);
        // The text is centered only when the view is at least textWidth wide. For example, width
        // 100 with textWidth 60 gives cx = (100-60-10)/2 = 15, and the text is drawn at x 25. A
        // narrower view draws it at x 10, just past the indicator.
        if (width >= textWidth) {
            int cx = (width - textWidth - padding);
            cx /= 2;
            textStartX = cx;
        }

        g.drawString(text, textStartX + padding, a);
    }

    public Dimension getMinimumSize() {
        return new Dimension(firstCharWidth, lineHeight);
    }

    public Dimension getPreferredSize() {
        return new Dimension(textWidth, lineHeight);
    }

    protected void updateScreenValues() {
        Dimension d = getSize();
        width = d.width;
        height = d.height;
    }

    /**
     * The color lasts only until the next properties change, when loadColors replaces it.
     */
    public void setBackgroundColor(Color backgroundColor) {
        this.backgroundColor = backgroundColor;
        setBackground(this.backgroundColor);
    }

    public void setTextColor(Color textColor) {
        // There is no repaint here, so the new color shows on the next paint.
        this.textColor = textColor;
    }

    private void loadColors(PropertiesModel propertiesModel) {
        backgroundColor = ((ColorModel) propertiesModel.getValue(getClass(), "backgroundColor")).getColor();
        setBackground(backgroundColor);
        textColor = ((ColorModel) propertiesModel.getValue(getClass(), "textColor")).getColor();
        markerColor = ((ColorModel) propertiesModel.getValue(getClass(), "markerColor")).getColor();
    }

    protected int getMaximumWidth() {
        return textWidth;
    }

    protected Color getBackgroundColor() {
        return backgroundColor;
    }

    private boolean pressed = false;
    private final int padding = 10;
    private int width, height;
    private final ButtonModel model;
    private final String text;
    private int firstCharWidth, lineHeight, textWidth;
    private Color backgroundColor, markerColor;
    private Color textColor = Color.white;

    /**
     * Static, so every instance shares one font for measuring.
     */
    private static final Font font = new Font("Helvetica", Font.PLAIN, 12);

    private final PropertiesModel propertiesModel;
}
