/*
 * Swing action that clears any pending scheduled check and launches the install4j application with
 * the given id, passing no arguments and an UpdateCallback.
 */
package com.daltevex.util.update;

import com.install4j.api.launcher.ApplicationLauncher;
import com.install4j.api.update.UpdateScheduleRegistry;

import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;

public class UpdateAction extends AbstractAction {

    private final String applicationId;

    public UpdateAction(String applicationId) {
        super("Update...");
        this.applicationId = applicationId;
    }

    public void actionPerformed(ActionEvent e) {
        // Resets the schedule so a pending scheduled check does not fire again after this manual
        // update.
        UpdateScheduleRegistry.checkAndReset();
        try {
            ApplicationLauncher.launchApplication(applicationId, null, true, new UpdateCallback());
        } catch (IOException ex) {
            // Launch failures are printed to standard error and not reported to the user.
            ex.printStackTrace();
        }
    }

}
