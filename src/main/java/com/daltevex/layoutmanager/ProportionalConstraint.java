package com.daltevex.layoutmanager;

import java.awt.Component;
import java.awt.Insets;

/**
 * Constraint of a component in a proportional layout: how much room it takes along the layout's
 * axis, and the empty margins (in Insets order: top, left, bottom, right) kept around it. Across the
 * axis every component fills the container, less its margins.
 */
public abstract class ProportionalConstraint {

    /**
     * Kept private and handed out only as copies, so the margins are fixed after construction.
     */
    private final Insets insets;

    protected ProportionalConstraint(int top, int left, int bottom, int right) {
        this.insets = new Insets(top, left, bottom, right);
    }

    public Insets getInsets() {
        // A copy, so callers cannot change the margins of a shared constraint such as the layout's
        // default.
        return (Insets) insets.clone();
    }

    /**
     * The room the component takes along the axis, without margins, or -1 when it shares the room
     * the others leave.
     */
    abstract int getSize(Component component, boolean horizontal);
}
