/*
 * Vertical number axis drawn on its right edge. It picks a 1-2-5 step from the height and the
 * font, then draws a tick and a right-aligned label at each multiple of the step in min..max, with
 * min at the bottom. computeSpace measures the same labels to give the width needed.
 */
package com.daltevex.plot.guide;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.text.NumberFormat;

/** 数值轴（Y轴）：刻度为 1、2、5 乘以 10 的幂
 */

public class YNumberGuide extends Guide {

    public YNumberGuide(double min, double max){
        super(min, max, NumberFormat.getNumberInstance());
    }

    @Override
    public double computeSpace(Graphics2D g, Rectangle bounds) {
        FontMetrics fm = getFontMetrics(getFont());
        int widest = 0;
        // The step is computed from the bounds height, the same way as when painting.
        for (double v : ticks(step(bounds.height), 0)) {
            widest = Math.max(widest, fm.stringWidth(format.format(v)));
        }
        return widest + TICK_LENGTH + 2 * PADDING;
    }

    @Override
    protected void paintComponent(Graphics g) {
        FontMetrics fm = g.getFontMetrics();
        int width = getWidth();
        int height = getHeight();

        g.setColor(getForeground());
        g.drawLine(width - 1, 0, width - 1, height - 1);
        for (double v : ticks(step(height), 0)) {
            // Flipped, so larger values are drawn higher.
            int y = height - 1 - toScreen(v, height);
            String label = format.format(v);
            g.drawLine(width - TICK_LENGTH, y, width - 1, y);
            g.drawString(label, width - TICK_LENGTH - PADDING - fm.stringWidth(label), y + fm.getAscent() / 2);
        }
    }

    /**
     * The nice step that gives a label about every two lines of the given height.
     */
    private double step(int height){
        // Example: min 0, max 100, height 400 and font height 16 give count 12 and a raw step of
        // 8.33. The magnitude is 1 and f is 8.33, above 5, so the step is 10.
        int count = Math.max(1, height / (2 * getFontMetrics(getFont()).getHeight()));
        double step = (max - min) / count;
        double magnitude = Math.pow(10, Math.floor(Math.log10(step)));
        double f = step / magnitude;
        return (f > 5 ? 10 : f > 2 ? 5 : f > 1 ? 2 : 1) * magnitude;
    }
}
