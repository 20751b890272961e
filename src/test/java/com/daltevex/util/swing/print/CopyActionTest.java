/*
 * Checks that CopyAction puts an image of its component on the system clipboard at the component's
 * size. The action and the clipboard read run on the event thread through onEdt, which hands the
 * image back to the test thread.
 */
package com.daltevex.util.swing.print;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import static com.daltevex.test.Windows.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;

class CopyActionTest {

    @Test
    void putsTheComponentImageOnTheClipboard() throws Exception {
        final BufferedImage image = onEdt(() -> {
            final JLabel label = new JLabel("Copy me");
            // The size is set by hand because the label is in no container with a layout; 120 by
            // 30 is what the image must measure.
            label.setSize(120, 30);
            new CopyAction("Copy", label).actionPerformed(null);
            return (BufferedImage) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.imageFlavor);
        });
        assertEquals(120, image.getWidth());
        assertEquals(30, image.getHeight());
    }
}
