/*
 * Builds an Ocean-based Metal theme whose six text fonts come from the toolkit's Windows desktop
 * properties on Windows, from Arial or Helvetica elsewhere, and otherwise from lazily resolved
 * defaults. The constructor installs tree expand and collapse icons in UIManager and fills the
 * font fields. Each font getter returns its field if it is set. If the field is still null, the
 * getter resolves the font once through loadFont, reading a system property with a Dialog
 * fallback, and caches it.
 */
package com.daltevex.util.swing.plaf;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Arrays;
import java.util.HashSet;

import javax.swing.ImageIcon;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.OceanTheme;

public class DaltevexLightOceanMetalTheme extends OceanTheme {

    public String getName() { return "Daltevex"; }
    
    /**
     * Loads collapsed.gif and expanded.gif relative to this class's package and puts them into the
     * shared UIManager defaults, so constructing the theme changes tree icons application-wide.
     */
    public DaltevexLightOceanMetalTheme() {
        ImageIcon collapsedIcon = new ImageIcon(getClass().getResource("collapsed.gif"));
        UIManager.put("Tree.expandedIcon", new ImageIcon(getClass().getResource("expanded.gif")));
        UIManager.put("Tree.collapsedIcon", collapsedIcon);

        String[] fontNames = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
        HashSet fonts = new HashSet(Arrays.asList(fontNames));
        // On Windows the title font reuses the default GUI font used for controls, and the tooltip
        // font serves as the system font.
        if (System.getProperty("os.name").toLowerCase().startsWith("windows")) {
            Toolkit toolkit = Toolkit.getDefaultToolkit();
            controlFont = new FontUIResource((Font) toolkit.getDesktopProperty("win.defaultGUI.font"));
            systemFont = new FontUIResource((Font) toolkit.getDesktopProperty("win.tooltip.font"));
            userFont = new FontUIResource((Font) toolkit.getDesktopProperty("win.messagebox.font"));
            menuFont = new FontUIResource((Font) toolkit.getDesktopProperty("win.menu.font"));
            windowTitleFont = new FontUIResource((Font) toolkit.getDesktopProperty("win.defaultGUI.font"));
            subFont = new FontUIResource((Font) toolkit.getDesktopProperty("win.status.font"));
        } else {
            // Arial is preferred over Helvetica: 12 for menus and titles, 11 for control, system
            // and user text, 9 for sub text. If neither family is installed, all six fields stay
            // null and the getters resolve them lazily.
            if (fonts.contains("Arial")) {
                menuFont = new FontUIResource("Arial", Font.BOLD, 12);
                controlFont = new FontUIResource("Arial", Font.BOLD, 11);
                systemFont = new FontUIResource("Arial", Font.PLAIN, 11);
                userFont = new FontUIResource("Arial", Font.PLAIN, 11);
                subFont = new FontUIResource("Arial", Font.PLAIN, 9);
                windowTitleFont = new FontUIResource("Arial", Font.BOLD, 12);
            } else if (fonts.contains("Helvetica")) {
                menuFont = new FontUIResource("Helvetica", Font.BOLD, 12);
                controlFont = new FontUIResource("Helvetica", Font.BOLD, 11);
                systemFont = new FontUIResource("Helvetica", Font.PLAIN, 11);
                userFont = new FontUIResource("Helvetica", Font.PLAIN, 11);
                subFont = new FontUIResource("Helvetica", Font.PLAIN, 9);
                windowTitleFont = new FontUIResource("Helvetica", Font.BOLD, 12);
            }
        }
    }

    /**
     * Null means not yet chosen; each getter fills only its own field, and later calls return the
     * cached object.
     */
    private FontUIResource menuFont, windowTitleFont, controlFont, systemFont, userFont, subFont;

    /**
     * Font.getFont decodes the named system property as a font and returns fallback when it is
     * unset. doPrivileged lets the property read succeed under a security manager that grants this
     * code, but not its callers, the permission.
     */
    private Font loadFont(final String key, final Font fallback) {
        return (Font) AccessController.doPrivileged(new PrivilegedAction() {
            public Object run() {
                return Font.getFont(key, fallback);
            }
        });
    }

    /**
     * Example: with -Dswing.plaf.metal.controlFont=Dialog-BOLD-14 and no font chosen in the
     * constructor, this returns Dialog bold 14. Without the property, or on any exception, it
     * returns Dialog bold 12.
     */
    public FontUIResource getControlTextFont() {
        if (controlFont == null) {
            try {
                controlFont = new FontUIResource(loadFont("swing.plaf.metal.controlFont", new Font("Dialog", Font.BOLD, 12)));
            } catch (Exception e) {
                controlFont = new FontUIResource("Dialog", Font.BOLD, 12);
            }
        }
        return controlFont;
    }

    public FontUIResource getSystemTextFont() {
        if (systemFont == null) {
            try {
                systemFont = new FontUIResource(loadFont("swing.plaf.metal.systemFont", new Font("Dialog", Font.PLAIN, 12)));
            } catch (Exception e) {
                systemFont = new FontUIResource("Dialog", Font.PLAIN, 12);
            }
        }
        return systemFont;
    }

    public FontUIResource getUserTextFont() {
        if (userFont == null) {
            try {
                userFont = new FontUIResource(loadFont("swing.plaf.metal.userFont", new Font("Dialog", Font.PLAIN, 12)));
            } catch (Exception e) {
                userFont = new FontUIResource("Dialog", Font.PLAIN, 12);
            }
        }
        return userFont;
    }

    /**
     * Menu and window title text share the controlFont property key with getControlTextFont but
     * cache in their own fields.
     */
    public FontUIResource getMenuTextFont() {
        if (menuFont == null) {
            try {
                menuFont = new FontUIResource(loadFont("swing.plaf.metal.controlFont", new Font("Dialog", Font.BOLD, 12)));
            } catch (Exception e) {
                menuFont = new FontUIResource("Dialog", Font.BOLD, 12);
            }
        }
        return menuFont;
    }

    public FontUIResource getWindowTitleFont() {
        if (windowTitleFont == null) {
            try {
                windowTitleFont = new FontUIResource(loadFont("swing.plaf.metal.controlFont", new Font("Dialog", Font.BOLD, 12)));
            } catch (Exception e) {
                windowTitleFont = new FontUIResource("Dialog", Font.BOLD, 12);
            }
        }
        return windowTitleFont;
    }

    /**
     * Sub text reads the smallFont key and defaults to Dialog plain 10.
     */
    public FontUIResource getSubTextFont() {
        if (subFont == null) {
            try {
                subFont = new FontUIResource(loadFont("swing.plaf.metal.smallFont", new Font("Dialog", Font.PLAIN, 10)));
            } catch (Exception e) {
                subFont = new FontUIResource("Dialog", Font.PLAIN, 10);
            }
        }
        return subFont;
    }


}
