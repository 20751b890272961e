/*
 * Checks a property model built from a resource bundle, plus an optional preferences file. It
 * covers typed values from the bundle, null or a default for missing keys, and keys made from a
 * class name with an optional name. It also checks that user values set with setValue survive a
 * reload and fire events, and that saved preferences come back with their types.
 */
package com.daltevex.resources.properties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltevex.font.FontModel;
import com.daltevex.resources.ResourcesModel;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PropertiesModelTest {

    private static PropertiesModel model(File preferences) {
        // A null file means the model reads the bundle only and has no preferences file.
        return new PropertiesModel(ResourcesModel.DEFAULT_BUNDLE, Locale.ENGLISH, preferences);
    }

    @Test
    void bundleValuesAreTypedAndMissingKeysGiveNullOrTheDefault() {
        PropertiesModel model = model(null);
        assertEquals("Exit", model.getValue("action.exit.label"));
        // Bundle values come back typed: this width is the Integer 800, not a string.
        assertEquals(800, model.getValue("mainFrame.width"));
        // The default Boolean.FALSE is ignored because the key exists and holds true.
        assertEquals(Boolean.TRUE, model.getValue("mainFrame.restoreOnStartup", Boolean.FALSE));
        assertEquals(new Color(165, 183, 207), model.getColor("buttonui.backgroundColor"));
        FontModel font = (FontModel) model.getValue("com.daltevex.drawing.axis.SimpleAxisView.labelFont");
        assertEquals(10, font.getFont().getSize());

        assertFalse(model.isAvailable("no.such.key"));
        assertNull(model.getValue("no.such.key"));
        assertNull(model.getColor("no.such.key"));
        // The default is returned only because the key is missing.
        assertEquals(-1, model.getValue("no.such.key", -1));
    }

    @Test
    void classKeysArePrefixedByClassNameAndName() {
        // The no-argument model starts empty, so every value here comes from setValue.
        PropertiesModel model = new PropertiesModel();
        String prefix = PropertiesModelTest.class.getName();
        model.setValue(prefix + ".textColor", "class");
        model.setValue(prefix + ".named.textColor", "named");

        assertEquals("class", model.getValue(PropertiesModelTest.class, "textColor"));
        // A null name falls back to the class-only key, class name + "." + key.
        assertEquals("class", model.getValue(PropertiesModelTest.class, null, "textColor"));
        assertEquals("named", model.getValue(PropertiesModelTest.class, "named", "textColor"));
        assertTrue(model.isAvailable(PropertiesModelTest.class, "named", "textColor"));
        assertFalse(model.isAvailable(PropertiesModelTest.class, "other", "textColor"));
        // A name that is not present does not fall back to the class-only key: "default" is
        // returned although the class-level value "class" exists.
        assertEquals("default", model.getValue(PropertiesModelTest.class, "other", "textColor", "default"));
    }

    @Test
    void setValueAndReloadNotifyListenersAndUserValuesWin() {
        PropertiesModel model = model(null);
        final List<PropertiesEvent> events = new ArrayList<PropertiesEvent>();
        model.addPropertiesListener(new PropertiesListener() {
            public void propertiesChanged(PropertiesEvent event) {
                events.add(event);
            }
        });

        // Each setValue fires one event, and the event names the model it came from.
        model.setValue("action.exit.label", "Quit");
        assertEquals("Quit", model.getValue("action.exit.label"));
        assertEquals(1, events.size());
        assertSame(model, events.get(0).getPropertiesModel());

        // reload fires an event of its own but keeps the user value over the bundle's.
        model.reload();
        assertEquals(2, events.size());
        assertEquals("Quit", model.getValue("action.exit.label"));

        // null drops the user value, the bundle's shows again
        model.setValue("action.exit.label", null);
        assertEquals("Exit", model.getValue("action.exit.label"));
        assertEquals(3, events.size());
    }

    @Test
    void savedPreferencesComeBackWithTheirTypes(@TempDir File dir) {
        File file = new File(dir, "prefs.properties");
        PropertiesModel model = model(file);
        model.setValue("mainFrame.width", 1234);
        // Although it holds digits, this String must come back as a String, which shows that the
        // saved file keeps each value's type.
        model.setValue("licensekey", "12345");
        model.setValue("flag", Boolean.FALSE);
        model.savePreferences();

        // A second model reads the same file; the bundle values stay available beside the restored
        // ones.
        PropertiesModel restored = model(file);
        assertEquals(1234, restored.getValue("mainFrame.width"));
        assertEquals("12345", restored.getValue("licensekey"));
        assertEquals(Boolean.FALSE, restored.getValue("flag"));
        assertEquals("Exit", restored.getValue("action.exit.label"));
    }
}
