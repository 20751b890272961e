/*
 * Renders one component onto a single printed page, stretching each axis separately so its width
 * fills the imageable width and its height fills the imageable height. On Swing components, double
 * buffering is switched off while the component paints and then set back to what it was before.
 */
package com.daltevex.util.swing.print;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JComponent;

/**
 * Implementation of the {@link Printable} interface for printing a single <code>Component<code>
 * scaled to fill the whole page.
 */
public class ComponentPrintable implements Printable {

    private Component component;

    public ComponentPrintable(Component component) {
        this.component = component;
    }

    /**
     * Only page index 0 is printed. Example: a 200x100 component on a 400x400 imageable area is
     * scaled by 2 across and 4 down, so the aspect ratio is not kept.
     */
    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) {
        if (pageIndex > 0) return Printable.NO_SUCH_PAGE;
        Graphics2D g2 = (Graphics2D) graphics;
        g2.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
        g2.scale(pageFormat.getImageableWidth() / component.getSize().width, pageFormat.getImageableHeight() / component.getSize().height);
        boolean doubleBufferEnabled = suspendDoubleBuffering(component);
        component.paint(g2);
        restoreDoubleBuffering(component, doubleBufferEnabled);
        return Printable.PAGE_EXISTS;
    }

    /**
     * Returns the earlier setting so restoreDoubleBuffering can put it back; a component that is
     * not a JComponent is left as it is and reports false.
     */
    private boolean suspendDoubleBuffering(Component component) {
        if (!(component instanceof JComponent)) {
            return false;
        }
        JComponent jc = (JComponent) component;
        boolean isBuffered = jc.isDoubleBuffered();
        jc.setDoubleBuffered(false);
        return isBuffered;
    }

    private void restoreDoubleBuffering(Component component, boolean isBuffered) {
        if (component instanceof JComponent) {
            JComponent jc = (JComponent) component;
            jc.setDoubleBuffered(isBuffered);
        }
    }
}
