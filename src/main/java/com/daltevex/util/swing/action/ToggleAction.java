package com.daltevex.util.swing.action;

import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Provides a generic implementation of a boolean state which can be toggled on and off.
 * You can use it to back a JCheckBoxMenuItem or use it within a button.
 *
 */
public class ToggleAction extends AbstractAction {
    /**
     * Key under which the state is stored in the action's values, so bound components can listen
     * for its change events.
     */
    public static final String STATE = "STATE";

    /**
     * propertiesModel must not be null. The state is left unset, which reads as false.
     */
    public ToggleAction(final String propertyKey, final PropertiesModel propertiesModel) {
        updateName(propertyKey, propertiesModel);
        propertiesModel.addPropertiesListener(new PropertiesListener() {
            public void propertiesChanged(PropertiesEvent event) {
                updateName(propertyKey, propertiesModel);
            }
        });
    }

    public ToggleAction(final String propertyKey, boolean selected, final PropertiesModel propertiesModel) {
        updateName(propertyKey, propertiesModel);
        propertiesModel.addPropertiesListener(new PropertiesListener() {
            public void propertiesChanged(PropertiesEvent event) {
                updateName(propertyKey, propertiesModel);
            }
        });
        setSelected(selected);
    }

    /**
     * Constructor. Defaults to false.
     *
     * @param name
     */
    public ToggleAction(String name) {
        this(name, false);
    }

    public ToggleAction(String name, Icon icon) {
        this(name, icon, false);
    }

    /**
     * Default constructor. State defaults to false and label to null.
     */
    public ToggleAction() {
        this(false);
    }

    /**
     * Constructor.
     *
     * @param name     null permitted
     * @param selected
     */
    public ToggleAction(String name, boolean selected) {
        super(name);
        setSelected(selected);
    }

    public ToggleAction(String name, Icon icon, boolean selected) {
        super(name, icon);
        setSelected(selected);
    }

    /**
     * Constructor.
     *
     * @param selected
     */
    public ToggleAction(boolean selected) {
        setSelected(selected);
    }

    /**
     * Returns true if the action is selected otherwise false.
     *
     * @return true if selected otherwise false
     */
    public boolean isSelected() {
        // Only Boolean.TRUE counts as selected; a missing value reads as false.
        if (getValue(STATE) == Boolean.TRUE) {
            return true;
        }
        return false;
    }

    /**
     * Sets the selected state of the action.
     */
    public void setSelected(boolean isSelected) {
        // The put is skipped when the state is unchanged, so no property change is fired.
        if (isSelected() != isSelected) {
            putValue(STATE, isSelected ? Boolean.TRUE : Boolean.FALSE);
        }
    }

    /**
     * Inverts the current selected state.
     */
    public void actionPerformed(ActionEvent e) {
        setSelected(!isSelected());
    }

    private void updateName(String propertyKey, PropertiesModel propertiesModel) {
        String label = "Unknown";
        // Shows "Unknown" until the key becomes available; the label is also used as the tooltip.
        if (propertiesModel.isAvailable(propertyKey)) {
            label = (String) propertiesModel.getValue(propertyKey);
        }
        putValue(NAME, label);
        putValue(SHORT_DESCRIPTION, label);
    }
}
