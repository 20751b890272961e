/*
 * Installs a Synthetica look and feel named by its class name, with optional frame decorations and
 * a screen menu bar setting, and refreshes the stored root components. A static block writes
 * license and rendering entries into UIManager once, when the class is initialized. Each instance
 * listens for UIManager property changes so that its selected state matches whether its look and
 * feel is the active one, and it is enabled only when that class can be found. Every failure while
 * applying is routed to Logging.
 */
package com.daltevex.util.swing.plaf.action;

import com.daltevex.util.logging.Logging;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.util.OS;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Locale;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class SyntheticaLookAndFeelAction extends LookAndFeelAction {

    static {
        // Runs once, before any constructor of this class, so these entries are in UIManager
        // before any instance applies a look and feel.
        UIManager.put("Synthetica.license.info", new String[]{"Licensee=Acme GmbH", "LicenseRegistrationNumber=YOUR_REGISTRATION_NUMBER", "Product=Synthetica", "LicenseType=Small Business License", "ExpireDate=--.--.----", "MaxVersion=2.999.999"});
        UIManager.put("Synthetica.license.key", "YOUR_SYNTHETICA_LICENSE_KEY");
        UIManager.put("SyntheticaAddons.license.info", new String[]{"Licensee=Acme GmbH", "LicenseRegistrationNumber=YOUR_REGISTRATION_NUMBER", "Product=SyntheticaAddons", "LicenseType=Small Business License", "ExpireDate=--.--.----", "MaxVersion=1.999.999"});
        UIManager.put("SyntheticaAddons.license.key", "YOUR_SYNTHETICA_ADDONS_LICENSE_KEY");
        UIManager.put("Synthetica.extendedFileChooser.rememberPreferences", false);
        UIManager.put("Synthetica.text.antialias", true);
    }

    private final String lookAndFeelClassName;
    private final boolean decorated;
    private final boolean screenMenuBar;

    public SyntheticaLookAndFeelAction(String name, String longName, String lookAndFeelClassName) {
        this(name, longName, lookAndFeelClassName, false);
    }

    public SyntheticaLookAndFeelAction(String name, String longName, String lookAndFeelClassName, boolean decorated) {
        // An absent property means true; a present one goes through Boolean.parseBoolean, so
        // "TRUE" gives true while "yes" or an empty value gives false.
        this(name, longName, lookAndFeelClassName, decorated, System.getProperty("daltevex.laf.useScreenMenuBar") != null ? Boolean.parseBoolean(System.getProperty("daltevex.laf.useScreenMenuBar")) : true);
    }

    public SyntheticaLookAndFeelAction(String name, String longName, String lookAndFeelClassName, boolean decorated, boolean screenMenuBar) {
        super(name, longName);

        this.lookAndFeelClassName = lookAndFeelClassName;
        this.decorated = decorated;
        this.screenMenuBar = screenMenuBar;

        // Fires on any UIManager property change, including a look and feel switch, so the
        // selected state also follows switches made by other actions.
        UIManager.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                setSelected(active());
            }
        });
        // The listener only reacts to later changes, so the current state is synced once here.
        setSelected(active());
        setEnabled(exist());
    }

    @Override
    public boolean exist() {
        Object lookAndFeelClass = null;
        try {
            lookAndFeelClass = Class.forName(lookAndFeelClassName, false, Thread.currentThread().getContextClassLoader());
        } catch (ClassNotFoundException ignored) {
            // A missing class counts as available in applet mode and as unavailable otherwise.
            return isApplet();
        }

        if (lookAndFeelClass != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean active() {
        // Matches the exact class name, so a subclass of the configured look and feel does not
        // count as active.
        return UIManager.getLookAndFeel().getClass().getName().equals(lookAndFeelClassName);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // These static defaults affect only frames and dialogs created afterwards, not ones
        // already shown.
        if (decorated) {
            JFrame.setDefaultLookAndFeelDecorated(true);
            JDialog.setDefaultLookAndFeelDecorated(true);
        }

        try {
            // In applet mode the screen menu bar argument is always false.
            SyntheticaLookAndFeel.setLookAndFeel(lookAndFeelClassName, true, screenMenuBar && !isApplet());
            if ("zh".equals(Locale.getDefault().getLanguage()) || "ja".equals(Locale.getDefault().getLanguage())) {
                // Use the Dialog font for Chinese and Japanese
                SyntheticaLookAndFeel.setFont("Dialog", 12);
            }
            if (rootComponents != null) {
                for (final Component rootComponent : rootComponents) {
                    // On Mac, frames are recreated before their UI is updated
                    if (OS.getCurrentOS() == OS.Mac) {
                        if (rootComponent instanceof JFrame) {
                            JFrame jFrame = (JFrame) rootComponent;
                            jFrame.dispose();
                            jFrame.setVisible(true);
                        }
                    }

                    SwingUtilities.updateComponentTreeUI(rootComponent);
                }
            }
        } catch (NoClassDefFoundError ex) {
            // The compiler forces this catch order: NoClassDefFoundError before Error and
            // RuntimeException before Exception, since a subtype caught after its supertype would
            // be unreachable. Together the four handlers log any Exception or Error.
            Logging.getInstance().process(ex);
        } catch (RuntimeException ex) {
            Logging.getInstance().process(ex);
        } catch (Exception ex) {
            Logging.getInstance().process(ex);
        } catch (Error ex) {
            Logging.getInstance().process(ex);
        }
    }

    @Override
    public String getClassname() {
        return lookAndFeelClassName;
    }
}
