/*
 * An action whose only content is its name, which is set at construction and can be changed later.
 * Invoking it does nothing, and Dummy is the name when none is given.
 */
package com.daltevex.util.swing.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * An action that does nothing.
 *
 */
public class DummyAction extends AbstractAction {

    public DummyAction(String name) {
        setName(name);
    }

    public DummyAction() {
        this("Dummy");
    }

    public void setName(String name) {
        putValue(NAME, name);
    }

    public void actionPerformed(ActionEvent e) {
    }
}
