/*
 * Metal theme with a dark palette that also supplies the gradient colours the Kunststoff look and
 * feel reads through GradientTheme. The constructor puts tree expand and collapse icons into
 * UIManager and, if Arial or else Helvetica is installed, fills every font field from that family.
 * Each font getter returns that field; when neither family was found the field is still null, so
 * the getter builds the font once from a system property through loadFont, falling back to a
 * Dialog font. Colour and gradient getters return fixed final fields.
 */
package com.daltevex.util.swing.plaf;

import com.incors.plaf.ColorUIResource2;
import com.incors.plaf.kunststoff.GradientTheme;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Arrays;
import java.util.HashSet;

import javax.swing.ImageIcon;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.MetalTheme;

public class DaltevexDarkKunststoffMetalTheme extends MetalTheme implements GradientTheme {

    private final ColorUIResource darkBlueColor = new ColorUIResource(0, 0, 127);
    /**
     * Primary colours run from near-black (32,32,42) through (160,160,190) to a light lavender
     * (200,200,234); Metal derives its focus, selection and control-shadow colours from these.
     */
    private final ColorUIResource primary1Color = new ColorUIResource(32, 32, 42);
    private final ColorUIResource primary2Color = new ColorUIResource(160, 160, 190);
    private final ColorUIResource primary3Color = new ColorUIResource(200, 200, 234);
    /**
     * Blue-grey secondaries, darkest first, from which Metal takes control and background colours.
     */
    private final ColorUIResource secondary1Color = new ColorUIResource(115, 128, 144);
    private final ColorUIResource secondary2Color = new ColorUIResource(135, 155, 175);
    private final ColorUIResource secondary3Color = new ColorUIResource(165, 183, 207);
    private final ColorUIResource navyColor = new ColorUIResource(51, 51,102);
    private final ColorUIResource blackColor = new ColorUIResource(0, 0, 0);
    private final ColorUIResource whiteColor = new ColorUIResource(255, 255, 255);
    /**
     * Returned by getControlHighlight, replacing the value Metal would otherwise derive from the
     * secondary colours.
     */
    private final ColorUIResource controlHighlightColor = new ColorUIResource(215, 235, 235);

    @Override
    public ColorUIResource getControlHighlight() {
        return controlHighlightColor;
    }


    @Override
    public String getName() {
        // Each of the three themes in this package reports "Daltevex", so the name does not tell
        // them apart.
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
     * Set only by the constructor and only when Arial or Helvetica exists; otherwise filled lazily
     * by the getters.
     */
    private FontUIResource menuTextFont;
    private FontUIResource windowTitleFont;

    /**
     * Colours handed to the Kunststoff painter for component and text-component gradients; the
     * text-component shadow is deliberately null and is returned as such.
     */
    private final ColorUIResource componentGradientColorReflection = new ColorUIResource2(245, 245, 255, 96);
    private final ColorUIResource componentGradientColorShadow = new ColorUIResource2(0, 0, 10, 48);
    private final ColorUIResource textComponentGradientColorReflection = new ColorUIResource2(0, 0, 10, 32);
    private final ColorUIResource textComponentGradientColorShadow = null;

    /**
     * Returned unchanged by getBackgroundGradientShadow.
     */
    private final int backgroundGradientShadow = 32;

    public DaltevexDarkKunststoffMetalTheme() {
        super();

        // Both GIFs are looked up next to this class with no null check, so they must be on the
        // classpath for construction to succeed.
        ImageIcon collapsedIcon = new ImageIcon(getClass().getResource("collapsed.gif"));

        // UIManager.put is global: building this theme replaces the tree icons for every tree
        // created afterwards, whether or not the theme is installed.
        UIManager.put("Tree.expandedIcon", new ImageIcon(getClass().getResource("expanded.gif")));
        UIManager.put("Tree.collapsedIcon", collapsedIcon);

        GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
        String[] fontNames = env.getAvailableFontFamilyNames();
        // Family names go into a set so each family check is a hash lookup rather than a scan of
        // every installed font.
        HashSet<String> families = new HashSet<String>(Arrays.asList(fontNames));
        // Arial wins over Helvetica; sizes are 12 bold for menus and window titles, 11 for
        // control, system and user text and 9 for sub-text.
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
     * Declared without initializers, so the values the constructor stores here are kept.
     */
    private FontUIResource controlTextFont;
    private FontUIResource systemTextFont;
    private FontUIResource userTextFont;
    private FontUIResource subTextFont;

    @Override
    public FontUIResource getControlTextFont() {
        // Example: with no Arial or Helvetica and no swing.plaf.metal.controlFont property set,
        // this yields Dialog bold 12 and caches it for later calls.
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
                // Menu text reads the control-font property, so overriding that property changes
                // control, menu and window-title fonts together.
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
                // Sub-text is the only font with a 10-point default and its own smallFont
                // property.
                subTextFont = new FontUIResource(loadFont("swing.plaf.metal.smallFont",
                        new Font("Dialog", Font.PLAIN, 10)));
            } catch (Exception e) {
                subTextFont = new FontUIResource("Dialog", Font.PLAIN, 10);
            }
        }
        return subTextFont;
    }


    private Font loadFont(final String name, final Font defaultFont) {
        // Font.getFont reads the named system property and decodes it, returning defaultFont when
        // it is unset; doPrivileged lets that property read run with this class's permissions
        // under a security manager.
        return AccessController.doPrivileged(new PrivilegedAction<Font>() {
            
            public Font run() {
                return Font.getFont(name, defaultFont);
            }
        });
    }

    
    /**
     * The five methods from here on satisfy GradientTheme and hand the Kunststoff painter the
     * fixed gradient values above.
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

    
    public int getBackgroundGradientShadow() {
        return backgroundGradientShadow;
    }
}
