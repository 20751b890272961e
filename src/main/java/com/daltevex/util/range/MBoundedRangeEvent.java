package com.daltevex.util.range;

/**
 * Change notice from a bounded range model; the source is the object that asked for the change,
 * and what says which pair changed: the bounds (MinMax) or the window (ValueExtent).
 */
public class MBoundedRangeEvent {

    public enum What { MinMax, ValueExtent }

    private final Object source;
    private final MBoundedRangeModel model;
    private final What what;

    /**
     * The model is passed so listeners can read the new state; the event carries no old or new
     * values.
     */
    public MBoundedRangeEvent(Object source, MBoundedRangeModel model, What what) {
        this.source = source;
        this.model = model;
        this.what = what;
    }

    public Object getSource() {
        return source;
    }

    public MBoundedRangeModel getModel() {
        return model;
    }

    public What getWhat() {
        return what;
    }
}
