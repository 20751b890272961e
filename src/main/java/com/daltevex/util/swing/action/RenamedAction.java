/*
 * Wraps another action under a different name and tooltip, borrows its mnemonic, and forwards
 * every invocation to it.
 */
package com.daltevex.util.swing.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * An action with a changeable name.
 *
 */
public class RenamedAction extends AbstractAction {

    private final Action action;

    public RenamedAction(Action action, String name) {
        this.action = action;
        putValue(NAME, name);
        putValue(SHORT_DESCRIPTION, name);
        // The mnemonic is copied once; later changes to the wrapped action's mnemonic or enabled
        // state are not mirrored.
        putValue(MNEMONIC_KEY, action.getValue(MNEMONIC_KEY));
    }

    public void actionPerformed(ActionEvent e) {
        action.actionPerformed(e);
    }

}
