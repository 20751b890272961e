/*
 * Checks a resources model made from the default path and bundle. A locale change must reload the
 * properties and notify the properties listener before the resources listener, and resource names
 * must resolve to a URL or to null.
 */
package com.daltevex.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class ResourcesModelTest {

    @Test
    void localeChangeRelabelsAndNotifiesBothListenerKinds() {
        ResourcesModel resources = new ResourcesModel(ResourcesModel.DEFAULT_PATH, ResourcesModel.DEFAULT_BUNDLE, Locale.ENGLISH, null);
        final PropertiesModel properties = resources.getPropertiesModel();
        final List<String> seen = new ArrayList<String>();
        properties.addPropertiesListener(new PropertiesListener() {
            public void propertiesChanged(PropertiesEvent event) {
                // The label is read inside the listener, so the recorded text shows whether the
                // model already holds the new locale's values when it notifies.
                seen.add("properties " + properties.getValue("action.exit.label"));
            }
        });
        resources.addResourcesListener(new ResourcesListener() {
            public void resourcesLocaleChanged(ResourcesEvent event) {
                seen.add("resources " + ((ResourcesModel) event.getSource()).getLocale());
            }
        });

        resources.setLocale(Locale.GERMANY);
        // Both the order and the German label show that properties are reloaded and announced
        // before resources listeners hear of the new locale.
        assertEquals("[properties Beenden, resources de_DE]", seen.toString());
        // keys the German bundle lacks come from the base bundle
        assertEquals(800, properties.getValue("mainFrame.width"));
    }

    @Test
    void urlsAreResolvedInTheResourcesFolder() {
        ResourcesModel resources = new ResourcesModel(ResourcesModel.DEFAULT_PATH, ResourcesModel.DEFAULT_BUNDLE, Locale.ENGLISH, null);
        assertNotNull(resources.getUrl("icon32x32.gif"));
        // An unknown file gives null instead of throwing.
        assertNull(resources.getUrl("missing.gif"));
    }
}
