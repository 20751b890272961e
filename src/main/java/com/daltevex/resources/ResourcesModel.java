package com.daltevex.resources;

import com.daltevex.resources.properties.PropertiesModel;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The resources of an application: images and other files found under one class path folder, and
 * the properties model with the labels of the current locale and the user preferences.
 */
public class ResourcesModel {

    /** The class path folder of the resources. */
    public static final String DEFAULT_PATH = "/com/daltevex/resources/";
    /** The labels and settings of this library. */
    public static final String DEFAULT_BUNDLE = "com.daltevex.resources.daltevex";

    /**
     * Names are joined to this with no separator: with DEFAULT_PATH, "icon.png" resolves to
     * "/com/daltevex/resources/icon.png".
     */
    private final String path;
    private final PropertiesModel propertiesModel;
    private final List<ResourcesListener> listeners = new ArrayList<ResourcesListener>();

    /**
     * @param path            class path folder the names given to getUrl are resolved in
     * @param bundleName      base name of the properties resource bundle
     * @param locale          the initial locale
     * @param preferencesFile the file user preferences are read from and saved to, may be null
     */
    public ResourcesModel(String path, String bundleName, Locale locale, File preferencesFile) {
        this.path = path;
        propertiesModel = new PropertiesModel(bundleName, locale, preferencesFile);
    }

    public PropertiesModel getPropertiesModel() {
        return propertiesModel;
    }

    /**
     * @return the URL of the named resource, or null if there is none
     */
    public URL getUrl(String name) {
        // A path starting with "/" makes the name absolute on the class path; otherwise
        // Class.getResource resolves it relative to this class's package.
        return ResourcesModel.class.getResource(path + name);
    }

    public void savePreferences() {
        propertiesModel.savePreferences();
    }

    public Locale getLocale() {
        return propertiesModel.getLocale();
    }

    /**
     * Changes the locale of the labels, which notifies the properties listeners, then notifies
     * the resources listeners.
     */
    public void setLocale(Locale locale) {
        // The properties listeners hear of the new labels first, so resources listeners already
        // read the reloaded ones.
        propertiesModel.setLocale(locale);
        ResourcesListener[] current;
        synchronized (listeners) {
            // Listeners run on a copy taken under the lock, so one may add listeners during the
            // call and the lock is not held while they run.
            current = listeners.toArray(new ResourcesListener[listeners.size()]);
        }
        ResourcesEvent event = new ResourcesEvent(this);
        for (ResourcesListener listener : current) {
            listener.resourcesLocaleChanged(event);
        }
    }

    public void addResourcesListener(ResourcesListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }
}
