/*
 * Animates one axis model's world range toward another's, rewriting the from model on each timing
 * event and setting it to the target range in end.
 */
package com.daltevex.timing;

import com.daltevex.soom.lens.coordinate.CoordinateAxisModel;

import org.jdesktop.animation.timing.TimingTarget;

public class CoordinateTimingTarget implements TimingTarget {
    private CoordinateAxisModel from;
    private CoordinateAxisModel to;

    public CoordinateTimingTarget(CoordinateAxisModel from, CoordinateAxisModel to) {
        this.from = from;
        this.to = to;
    }

    public void timingEvent(float fraction) {
        // Each step starts from the from model's current range, so it covers a fraction of what
        // remains; nothing is set once both bounds already match.
        if (from.getWorldMin() != to.getWorldMin() || from.getWorldMax() != to.getWorldMax()) {
            applyWorldRange(interpolate(from.getWorldMin(), to.getWorldMin(), fraction),
                    interpolate(from.getWorldMax(), to.getWorldMax(), fraction));
        }
    }

    private static double interpolate(double start, double end, double fraction) {
        return start + (end - start) * fraction;
    }

    public void begin() {
    }

    public void end() {
        applyWorldRange(to.getWorldMin(), to.getWorldMax());
    }

    public void repeat() {
    }

    private void applyWorldRange(double startValue, double endValue) {
        from.setWorld(startValue, endValue);
    }
}
