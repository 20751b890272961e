/*
 * Paints a borderless button as a flat filled rectangle with one line of text, using a background
 * and text colour read from a PropertiesModel. The text is placed left, right or centred. The
 * constructor loads the colours and the alignment once, then registers a listener that reloads
 * them whenever the model reports a change, so the next paint picks up the new values. paint reads
 * those fields, and both size methods measure the text in the same font that paint draws with, so
 * layout and painting agree.
 */
package com.daltevex.button.plaf;

import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.FocusEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.basic.BasicButtonUI;

public class FlatButtonUI extends BasicButtonUI {

    private final PropertiesModel propertiesModel;

    public FlatButtonUI(PropertiesModel propertiesModel) {
        this(null, propertiesModel);
    }

    public FlatButtonUI(String styleName, PropertiesModel propertiesModel) {
        this.propertiesModel = propertiesModel;
        this.styleName = styleName;
        // The constructor body runs after field initializers, so this Tree.font value replaces the
        // Helvetica font set on the field declaration.
        font = UIManager.getFont("Tree.font");
        loadProperties(propertiesModel);
        // Each change event reloads the colours and the alignment into the fields that paint
        // reads; the listener holds this UI for as long as the model keeps it.
        propertiesModel.addPropertiesListener(new PropertiesListener() {
            public void propertiesChanged(PropertiesEvent event) {
                loadProperties(propertiesModel);
            }
        });
    }

    static public ComponentUI createUI(JComponent c) {
        return new FlatButtonUI(null);
    }

    @Override
    public void installDefaults(AbstractButton b) {
        super.installDefaults(b);
        // With no border, the fill in paint covers the whole button and the text can start at its
        // left edge, which matches the padding-free sizes reported below.
        b.setBorder(null);
    }

    public void uninstallDefaults(AbstractButton b) {
        super.uninstallDefaults(b);
    }

    protected BasicButtonListener createButtonListener(AbstractButton b) {
        return new SimpleButtonListener(b);
    }

    public void paint(Graphics g, JComponent c) {
        AbstractButton b = (AbstractButton) c;
        Dimension s = b.getSize();
        g.setColor(backgroundColor);
        g.fillRect(0, 0, s.width, s.height);
        g.setFont(font);
        FontMetrics fm = g.getFontMetrics();
        g.setColor(textColor);
        int w = fm.stringWidth(b.getText());
        int xpos;
        // Example: a 100-pixel button with 40-pixel text gives x 0 with no alignment, 60
        // right-aligned and 30 centred. Text wider than the button always starts at 0, so its
        // beginning stays visible and the end is cut off.
        if (alignment == noAlignment || s.width < w) {
            xpos = 0;
        } else if (alignment == alignRight) {
            xpos = s.width - w;
        } else {
            xpos = (s.width - w) / 2;
        }
        // A baseline at the font's maximum ascent puts the tops of the tallest glyphs at the top
        // edge of the button.
        g.drawString(b.getText(), xpos, fm.getMaxAscent());
    }

    private void loadProperties(PropertiesModel propertiesModel) {
        if (styleName == null) {
            backgroundColor = propertiesModel.getColor("buttonui.backgroundColor");
            textColor = propertiesModel.getColor("buttonui.textColor");
        } else {
            backgroundColor = propertiesModel.getColor("buttonui." + styleName + ".backgroundColor");
            textColor = propertiesModel.getColor("buttonui." + styleName + ".textColor");
        }
        // The alignment changes only when the model has this key; otherwise the current value,
        // initially centred, is kept. The value is cast to Integer and compared in paint against
        // -1 and 1.
        if (propertiesModel.isAvailable("buttonui." + styleName + ".align")) {
            alignment = (Integer) propertiesModel.getValue("buttonui." + styleName + ".align");
        }
    }

    public Dimension getMinimumSize(JComponent c) {
        AbstractButton b = (AbstractButton) c;
        FontMetrics fm = b.getFontMetrics(font);
        // The height leaves out the leading between lines; for example, a font of height 15 with
        // leading 1 gives 14. The minimum width is only the first character, so a layout may
        // shrink the button until just that character shows.
        lineHeight = fm.getHeight() - fm.getLeading();
        // An empty text has no first character and no width; null text throws.
        firstCharWidth = b.getText().isEmpty() ? 0 : fm.stringWidth(b.getText().substring(0,1));
        return new Dimension(firstCharWidth, lineHeight);
    }

    public Dimension getPreferredSize(JComponent c) {
        AbstractButton b = (AbstractButton) c;
        FontMetrics fm = b.getFontMetrics(font);
        lineHeight = fm.getHeight() - fm.getLeading();
        // The preferred width is the full text width with no padding, because installDefaults
        // removes the border.
        int w = fm.stringWidth(b.getText());
        return new Dimension(w, lineHeight);
    }

    class SimpleButtonListener extends BasicButtonListener {
        public SimpleButtonListener(AbstractButton b) {
            super(b);
        }

        /**
         * Replaces the inherited focus handling with a plain repaint of the button that gained
         * focus.
         */
        public void focusGained(FocusEvent fe) {
            ((Component) fe.getSource()).repaint();
        }

    }

    private Font font = new Font("Helvetica", Font.PLAIN, 12);
    private int firstCharWidth;
    private int lineHeight;
    private final String styleName;
    private Color backgroundColor;
    private Color textColor;
    /**
     * Alignment code read by paint: -1 draws at the left, 1 at the right, and any other value,
     * including the starting 0, centres the text.
     */
    private int alignment = 0;
    private static int noAlignment = -1;
    private static int alignCenter = 0;
    private static int alignRight = 1;

}
