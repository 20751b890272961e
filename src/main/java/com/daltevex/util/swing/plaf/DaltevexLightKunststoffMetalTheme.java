/*
 * Light Metal theme for the Kunststoff look and feel: dark-to-lavender primaries, near-grey
 * secondaries and the gradient colours Kunststoff reads through GradientTheme. The constructor
 * installs tree icons when both GIFs are found, sets a pale pink selection background for lists,
 * trees and tables, and fills every font field from Arial or else Helvetica. Each font getter
 * returns its field, or on first call builds one from a Metal system property through loadFont,
 * falling back to Dialog. Colour and gradient getters return fixed final fields.
 */
package com.daltevex.util.swing.plaf;

import com.incors.plaf.ColorUIResource2;
import com.incors.plaf.kunststoff.GradientTheme;

import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Arrays;
import java.util.HashSet;

import javax.swing.ImageIcon;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.MetalTheme;

public class DaltevexLightKunststoffMetalTheme extends MetalTheme implements GradientTheme {

    private final ColorUIResource darkBlueColor = new ColorUIResource(0, 0, 127);
    /**
     * Primary ramp from near-black (32,32,42) to light lavender (200,200,234), which Metal uses
     * for focus, selection and shadow colours.
     */
    private final ColorUIResource primary1Color = new ColorUIResource(32, 32, 42);
    private final ColorUIResource primary2Color = new ColorUIResource(160, 160, 190);
    private final ColorUIResource primary3Color = new ColorUIResource(200, 200, 234);
    /**
     * Neutral grey secondaries, from (130,130,140) to (224,224,234), which make this theme lighter
     * than the dark variant's blue-grey ones.
     */
    private final ColorUIResource secondary1Color = new ColorUIResource(130, 130, 140);
    private final ColorUIResource secondary2Color = new ColorUIResource(180, 180, 190);
    private final ColorUIResource secondary3Color = new ColorUIResource(224, 224, 234);

    @Override
    public String getName() {
        // All three themes in this package share this name.
        return "Daltevex";
    }

    @Override
    protected ColorUIResource getPrimary1() {
        return primary1Color;
    }

    @Override
    protected ColorUIResource getPrimary2() {
        return primary2Color;
    }

    @Override
    protected ColorUIResource getPrimary3() {
        return primary3Color;
    }

    @Override
    protected ColorUIResource getSecondary1() {
        return secondary1Color;
    }

    @Override
    protected ColorUIResource getSecondary2() {
        return secondary2Color;
    }

    @Override
    protected ColorUIResource getSecondary3() {
        return secondary3Color;
    }

    /**
     * Stay null unless Arial or Helvetica is installed, in which case the getters load them
     * lazily.
     */
    private FontUIResource menuTextFont;
    private FontUIResource windowTitleFont;

    /**
     * Gradient colours passed to the Kunststoff painter; the text-component shadow is null and is
     * returned as null.
     */
    private final ColorUIResource componentGradientColorReflection = new ColorUIResource2(245, 245, 255, 96);
    private final ColorUIResource componentGradientColorShadow = new ColorUIResource2(0, 0, 10, 48);
    private final ColorUIResource textComponentGradientColorReflection = new ColorUIResource2(0, 0, 10, 32);
    private final ColorUIResource textComponentGradientColorShadow = null;

    private final ColorUIResource navyColor = new ColorUIResource(51, 51, 102);
    private final ColorUIResource blackColor = new ColorUIResource(0, 0, 0);
    private final ColorUIResource whiteColor = new ColorUIResource(255, 255, 255);

    public DaltevexLightKunststoffMetalTheme() {
        super();

        // Both lookups happen before either icon is built, so the tree icons are replaced only
        // when both GIFs exist and otherwise the current UIManager icons stay.
        URL collapsed = getClass().getResource("collapsed.gif");
        URL expanded = getClass().getResource("expanded.gif");
        if (collapsed != null && expanded != null) {
            ImageIcon collapsedIcon = new ImageIcon(collapsed);

            // UIManager.put is global, so the change reaches every tree created afterwards.
            UIManager.put("Tree.expandedIcon", new ImageIcon(expanded));
            UIManager.put("Tree.collapsedIcon", collapsedIcon);
        }

        // The same (255,220,220) selection background is put into UIManager for lists, trees and
        // tables, again for all components created after this point.
        UIManager.put("List.selectionBackground", new Color(255, 220, 220));
        UIManager.put("Tree.selectionBackground", new Color(255, 220, 220));
        UIManager.put("Table.selectionBackground", new Color(255, 220, 220));

        GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
        String[] fontNames = env.getAvailableFontFamilyNames();
        // A set of installed family names makes each family test a hash lookup.
        HashSet<String> families = new HashSet<String>(Arrays.asList(fontNames));
        // Arial is preferred to Helvetica; menu and title fonts are bold 12, control text bold 11,
        // system and user text 11 and sub-text 9.
        if (families.contains("Arial")) {
            menuTextFont = new FontUIResource("Arial", Font.BOLD, 12);
            controlTextFont = new FontUIResource("Arial", Font.BOLD, 11);
            systemTextFont = new FontUIResource("Arial", Font.PLAIN, 11);
            userTextFont = new FontUIResource("Arial", Font.PLAIN, 11);
            subTextFont = new FontUIResource("Arial", Font.PLAIN, 9);
            windowTitleFont = new FontUIResource("Arial", Font.BOLD, 12);
        } else if (families.contains("Helvetica")) {
            menuTextFont = new FontUIResource("Helvetica", Font.BOLD, 12);
            controlTextFont = new FontUIResource("Helvetica", Font.BOLD, 11);
            systemTextFont = new FontUIResource("Helvetica", Font.PLAIN, 11);
            userTextFont = new FontUIResource("Helvetica", Font.PLAIN, 11);
            subTextFont = new FontUIResource("Helvetica", Font.PLAIN, 9);
            windowTitleFont = new FontUIResource("Helvetica", Font.BOLD, 12);
        }
    }

    /**
     * No initializers, so what the constructor assigns here is kept.
     */
    private FontUIResource controlTextFont;
    private FontUIResource systemTextFont;
    private FontUIResource userTextFont;
    private FontUIResource subTextFont;

    @Override
    public FontUIResource getControlTextFont() {
        // Example: without Arial or Helvetica and with no swing.plaf.metal.controlFont property,
        // the first call stores Dialog bold 12 and later calls return it.
        if (controlTextFont == null) {
            try {
                controlTextFont = new FontUIResource(loadFont("swing.plaf.metal.controlFont",
                        new Font("Dialog", Font.BOLD, 12)));
            } catch (Exception e) {
                controlTextFont = new FontUIResource("Dialog", Font.BOLD, 12);
            }
        }
        return controlTextFont;
    }

    @Override
    public FontUIResource getSystemTextFont() {
        if (systemTextFont == null) {
            try {
                systemTextFont = new FontUIResource(loadFont("swing.plaf.metal.systemFont",
                        new Font("Dialog", Font.PLAIN, 12)));
            } catch (Exception e) {
                systemTextFont = new FontUIResource("Dialog", Font.PLAIN, 12);
            }
        }
        return systemTextFont;
    }

    @Override
    public FontUIResource getUserTextFont() {
        if (userTextFont == null) {
            try {
                userTextFont = new FontUIResource(loadFont("swing.plaf.metal.userFont",
                        new Font("Dialog", Font.PLAIN, 12)));
            } catch (Exception e) {
                userTextFont = new FontUIResource("Dialog", Font.PLAIN, 12);
            }
        }
        return userTextFont;
    }

    @Override
    public FontUIResource getMenuTextFont() {
        if (menuTextFont == null) {
            try {
                // Menu and window-title fonts fall back on the control-font property as well, so
                // that one property drives all three.
                menuTextFont = new FontUIResource(loadFont("swing.plaf.metal.controlFont",
                        new Font("Dialog", Font.BOLD, 12)));
            } catch (Exception e) {
                menuTextFont = new FontUIResource("Dialog", Font.BOLD, 12);
            }
        }
        return menuTextFont;
    }

    @Override
    public FontUIResource getWindowTitleFont() {

        if (windowTitleFont == null) {
            try {
                windowTitleFont = new FontUIResource(loadFont("swing.plaf.metal.controlFont",
                        new Font("Dialog", Font.BOLD, 12)));
            } catch (Exception e) {
                windowTitleFont = new FontUIResource("Dialog", Font.BOLD, 12);
            }
        }
        return windowTitleFont;
    }

    @Override
    public FontUIResource getSubTextFont() {
        if (subTextFont == null) {
            try {
                // Sub-text has its own smallFont property and the smallest default, Dialog plain
                // 10.
                subTextFont = new FontUIResource(loadFont("swing.plaf.metal.smallFont",
                        new Font("Dialog", Font.PLAIN, 10)));
            } catch (Exception e) {
                subTextFont = new FontUIResource("Dialog", Font.PLAIN, 10);
            }
        }
        return subTextFont;
    }


    private Font loadFont(final String name, final Font defaultFont) {
        // Font.getFont returns defaultFont when the system property is unset and otherwise decodes
        // the property's value; running it in doPrivileged lets the property read use this class's
        // permissions under a security manager.
        return AccessController.doPrivileged(new PrivilegedAction<Font>() {
            
            public Font run() {
                return Font.getFont(name, defaultFont);
            }
        });
    }

    
    /**
     * This method and the four after it implement GradientTheme by returning the fixed gradient
     * fields.
     */
    public ColorUIResource getComponentGradientColorReflection() {
        return componentGradientColorReflection;
    }

    
    public ColorUIResource getComponentGradientColorShadow() {
        return componentGradientColorShadow;
    }

    
    public ColorUIResource getTextComponentGradientColorReflection() {
        return textComponentGradientColorReflection;
    }

    
    public ColorUIResource getTextComponentGradientColorShadow() {
        return textComponentGradientColorShadow;
    }


    /**
     * Returned unchanged by getBackgroundGradientShadow.
     */
    private final int backgroundGradientShadow = 32;


    
    public int getBackgroundGradientShadow() {
        return backgroundGradientShadow;
    }
}
