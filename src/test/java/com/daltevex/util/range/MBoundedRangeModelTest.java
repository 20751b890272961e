/*
 * Exercises MBoundedRangeModel, a double-valued window of value and extent inside a min and max,
 * which starts at value 10, extent 20 and bounds 0 to 100. One test checks that the setters clamp
 * the window into the bounds. The other records listener events to check their source, model and
 * kind, that setting unchanged values fires nothing, and that a listener added weakly can still be
 * removed.
 */
package com.daltevex.util.range;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class MBoundedRangeModelTest {

    private final MBoundedRangeModel model = new MBoundedRangeModel(10, 20, 0, 100);
    private final List<MBoundedRangeEvent> events = new ArrayList<MBoundedRangeEvent>();
    private final MBoundedRangeListener listener = new MBoundedRangeListener() {
        @Override public void boundedRangeChanged(MBoundedRangeEvent event) {
            events.add(event);
        }
    };

    private void assertWindow(double value, double extent) {
        assertEquals(value, model.getValue(), 0);
        assertEquals(extent, model.getExtent(), 0);
    }

    @Test
    void settersClampTheWindowInsideTheBounds() {
        // A value of 95 plus extent 20 would pass the max of 100, so the value drops to 80.
        model.setValue(this, 95);
        assertWindow(80, 20);
        // A negative value clamps to the min of 0 and the extent is kept.
        model.setValue(this, -5, 30);
        assertWindow(0, 30);
        // An extent of 500 shrinks to the span of 100, which leaves 0 as the only possible value.
        model.setValue(this, 50, 500);
        assertWindow(0, 100);
        model.setValue(this, 60, 10);
        // Extent 70 from value 60 would end at 130, so the extent shrinks to 40 and the value
        // stays.
        model.setExtent(this, 70);
        assertWindow(60, 40);
        model.setExtent(this, -1);
        assertWindow(60, 0);
    }

    @Test
    void eventsCarryTheSourceAndWhatChangedAndOnlyFireOnRealChanges() {
        model.addBoundedRangeListener(listener);
        Object source = new Object();

        // Values equal to the current ones produce no event.
        model.setValue(source, 10, 20);
        model.setMinMax(source, 0, 100);
        assertTrue(events.isEmpty());

        model.setValue(source, 30);
        assertEquals(1, events.size());
        assertSame(source, events.get(0).getSource());
        assertSame(model, events.get(0).getModel());
        assertEquals(MBoundedRangeEvent.What.ValueExtent, events.get(0).getWhat());

        // Widening the bounds leaves the window alone: one MinMax event.
        events.clear();
        model.setMinMax(source, -50, 150);
        assertEquals(1, events.size());
        assertEquals(MBoundedRangeEvent.What.MinMax, events.get(0).getWhat());

        // Narrower bounds squeeze the window too, so ValueExtent follows.
        events.clear();
        // Bounds of 35 to 40 push value 30 up to 35 and cut extent 20 down to 5; the MinMax event
        // comes before the ValueExtent event.
        model.setMinMax(source, 35, 40);
        assertEquals(2, events.size());
        assertEquals(MBoundedRangeEvent.What.MinMax, events.get(0).getWhat());
        assertEquals(MBoundedRangeEvent.What.ValueExtent, events.get(1).getWhat());
        assertWindow(35, 5);

        events.clear();
        model.removeBoundedRangeListener(listener);
        model.addWeakBoundedRangeListener(listener);
        model.setValue(source, 36, 1);
        assertEquals(1, events.size());
        // removeBoundedRangeListener also removes a listener added weakly, so the next change
        // fires nothing.
        model.removeBoundedRangeListener(listener);
        model.setValue(source, 37, 1);
        assertEquals(1, events.size());
    }
}
