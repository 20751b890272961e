/*
 * Combines two icons into one by stacking them, placing them side by side, or overlaying them,
 * depending on axis. The size getters compute the combined box: widths add along a horizontal axis
 * and heights add along a vertical one; otherwise the larger dimension is used. paintIcon reads
 * that box and calls paintAligned for each icon. paintAligned turns the alignment constants into
 * an offset inside the box and delegates to the icon's own paintIcon.
 */
package com.daltevex.util.swing.icon;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.SwingConstants;

/**
 * Composite icon that consists of two other icons.
 *
 * <pre>
 * +--------+
 * | Icon 1 |
 * +--------+
 * | Icon 2 |
 * +--------+
 * </pre>
 */
public class CompositeIcon implements Icon, SwingConstants
{

    Icon first;
    Icon second;

    /** Where the first icon is placed relative to the second one.
     * TOP or BOTTOM stacks the icons, LEFT or RIGHT puts them side by side,
     * any other value paints them on top of each other. */
    int axis;

    int horizontalAlignment;
    int verticalAlignment;

    public CompositeIcon(Icon first, Icon second) {
        // VERTICAL has the same SwingConstants value as TOP, so this default stacks first above
        // second.
        this(first, second, VERTICAL);
    }

    public CompositeIcon(Icon first, Icon second, int axis) {
        this(first, second, axis, CENTER, CENTER);
    }

    public CompositeIcon(Icon first, Icon second, int axis, int horizontalAlignment, int verticalAlignment) {
        this.first = first;
        this.second = second;
        this.axis = axis;
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
    }

    public void paintIcon(Component component, Graphics g, int x, int y) {
        int width = getIconWidth();
        int height = getIconHeight();

        // LEFT keeps first on the left, and RIGHT swaps the order so first ends up on the right.
        // The second icon starts where the first one's width ends, and both are aligned vertically
        // within the full height.
        if (axis == LEFT || axis == RIGHT) {
            Icon before;
            Icon after;
            if (axis == LEFT) {
                before = first;
                after = second;
            } else {
                before = second;
                after = first;
            }
            paintAligned(component, g, before, x, y, width, height, LEFT, verticalAlignment);
            paintAligned(component, g, after, x + before.getIconWidth(), y, width, height, LEFT, verticalAlignment);
        } else if (axis == TOP || axis == BOTTOM) {
            Icon before;
            Icon after;
            // VERTICAL equals TOP, so this test is true for TOP and puts first on top; BOTTOM
            // swaps the order. Both icons are aligned horizontally within the full width.
            if (axis == VERTICAL) {
                before = first;
                after = second;
            } else {
                before = second;
                after = first;
            }
            paintAligned(component, g, before, x, y, width, height, horizontalAlignment, TOP);
            paintAligned(component, g, after, x, y + before.getIconHeight(), width, height, horizontalAlignment, TOP);
        } else {
            paintAligned(component, g, first, x, y, width, height, horizontalAlignment, verticalAlignment);
            paintAligned(component, g, second, x, y, width, height, horizontalAlignment, verticalAlignment);
        }
    }

    void paintAligned(Component component, Graphics g, Icon icon, int x, int y, int width, int height,
                      int horizontalAlignment, int verticalAlignment) {
        int xOffset;
        // A 10-pixel icon in a 20-pixel box at x = 0 gets offset (20 - 10) / 2 = 5. Any value
        // other than LEFT or RIGHT falls through to the centred case, and the vertical switch
        // works the same way.
        switch (horizontalAlignment) {
            case LEFT:
                xOffset = x;
                break;
            case RIGHT:
                xOffset = x + width - icon.getIconWidth();
                break;
            default:
            case CENTER:
                xOffset = x + (width - icon.getIconWidth()) / 2;
                break;
        }
        int yOffset;
        switch (verticalAlignment) {
            case TOP:
                yOffset = y;
                break;
            case BOTTOM:
                yOffset = y + height - icon.getIconHeight();
                break;
            default:
            case CENTER:
                yOffset = y + (height - icon.getIconHeight()) / 2;
                break;
        }
        icon.paintIcon(component, g, xOffset, yOffset);
    }

    public int getIconWidth() {
        if (axis == LEFT || axis == RIGHT) {
            // For example, a 16-wide icon and a 10-wide icon side by side report 26, while stacked
            // or overlaid they report 16.
            return first.getIconWidth() + second.getIconWidth();
        } else {
            return Math.max(first.getIconWidth(), second.getIconWidth());
        }
    }

    public int getIconHeight() {
        if (axis == TOP || axis == BOTTOM) {
            return first.getIconHeight() + second.getIconHeight();
        } else {
            return Math.max(first.getIconHeight(), second.getIconHeight());
        }
    }
}
