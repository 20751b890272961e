package com.daltevex.plot.guide;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.text.Format;

import javax.swing.JComponent;
import javax.swing.UIManager;

/** 坐标轴组件：沿轴为 min..max 绘制带标签的刻度，并给出所需的空间
 */

public abstract class Guide extends JComponent {

    protected static final int TICK_LENGTH = 5;

    protected static final int PADDING = 4;

    protected double min;

    protected double max;

    protected Format format;

    protected Guide(double min, double max, Format format){
        this.min = min;
        this.max = max;
        this.format = format;
        // The label font of the current look and feel, read once at construction.
        setFont(UIManager.getFont("Label.font"));
    }

    public void setFormat(Format format) {
        this.format = format;
        repaint();
    }

    /**
     * The room the guide needs across its axis in pixels: the height of an x guide, the width of
     * a y guide. g is null while the plot panel is not shown.
     */
    public abstract double computeSpace(Graphics2D g, Rectangle bounds);

    /**
     * The multiples of step, counted from origin, that lie within min..max.
     */
    protected double[] ticks(double step, double origin){
        // min 3, max 12, step 5, origin 0: first = 5, count = 2, so the ticks are 5 and 10.
        double first = Math.ceil((min - origin) / step) * step + origin;
        // Clamped to 0 when no multiple lies within the range.
        int count = Math.max(0, (int) Math.floor((max - first) / step) + 1);
        double[] ticks = new double[count];
        for (int i = 0; i < count; i++) {
            ticks[i] = first + i * step;
        }
        return ticks;
    }

    /**
     * The pixel of value on an axis of the given length, min at 0.
     */
    protected int toScreen(double value, int length){
        // min maps to pixel 0 and max to length - 1.
        return (int) Math.round((value - min) / (max - min) * (length - 1));
    }
}
