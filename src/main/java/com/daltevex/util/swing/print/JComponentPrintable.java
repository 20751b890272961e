/*
 * Prints one component on a single page, scaled to the imageable area. Each axis is stretched
 * separately, or, with uniform scaling on, the smaller factor is used for both so that proportions
 * are kept. Child components are drawn through printAll.
 */
package com.daltevex.util.swing.print;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

/**
 * Implementation of the {@link Printable} interface for printing a single <code>Component<code>
 * scaled to fill the whole page.
 */
public class JComponentPrintable implements Printable {
    private Component component;
    private boolean uniformScale;

    public JComponentPrintable(Component component, boolean uniformScale) {
        this.component = component;
        this.uniformScale = uniformScale;
    }

    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) {
        if (pageIndex > 0) return Printable.NO_SUCH_PAGE;
        Graphics2D g2 = (Graphics2D) graphics;
        g2.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
        double scaleX = pageFormat.getImageableWidth() / component.getWidth();
        double scaleY = pageFormat.getImageableHeight() / component.getHeight();
        // Example: a 200x100 component on a 400x400 area gives factors of 2 and 4; with uniform
        // scaling both become 2, which leaves the lower half of the area empty.
        if (uniformScale) {
            scaleX = scaleY = Math.min(scaleX, scaleY);
        }
        g2.scale(scaleX, scaleY);
        component.printAll(g2);
        return Printable.PAGE_EXISTS;
    }

}
