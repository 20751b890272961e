/*
 * Installs MetalLookAndFeel with DaltevexLightOceanMetalTheme after writing scroll bar and tabbed
 * pane entries into UIManager, then refreshes every given root component.
 * DaltevexLightLookAndFeelAction builds this action as its first choice and calls setApplied
 * itself, which this class does not do.
 */
package com.daltevex.util.swing.plaf.action;

import com.daltevex.util.swing.plaf.DaltevexLightOceanMetalTheme;
import com.daltevex.util.swing.plaf.DaltevexLookAndFeel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class DaltevexLightOceanLookAndFeelAction extends LookAndFeelAction {

    public DaltevexLightOceanLookAndFeelAction(final Iterable<Component> rootComponents) {
        super("daltevex-light-ocean", "Acme Ocean");

        // The inherited field is assigned directly; a null Iterable is allowed and skips the
        // refresh loop.
        this.rootComponents = rootComponents;

        putValue(Action.SHORT_DESCRIPTION, "Acme Ocean Look and Feel");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        DaltevexLookAndFeel.initLookAndFeel(true, true);

        try {
            UIManager.put("ScrollBar.width", new Integer(13));

            Color shadowColor = new Color(66, 106, 178);

            UIManager.put("ScrollBar.thumb", shadowColor);
            UIManager.put("ScrollBar.thumbHighlight", shadowColor.brighter());
            UIManager.put("ScrollBar.thumbShadow", shadowColor.darker());


            DaltevexLightOceanMetalTheme theme = new DaltevexLightOceanMetalTheme();

            // Zero insets on every side leave no gap between a tabbed pane's content border and
            // its content.
            UIManager.put("TabbedPane.contentBorderInsets", new Insets(0, 0, 0, 0));

            // Setting the theme before creating the MetalLookAndFeel lets the new instance build
            // its defaults from it.
            MetalLookAndFeel.setCurrentTheme(theme);
            UIManager.setLookAndFeel(new MetalLookAndFeel());
            if (rootComponents != null) {
                //	noinspection Convert2streamapi
                for (Component rootComponent : rootComponents) {
                    SwingUtilities.updateComponentTreeUI(rootComponent);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // The stack trace is printed before the message, and the entries already put into
            // UIManager remain.
            System.out.println("Couldn't load Acme Light Ocean L&F");
        }
    }

    @Override
    public boolean exist() {
        return true;
    }
}
