/*
 * Paints the model's image stretched to the component's current size, and reports the image's own
 * width and height as its preferred size.
 */
package com.daltevex.util.awt;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Simple image view. Scalable.
 */
public class ResizableImageView extends ImageView {

    public ResizableImageView(ImageModel imageModel) {
        imageModel_ = imageModel;
    }

    public void paint(Graphics g) {
        g.drawImage(imageModel_.getImage(), 0, 0, getSize().width,
                getSize().height, this);
    }

    /**
     * Image.getWidth and getHeight return -1 while the size is not yet known, which gives a
     * negative preferred size until the image has loaded.
     */
    public Dimension getPreferredSize() {
        return new Dimension(imageModel_.getImage().getWidth(this),
                imageModel_.getImage().getHeight(this));
    }

    //////////
    // Data //
    //////////

    private ImageModel imageModel_;

}
