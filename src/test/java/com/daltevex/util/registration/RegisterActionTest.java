/*
 * Checks the registration prompt that appears while license data is checked. Each invalid username
 * or key gets its own message, and cancelling makes the start path call System.exit with -1 and
 * leaves no license model. A SecurityManager turns the exit into a SecurityException so the JVM
 * keeps running. The license check runs on its own thread because it blocks on the dialog, while
 * this thread fills in the fields and answers the message boxes.
 */
package com.daltevex.util.registration;

import com.daltevex.application.ApplicationModel;
import com.daltevex.resources.ResourcesModel;

import java.security.Permission;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import static com.daltevex.test.Windows.answer;
import static com.daltevex.test.Windows.await;
import static com.daltevex.test.Windows.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class RegisterActionTest {

    private final ApplicationModel applicationModel = new ApplicationModel("Test");
    private final ResourcesModel resourcesModel = new ResourcesModel(ResourcesModel.DEFAULT_PATH, ResourcesModel.DEFAULT_BUNDLE, Locale.ENGLISH, null);

    @Test
    void everyRefusedKeyGivesItsMessageAndTheStartExits() throws Exception {
        final RegisterAction registerAction = new RegisterAction(applicationModel);
        final AtomicReference<Object> exitStatus = new AtomicReference<Object>();
        // Grants every permission but records and blocks exit so the status can be asserted; the
        // finally block removes it.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission permission) {
            }

            public void checkExit(int status) {
                exitStatus.set(status);
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Thread start = new Thread(() -> {
                try {
                    // The SecurityException from the blocked exit is the expected way out of this
                    // call.
                    LicenseHelper.checkLicenseData(applicationModel, registerAction, resourcesModel, new JFrame());
                } catch (SecurityException expected) {
                }
            });
            start.start();
            RegistrationView view = await(RegistrationView.class, null);
            assertEquals("The username is empty", register(view, "", ""));
            assertEquals("The key is empty", register(view, "user", " "));
            assertEquals("The key is invalid", register(view, "user", "ABCD-EFGH-IJKL"));
            SwingUtilities.invokeAndWait(() -> view.getCancelButton().doClick());
            // Waits up to ten seconds for the check thread to end after the cancel.
            start.join(10000);
            assertEquals(-1, exitStatus.get());
            assertNull(applicationModel.getLicenseModel());
        } finally {
            System.setSecurityManager(null);
        }
    }

    /**
     * Fills the fields on the event thread and clicks OK later so the modal message box can open.
     * It then returns, as a string, what answer reports for that box after answering it with OK.
     */
    private String register(RegistrationView view, String username, String key) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The view's first text field is taken as the username and the second as the key.
            JTextField[] fields = find(view, JTextField.class).toArray(new JTextField[0]);
            fields[0].setText(username);
            fields[1].setText(key);
        });
        SwingUtilities.invokeLater(() -> view.getOkButton().doClick());
        return String.valueOf(answer(JOptionPane.OK_OPTION));
    }
}
