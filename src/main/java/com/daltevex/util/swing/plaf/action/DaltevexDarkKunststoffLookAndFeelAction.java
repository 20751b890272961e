/*
 * Switches Swing to the Kunststoff look and feel with a dark Daltevex theme and overrides the
 * scroll bar, tree, table and table header defaults. Each constructor stores the components to
 * refresh. actionPerformed installs the theme, puts the colour overrides, sets the look and feel,
 * then refreshes each stored root component tree.
 */
package com.daltevex.util.swing.plaf.action;

import com.incors.plaf.kunststoff.KunststoffLookAndFeel;
import com.daltevex.util.swing.plaf.DaltevexDarkKunststoffMetalTheme;
import com.daltevex.util.swing.plaf.DaltevexLookAndFeel;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Applies Kunststoff with a dark Daltevex theme and sets scroll bar, tree and table colours.
 */
public class DaltevexDarkKunststoffLookAndFeelAction extends LookAndFeelAction {

    /**
     * Goes through setRootComponents(Component...), so no arguments or a null first element give
     * an empty list rather than null.
     */
    public DaltevexDarkKunststoffLookAndFeelAction(Component... components) {
        super("daltevex-dark-kunstoff", "Daltevex Dark Kunststoff");

        setRootComponents(components);

        putValue(SHORT_DESCRIPTION, "Daltevex Dark Kunstoff Look and Feel");
    }

    /**
     * Stores the Iterable as given; null makes actionPerformed refresh no components.
     */
    public DaltevexDarkKunststoffLookAndFeelAction(Iterable<Component> rootComponents) {
        super("daltevex-dark-kunstoff", "Daltevex Dark Kunststoff");

        setRootComponents(rootComponents);

        putValue(SHORT_DESCRIPTION, "Daltevex Dark Kunstoff Look and Feel");
    }

    /**
     * Returns true without checking that the Kunststoff classes load, so findLookAndFeelAction
     * accepts this entry by name alone.
     */
    @Override
    public boolean exist() {
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Global Daltevex initialisation is skipped for applets.
        if (!isApplet()) {
            DaltevexLookAndFeel.initLookAndFeel(true, true);
        }

        try {
            // If the Kunststoff classes can't be loaded, this throws NoClassDefFoundError, an
            // Error that the catch below doesn't take, so it reaches the caller.
            KunststoffLookAndFeel kunstoffLookAndFeel = new KunststoffLookAndFeel();

            DaltevexDarkKunststoffMetalTheme theme = new DaltevexDarkKunststoffMetalTheme();
            // Themes are set before setLookAndFeel, since Metal-based look and feels read the
            // current theme when they install their defaults.
            KunststoffLookAndFeel.setCurrentTheme(theme);
            KunststoffLookAndFeel.setCurrentGradientTheme(theme);
            MetalLookAndFeel.setCurrentTheme(theme);

            // UIManager.put writes developer defaults, which outrank the look and feel's own
            // defaults and stay in place through this and later setLookAndFeel calls.
            UIManager.put("ScrollBar.width", new Integer(13));
            Color scrollColor = new Color(66, 106, 178);
            UIManager.put("ScrollBar.thumb", scrollColor);
            // Worked values: (66,106,178) gives brighter (94,151,254) and darker (46,74,124).
            UIManager.put("ScrollBar.thumbHighlight", scrollColor.brighter());
            UIManager.put("ScrollBar.thumbShadow", scrollColor.darker());

            UIManager.put("Tree.background", new Color(119, 158, 209));
            UIManager.put("Tree.textBackground", new Color(119, 158, 209));
            UIManager.put("Tree.foreground", new Color(0, 0, 0));
            UIManager.put("Tree.selectionForeground", new Color(255, 255, 255));
            UIManager.put("Tree.selectionBackground", new Color(194, 91, 91));

            UIManager.put("Table.background", new Color(119, 158, 209));
            UIManager.put("Table.foreground", new Color(0, 0, 0));
            UIManager.put("Table.selectionForeground", new Color(255, 255, 255));
            UIManager.put("Table.selectionBackground", new Color(194, 91, 91));
            UIManager.put("Table.gridColor", new Color(165, 183, 207));

            UIManager.put("TableHeader.background", new Color(0, 128, 178));
            UIManager.put("TableHeader.foreground", new Color(255, 255, 255));


            UIManager.setLookAndFeel(kunstoffLookAndFeel);

            if (rootComponents != null) {
                for (Component rootComponent : rootComponents) {
                    SwingUtilities.updateComponentTreeUI(rootComponent);
                }
            }
        } catch (Exception ex) {
            System.out.println("Couldn't load Daltevex Dark Kunstoff L&F " + ex);
        }
    }


}
