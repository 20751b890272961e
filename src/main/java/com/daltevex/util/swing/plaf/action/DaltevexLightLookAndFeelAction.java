package com.daltevex.util.swing.plaf.action;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Iterator;

/**
 * "Light" entry that prefers the Ocean-based light variant and falls back to Kunststoff.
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
        // Kunststoff action is used instead; it refreshes only the first root component.
        try {
            DaltevexLightOceanLookAndFeelAction lookAndFeelAction = new DaltevexLightOceanLookAndFeelAction(rootComponents);
            lookAndFeelAction.actionPerformed(new ActionEvent(this, 0, null));
        } catch (NoClassDefFoundError ex) {
            Iterator<Component> roots = rootComponents != null ? rootComponents.iterator() : null;
            DaltevexLightKunststoffLookAndFeelAction lookAndFeelAction = new DaltevexLightKunststoffLookAndFeelAction(roots != null && roots.hasNext() ? roots.next() : null);
            lookAndFeelAction.actionPerformed(new ActionEvent(this, 0, null));
        }
        setApplied();
    }
}
