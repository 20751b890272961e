/*
 * Installs MetalLookAndFeel with either the Ocean theme or the default Metal theme, chosen by a
 * theme name fixed at construction, and refreshes the stored root components. The no-argument
 * constructor registers as "metal" with the default theme.
 */
package com.daltevex.util.swing.plaf.action;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTheme;

public class MetalLookAndFeelAction extends LookAndFeelAction {

    private final String themeName;
    /**
     * Created lazily on the first actionPerformed and reused by every later call.
     */
    private MetalTheme theme;

    public MetalLookAndFeelAction() {
        super("metal", "Metal");
        themeName = "default";
    }

    public MetalLookAndFeelAction(String name, String displayName, String themeName) {
        super(name, displayName);
        this.themeName = themeName;
    }

    @Override
    public boolean exist() {
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            if (theme == null) {
                if (themeName.equals("ocean")) {
                    try {
                        // Loaded reflectively by name, so a runtime without OceanTheme falls back
                        // to DefaultMetalTheme instead of failing; other reflection errors reach
                        // the outer catch.
                        theme = (MetalTheme) Class.forName("javax.swing.plaf.metal.OceanTheme").newInstance();
                    } catch (ClassNotFoundException ex) {
                        theme = new DefaultMetalTheme();
                    }
                }
                else {
                    // Any name other than "ocean", such as "default", selects DefaultMetalTheme.
                    theme = new DefaultMetalTheme();
                }
            }
            MetalLookAndFeel.setCurrentTheme(theme);
            UIManager.setLookAndFeel(new MetalLookAndFeel());
            setApplied();
            if (rootComponents != null) {
                for (Component rootComponent : rootComponents) {
                    SwingUtilities.updateComponentTreeUI(rootComponent);
                }
            }
        } catch (Exception ex) {
            System.out.println("Couldn't load Metal L&F " + ex);
            ex.printStackTrace();
        }
    }
}
