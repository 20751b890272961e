/*
 * A hidden component that, once started, repaints every 80 ms and draws twelve rounded bars around
 * its centre, with the opaque bar moving one place per tick so the ring seems to turn. start and
 * stop show and hide it together with the timer.
 */
package com.daltevex.util.swing.waitwithstyle;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;

import javax.swing.JComponent;
import javax.swing.Timer;

/**
 * Busy glass pane: a ring of bars turning around the centre. While shown it takes the mouse
 * input away from the components below.
 */
public class PerformanceInfiniteProgressPanel extends JComponent {

    private static final int BARS = 12;

    private final boolean veiled;
    private final Timer timer;
    private int step;

    /**
     * @param veiled    covers the components below with a translucent white veil
     */
    public PerformanceInfiniteProgressPanel(boolean veiled) {
        this.veiled = veiled;
        timer = new Timer(80, new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                // step runs 0 to 11 and marks the bar drawn fully opaque.
                step = (step + 1) % BARS;
                repaint();
            }
        });
        // An empty listener is enough: Swing hands mouse events to the topmost component that
        // listens, so while visible this panel takes them from the components beneath.
        addMouseListener(new MouseAdapter() {
        });
        setVisible(false);
    }

    public void start() {
        setVisible(true);
        timer.start();
    }

    public void stop() {
        timer.stop();
        setVisible(false);
    }

    protected void paintComponent(Graphics g) {
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        if (veiled) {
            g2d.setColor(new Color(255, 255, 255, 128));
            g2d.fillRect(0, 0, getWidth(), getHeight());
        }
        // Bar size follows the smaller side, e.g. 240 px gives radius 20; below 96 px the minimum
        // of 8 holds.
        int radius = Math.max(8, Math.min(getWidth(), getHeight()) / 12);
        g2d.translate(getWidth() / 2, getHeight() / 2);
        for (int bar = 0; bar < BARS; bar++) {
            // age counts ticks since this bar was opaque: age 0 gives alpha 255, and age 11 gives
            // 255 - 2200/12 = 72.
            int age = (step - bar + BARS) % BARS;
            g2d.setColor(new Color(64, 64, 64, 255 - age * 200 / BARS));
            // Rotations add up on the translated copy, so each bar sits 30 degrees past the last;
            // disposing the copy keeps them off the caller's Graphics.
            g2d.rotate(2 * Math.PI / BARS);
            g2d.fillRoundRect(radius / 2, -radius / 10, radius / 2, radius / 5, radius / 5, radius / 5);
        }
        g2d.dispose();
    }
}
