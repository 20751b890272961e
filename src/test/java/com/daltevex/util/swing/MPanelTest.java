/*
 * Checks that MPanel's alpha makes the panel paint translucently and sets its opacity. A red child
 * painted at alpha 0.5 onto a transparent ARGB image comes out at about half alpha with full red.
 * Of the values tried, only alpha 1 makes the panel opaque.
 */
package com.daltevex.util.swing;

import com.daltevex.util.java2d.SimpleRenderingHintsModel;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class MPanelTest {

    @Test
    void alphaPaintsThePanelTranslucent() {
        MPanel panel = new MPanel(null, new SimpleRenderingHintsModel());
        JPanel content = new JPanel();
        content.setBackground(Color.RED);
        content.setBounds(0, 0, 10, 10);
        panel.add(content);
        panel.setSize(10, 10);
        panel.setAlpha(0.5f);
        assertFalse(panel.isOpaque());

        BufferedImage image = new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        panel.paint(g);
        g.dispose();
        // Half of 255 rounds to 128, and the delta of 1 also accepts 127.
        assertEquals(128, image.getRGB(5, 5) >>> 24, 1);
        assertEquals(255, (image.getRGB(5, 5) >> 16) & 0xff);
        panel.setAlpha(1f);
        assertTrue(panel.isOpaque());
        panel.setAlpha(0f);
        assertFalse(panel.isOpaque());
        panel.setAlpha(0.5f);
        assertFalse(panel.isOpaque());
    }
}
