package com.daltevex.resources.properties;

import com.daltevex.color.ColorModel;
import com.daltevex.color.RGBColorModel;
import com.daltevex.font.FontModel;
import com.daltevex.util.logging.Logging;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;

/**
 * Labels and settings read from a properties resource bundle for the current locale, overlaid by
 * user preferences: the values given to {@link #setValue} win over the bundle and are stored by
 * {@link #savePreferences()} in a properties file.
 * <p>
 * Bundle texts are typed by their form: an integer gives an Integer, "true" or "false" a Boolean,
 * three integers "r,g,b" a ColorModel, and a key ending in "font" a FontModel (Font.decode form,
 * e.g. "Dialog-BOLD-12"); anything else stays a String. Keys of a class are its name followed by
 * the key, e.g. "com.daltevex.button.StateButtonView.backgroundColor", or, with a name, by the
 * name and the key.
 */
public class PropertiesModel {

    private final String bundleName;
    private final File preferencesFile;
    private Locale locale;
    private ResourceBundle bundle;
    /**
     * Never holds null, as setValue removes the key instead, so containsKey alone tells whether a
     * preference exists and hides the bundle entry.
     */
    private final Map<String, Object> values = new HashMap<String, Object>();
    private final List<PropertiesListener> listeners = new ArrayList<PropertiesListener>();

    /**
     * An empty model holding only the values set on it; nothing is stored.
     */
    public PropertiesModel() {
        this(null, Locale.getDefault(), null);
    }

    /**
     * @param bundleName      base name of the properties resource bundle, may be null
     * @param locale          the locale of the labels
     * @param preferencesFile the file user preferences are read from and saved to, may be null
     */
    public PropertiesModel(String bundleName, Locale locale, File preferencesFile) {
        this.bundleName = bundleName;
        this.locale = locale;
        this.preferencesFile = preferencesFile;
        loadBundle();
        loadPreferences();
    }

    /**
     * Preferences first, then the bundle, whose text is trimmed and typed anew on every call; null
     * when neither has the key.
     */
    public Object getValue(String key) {
        synchronized (values) {
            if (values.containsKey(key)) {
                return values.get(key);
            }
        }
        if (bundle != null && bundle.containsKey(key)) {
            return toValue(key, bundle.getString(key).trim());
        }
        return null;
    }

    /**
     * @return the value, or the default value if the key is not available
     */
    public Object getValue(String key, Object defaultValue) {
        return isAvailable(key) ? getValue(key) : defaultValue;
    }

    public Object getValue(Class c, String key) {
        return getValue(getKey(c, null, key));
    }

    public Object getValue(Class c, String name, String key) {
        return getValue(getKey(c, name, key));
    }

    public Object getValue(Class c, String name, String key, Object defaultValue) {
        return getValue(getKey(c, name, key), defaultValue);
    }

    /**
     * @return the color of the ColorModel stored under the key, or null if the key is not available
     */
    public Color getColor(String key) {
        // Throws ClassCastException when the value under the key is not a ColorModel, e.g. a plain
        // String.
        ColorModel colorModel = (ColorModel) getValue(key);
        return colorModel == null ? null : colorModel.getColor();
    }

    /**
     * @return the keys of the bundle and of the user preferences, sorted
     */
    public Set<String> getKeys() {
        // The TreeSet merges keys found in both sources and returns them sorted.
        Set<String> keys = new TreeSet<String>();
        synchronized (values) {
            keys.addAll(values.keySet());
        }
        if (bundle != null) {
            keys.addAll(bundle.keySet());
        }
        return keys;
    }

    public boolean isAvailable(String key) {
        synchronized (values) {
            if (values.containsKey(key)) {
                return true;
            }
        }
        return bundle != null && bundle.containsKey(key);
    }

    public boolean isAvailable(Class c, String name, String key) {
        return isAvailable(getKey(c, name, key));
    }

    /**
     * Sets a user preference and notifies the listeners; null removes it.
     */
    public void setValue(String key, Object value) {
        synchronized (values) {
            if (value == null) {
                values.remove(key);
            } else {
                values.put(key, value);
            }
        }
        // Listeners are told even when the value is unchanged, and only after the lock is
        // released.
        firePropertiesChanged();
    }

    public Locale getLocale() {
        return locale;
    }

    /**
     * Loads the labels of the locale and notifies the listeners.
     */
    public void setLocale(Locale locale) {
        // Set before loadBundle, which reads this field; if loading fails the previous bundle
        // stays.
        this.locale = locale;
        loadBundle();
        firePropertiesChanged();
    }

    /**
     * Reads the bundle again and notifies the listeners; user preferences set before stay.
     */
    public void reload() {
        // Without this, getBundle would return the bundle read before; it clears every bundle
        // cached for this class loader, not only this model's.
        ResourceBundle.clearCache(PropertiesModel.class.getClassLoader());
        loadBundle();
        firePropertiesChanged();
    }

    /**
     * Writes the user preferences to the preferences file, if there is one.
     */
    public void savePreferences() {
        if (preferencesFile == null) {
            return;
        }
        Properties properties = new Properties();
        synchronized (values) {
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                // Only String, Integer and Boolean are written; colors, fonts and other values set
                // as preferences are left out of the file.
                String text = toText(entry.getValue());
                if (text != null) {
                    properties.setProperty(entry.getKey(), text);
                }
            }
        }
        // The file is replaced by the current preferences; a failure is logged, not thrown.
        try (OutputStream out = new FileOutputStream(preferencesFile)) {
            properties.store(out, "User preferences");
        } catch (IOException e) {
            Logging.getInstance().process(e);
        }
    }

    public void addPropertiesListener(PropertiesListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removePropertiesListener(PropertiesListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    protected void firePropertiesChanged() {
        PropertiesListener[] current;
        synchronized (listeners) {
            current = listeners.toArray(new PropertiesListener[listeners.size()]);
        }
        PropertiesEvent event = new PropertiesEvent(this);
        for (PropertiesListener listener : current) {
            listener.propertiesChanged(event);
        }
    }

    private static String getKey(Class c, String name, String key) {
        // For a class named "a.B", name "x" and key "font" this gives "a.B.x.font"; without a
        // name, "a.B.font".
        return name == null ? c.getName() + "." + key : c.getName() + "." + name + "." + key;
    }

    private void loadBundle() {
        if (bundleName == null) {
            return;
        }
        try {
            // No fallback to the default locale: a missing language gives the base bundle.
            bundle = ResourceBundle.getBundle(bundleName, locale, PropertiesModel.class.getClassLoader(),
                    ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES));
        } catch (MissingResourceException e) {
            // A missing bundle is logged and leaves the field as it was, which is null on the
            // first load.
            Logging.getInstance().process(e);
        }
    }

    private void loadPreferences() {
        // No file means no stored preferences; a read failure is logged and the entries held at
        // that point are still used.
        if (preferencesFile == null || !preferencesFile.isFile()) {
            return;
        }
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(preferencesFile)) {
            properties.load(in);
        } catch (IOException e) {
            Logging.getInstance().process(e);
        }
        for (String key : properties.stringPropertyNames()) {
            // Written without the lock: this runs only from the constructor, before the model is
            // shared.
            values.put(key, fromText(key, properties.getProperty(key)));
        }
    }

    /**
     * Bundle text to value, see the class comment.
     */
    private static Object toValue(String key, String text) {
        // A digit run beyond int range, e.g. "3000000000", throws NumberFormatException out of
        // getValue.
        if (text.matches("-?\\d+")) {
            return Integer.valueOf(text);
        }
        // Case-sensitive: "TRUE" stays a String.
        if (text.equals("true") || text.equals("false")) {
            return Boolean.valueOf(text);
        }
        // Only non-negative components match; values above 255 reach RGBColorModel unchecked here.
        if (text.matches("\\d+\\s*,\\s*\\d+\\s*,\\s*\\d+")) {
            String[] rgb = text.split("\\s*,\\s*");
            return new RGBColorModel(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
        }
        // Tested last, so a font key whose text is an integer, boolean or r,g,b gets that type;
        // the key is compared ignoring case, e.g. "titleFont".
        if (key.toLowerCase().endsWith("font")) {
            return new FontModel(Font.decode(text));
        }
        return text;
    }

    /**
     * Preferences keep their type: the text is the type name, a colon and the value.
     */
    private static String toText(Object value) {
        // E.g. 12 gives "Integer:12", "abc" gives "String:abc".
        if (value instanceof String || value instanceof Integer || value instanceof Boolean) {
            return value.getClass().getSimpleName() + ":" + value;
        }
        return null;
    }

    private static Object fromText(String key, String text) {
        int colon = text.indexOf(':');
        // With no colon, colon is -1, so the type is empty and the value is the whole text;
        // unknown types fall back to bundle typing of the text after the first colon, so
        // "String:a:b" gives "a:b".
        String type = colon < 0 ? "" : text.substring(0, colon);
        String value = text.substring(colon + 1);
        if (type.equals("String")) {
            return value;
        } else if (type.equals("Integer")) {
            // A malformed number, e.g. "Integer:x", throws NumberFormatException out of the
            // constructor.
            return Integer.valueOf(value);
        } else if (type.equals("Boolean")) {
            return Boolean.valueOf(value);
        }
        return toValue(key, value);
    }
}
