/*
 * Horizontal time axis drawn along its top edge, with values in milliseconds. paintComponent picks
 * a tick spacing from STEPS, then draws a tick and a centred date label at each step multiple in
 * min..max. computeSpace reports the height of a tick, padding and one text line.
 */
package com.daltevex.plot.guide;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.text.DateFormat;
import java.util.TimeZone;

/** 时间轴（X轴）：start..end 为毫秒时间
 */

public class DateGuide extends Guide {

    /**
     * Tick spacings in milliseconds, from a second to a year; the smallest one whose labels do
     * not overlap is used.
     */
    private static final long[] STEPS = {1000L, 5000L, 15000L, 60000L, 300000L, 900000L, 3600000L,
            10800000L, 21600000L, 43200000L, 86400000L, 604800000L, 2592000000L, 31536000000L};

    public DateGuide(long start, long end){
        super(start, end, DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT));
    }

    @Override
    public double computeSpace(Graphics2D g, Rectangle bounds) {
        // The graphics and bounds are not used; the height is the same for any range.
        return TICK_LENGTH + PADDING + getFontMetrics(getFont()).getHeight();
    }

    @Override
    protected void paintComponent(Graphics g) {
        FontMetrics fm = g.getFontMetrics();
        int width = getWidth();
        // The label of max stands in for the width of every label.
        int labelWidth = fm.stringWidth(format.format(max)) + 2 * PADDING;
        long step = STEPS[STEPS.length - 1];
        for (long s : STEPS) {
            // Example: one hour is 3,600,000 ms over 600 pixels with labels 100 pixels wide;
            // 300000 gives 50 pixels and is skipped, 900000 gives 150, so the step is 15 minutes.
            // If none fits, the year step stays.
            if (s / (max - min) * width >= labelWidth) {
                step = s;
                break;
            }
        }
        // ticks at local midnight for day steps and above
        double origin = -TimeZone.getDefault().getOffset((long) min);

        g.setColor(getForeground());
        g.drawLine(0, 0, width - 1, 0);
        for (double t : ticks(step, origin)) {
            int x = toScreen(t, width);
            String label = format.format(t);
            g.drawLine(x, 0, x, TICK_LENGTH);
            g.drawString(label, x - fm.stringWidth(label) / 2, TICK_LENGTH + fm.getAscent());
        }
    }
}
