package com.daltevex.button.state;

/**
 * Model of a button with a fixed number of states, numbered from 0.
 */
public interface StateButtonModel {

    /**
     * Runs from 0 to getStateCount() - 1; with three states, incrementing gives 0, 1, 2, 0.
     */
    int getState();

    int getStateCount();

    /**
     * Steps to the next state, from the last back to the first.
     */
    void incrementState(Object source);

    void addStateButtonListener(StateButtonListener listener);
}
