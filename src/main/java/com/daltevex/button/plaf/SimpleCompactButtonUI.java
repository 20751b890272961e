/*
 * Paints a compact button using only the component's own font, foreground and background, not a
 * properties model. While the button is pressed and armed, or selected, the text is drawn one
 * pixel down and to the right. The minimum, preferred and maximum sizes are all the text width
 * plus 6 by the line height plus 3, so layouts neither stretch nor squeeze the button.
 */
package com.daltevex.button.plaf;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.FocusEvent;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.basic.BasicButtonUI;

public class SimpleCompactButtonUI extends BasicButtonUI {
    static public ComponentUI createUI(JComponent c) {
        return new SimpleCompactButtonUI();
    }

    public void installDefaults(AbstractButton b) {
        super.installDefaults(b);
        b.setBorder(new SimpleButtonBorder());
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
        if ((model.isPressed() && model.isArmed()) || model.isSelected()) {
            push = true;
        }
        Dimension s = b.getSize();
        // With a null background, the rectangle is filled in whatever colour the Graphics already
        // holds.
        if (c.getBackground() != null) {
            g.setColor(c.getBackground());
        }
        g.fillRect(0, 0, s.width, s.height);
        if (b.getText() != null) {
            // Drawing with the component font keeps the painted text the same width as the size
            // methods measure.
            g.setFont(c.getFont());
            FontMetrics fm = g.getFontMetrics();
            if (push) {
                g.setColor(c.getForeground());
                g.drawString(b.getText(), 3, fm.getMaxAscent() + 1);
            } else {
                g.setColor(c.getForeground());
                g.drawString(b.getText(), 2, fm.getMaxAscent());
            }
        }
    }

    public Dimension getMinimumSize(JComponent c) {
        AbstractButton b = (AbstractButton) c;
        FontMetrics fm = b.getFontMetrics(c.getFont());
        // Example: a font of height 15 with leading 1 and 40-pixel text gives 46 by 17; null text
        // gives a width of 6.
        lineHeight = fm.getHeight() - fm.getLeading() + 3;
        if (b.getText() != null) {
            preferredWidth = fm.stringWidth(b.getText()) + 6;
        } else {
            preferredWidth = 6;
        }
        return new Dimension(preferredWidth, lineHeight);
    }

    public Dimension getPreferredSize(JComponent c) {
        AbstractButton b = (AbstractButton) c;
        FontMetrics fm = b.getFontMetrics(c.getFont());
        lineHeight = fm.getHeight() - fm.getLeading() + 3;
        if (b.getText() != null) {
            preferredWidth = fm.stringWidth(b.getText()) + 6;
        } else {
            preferredWidth = 6;
        }
        return new Dimension(preferredWidth, lineHeight);
    }

    public Dimension getMaximumSize(JComponent c) {
        // Returning the preferred size stops layouts that honour maximum sizes from growing the
        // button.
        return getPreferredSize(c);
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

    /**
     * Scratch values that each size call overwrites; no other method reads them.
     */
    private int preferredWidth;
    private int lineHeight;

}
