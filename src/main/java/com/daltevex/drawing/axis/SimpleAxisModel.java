/*
 * Computes evenly spaced tick values across the y world range of an attached coordinate system. It
 * tells axis listeners when those ticks or the full range change. Attaching a coordinate system
 * registers a listener that recomputes the ticks and fires rangeChanged on every y-range change;
 * x-range changes are ignored. Attaching also computes the ticks and fires once straight away. The
 * full range is stored on its own through setFullRange and announced with fullRangeChanged, and
 * the tick array stays empty until a coordinate system is attached.
 */
package com.daltevex.drawing.axis;

import com.daltevex.drawing.coordinate.CoordinateEvent;
import com.daltevex.drawing.coordinate.CoordinateListener;
import com.daltevex.drawing.coordinate.CoordinateSystemModel;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This is the default axis model class. It is handling the tick
 * value calculation whenever the coordinate system model changes
 * (one level of indirection to delegate everything to the coordinate
 * system model).
 */
public class SimpleAxisModel implements AxisModel {

    public double[] getTickValues() {
        return tickValues;
    }

    public int getNumberOfTicks() {
        // Returns zero until a coordinate system has been attached.
        return tickValues.length;
    }

    /**
     * Calculate the tick values for the axis.
     */
    private void updateTicks() {
        if (coordinateSystemModel == null) {
            tickValues = new double[0];
        } else {
            double worldMinY = coordinateSystemModel.getWorldMinY();
            double worldMaxY = coordinateSystemModel.getWorldMaxY();
            double delta = worldMaxY - worldMinY;

            // Aims for about ten intervals; for example, a y range of 0 to 73 gives a raw spacing
            // of 7.3, which rounds up to 10 and yields the ticks 0, 10, up to 70.
            double targetCount = 10;
            double diff = delta / targetCount;

            diff = roundToNiceNumber(diff);

            // Now we have the interval between the ticks
            // Now apply it to the min and max values:
            double startAt = Math.ceil(worldMinY / diff) * diff;

            // Counts ticks from the first multiple at or above worldMinY up to worldMaxY,
            // inclusive; for example, a range of -3.5 to 12 gives a spacing of 2, starts at -2,
            // and yields (int)(14 / 2) + 1 = 8 ticks, from -2 through 12.
            int numberOfTicks =
                (int) ((worldMaxY - startAt) / diff) + 1;

            tickValues = new double[numberOfTicks];

            for (int i = 0; i < numberOfTicks; i++) {
                // Each value is computed from startAt instead of by repeated addition, so rounding
                // error does not build up from tick to tick.
                tickValues[ i ] = startAt + (i * diff);
            }
        }
    }


    /**
     * Rounds a positive spacing up to 1, 2, 5 or 10 times a power of ten: it scales the value to a
     * mantissa in [1, 10), picks the next nice step, then scales back; for example, 0.034 has
     * exponent -2 and mantissa 3.4, which becomes 5, so it returns 0.05.
     */
    private double roundToNiceNumber(double f) {
        // Round to "nice" numbers
        double                invLn10 = 1 /
                                                     Math.log(10.0);

        // Multiplying by invLn10 turns the natural log into a base-10 log, so exp is the decimal
        // exponent of f.
        int exp = (int)Math.floor(Math.log(f) * invLn10);

        f = f * Math.pow(10.0, -exp);

        if (f > 5) {
            f = 10;
        } else if (f > 2) {
            f = 5;
        } else if (f > 1) {
            f = 2;
        }

        return f * Math.pow(10.0, exp);
    }

    public void setCoordinateSystemModel(CoordinateSystemModel model) {
        coordinateSystemModel = model;

        final AxisModel axisModel = this;

        coordinateSystemModel.addCoordinateListener(new CoordinateListener() {
            public void xRangeChanged(CoordinateEvent coordinateEvent) {
            }

            public void yRangeChanged(CoordinateEvent coordinateEvent) {
                updateTicks();

                // The event source here is the anonymous coordinate listener, while the axis model
                // travels as the event's axis model.
                fireRangeChanged(new AxisEvent(this, axisModel));
            }
        });
        // Computes the ticks and notifies at once, so listeners see values for the new coordinate
        // system without waiting for a range change.
        updateTicks();
        fireRangeChanged(new AxisEvent(this, axisModel));
    }

    public CoordinateSystemModel getCoordinateSystemModel() {
        return coordinateSystemModel;
    }

    public void setFullRange(double fullRangeMin, double fullRangeMax) {
        this.fullRangeMin = fullRangeMin;
        this.fullRangeMax = fullRangeMax;

        // Only announces the new bounds; the tick values do not change, because they come from the
        // coordinate system's y range.
        fireFullRangeChanged(new AxisEvent(this, this));
    }

    public double getFullRangeMin() {
        return fullRangeMin;
    }

    public double getFullRangeMax() {
        return fullRangeMax;
    }

    /**
     * Listeners are called in the order they were added.
     */
    private void fireRangeChanged(AxisEvent axisEvent) {
        Enumeration e = listeners.elements();
        while (e.hasMoreElements()) {
            ((AxisListener) e.nextElement()).rangeChanged(axisEvent);
        }
    }

    private void fireFullRangeChanged(AxisEvent axisEvent) {
        Enumeration e = listeners.elements();
        while (e.hasMoreElements()) {
            ((AxisListener) e.nextElement()).fullRangeChanged(axisEvent);
        }
    }

    public void addAxisListener(AxisListener listener) {
        listeners.addElement(listener);
    }

    public void removeAxisListener(AxisListener listener) {
        listeners.removeElement(listener);
    }

    private CoordinateSystemModel coordinateSystemModel;
    private double[] tickValues = new double[0];
    private double fullRangeMin;
    private double fullRangeMax;
    private Vector listeners = new Vector();
}
