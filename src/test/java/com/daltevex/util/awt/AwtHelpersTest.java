/*
 * Exercises the AWT helpers: image loading through ImageIOHelper and ImageModel with a stretched
 * ResizableImageView, painting a LightweightBubble, the bevel drawing of DrawingTools and parsing
 * text into a Rectangle, RepaintScheduler merging requests, and AutomouseTimer repeating a press
 * until stopped. Pixel checks paint into a BufferedImage and mask with 0xFFFFFF, which drops the
 * alpha byte that getRGB includes.
 */
package com.daltevex.util.awt;

import com.daltevex.imageio.ImageIOHelper;
import com.daltevex.test.Windows;
import com.daltevex.util.java2d.SimpleRenderingHintsModel;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.MediaTracker;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.jupiter.api.Assertions.*;

class AwtHelpersTest {

    @Test
    void imageLoadedFromAFileIsShownStretched(@TempDir File dir) throws Exception {
        // A 2 by 2 image with a red left column and a blue right column, so stretching can be
        // checked column by column.
        BufferedImage source = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);
        source.setRGB(0, 0, 0xFF0000);
        source.setRGB(0, 1, 0xFF0000);
        source.setRGB(1, 0, 0x0000FF);
        source.setRGB(1, 1, 0x0000FF);
        File file = new File(dir, "source.png");
        ImageIO.write(source, "png", file);
        URL url = file.toURI().toURL();

        assertEquals(0x0000FF, ImageIOHelper.read(url).getRGB(1, 1) & 0xFFFFFF);
        // A URL to a file that does not exist is expected to give null, not an exception.
        assertNull(ImageIOHelper.read(new File(dir, "missing.png").toURI().toURL()));

        ImageModel model = new ImageModel(url);
        ResizableImageView view = new ResizableImageView(model);
        // Image loading can finish after the call returns; the tracker waits up to 5 seconds so
        // the preferred size below reflects the real image.
        MediaTracker tracker = new MediaTracker(view);
        tracker.addImage(model.getImage(), 0);
        tracker.waitForAll(5000);
        assertEquals(new Dimension(2, 2), view.getPreferredSize());
        view.setSize(10, 10);
        BufferedImage shown = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
        Graphics g = shown.getGraphics();
        view.paint(g);
        g.dispose();
        // Stretched to 10 pixels, each source column covers 5, so x=4 is the last red column and
        // x=5 the first blue one.
        assertEquals(0xFF0000, shown.getRGB(4, 9) & 0xFFFFFF);
        assertEquals(0x0000FF, shown.getRGB(5, 0) & 0xFFFFFF);

        // the same image from a stream whose bytes arrive in two parts, as over a network
        final byte[] bytes = Files.readAllBytes(file.toPath());
        // The null context and custom handler let the made-up scheme open; the stream hands over
        // the first 10 bytes and then the rest, so the image decodes from two parts.
        ImageModel parts = new ImageModel(new URL(null, "parts:source.png", new URLStreamHandler() {
            protected URLConnection openConnection(URL u) {
                return new URLConnection(u) {
                    public void connect() {
                    }

                    public InputStream getInputStream() {
                        return new SequenceInputStream(new ByteArrayInputStream(bytes, 0, 10), new ByteArrayInputStream(bytes, 10, bytes.length - 10));
                    }
                };
            }
        }));
        // A second tracker id; waitForAll waits for both images.
        tracker.addImage(parts.getImage(), 1);
        tracker.waitForAll(5000);
        assertEquals(2, parts.getImage().getWidth(null));
    }

    @Test
    void bubbleWithoutTextPaintsItsBackground() throws Exception {
        // Built and painted on the event thread through Windows.onEdt.
        BufferedImage shown = Windows.onEdt(() -> {
            LightweightBubble bubble = new LightweightBubble(null, new SimpleRenderingHintsModel());
            bubble.setBackground(Color.WHITE);
            bubble.setSize(10, 10);
            BufferedImage image = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
            Graphics g = image.getGraphics();
            bubble.paint(g);
            g.dispose();
            return image;
        });
        // A new TYPE_INT_RGB image starts black, so a non-zero centre pixel means the bubble
        // painted its background.
        assertNotEquals(0, shown.getRGB(5, 5) & 0xFFFFFF);
    }

    @Test
    void drawingToolsDrawBevelsAndRectangleParsesText() {
        Color base = new Color(100, 100, 100);
        BufferedImage image = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        // Raised: brighter top-left, darker inner right edge at x=8 and black at the far corner
        // (9,9).
        DrawingTools.draw3DRect(0, 0, 10, 10, true, g, base);
        assertEquals(base.brighter().getRGB(), image.getRGB(0, 0));
        assertEquals(base.darker().getRGB(), image.getRGB(8, 5));
        assertEquals(Color.black.getRGB(), image.getRGB(9, 9));
        // Lowered reverses it: black outer left edge, darker inner top-left and brighter right
        // edge.
        DrawingTools.draw3DRect(0, 0, 10, 10, false, g, base);
        assertEquals(Color.black.getRGB(), image.getRGB(0, 5));
        assertEquals(base.darker().getRGB(), image.getRGB(1, 1));
        assertEquals(base.brighter().getRGB(), image.getRGB(9, 5));
        g.dispose();

        // The Rectangle here is the one in this package; spaces around the commas are accepted.
        assertEquals(new java.awt.Rectangle(1, 2, 30, 40), new Rectangle("1, 2,30 ,40"));
        // Three numbers instead of four make the constructor throw.
        assertThrows(NoSuchElementException.class, () -> new Rectangle("1,2,3"));
    }

    @Test
    void repaintSchedulerTurnsManyRequestsIntoOneRepaint() throws Exception {
        final AtomicInteger repaints = new AtomicInteger();
        // Only the no-argument repaint is counted, which is the call the scheduler is expected to
        // make.
        Component component = new Component() {
            public void repaint() {
                repaints.incrementAndGet();
            }
        };
        RepaintScheduler scheduler = new RepaintScheduler(component, 300);
        // Daemon, so the scheduler thread never keeps the test JVM running.
        scheduler.setDaemon(true);
        scheduler.start();
        for (int i = 0; i < 10; i++) {
            scheduler.scheduleRepaint();
            Thread.sleep(10);
        }
        // Ten requests 10 ms apart take about 100 ms, less than the 300 passed to the constructor,
        // so none has led to a repaint yet.
        assertEquals(0, repaints.get());
        Thread.sleep(1000);
        // After the wait the ten requests have given exactly one repaint.
        assertEquals(1, repaints.get());
        scheduler.scheduleRepaint();
        Thread.sleep(1000);
        assertEquals(2, repaints.get());
    }

    @Test
    void automouseTimerRepeatsThePressUntilStopped() throws Exception {
        final AtomicInteger presses = new AtomicInteger();
        Component component = new Component() {
        };
        final MouseEvent event = new MouseEvent(component, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false);
        // The listener checks that the timer hands back the same event object each time.
        AutomouseTimer timer = new AutomouseTimer(component, new java.awt.Rectangle(0, 0, 5, 5), new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                assertSame(event, e);
                presses.incrementAndGet();
            }
        }, event, 50, 20);
        timer.start();
        // Waits up to 2 seconds for at least three presses.
        for (int i = 0; i < 200 && presses.get() < 3; i++) Thread.sleep(10);
        assertTrue(presses.get() >= 3);
        timer.doStop();
        timer.join(1000);
        assertFalse(timer.isAlive());
        int stopped = presses.get();
        // No press may arrive after doStop and the thread's end.
        Thread.sleep(100);
        assertEquals(stopped, presses.get());
    }
}
