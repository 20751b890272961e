package com.daltevex.drawing.axis;

import javax.swing.JComponent;

/**
 * The component an axis renderer paints into.
 */
public abstract class AxisView extends JComponent {

    /**
     * Tick values above this are labelled in exponential notation.
     */
    public abstract double getLargestLabelValue();

    /**
     * The widest label, in characters.
     */
    public abstract int getMaxLabelWidth();
}
