/*
 * A non-focusable Swing component that paints a single line of text over a filled background. On
 * screen the background is drawn with a translucent composite, half-opaque source-over by default
 * and replaceable with setAlpha, and with the rendering hints from the given model. When printed
 * it is drawn fully opaque. The font follows the look and feel's tree font.
 */
package com.daltevex.util.awt;

import com.daltevex.util.java2d.RenderingHintsModel;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * Simple component that display a bubble text.
 */
public class LightweightBubble extends JComponent {

    private AlphaComposite alpha_ = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f);
    private final RenderingHintsModel renderingHintsModel_;

    public LightweightBubble(String text, RenderingHintsModel theRenderingHints) {
        text_ = text;

        setFocusable(false);
        renderingHintsModel_ = theRenderingHints;
    }

    public void setAlpha(AlphaComposite alpha) {
        alpha_ = alpha;
        repaint();
    }

    /**
     * The two extra pixels cover the one-pixel left inset used by draw. With no text the width is
     * zero, but the height still holds one font line.
     */
    public Dimension getPreferredSize() {
        FontMetrics fontMetrics = getFontMetrics(getFont());

        Dimension preferredSize = null;
        if (text_!=null) {
            preferredSize = new Dimension(fontMetrics.stringWidth(text_)+2, fontMetrics.getHeight());
        } else {
            preferredSize = new Dimension(0, fontMetrics.getHeight());
        }

        return preferredSize;
    }

    public void paintComponent(Graphics graphics) {
        Graphics2D g2 = (Graphics2D) graphics;
        g2.setRenderingHints(renderingHintsModel_.getRenderingHints());

        draw(g2, true);
    }

    protected void printComponent(Graphics graphics) {
        draw((Graphics2D) graphics, false);
    }

    public void draw(Graphics2D g2, boolean alpha) {
        FontMetrics fontMetrics = g2.getFontMetrics();
        Composite oldComposite = g2.getComposite();

        // Only the background fill uses the translucent composite; the saved composite is put back
        // before the text is drawn, so the text stays opaque.
        if(alpha) {
            g2.setComposite(alpha_);
        }
        g2.setColor(getBackground());
        int insetsX = 1;
        int labelHeight = fontMetrics.getAscent();
        g2.fillRect(0, 0, getWidth(), getHeight());

        if(alpha) {
            g2.setComposite(oldComposite);
        }
        g2.setColor(getForeground());
        // The baseline is set at the font ascent so the glyphs start at the top edge; with no text
        // only the background is drawn.
        if (text_ != null) g2.drawString(text_, insetsX, labelHeight);
    }

    public void setText(String text) {
        text_ = text;
        repaint();
    }

    public void updateUI() {
        super.updateUI();
        // This runs again on every look-and-feel change, so a font set earlier with setFont is
        // replaced by the tree font.
        setFont(UIManager.getFont("Tree.font"));
    }

    //////////
    // Data //
    //////////

    private String text_;
}
