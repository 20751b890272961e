/*
 * Swing action that asks the user, in a Yes/No dialog naming the application from
 * ApplicationModel, whether to update now. On Yes it passes the original event to the given
 * UpdateAction.
 */
package com.daltevex.util.update;

import com.daltevex.application.ApplicationModel;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class NewUpdateAction extends AbstractAction {

    private final Component parent;
    private final ApplicationModel applicationModel;
    private final UpdateAction updateAction;

    public NewUpdateAction(Component parent, ApplicationModel applicationModel, UpdateAction updateAction) {
        super("No update...");

        this.parent = parent;
        this.applicationModel = applicationModel;
        this.updateAction = updateAction;
    }

    public void actionPerformed(final ActionEvent e) {
        // Defers the dialog to the event thread, so actionPerformed returns at once and the dialog
        // opens after the current event finishes.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                int result = JOptionPane.showConfirmDialog(parent, "A new version of " + applicationModel.getName() + " is available! Do you want to update now?", "New version available", JOptionPane.YES_NO_OPTION);
                // No, or closing the dialog, leaves the update untouched.
                if (result == JOptionPane.YES_OPTION) {
                    updateAction.actionPerformed(e);
                }
            }
        });
    }
}
