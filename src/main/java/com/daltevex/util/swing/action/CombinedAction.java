/*
 * Runs a list of actions one after another with the same event, in the order they were added. Its
 * name follows a properties key, falls back to Unknown, and is refreshed on each properties
 * change.
 */
package com.daltevex.util.swing.action;

import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * Action which performs other actions.
 *
 */
public class CombinedAction extends AbstractAction {

    private String propertyKey;
    /**
     * Insertion order is execution order, and duplicates are kept, so an action added twice runs
     * twice.
     */
    private List actions = new LinkedList();

    /**
     * Leaves the name unset and propertyKey null; only the other constructor wires up a properties
     * model.
     */
    public CombinedAction() {
    }

    public CombinedAction(String propertyKey, final PropertiesModel propertiesModel) {
        this();

        this.propertyKey = propertyKey;
        updateName(propertiesModel);
        // The model must be non-null here, because it is used directly.
        propertiesModel.addPropertiesListener(new PropertiesListener() {
            public void propertiesChanged(PropertiesEvent event) {
                updateName(propertiesModel);
            }
        });
    }

    public void actionPerformed(ActionEvent event) {
        Iterator iterator = actions.iterator();
        while (iterator.hasNext()) {
            Action action = (Action) iterator.next();
            // Every action receives the same event object, and an exception thrown by one stops
            // the actions after it.
            action.actionPerformed(event);
        }
    }

    public void addAction(Action action) {
        actions.add(action);
    }

    private void updateName(PropertiesModel propertiesModel) {
        String label = "Unknown";
        if (propertiesModel.isAvailable(propertyKey)) {
            label = (String) propertiesModel.getValue(propertyKey);
        }
        putValue(Action.NAME, label);
    }

}
