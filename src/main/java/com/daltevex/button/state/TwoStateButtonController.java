/*
 * Connects a view's mouse presses to the model, so each press advances the state by one, which
 * toggles a two-state model.
 */
package com.daltevex.button.state;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class TwoStateButtonController implements StateButtonController {
    public TwoStateButtonController(StateButtonView stateButtonView, final StateButtonModel model) {
        stateButtonView.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                // The event source is the anonymous mouse adapter, not the view or the controller.
                model.incrementState(this);
            }
        });
    }
}
