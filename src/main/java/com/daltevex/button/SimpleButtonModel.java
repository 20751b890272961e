/*
 * A button model that can run a Swing Action: each selection calls actionPerformed with an
 * ActionEvent whose id is 0, whose command is empty and whose source is the listener.
 */
package com.daltevex.button;

import java.awt.event.ActionEvent;

import javax.swing.Action;

/**
 * Simple button model.
 */
public class SimpleButtonModel extends AbstractButtonModel {
    public SimpleButtonModel() {
    }

    public SimpleButtonModel(final Action action) {
        addButtonListener(new ButtonAdapter() {
            public void buttonSelected(ButtonEvent buttonEvent) {
                action.actionPerformed(new ActionEvent(this, 0, ""));
            }
        });
    }
}
