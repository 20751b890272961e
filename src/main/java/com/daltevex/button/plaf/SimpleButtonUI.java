/*
 * Paints a button as a filled rectangle with one line of text, taking the background colour, text
 * colour and font from a PropertiesModel, optionally under a style name. The constructor loads
 * these values and registers a listener that reloads them on every model change, so the next paint
 * uses them. A pressed or selected button draws its text one pixel lower and further right so it
 * looks pushed in. The size methods add a 3-pixel margin on each side of the text and 3 pixels to
 * the line height.
 */
package com.daltevex.button.plaf;

import com.daltevex.font.FontModel;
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
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.basic.BasicButtonUI;

public class SimpleButtonUI extends BasicButtonUI {

    private final PropertiesModel propertiesModel;

    public SimpleButtonUI(PropertiesModel propertiesModel) {
        this(null, propertiesModel);
    }

    public SimpleButtonUI(String styleName, PropertiesModel propertiesModel) {
        this.propertiesModel = propertiesModel;
        this.styleName = styleName;
        loadProperties(propertiesModel);
        // The listener reloads colours and font into the fields that paint and the size methods
        // read.
        propertiesModel.addPropertiesListener(new PropertiesListener() {
            public void propertiesChanged(PropertiesEvent event) {
                loadProperties(propertiesModel);
            }
        });
    }

    static public ComponentUI createUI(JComponent c) {
        return new SimpleButtonUI(null);
    }

    @Override
    public void installDefaults(AbstractButton b) {
        super.installDefaults(b);
        // Each install gives the button a new border built from the same properties model.
        b.setBorder(new SimpleButtonBorder(propertiesModel));
    }

    public void uninstallDefaults(AbstractButton b) {
        super.uninstallDefaults(b);
    }

    protected BasicButtonListener createButtonListener(AbstractButton b) {
        return new SimpleButtonListener(b);
    }

    public void paint(Graphics g, JComponent c) {
        AbstractButton b = (AbstractButton) c;
        ButtonModel model = b.getModel();
        boolean push = false;
        // Pressed counts only while the button is also armed, so dragging the mouse off a held
        // button shows it raised again; a selected button stays pushed.
        if ((model.isPressed() && model.isArmed()) || model.isSelected()) {
            push = true;
        }
        Dimension s = b.getSize();
        // A background set on the component wins over the configured colour; the look and feel's
        // default (a UIResource) does not.
        if (c.getBackground() != null && !(c.getBackground() instanceof UIResource)) {
            g.setColor(c.getBackground());
        } else {
            g.setColor(backgroundColor);
        }
        g.fillRect(0, 0, s.width, s.height);
        // With null text, only the background is painted.
        if (b.getText() != null) {
            g.setFont(font);
            FontMetrics fm = g.getFontMetrics();
            if (push) {
                g.setColor(textColor);
                // Text sits at x 3 and one pixel lower when pushed, and at x 2 otherwise, inside
                // the 3-pixel margins that the size methods add.
                g.drawString(b.getText(), 3, fm.getMaxAscent() + 1);
            } else {
                g.setColor(textColor);
                g.drawString(b.getText(), 2, fm.getMaxAscent());
            }
        }
    }

    private void loadProperties(PropertiesModel propertiesModel) {
        // Without a style name, the keys are buttonui.backgroundColor and buttonui.textColor; with
        // style name x, they become buttonui.x.backgroundColor and buttonui.x.textColor.
        if (styleName == null) {
            backgroundColor = propertiesModel.getColor("buttonui.backgroundColor");
            textColor = propertiesModel.getColor("buttonui.textColor");
        } else {
            backgroundColor = propertiesModel.getColor("buttonui." + styleName + ".backgroundColor");
            textColor = propertiesModel.getColor("buttonui." + styleName + ".textColor");
        }
        // The font is replaced only when the model has the key, and its value is cast to
        // FontModel. Otherwise the current font, initially Tree.font, is kept.
        if (propertiesModel.isAvailable("buttonui." + styleName + ".font")) {
            font = ((FontModel) propertiesModel.getValue("buttonui." + styleName + ".font")).getFont();
        }
    }

    public Dimension getMinimumSize(JComponent c) {
        AbstractButton b = (AbstractButton) c;
        // Without a font, the minimum size is 0 by 0.
        if (font != null) {
            FontMetrics fm = b.getFontMetrics(font);
            // Example: a font of height 15 with leading 1 and 40-pixel text gives 46 wide by 17
            // high; null text gives only the 6 pixels of margin.
            lineHeight = fm.getHeight() - fm.getLeading() + 3;
            if (b.getText() != null) {
                preferredWidth = fm.stringWidth(b.getText()) + 3 + 3;
            } else {
                preferredWidth = 3 + 3;
            }
            return new Dimension(preferredWidth, lineHeight);
        } else {
            return new Dimension(0, 0);
        }
    }

    public Dimension getPreferredSize(JComponent c) {
        AbstractButton b = (AbstractButton) c;
        // The same measure as the minimum size, so while a font is set the two sizes are equal.
        FontMetrics fm = b.getFontMetrics(font);
        lineHeight = fm.getHeight() - fm.getLeading() + 3;
        if (b.getText() != null) {
            preferredWidth = fm.stringWidth(b.getText()) + 3 + 3;
        } else {
            preferredWidth = 3 + 3;
        }
        return new Dimension(preferredWidth, lineHeight);
    }

    class SimpleButtonListener extends BasicButtonListener {
        public SimpleButtonListener(AbstractButton b) {
            super(b);
        }

        /**
         * Replaces the inherited focus handling with a repaint of the button that gained focus.
         */
        public void focusGained(FocusEvent fe) {
            ((Component) fe.getSource()).repaint();
        }

    }

    private Font font = UIManager.getFont("Tree.font");
    /**
     * Scratch values that each size call overwrites; no other method reads them.
     */
    private int preferredWidth;
    private int lineHeight;
    private final String styleName;
    private Color backgroundColor;
    private Color textColor;

}
