/*
 * Defines a Metal theme with a blue-violet primary ramp and a grey secondary ramp, served by the
 * getPrimaryN and getSecondaryN overrides. Its fonts are Helvetica-based and resolved lazily: each
 * font getter checks its cached field, asks loadFont for a system-property font with a Helvetica
 * fallback, and caches the result. Menu, window title and control text share one cached field, so
 * whichever of those getters runs first fixes the font for all three. The constructor also
 * installs tree expand and collapse icons in UIManager.
 */
package com.daltevex.util.swing.plaf;

import java.awt.Font;
import java.security.AccessController;
import java.security.PrivilegedAction;

import javax.swing.ImageIcon;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.MetalTheme;

public class DaltevexMetalTheme extends MetalTheme {

    private final ColorUIResource darkestPrimary = new ColorUIResource(0, 0, 127);
    private final ColorUIResource darkerPrimary = new ColorUIResource(51, 51, 102);
    /**
     * Each ramp step adds 51 to every channel, for example 102,102,153 then 153,153,204 then
     * 204,204,255; step 1 is the darkest and step 3 the lightest.
     */
    private final ColorUIResource primary1 = new ColorUIResource(102, 102, 153);
    private final ColorUIResource primary2 = new ColorUIResource(153, 153, 204);
    private final ColorUIResource primary3 = new ColorUIResource(204, 204, 255);

    private final ColorUIResource black = new ColorUIResource(0, 0, 0);
    private final ColorUIResource secondary1 = new ColorUIResource(102, 102, 102);
    private final ColorUIResource secondary2 = new ColorUIResource(153, 153, 153);
    private final ColorUIResource secondary3 = new ColorUIResource(204, 204, 204);
    private final ColorUIResource white = new ColorUIResource(255, 255, 255);

    public String getName() { return "Daltevex"; }

    public DaltevexMetalTheme() {
        ImageIcon collapsedIcon = new ImageIcon(getClass().getResource("collapsed.gif"));
        UIManager.put("Tree.expandedIcon", new ImageIcon(getClass().getResource("expanded.gif")));
        UIManager.put("Tree.collapsedIcon", collapsedIcon);
    }

    protected ColorUIResource getPrimary1() {
        return primary1;
    }

    protected ColorUIResource getPrimary2() {
        return primary2;
    }

    protected ColorUIResource getPrimary3() {
        return primary3;
    }

    protected ColorUIResource getSecondary1() {
        return secondary1;
    }

    protected ColorUIResource getSecondary2() {
        return secondary2;
    }

    protected ColorUIResource getSecondary3() {
        return secondary3;
    }

    private FontUIResource controlFont, systemFont, userFont, subFont;

    /**
     * Reads a font from the named system property via Font.getFont, returning fallback when the
     * property is unset, inside doPrivileged for code running under a security manager.
     */
    private Font loadFont(final String key, final Font fallback) {
        return (Font) AccessController.doPrivileged(new PrivilegedAction() {
            public Object run() {
                return Font.getFont(key, fallback);
            }
        });
    }

    public FontUIResource getControlTextFont() {
        if (controlFont == null) {
            try {
                // Without the property this yields Helvetica plain 11; the catch path uses
                // Helvetica bold 12 instead.
                controlFont = new FontUIResource(loadFont("swing.plaf.metal.controlFont", new Font("Helvetica", Font.PLAIN, 11)));
            } catch (Exception e) {
                controlFont = new FontUIResource("Helvetica", Font.BOLD, 12);
            }
        }
        return controlFont;
    }

    public FontUIResource getSystemTextFont() {
        if (systemFont == null) {
            try {
                systemFont = new FontUIResource(loadFont("swing.plaf.metal.systemFont", new Font("Helvetica", Font.PLAIN, 11)));
            } catch (Exception e) {
                systemFont = new FontUIResource("Helvetica", Font.PLAIN, 12);
            }
        }
        return systemFont;
    }

    public FontUIResource getUserTextFont() {
        if (userFont == null) {
            try {
                userFont = new FontUIResource(loadFont("swing.plaf.metal.userFont", new Font("Helvetica", Font.PLAIN, 11)));
            } catch (Exception e) {
                userFont = new FontUIResource("Helvetica", Font.PLAIN, 12);
            }
        }
        return userFont;
    }

    /**
     * Fills and returns controlFont, the same field getControlTextFont uses. The bold 11 default
     * applies only if this runs before that getter; otherwise menus get the control font already
     * cached.
     */
    public FontUIResource getMenuTextFont() {
        if (controlFont == null) {
            try {
                controlFont = new FontUIResource(loadFont("swing.plaf.metal.controlFont", new Font("Helvetica", Font.BOLD, 11)));
            } catch (Exception e) {
                controlFont = new FontUIResource("Helvetica", Font.BOLD, 12);
            }
        }
        return controlFont;
    }

    /**
     * Like getMenuTextFont, this reads and writes the shared controlFont field.
     */
    public FontUIResource getWindowTitleFont() {
        if (controlFont == null) {
            try {
                controlFont = new FontUIResource(loadFont("swing.plaf.metal.controlFont", new Font("Helvetica", Font.BOLD, 11)));
            } catch (Exception e) {
                controlFont = new FontUIResource("Helvetica", Font.BOLD, 12);
            }
        }
        return controlFont;
    }

    public FontUIResource getSubTextFont() {
        if (subFont == null) {
            try {
                // Sub text defaults to Helvetica plain 9, or plain 10 if resolving the property
                // throws.
                subFont = new FontUIResource(loadFont("swing.plaf.metal.smallFont", new Font("Helvetica", Font.PLAIN, 9)));
            } catch (Exception e) {
                subFont = new FontUIResource("Helvetica", Font.PLAIN, 10);
            }
        }
        return subFont;
    }
}
