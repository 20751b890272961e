/*
 * Paints a button face from one image, over the button state and hover handling of
 * AbstractButtonView, which calls drawButtonUp or drawButtonDown. In the up state the whole image
 * is drawn at the origin, with a red outline on hover. In the down state only the part inside the
 * margins is drawn, shifted one pixel down and right and framed in gray. The preferred size is the
 * image size plus all four margins.
 */
package com.daltevex.button;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

public final class ImageButtonView extends AbstractButtonView {
    public ImageButtonView(ButtonModel buttonModel, Image image, int leftMargin, int rightMargin, int topMargin, int bottomMargin) {
        super(buttonModel);
        this.image = image;
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
        this.topMargin = topMargin;
        this.bottomMargin = bottomMargin;
    }

    protected void drawButtonUp(Graphics g, boolean mouseOverMe) {
        g.drawImage(image, 0, 0, this);

        if (mouseOverMe) {
            g.setColor(Color.red);
            g.drawRect(0, 0, getSize().width - 1, getSize().height - 1);
        }
    }

    protected void drawButtonDown(Graphics g, boolean mouseOverMe) {
        // For example, a 40x30 button with margins of 2 copies source (2,2)-(38,28) to
        // (3,3)-(39,29), and the gray frame then spans x 2 to 39 and y 2 to 29.
        int dx1, dy1, dx2, dy2; // destination coordinates

        dx1 = leftMargin;
        dx2 = getSize().width - rightMargin;
        dy1 = topMargin;
        dy2 = getSize().height - bottomMargin;

        int offset = 1;
        g.drawImage(image, dx1 + offset, dy1 + offset, dx2 + offset, dy2 + offset, dx1, dy1, dx2, dy2, this);

        g.setColor(Color.gray);
        g.drawRect(dx1 + offset - 1, dy1 + offset - 1, dx2 - dx1 + 1, dy2 - dy1 + 1);
    }

    public Dimension getPreferredSize() {
        // Image.getWidth and getHeight return -1 while the image size is not yet known, so the
        // result can be smaller than the image before it loads.
        return new Dimension(image.getWidth(this) + leftMargin + rightMargin, image.getHeight(this) + topMargin + bottomMargin);
    }

    private int leftMargin, rightMargin, topMargin, bottomMargin;
    private Image image;
}
