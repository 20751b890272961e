package com.daltevex.layoutmanager;

import java.awt.Component;

/**
 * The component takes a fixed number of pixels along the axis.
 */
public class FixedProportionalConstraint extends ProportionalConstraint {

    private final int size;

    /**
     * size is in pixels and excludes the margins; a hidden component gets 0 in the layout
     * regardless.
     */
    public FixedProportionalConstraint(int size, int top, int left, int bottom, int right) {
        super(top, left, bottom, right);
        this.size = size;
    }

    int getSize(Component component, boolean horizontal) {
        return size;
    }
}
