/*
 * Applies the dark Daltevex look by running the Ocean variant and, if one of its classes can't be
 * loaded, the Kunststoff variant, each given this action's root components and applet flag.
 */
package com.daltevex.util.swing.plaf.action;

import java.awt.event.ActionEvent;

public class DaltevexDarkLookAndFeelAction extends LookAndFeelAction {

    public DaltevexDarkLookAndFeelAction() {
        super("daltevex-dark", "Daltevex Dark");
    }

    @Override
    public boolean exist() {
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            LookAndFeelAction action = new DaltevexDarkOceanLookAndFeelAction(rootComponents);
            action.setApplet(isApplet());
            action.actionPerformed(new ActionEvent(this, 0, null));

        } catch (NoClassDefFoundError error) {
            LookAndFeelAction action = new DaltevexDarkKunststoffLookAndFeelAction(rootComponents);
            action.setApplet(isApplet());
            action.actionPerformed(new ActionEvent(this, 0, null));
        }
        // Records this entry rather than the delegate as applied, so getCurrentLookAndFeelName
        // reports this name; it is skipped if the fallback also throws.
        setApplied();
    }
}
