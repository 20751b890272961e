package com.daltevex.layoutmanager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

/**
 * Lays the components out one after another along one axis, in the order they were added. Each
 * component's ProportionalConstraint decides its room along the axis; relative components share
 * what is left equally. Across the axis each component fills the container, less its margins. A
 * hidden component takes no room, but its margins stay. A component added without a constraint
 * keeps its preferred size.
 */
abstract class ProportionalLayoutManager implements LayoutManager2 {

    /**
     * One instance shared by all components without a constraint; sharing is possible because its
     * margins cannot change.
     */
    private static final ProportionalConstraint DEFAULT_CONSTRAINT = new PreferredProportionalConstraint();

    private final boolean horizontal;
    /**
     * Keyed by component; entries leave only through removeLayoutComponent or a re-add without a
     * constraint.
     */
    private final Map<Component, ProportionalConstraint> constraints = new HashMap<Component, ProportionalConstraint>();

    ProportionalLayoutManager(boolean horizontal) {
        this.horizontal = horizontal;
    }

    /**
     * A null constraint drops any earlier one, and the component falls back to its preferred size.
     */
    public void addLayoutComponent(Component component, Object constraint) {
        if (constraint == null) {
            constraints.remove(component);
        } else {
            // Any constraint that is not a ProportionalConstraint fails here with a
            // ClassCastException.
            constraints.put(component, (ProportionalConstraint) constraint);
        }
    }

    /**
     * Adding by name carries no constraint, so the component falls back to the default.
     */
    public void addLayoutComponent(String name, Component component) {
        constraints.remove(component);
    }

    public void removeLayoutComponent(Component component) {
        constraints.remove(component);
    }

    private ProportionalConstraint getConstraint(Component component) {
        final ProportionalConstraint constraint = constraints.get(component);
        return constraint == null ? DEFAULT_CONSTRAINT : constraint;
    }

    /**
     * The margins before and after the component along the axis (index 0, 1) and across it (2, 3).
     */
    private int[] getMargins(ProportionalConstraint constraint) {
        final Insets i = constraint.getInsets();
        // Horizontal: left and right lie along the axis, top and bottom across it; vertical swaps
        // the two pairs.
        return horizontal ? new int[]{i.left, i.right, i.top, i.bottom} : new int[]{i.top, i.bottom, i.left, i.right};
    }

    public void layoutContainer(Container parent) {
        synchronized (parent.getTreeLock()) {
            final Insets insets = parent.getInsets();
            final int length = horizontal ? parent.getWidth() - insets.left - insets.right
                    : parent.getHeight() - insets.top - insets.bottom;
            final int across = horizontal ? parent.getHeight() - insets.top - insets.bottom
                    : parent.getWidth() - insets.left - insets.right;
            final Component[] components = parent.getComponents();
            final int[] sizes = new int[components.length];

            int used = 0;
            int relativeCount = 0;
            for (int k = 0; k < components.length; k++) {
                final ProportionalConstraint constraint = getConstraint(components[k]);
                final int[] margins = getMargins(constraint);
                // Hidden components count as size 0, even relative ones, so they take no share of
                // the free room.
                sizes[k] = components[k].isVisible() ? constraint.getSize(components[k], horizontal) : 0;
                if (sizes[k] < 0) {
                    relativeCount++;
                } else {
                    used += sizes[k];
                }
                // Margins count for every component, hidden ones included.
                used += margins[0] + margins[1];
            }

            // The free room is split so the shares add up exactly to it.
            final int free = Math.max(0, length - used);
            int relativeIndex = 0;
            int position = horizontal ? insets.left : insets.top;
            for (int k = 0; k < components.length; k++) {
                final int[] margins = getMargins(getConstraint(components[k]));
                if (sizes[k] < 0) {
                    // Cumulative rounding: with 10 pixels free and 3 relative components the
                    // shares are 3, 3 and 4.
                    sizes[k] = free * (relativeIndex + 1) / relativeCount - free * relativeIndex / relativeCount;
                    relativeIndex++;
                }
                position += margins[0];
                final int crossPosition = (horizontal ? insets.top : insets.left) + margins[2];
                // Clamped so that margins wider than the container never give a negative size.
                final int crossSize = Math.max(0, across - margins[2] - margins[3]);
                if (horizontal) {
                    components[k].setBounds(position, crossPosition, sizes[k], crossSize);
                } else {
                    components[k].setBounds(crossPosition, position, crossSize, sizes[k]);
                }
                // The next component starts after this one's size and its trailing margin.
                position += sizes[k] + margins[1];
            }
        }
    }

    public Dimension preferredLayoutSize(Container parent) {
        return layoutSize(parent, true);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return layoutSize(parent, false);
    }

    public Dimension maximumLayoutSize(Container target) {
        // No upper bound; the container may grow without limit.
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    /**
     * Along the axis the sum of the rooms and margins, a relative component counting with its
     * preferred (or minimum) size; across it the largest component with its margins.
     */
    private Dimension layoutSize(Container parent, boolean preferred) {
        synchronized (parent.getTreeLock()) {
            int length = 0;
            int across = 0;
            for (Component component : parent.getComponents()) {
                final ProportionalConstraint constraint = getConstraint(component);
                final int[] margins = getMargins(constraint);
                length += margins[0] + margins[1];
                if (component.isVisible()) {
                    final Dimension size = preferred ? component.getPreferredSize() : component.getMinimumSize();
                    final int ownSize = constraint.getSize(component, horizontal);
                    // A relative component has no room of its own here, so its preferred or
                    // minimum size stands in for it.
                    length += ownSize < 0 ? (horizontal ? size.width : size.height) : ownSize;
                    // Only visible components widen the layout across the axis.
                    across = Math.max(across, (horizontal ? size.height : size.width) + margins[2] + margins[3]);
                }
            }
            final Insets insets = parent.getInsets();
            return horizontal ? new Dimension(length + insets.left + insets.right, across + insets.top + insets.bottom)
                    : new Dimension(across + insets.left + insets.right, length + insets.top + insets.bottom);
        }
    }

    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    public void invalidateLayout(Container target) {
    }
}
