package com.daltevex.button.state;

/**
 * Model of a button with a fixed number of states, numbered from 0.
 */
public interface StateButtonModel {

    int getState();

    int getStateCount();

    void setState(Object source, int state);

    /**
     * Steps to the next state, from the last back to the first.
     */
    void incrementState(Object source);

    /**
     * Steps to the previous state, from the first back to the last.
     */
    void decrementState(Object source);

    void addStateButtonListener(StateButtonListener listener);

    void removeStateButtonListener(StateButtonListener listener);
}
