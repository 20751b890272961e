package com.daltevex.util.swing.plaf.action;

import java.awt.event.ActionEvent;

/**
 * "Light" entry that delegates to another action and passes the same root components along.
 */
public class DaltevexLightLookAndFeelAction extends LookAndFeelAction {

    public DaltevexLightLookAndFeelAction() {
        super("daltevex-light", "Acme Light");
    }

    @Override
    public boolean exist() {
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // If the Ocean action cannot be linked, NoClassDefFoundError is raised here and the
        // Kunststoff action is used instead.
        try {
            DaltevexDarkOceanLookAndFeelAction lookAndFeelAction = new DaltevexDarkOceanLookAndFeelAction(rootComponents);
            lookAndFeelAction.actionPerformed(new ActionEvent(this, 0, null));
        } catch (NoClassDefFoundError ex) {
            DaltevexDarkKunststoffLookAndFeelAction lookAndFeelAction = new DaltevexDarkKunststoffLookAndFeelAction(rootComponents);
            lookAndFeelAction.actionPerformed(new ActionEvent(this, 0, null));
        }
    }
}
