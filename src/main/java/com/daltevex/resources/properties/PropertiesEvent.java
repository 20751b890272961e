/*
 * Event that PropertiesModel sends to its listeners; the model is the source, and
 * getPropertiesModel returns it typed.
 */
package com.daltevex.resources.properties;

import java.util.EventObject;

public class PropertiesEvent extends EventObject {

    public PropertiesEvent(PropertiesModel propertiesModel) {
        super(propertiesModel);
    }

    public PropertiesModel getPropertiesModel() {
        return (PropertiesModel) getSource();
    }
}
