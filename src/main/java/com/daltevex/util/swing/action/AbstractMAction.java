/*
 * Base for actions whose name comes from a properties key, with a fixed fallback and an optional
 * trailing ellipsis. The name is set once during construction and again on every properties
 * change.
 */
package com.daltevex.util.swing.action;

import com.daltevex.resources.ResourcesModel;
import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

import javax.swing.AbstractAction;

public abstract class AbstractMAction extends AbstractAction implements MAction {

    private final String key;
    private final String defaultName;
    private final boolean withEllipsis;

    protected AbstractMAction(String defaultName, String key, boolean withEllipsis, ResourcesModel resources) {
        this.defaultName = defaultName;
        this.key = key;
        this.withEllipsis = withEllipsis;
        // With no resources, or resources without a properties model, the default name is used and
        // no listener is added.
        if (resources != null) {
            final PropertiesModel propertiesModel = resources.getPropertiesModel();
            if (propertiesModel != null) {
                propertiesModel.addPropertiesListener(new PropertiesListener() {
                    public void propertiesChanged(PropertiesEvent event) {
                        updateProperties(propertiesModel);
                    }
                });
            }
            // updateProperties is overridable and is called here from the constructor, so a
            // subclass override runs before that subclass's own fields are initialised.
            updateProperties(propertiesModel);
        } else {
            updateProperties(null);
        }
    }

    protected void updateProperties(PropertiesModel propertiesModel) {
        String name = defaultName;

        if (propertiesModel != null) {
            // The default name is passed as the fallback. With defaultName Open and withEllipsis
            // true, the result is Open... unless the key supplies other text.
            name = (String) propertiesModel.getValue(key, name);
        }

        if (withEllipsis) {
            name = name + "...";
        }

        putValue(NAME, name);
    }


}
