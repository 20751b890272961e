package com.daltevex.layoutmanager;

import java.awt.Component;
import java.awt.Dimension;

/**
 * The component keeps its minimum size along the axis.
 */
public class MinimumProportionalConstraint extends ProportionalConstraint {

    public MinimumProportionalConstraint() {
        super(0, 0, 0, 0);
    }

    /**
     * The layout also asks for this size when computing its preferred size, so the component never
     * requests more than its minimum.
     */
    int getSize(Component component, boolean horizontal) {
        final Dimension size = component.getMinimumSize();
        return horizontal ? size.width : size.height;
    }
}
