/*
 * Prints a component on one page through the standard page and print dialogs, using
 * JComponentPrintable with uniform scaling. The repaint manager's double buffering is switched off
 * for the whole job and switched on again afterwards. One constructor takes a component and
 * enables the action only when there is a component and any installed security manager allows
 * print jobs. The other takes its name and icon from a resources model, follows name changes, and
 * binds both the shortcut and the mnemonic to P.
 */
package com.daltevex.util.swing.print;

import com.daltevex.resources.ResourcesModel;
import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.util.logging.Logging;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;
import javax.swing.RepaintManager;

/**
 * Action to print a Swing or AWT <code>Component</code> scaling it to fit the whole page.<p>
 */
public class PrintComponentAction extends AbstractAction {

    private Component component;

    private String propertyKey;

    public PrintComponentAction(String name, Component component) {
        super(name);
        // Assigned before checkPrintAccess, which reads it to decide whether the action is
        // enabled.
        this.component = component;
        checkPrintAccess();
    }

    /**
     * @param resourcesModel resources for creating the icon and name
     * @param propertyName   key of the name property
     */
    public PrintComponentAction(ResourcesModel resourcesModel, String propertyName) {
        // No component is set here, so actionPerformed does nothing until setComponent supplies
        // one.
        this.propertyKey = propertyName;

        URL url = resourcesModel.getUrl("Print16.gif");
        if (url != null) {
            putValue(Action.SMALL_ICON, new ImageIcon(url));
        }

        final PropertiesModel propertiesModel = resourcesModel.getPropertiesModel();

        updateName(propertiesModel);

        if (propertiesModel != null) {

            propertiesModel.addPropertiesListener(new PropertiesListener() {

                public void propertiesChanged(PropertiesEvent event) {
                    updateName(propertiesModel);
                }

            });

        }

        putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_P, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        putValue(Action.MNEMONIC_KEY, KeyEvent.VK_P);
    }

    public void actionPerformed(ActionEvent actionEvent) {

        if (component != null) {

            try {

                PrinterJob pjob = PrinterJob.getPrinterJob();

                // Switched off before the dialogs open; the finally block switches it on again
                // even if printing throws. It is set to enabled whatever its earlier state was.
                disableDoubleBuffering(component);

                // Select either portrait or landscape.
                PageFormat defaultPage = pjob.defaultPage();
                // Landscape is the orientation offered first in the page dialog.
                defaultPage.setOrientation(PageFormat.LANDSCAPE);
                PageFormat pf = pjob.pageDialog(defaultPage);

                // pageDialog returns the very object it was given when the user cancels; in that
                // case the printable is set without a format, so the job uses its own default
                // page.
                if (!pf.equals(defaultPage)) {
                    pjob.setPrintable(createPrintable(), pf);
                } else {
                    pjob.setPrintable(createPrintable());
                }

                // Print unless the user cancels the print dialog
                if (pjob.printDialog()) {
                    pjob.print();
                }
            } catch (PrinterException e) {
                // Printer errors are logged and not rethrown.
                Logging.getInstance().process(e);
            } finally {
                enableDoubleBuffering(component);
            }
        }
    }

    private JComponentPrintable createPrintable() {
        return new JComponentPrintable(component, true);
    }

    public void setComponent(Component component) {
        this.component = component;
        setEnabled(component != null);
    }

    /**
     * An exception from the security check, or a null component, leaves the action disabled.
     */
    private void checkPrintAccess() {
        boolean enabled = true;
        if (component == null) {
            enabled = false;
        }
        try {
            SecurityManager sm = System.getSecurityManager();
            if (sm != null) {
                sm.checkPrintJobAccess();
            }
            setEnabled(enabled);
        } catch (Exception e) {
            setEnabled(false);
        }
    }

    /**
     * The model's name gets "..." added; with no model or no key the name is "Print...".
     */
    private void updateName(PropertiesModel propertiesModel) {
        String name = "Print...";
        if (propertiesModel != null && propertiesModel.isAvailable(propertyKey)) {
            name = ((String) propertiesModel.getValue(propertyKey)) + "...";
        }
        putValue(Action.NAME, name);
    }

    /**
     * Disables the RepaintManager's <i>double buffering</i>.
     */
    public static void disableDoubleBuffering(Component c) {
        // The manager comes from RepaintManager.currentManager, so the change applies to every
        // component painted through that manager, not only to c.
        RepaintManager currentManager = RepaintManager.currentManager(c);
        currentManager.setDoubleBufferingEnabled(false);
    }

    /**
     * Enables the RepaintManager's <i>double buffering</i>.
     */
    public static void enableDoubleBuffering(Component c) {
        RepaintManager currentManager = RepaintManager.currentManager(c);
        currentManager.setDoubleBufferingEnabled(true);
    }
}
