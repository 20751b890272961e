package com.daltevex.button.state;

/**
 * Listener that is notified when the state of a state button model changes.
 */
public interface StateButtonListener {

    /**
     * Called after a state change; read the new state from the model.
     */
    void stateButtonChanged(StateButtonEvent stateButtonEvent);
}
