/*
 * A do-nothing action whose label is read from a properties key, shows Unknown while the key is
 * missing, and is kept current by a listener on the model.
 */
package com.daltevex.util.swing.action;

import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * An action with a changing label which does nothing.
 *
 */
public class NoAction extends AbstractAction {

    private String propertyKey;

    /**
     * Requires a non-null model, which is used at once.
     */
    public NoAction(String propertyKey, final PropertiesModel propertiesModel) {
        this.propertyKey = propertyKey;
        propertiesModel.addPropertiesListener(new PropertiesListener() {
            public void propertiesChanged(PropertiesEvent event) {
                updateName(propertiesModel);
            }
        });
        updateName(propertiesModel);
    }

    public void actionPerformed(ActionEvent event) {
    }

    private void updateName(PropertiesModel propertiesModel) {
        // Unknown is the fallback whenever the model reports the key as unavailable.
        String label = "Unknown";
        if (propertiesModel.isAvailable(propertyKey)) {
            label = (String) propertiesModel.getValue(propertyKey);
        }
        putValue(Action.NAME, label);
    }

}
