/*
 * Radio button menu item whose selection follows a ToggleAction, read on attach and then updated
 * from each "STATE" property change the action fires.
 */
package com.daltevex.util.swing.menu;

import com.daltevex.util.swing.action.ToggleAction;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.JRadioButtonMenuItem;

/**
 * JRadioButtonMenuItem that uses ToggleAction as the action. It will ask for Action's "STATE" property.
 *
 */
public class ToggleJRadioButtonMenuItem extends JRadioButtonMenuItem {

    public ToggleJRadioButtonMenuItem(Action action) {
        super(action);
    }

    @Override
    protected void configurePropertiesFromAction(Action action) {
        super.configurePropertiesFromAction(action);
        // Casting requires a ToggleAction; with a null action the item is shown unselected.
        super.setSelected(action != null && ((ToggleAction)action).isSelected());
    }


    /**
     * Assigned during the superclass constructor via createActionPropertyChangeListener, so this
     * field must stay without an initializer.
     */
    private PropertyChangeListener delegateListener;

    @Override
    protected PropertyChangeListener createActionPropertyChangeListener(Action a) {
        // The standard listener is kept and called first, so the name, icon and enabled updates
        // still reach the item.
        delegateListener = super.createActionPropertyChangeListener(a);
        return new CustomRadioButtonPropertyListener();
    }

    private class CustomRadioButtonPropertyListener implements PropertyChangeListener {

        public void propertyChange(PropertyChangeEvent event) {
            delegateListener.propertyChange(event);
            if (event.getPropertyName().equals("STATE")) {
                Boolean newValue = (Boolean) event.getNewValue();
                // Selected only when the new value is the Boolean.TRUE instance; null or false
                // clears it.
                setSelected(newValue == Boolean.TRUE);
            }
        }
    }
}
