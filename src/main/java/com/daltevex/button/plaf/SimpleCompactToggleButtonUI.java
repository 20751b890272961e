/*
 * Paints a compact toggle button using the component's own font, foreground and background, with
 * no properties model involved. A selected toggle, or one pressed while armed, draws its text one
 * pixel down and to the right, so the on state looks pushed in. The minimum, preferred and maximum
 * sizes are all the text width plus 6 by the line height plus 3, so layouts keep the button at its
 * text size.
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
import javax.swing.plaf.basic.BasicToggleButtonUI;

public class SimpleCompactToggleButtonUI extends BasicToggleButtonUI {
    static public ComponentUI createUI(JComponent c) {
        return new SimpleCompactToggleButtonUI();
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
        // Selection alone is enough to draw the pushed look, so a toggled-on button keeps it after
        // release.
        if ((model.isPressed() && model.isArmed()) || model.isSelected()) {
            push = true;
        }
        Dimension s = b.getSize();
        // With a null background, the fill uses whatever colour the Graphics already holds.
        if (c.getBackground() != null) {
            g.setColor(c.getBackground());
        }
        g.fillRect(0, 0, s.width, s.height);
        if (b.getText() != null) {
            // Painting in the component font keeps the drawn text as wide as the size methods
            // measure it.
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
        // Returning the preferred size keeps layouts that honour maximum sizes from widening the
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
