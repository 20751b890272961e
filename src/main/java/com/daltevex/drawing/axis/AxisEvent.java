package com.daltevex.drawing.axis;

/**
 * An axis event.
 */
public class AxisEvent {

    /**
     * Creates a new axis event.
     *
     * @param source     The source
     * @param axisModel  The axis model
     */
    public AxisEvent(Object source, AxisModel axisModel) {
        this.source = source;
        this.axisModel = axisModel;
    }

    /**
     * Returns the source.
     */
    public Object getSource() {
        return source;
    }

    /**
     * Returns the axis model.
     */
    public AxisModel getAxisModel() {
        return axisModel;
    }

    public String toString() {
        return getClass().getName() + "[source=" + source + ", axisModel=" +
               axisModel + "]";
    }

    private final Object source;
    private final AxisModel axisModel;
}
