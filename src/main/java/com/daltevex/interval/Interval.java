/*
 * Holds a mutable start and end and tells every registered listener after each setInterval call.
 */
package com.daltevex.interval;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A value range from start to end, such as the values a colour map spreads its palette over.
 */
public class Interval {

    private double start;
    private double end;
    /**
     * The copy-on-write list lets a listener add or remove listeners while being notified, because
     * each loop walks a snapshot.
     */
    private final List<IntervalListener> listeners = new CopyOnWriteArrayList<IntervalListener>();

    public Interval(double start, double end) {
        this.start = start;
        this.end = end;
    }

    public double getStart() {
        return start;
    }

    public double getEnd() {
        return end;
    }

    /**
     * Listeners are told even when the bounds did not change, and start need not be below end.
     */
    public void setInterval(double start, double end) {
        this.start = start;
        this.end = end;
        // One event object is shared by all listeners.
        IntervalEvent event = new IntervalEvent(this);
        for (IntervalListener listener : listeners) {
            listener.intervalChanged(event);
        }
    }

    public void addIntervalListener(IntervalListener listener) {
        listeners.add(listener);
    }

    public void removeIntervalListener(IntervalListener listener) {
        listeners.remove(listener);
    }
}
