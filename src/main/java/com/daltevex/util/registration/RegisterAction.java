/*
 * Swing action that collects a username and license key in a modal dialog, and stores a license in
 * the ApplicationModel once SimpleLicenseModel verifies it as Valid. setResourcesModel must come
 * before actionPerformed or showLicenseExpiredMessage, because the dialog's title and messages are
 * read from its PropertiesModel. Opening the dialog first builds a license from the saved username
 * and key, so a saved valid key is stored again and an expired one is reported. The action's name
 * follows the register label in the properties and is refreshed when they change.
 */
package com.daltevex.util.registration;

import com.daltevex.application.ApplicationModel;
import com.daltevex.license.LicenseModel;
import com.daltevex.license.SimpleLicenseModel;
import com.daltevex.resources.ResourcesModel;
import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;

import javax.swing.AbstractAction;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Opens a dialog for a user to enter license information.
 *
 */
public final class RegisterAction extends AbstractAction {

    private final ApplicationModel applicationModel;
    private JFrame mainFrame;
    private ResourcesModel resourcesModel;
    private PropertiesModel propertiesModel;
    /**
     * Kept as a field so the same instance can be detached from the old PropertiesModel when the
     * resources change.
     */
    private final PropertiesListener propertiesListener = new PropertiesListener() {
        public void propertiesChanged(PropertiesEvent e) {
            updateActionName(e.getPropertiesModel());
        }
    };

    public RegisterAction(ApplicationModel applicationModel) {
        this.applicationModel = applicationModel;
    }

    public void setMainFrame(JFrame mainFrame) {
        this.mainFrame = mainFrame;
    }

    public void setResourcesModel(ResourcesModel resourcesModel) {
        this.resourcesModel = resourcesModel;

        // Detaching first stops the old model from renaming this action after the switch.
        if (propertiesModel != null) {
            propertiesModel.removePropertiesListener(propertiesListener);
        }
        propertiesModel = resourcesModel.getPropertiesModel();
        if (propertiesModel != null) {
            propertiesModel.addPropertiesListener(propertiesListener);
        }
        // Also runs when the new model is null; the name then falls back to "Register...".
        updateActionName(propertiesModel);
    }

    private void storeLicenseModel(LicenseModel model) {
        applicationModel.setLicenseModel(model);
    }

    /**
     * Open a dialog and ask for entering the license for this application.
     *
     * @param e the event causing this action.
     */
    public final void actionPerformed(final ActionEvent e) {
        Runnable runnable = new Runnable() {
            public void run() {
                final JDialog dialog = new JDialog(mainFrame, (String) propertiesModel.getValue("action.register.title", "Enter License Data"), true);
                // With DO_NOTHING_ON_CLOSE, the dialog closes only through OK with a valid key or
                // through Cancel.
                dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
                final RegistrationView registrationView = new RegistrationView(propertiesModel);

                dialog.setContentPane(registrationView);
                registrationView.getOkButton().addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        handleRegistration(registrationView, dialog);
                    }
                });
                registrationView.getCancelButton().addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        dialog.dispose();
                    }
                });

                // Runs setData on the saved credentials, so a valid saved license is stored again
                // before the dialog shows.
                final LicenseModel licenseModel = loadLicenseData(propertiesModel);
                if (licenseModel.verify() == LicenseModel.State.Expired) {
                    showLicenseExpiredMessage(mainFrame);
                }

                dialog.pack();
                dialog.setLocationRelativeTo(mainFrame);
                // The dialog is modal, so this blocks until it is disposed; through invokeAndWait
                // below, callers off the event thread wait for it too.
                dialog.setVisible(true);
            }
        };
        // Swing components are built on the event dispatch thread, and invokeAndWait cannot be
        // called from that thread, hence the direct run here.
        if (SwingUtilities.isEventDispatchThread()) {
            runnable.run();
        } else {
            try {
                SwingUtilities.invokeAndWait(runnable);
            } catch (InterruptedException e1) {
                // An interruption, or an exception thrown by the dialog code, is printed and
                // actionPerformed returns normally.
                e1.printStackTrace();
            } catch (InvocationTargetException e1) {
                e1.printStackTrace();
            }
        }
    }

    private void handleRegistration(RegistrationView registrationView, JDialog dialog) {
        // setData already stores the model in applicationModel when it is valid, so only the
        // properties and saved preferences are updated here.
        final LicenseModel licenseModel = setData(registrationView.getUsername(), registrationView.getLicenseKey());
        LicenseModel.State state = licenseModel.verify();
        if (state == LicenseModel.State.Valid) {
            final PropertiesModel propertiesModel = resourcesModel.getPropertiesModel();
            // Saving the credentials lets loadLicenseData find them on the next start.
            propertiesModel.setValue("username", registrationView.getUsername());
            propertiesModel.setValue("licensekey", registrationView.getLicenseKey());
            resourcesModel.savePreferences();
            dialog.dispose();
        } else {
            // Each failure state shows its message and leaves the dialog open for another try.
            switch (state) {
                case InvalidLength:
                    JOptionPane.showMessageDialog(registrationView, propertiesModel.getValue("action.register.invalid.length", "The length of the key is invalid"));
                    break;
                case InvalidKey:
                    JOptionPane.showMessageDialog(registrationView, propertiesModel.getValue("action.register.invalid.key", "The key is invalid"));
                    break;
                case EmptyUsername:
                    JOptionPane.showMessageDialog(registrationView, propertiesModel.getValue("action.register.empty.username", "The username is empty"));
                    break;
                case EmptyKey:
                    JOptionPane.showMessageDialog(registrationView, propertiesModel.getValue("action.register.empty.key", "The key is empty"));
                    break;
                case Expired:
                    showLicenseExpiredMessage(registrationView);
                    break;
                default:
                    JOptionPane.showMessageDialog(registrationView, propertiesModel.getValue("action.register.unknown.error", "Unknown error"));
            }
        }
    }

    public void showLicenseExpiredMessage(final Component parent) {
        Runnable runnable = new Runnable() {
            public void run() {
                JOptionPane.showMessageDialog(parent, propertiesModel.getValue("action.register.expired", "The key has expired"));
            }
        };
        if (SwingUtilities.isEventDispatchThread()) {
            runnable.run();
        } else {
            try {
                SwingUtilities.invokeAndWait(runnable);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the license only when verify reports Valid, but returns it either way so callers can
     * inspect the failure state.
     */
    public LicenseModel setData(String username, String licenseKey) {
        final LicenseModel licenseModel = new SimpleLicenseModel(applicationModel, username, licenseKey);
        if (licenseModel.verify() == LicenseModel.State.Valid) {
            storeLicenseModel(licenseModel);
        } // else license is not stored.
        return licenseModel;
    }

    private void updateActionName(PropertiesModel propertiesModel) {
        String name = "Register";
        if (propertiesModel != null) {
            name = (String) propertiesModel.getValue("action.register.label", name);
        }
        // Example: a label of "Register" becomes the action name "Register...".
        putValue(AbstractAction.NAME, name + "...");
    }

    public LicenseModel loadLicenseData(PropertiesModel propertiesModel) {
        return setData((String) propertiesModel.getValue("username"), (String) propertiesModel.getValue("licensekey"));
    }

    public LicenseModel loadLicenseData(String username, String licensekey) {
        return setData(username, licensekey);
    }
}
