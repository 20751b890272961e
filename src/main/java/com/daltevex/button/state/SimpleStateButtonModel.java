/*
 * Holds an integer state in the range 0 to stateCount minus 1 and tells registered listeners when
 * it changes. setState clamps a request that is out of range to the nearest end, and it notifies
 * listeners only when the stored value moves. incrementState and decrementState wrap around the
 * ends and always notify. Listeners are kept in a Vector and are called in the order they were
 * added. Each listener gets an event holding the source given by the caller and this model.
 */
package com.daltevex.button.state;

import java.util.Enumeration;
import java.util.Vector;

public class SimpleStateButtonModel implements StateButtonModel {

    public SimpleStateButtonModel(int stateCount) {
        // Starts in state 0.
        this(stateCount, 0);
    }

    public SimpleStateButtonModel(int stateCount, int initialState) {
        this.stateCount = stateCount;
        state = initialState;
        listeners = new Vector();
    }

    /**
     * Returns the current state with a value between 0 (inclusive) and
     * stateCount (exclusive).
     */
    public int getState() {
        return state;
    }

    public void setState(Object source, int state) {
        int oldState = this.state;
        // Clamping example with stateCount 3: a request of 5 stores 2, a request of -1 stores 0,
        // and a request of 1 is kept as it is.
        if (state >= getStateCount()) {
            this.state = getStateCount() -1;
        } else if (state < 0) {
            this.state = 0;
        } else {
            this.state = state;
        }
        // The test compares against the value held before clamping, so a clamped request that
        // lands on the current state fires nothing; for example, asking for 7 while already at 2
        // of 3.
        if (this.state != oldState) {
            fireStateButtonChanged(new StateButtonEvent(source, this));
        }
    }

    public int getStateCount() {
        return stateCount;
    }

    /**
     * Increments the state by 1.
     */
    public void incrementState(Object source) {
        state++;
        // Wraps past the top: with stateCount 2, state 1 becomes 0, which is what lets a two-state
        // button toggle.
        if (state >= getStateCount()) {
            state = 0;
        }
        fireStateButtonChanged(new StateButtonEvent(source, this));
    }

    /**
     * Decrements the state by 1.
     */
    public void decrementState(Object source) {
        state--;
        if (state < 0) {
            // Wraps below zero to the last state; for example, 0 becomes 2 when stateCount is 3.
            state = getStateCount() - 1;
        }
        fireStateButtonChanged(new StateButtonEvent(source, this));
    }

    public void addStateButtonListener(StateButtonListener listener) {
        listeners.addElement(listener);
    }

    public void removeStateButtonListener(StateButtonListener listener) {
        listeners.removeElement(listener);
    }

    /**
     * Calls each listener in the order it was added, passing every listener the same event object.
     */
    private void fireStateButtonChanged(StateButtonEvent stateButtonEvent) {
        Enumeration e = listeners.elements();
        while (e.hasMoreElements()) {
            ((StateButtonListener) e.nextElement()).stateButtonChanged(stateButtonEvent);
        }
    }

    private final int stateCount;
    private int state;
    private final Vector listeners;
}
