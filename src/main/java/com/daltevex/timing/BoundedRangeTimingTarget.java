/*
 * Animates a bounded range model toward a target span from startValue to endValue. Each timing
 * event moves the current value and upper end by a fraction of the remaining distance, and end
 * sets the target span exactly.
 */
package com.daltevex.timing;

import com.daltevex.util.range.MBoundedRangeModel;

import org.jdesktop.animation.timing.TimingTarget;

public class BoundedRangeTimingTarget implements TimingTarget {
    private MBoundedRangeModel range;
    private double startValue;
    private double endValue;

    public BoundedRangeTimingTarget(MBoundedRangeModel range, double startValue, double endValue) {
        this.range = range;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    public void timingEvent(float fraction) {
        // The range is read anew on each event, so from 0 toward 100, fraction 0.5 gives 50 and a
        // following fraction 0.6 gives 80.
        if (range.getValue() != startValue || range.getValue() + range.getExtent() != endValue) {
            applyRange(interpolate(range.getValue(), startValue, fraction), interpolate(range.getValue() + range.getExtent(), endValue, fraction));
        }
    }

    private static double interpolate(double start, double end, double fraction) {
        return start + (end - start) * fraction;
    }

    public void begin() {
    }

    public void end() {
        applyRange(startValue, endValue);
    }

    public void repeat() {
    }

    private void applyRange(double startValue, double endValue) {
        range.setValue(this, startValue, endValue - startValue);
    }
}
