/*
 * Runs the startup license check. When the stored license model is missing or not valid, it opens
 * the registration dialog. After the dialog returns it checks again and ends the process with
 * status -1 if there is still no valid license. With a null RegisterAction, neither overload does
 * anything.
 */
package com.daltevex.util.registration;

import com.daltevex.application.ApplicationModel;
import com.daltevex.license.LicenseModel;
import com.daltevex.resources.ResourcesModel;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

public class LicenseHelper {
    /**
     * Hands the resources to registerAction, which needs them for its dialog, then checks as below.
     */
    public static void checkLicenseData(ApplicationModel applicationModel, RegisterAction registerAction, ResourcesModel resourcesModel, JFrame mainFrame) {
        if (registerAction != null) {
            registerAction.setResourcesModel(resourcesModel);
        }
        checkLicenseData(applicationModel, registerAction, mainFrame);
    }

    public static void checkLicenseData(ApplicationModel applicationModel, RegisterAction registerAction, JFrame mainFrame) {
        if (registerAction != null) {
            registerAction.setMainFrame(mainFrame);
            LicenseModel licenseModel = applicationModel.getLicenseModel();
            if (licenseModel == null) {
                // actionPerformed opens a modal dialog and returns only after it closes, so the
                // recheck below sees whatever the user registered.
                registerAction.actionPerformed(new ActionEvent(registerAction, 0, null));
            } else if (licenseModel.verify() != LicenseModel.State.Valid) {
                if (licenseModel.verify() == LicenseModel.State.Expired) {
                    // An expired license gets its own message before the dialog opens.
                    registerAction.showLicenseExpiredMessage(mainFrame);
                }
                registerAction.actionPerformed(new ActionEvent(registerAction, 0, null));
            }
            // Read again because a successful registration stores a new model in applicationModel.
            licenseModel = applicationModel.getLicenseModel();
            if (licenseModel == null || licenseModel.verify() != LicenseModel.State.Valid) {
                System.err.println("License check failed! Exiting...");
                System.exit(-1);
            }
        }
    }
}
