/*
 * Swing action that tells the user they already run the latest version, using an information
 * dialog shown later on the event thread.
 */
package com.daltevex.util.update;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class NoUpdateAction extends AbstractAction {

    private final Component parent;

    public NoUpdateAction(Component parent) {
        super("No update...");

        this.parent = parent;
    }

    public void actionPerformed(ActionEvent e) {
        // Deferred with invokeLater, so the caller returns before the dialog blocks.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                JOptionPane.showMessageDialog(parent, "You are already using the latest version!", "Check for Update", JOptionPane.INFORMATION_MESSAGE);
            }
        });
    }

}
