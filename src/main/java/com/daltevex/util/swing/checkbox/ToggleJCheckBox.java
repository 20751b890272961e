/*
 * Keeps the check box's selection in step with a ToggleAction. The initial state is read from the
 * action's isSelected when Swing configures the box from the action. Later changes arrive through
 * a wrapping listener: it passes every event to Swing's standard listener, then applies any
 * "STATE" change to the selection.
 */
package com.daltevex.util.swing.checkbox;

import com.daltevex.util.swing.action.ToggleAction;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.JCheckBox;

public class ToggleJCheckBox extends JCheckBox {

    private PropertyChangeListener actionPropertyChangeListener;

    public ToggleJCheckBox(final Action action) {
        super(action);
    }

    protected void configurePropertiesFromAction(Action action) {
        super.configurePropertiesFromAction(action);
        // The cast assumes any non-null action is a ToggleAction; a null action leaves the box
        // unselected.
        super.setSelected(action != null && ((ToggleAction) action).isSelected());
    }

    protected PropertyChangeListener createActionPropertyChangeListener(Action action) {
        // Swing's default listener is kept so the wrapper can still forward enabled, text and
        // other changes to it.
        actionPropertyChangeListener = super.createActionPropertyChangeListener(action);
        return new CustomCheckBoxPropertyListener();
    }

    private class CustomCheckBoxPropertyListener implements PropertyChangeListener {
        public void propertyChange(PropertyChangeEvent e) {
            actionPropertyChangeListener.propertyChange(e);
            if (e.getPropertyName().equals("STATE")) {
                Boolean newState = (Boolean) e.getNewValue();
                // A null new value deselects the box.
                setSelected(newState == Boolean.TRUE);
            }
        }
    }
}
