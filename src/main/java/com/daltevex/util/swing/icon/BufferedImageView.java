/*
 * A panel that draws an image scaled to fit inside its bounds, keeping the aspect ratio, anchored
 * at the top-left corner and blended at the set alpha. setImage and setAlpha only store values, so
 * a change appears on the next paint.
 */
package com.daltevex.util.swing.icon;

import java.awt.AlphaComposite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public class BufferedImageView extends JPanel {

    private BufferedImage image;
    private float alpha = 1.0f;

    public BufferedImageView() {
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);

        if (image != null) {
            Graphics2D g2d = (Graphics2D) graphics;

            // adjust size
            Dimension size = getSize();
            // The smaller ratio wins so that both sides fit. A 200x100 panel with a 400x100 image
            // gives min(0.5, 1.0) = 0.5, drawn as 200x50.
            double zoom = Math.min(size.getWidth() / image.getWidth(this), size.getHeight() / image.getHeight(this));
            g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
            g2d.drawImage(image, 0, 0, (int) (image.getWidth(this) * zoom), (int) (image.getHeight(this) * zoom), this);
        }
    }

    public void setImage(BufferedImage image) {
        this.image = image;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }
}
