/*
 * Draws no face of its own. The up state shows only a red outline on hover, and the down state
 * shows a gray outline whether or not the mouse is over it. Subtracting one from width and height
 * keeps each outline inside the component.
 */
package com.daltevex.button;

import java.awt.Color;
import java.awt.Graphics;

public final class TransparentButtonView extends AbstractButtonView {
    /**
     * Constructor.
     *
     * @param buttonModel Button model.
     */
    public TransparentButtonView(ButtonModel buttonModel) {
        super(buttonModel);
    }

    protected void drawButtonUp(Graphics g, boolean mouseOverMe) {
        if (mouseOverMe) {
            g.setColor(Color.red);
            g.drawRect(0, 0, getSize().width - 1, getSize().height - 1);
        }
    }

    protected void drawButtonDown(Graphics g, boolean mouseOverMe) {
        g.setColor(Color.gray);
        g.drawRect(0, 0, getSize().width - 1, getSize().height - 1);
    }
}
