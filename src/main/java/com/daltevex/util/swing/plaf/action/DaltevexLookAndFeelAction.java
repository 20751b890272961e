/*
 * Installs plain MetalLookAndFeel with DaltevexMetalTheme and the shared scroll bar width and
 * thumb colors, then refreshes the stored root components.
 */
package com.daltevex.util.swing.plaf.action;

import com.daltevex.util.swing.plaf.DaltevexMetalTheme;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class DaltevexLookAndFeelAction extends LookAndFeelAction {

    public DaltevexLookAndFeelAction() {
        super("daltevex", "Acme Plain");
    }

    @Override
    public boolean exist() {
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            DaltevexMetalTheme theme = new DaltevexMetalTheme();
            // The theme is set first so the MetalLookAndFeel created below picks it up.
            MetalLookAndFeel.setCurrentTheme(theme);

            UIManager.put("ScrollBar.width", new Integer(13));

            Color shadowColor = new Color(66, 106, 178);

            UIManager.put("ScrollBar.thumb", shadowColor);
            UIManager.put("ScrollBar.thumbHighlight", shadowColor.brighter());
            // From (66, 106, 178), brighter gives (94, 151, 254) and darker gives (46, 74, 124).
            UIManager.put("ScrollBar.thumbShadow", shadowColor.darker());

            UIManager.setLookAndFeel(new MetalLookAndFeel());
            // Reached only when setLookAndFeel succeeded, so a failed switch is never marked
            // applied.
            setApplied();
            if (rootComponents != null) {
                for (Component rootComponent : rootComponents) {
                    SwingUtilities.updateComponentTreeUI(rootComponent);
                }
            }
        } catch (Exception ex) {
            System.out.println("Couldn't load Acme L&F " + ex);
        }
    }
}
