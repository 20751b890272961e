package com.daltevex.resources;

import java.util.EventListener;

/**
 * Notified when the locale of a resources model changes.
 */
public interface ResourcesListener extends EventListener {

    /**
     * Read the changed model from event.getSource().
     */
    public void resourcesLocaleChanged(ResourcesEvent event);
}
