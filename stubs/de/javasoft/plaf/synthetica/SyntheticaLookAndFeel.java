/*
 * Stand-in for de.javasoft.plaf.synthetica.SyntheticaLookAndFeel (Synthetica, a commercial look and
 * feel that no registry serves). It only installs the named look and feel class through UIManager,
 * so a Synthetica theme that is not on the class path fails as it would without the product.
 */
package de.javasoft.plaf.synthetica;

import de.javasoft.util.OS;

import java.util.Enumeration;

import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.FontUIResource;

public class SyntheticaLookAndFeel {

    public static void setLookAndFeel(String className, boolean antiAlias, boolean useScreenMenuOnMac) throws ClassNotFoundException, InstantiationException, IllegalAccessException, UnsupportedLookAndFeelException {
        UIManager.put("Synthetica.text.antialias", antiAlias);
        if (useScreenMenuOnMac && OS.getCurrentOS() == OS.Mac) {
            System.setProperty("apple.laf.useScreenMenuBar", "true");
        }
        UIManager.setLookAndFeel(className);
    }

    /**
     * Replaces every font of the current look and feel by the named font of the given size.
     */
    public static void setFont(String name, int size) {
        UIDefaults defaults = UIManager.getLookAndFeelDefaults();
        for (Enumeration<Object> keys = defaults.keys(); keys.hasMoreElements(); ) {
            Object key = keys.nextElement();
            if (defaults.get(key) instanceof FontUIResource) {
                defaults.put(key, new FontUIResource(name, defaults.getFont(key).getStyle(), size));
            }
        }
    }
}
