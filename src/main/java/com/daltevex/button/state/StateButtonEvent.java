/*
 * Carries the object that caused a state change together with the model whose state changed;
 * listeners read the new state through that model.
 */
package com.daltevex.button.state;

public class StateButtonEvent {

     public StateButtonEvent(Object source, StateButtonModel stateButtonModel) {
        this.source = source;
        this.model = stateButtonModel;
    }

    public Object getSource() {
        return source;
    }

    public StateButtonModel getStateButtonModel() {
        return model;
    }

    private final Object source;
    private final StateButtonModel model;
}
