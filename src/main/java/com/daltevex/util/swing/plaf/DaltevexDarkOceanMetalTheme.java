/*
 * Ocean-based Metal theme with the same dark primary and secondary colours as the dark Kunststoff
 * theme, a mid-blue window background and its own control highlight. The constructor puts tree
 * expand and collapse icons into UIManager and stores fonts from Tahoma, else Arial, else
 * Helvetica in private fields; font getters are not overridden here.
 */
package com.daltevex.util.swing.plaf;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.Arrays;
import java.util.HashSet;

import javax.swing.ImageIcon;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.OceanTheme;

public class DaltevexDarkOceanMetalTheme extends OceanTheme {


    /**
     * Returned by getWindowBackground, replacing Ocean's own window colour.
     */
    private final ColorUIResource windowBackgroundColor = new ColorUIResource(119, 158, 209);
    /**
     * Same primary ramp as the dark Kunststoff theme, from (32,32,42) up to (200,200,234).
     */
    private final ColorUIResource primary1Color = new ColorUIResource(32, 32, 42);
    private final ColorUIResource primary2Color = new ColorUIResource(160, 160, 190);
    private final ColorUIResource primary3Color = new ColorUIResource(200, 200, 234);
    /**
     * Blue-grey secondaries, matching the dark Kunststoff theme.
     */
    private final ColorUIResource secondary1Color = new ColorUIResource(115, 128, 144);
    private final ColorUIResource secondary2Color = new ColorUIResource(135, 155, 175);
    private final ColorUIResource secondary3Color = new ColorUIResource(165, 183, 207);
    private final ColorUIResource navyColor = new ColorUIResource(51, 51,102);
    private final ColorUIResource blackColor = new ColorUIResource(0, 0, 0);
    private final ColorUIResource whiteColor = new ColorUIResource(255, 255, 255);
    /**
     * Returned by getControlHighlight instead of Ocean's value.
     */
    private final ColorUIResource controlHighlightColor = new ColorUIResource(215, 235, 235);

    @Override
    public ColorUIResource getControlHighlight() {
        return controlHighlightColor;
    }


    @Override
    public String getName() {
        // Same name as the other two themes here.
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

    @Override
    public ColorUIResource getWindowBackground() {
        // Overrides the window colour that would otherwise come from Ocean.
        return windowBackgroundColor;
    }

    private FontUIResource menuTextFont;
    private FontUIResource windowTitleFont;

    private final int backgroundGradientShadow = 32;

    public DaltevexDarkOceanMetalTheme() {
        super();

        // Icons are looked up next to this class without a null check, so both GIFs must be
        // present.
        ImageIcon collapsedIcon = new ImageIcon(getClass().getResource("collapsed.gif"));

        // UIManager entries are global, so every tree created after this constructor uses these
        // icons.
        UIManager.put("Tree.expandedIcon", new ImageIcon(getClass().getResource("expanded.gif")));
        UIManager.put("Tree.collapsedIcon", collapsedIcon);

        GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
        String[] fontNames = env.getAvailableFontFamilyNames();
        HashSet<String> families = new HashSet<String>(Arrays.asList(fontNames));
        // Tahoma is checked first and its branch sets no sub-text font, while the Arial and
        // Helvetica branches set all six.
        if (families.contains("Tahoma")) {
            menuTextFont = new FontUIResource("Tahoma", Font.BOLD, 12);
            controlTextFont = new FontUIResource("Tahoma", Font.BOLD, 11);
            systemTextFont = new FontUIResource("Tahoma", Font.PLAIN, 11);
            userTextFont = new FontUIResource("Tahoma", Font.PLAIN, 12);
            windowTitleFont = new FontUIResource("Tahoma", Font.BOLD, 12);
        } else if (families.contains("Arial")) {
            menuTextFont = new FontUIResource("Arial", Font.BOLD, 12);
            controlTextFont = new FontUIResource("Arial", Font.BOLD, 11);
            systemTextFont = new FontUIResource("Arial", Font.PLAIN, 11);
            userTextFont = new FontUIResource("Arial", Font.PLAIN, 12);
            subTextFont = new FontUIResource("Arial", Font.PLAIN, 9);
            windowTitleFont = new FontUIResource("Arial", Font.BOLD, 12);
        } else if (families.contains("Helvetica")) {
            menuTextFont = new FontUIResource("Helvetica", Font.BOLD, 12);
            controlTextFont = new FontUIResource("Helvetica", Font.BOLD, 11);
            systemTextFont = new FontUIResource("Helvetica", Font.PLAIN, 11);
            userTextFont = new FontUIResource("Helvetica", Font.PLAIN, 12);
            subTextFont = new FontUIResource("Helvetica", Font.PLAIN, 9);
            windowTitleFont = new FontUIResource("Helvetica", Font.BOLD, 12);
        }
    }

    /**
     * No initializers, so the constructor's assignments are not overwritten.
     */
    private FontUIResource controlTextFont;
    private FontUIResource systemTextFont;
    private FontUIResource userTextFont;
    private FontUIResource subTextFont;

}
