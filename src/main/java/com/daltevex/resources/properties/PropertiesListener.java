package com.daltevex.resources.properties;

import java.util.EventListener;

/**
 * Notified when values of a properties model change: a value is set, the labels are reloaded or
 * the locale changes.
 */
public interface PropertiesListener extends EventListener {

    /**
     * Called synchronously on the thread that made the change, after it is in place.
     */
    public void propertiesChanged(PropertiesEvent event);
}
