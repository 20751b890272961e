package com.daltevex.layoutmanager;

import java.awt.Component;

/**
 * The component stretches: all relative components share equally the room the others leave.
 */
public class RelativeProportionalConstraint extends ProportionalConstraint {

    public RelativeProportionalConstraint() {
        this(0, 0, 0, 0);
    }

    public RelativeProportionalConstraint(int top, int left, int bottom, int right) {
        super(top, left, bottom, right);
    }

    /**
     * -1 marks the component as relative; the layout tests for any negative size.
     */
    int getSize(Component component, boolean horizontal) {
        return -1;
    }
}
