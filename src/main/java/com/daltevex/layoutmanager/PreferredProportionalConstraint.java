/*
 * A layout constraint that sizes a component along the axis by its current preferred size, read
 * again at each layout.
 */
package com.daltevex.layoutmanager;

import java.awt.Component;
import java.awt.Dimension;

/**
 * The component keeps its preferred size along the axis.
 */
public class PreferredProportionalConstraint extends ProportionalConstraint {

    public PreferredProportionalConstraint() {
        // With no margins; the proportional layout manager uses this for components added without
        // a constraint.
        this(0, 0, 0, 0);
    }

    public PreferredProportionalConstraint(int top, int left, int bottom, int right) {
        super(top, left, bottom, right);
    }

    int getSize(Component component, boolean horizontal) {
        final Dimension size = component.getPreferredSize();
        return horizontal ? size.width : size.height;
    }
}
