/*
 * Applies the Kunststoff look and feel with DaltevexLightKunststoffMetalTheme and the same scroll
 * bar width and thumb colors the other actions use, then refreshes one component's tree. Unlike
 * the LookAndFeelAction subclasses, it holds a single component, runs the shared initialization
 * unconditionally and has no exist check.
 */
package com.daltevex.util.swing.plaf.action;

import com.incors.plaf.kunststoff.KunststoffLookAndFeel;
import com.daltevex.util.swing.plaf.DaltevexLightKunststoffMetalTheme;
import com.daltevex.util.swing.plaf.DaltevexLookAndFeel;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class DaltevexLightKunststoffLookAndFeelAction extends AbstractAction {
    /**
     * May be null, in which case no component tree is refreshed.
     */
    private final Component component;

    public DaltevexLightKunststoffLookAndFeelAction(Component component) {
        super("Acme Light Kunststoff");

        this.component = component;

        putValue(Action.SHORT_DESCRIPTION, "Acme Light Kunstoff Look and Feel");
    }

    public void actionPerformed(ActionEvent e) {
        DaltevexLookAndFeel.initLookAndFeel(true, true);

        try {
            KunststoffLookAndFeel laf = new KunststoffLookAndFeel();

            DaltevexLightKunststoffMetalTheme theme = new DaltevexLightKunststoffMetalTheme();
            KunststoffLookAndFeel.setCurrentTheme(theme);
            // One theme object serves as the Kunststoff color theme, its gradient theme and the
            // Metal theme, and all three are set before setLookAndFeel installs the look and feel.
            KunststoffLookAndFeel.setCurrentGradientTheme(theme);
            MetalLookAndFeel.setCurrentTheme(theme);

            UIManager.put("ScrollBar.width", new Integer(13));

            Color shadowColor = new Color(66, 106, 178);

            UIManager.put("ScrollBar.thumb", shadowColor);
            UIManager.put("ScrollBar.thumbHighlight", shadowColor.brighter());
            UIManager.put("ScrollBar.thumbShadow", shadowColor.darker());

            UIManager.setLookAndFeel(laf);
            if (component != null) {
                SwingUtilities.updateComponentTreeUI(component);
            }
        } catch (Exception ex) {
            // Only the message is printed, without a stack trace, and the UIManager entries
            // already written stay.
            System.out.println("Couldn't load Acme Light Kunstoff L&F " + ex);
        }
    }
}
