/*
 * Prints a Swing component after letting the user choose page setup and printer. The label comes
 * from action.print.label plus an ellipsis, or Print..., and is refreshed on property changes. The
 * action is enabled only while a component is set and any security manager allows print jobs.
 * Double buffering is switched off on the repaint manager for the print run and switched back on
 * afterwards.
 */
package com.daltevex.util.swing.action;

import com.daltevex.resources.ResourcesModel;
import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.util.logging.Logging;
import com.daltevex.util.swing.print.A4PortraitPaper;
import com.daltevex.util.swing.print.JComponentPrintable;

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

public class PrintJComponentAction extends AbstractAction {

    private Component component;

    /**
     * Without a component the action starts disabled, and setComponent can supply one later.
     */
    public PrintJComponentAction(PropertiesModel propertiesModel) {
        this(null, propertiesModel);
    }

    public PrintJComponentAction(Component component, ResourcesModel resources) {
        // Delegating first means name, enabled state and shortcuts are set before the icon is
        // added.
        this(component, resources.getPropertiesModel());
        URL url = resources.getUrl("Print16.gif");
        if (url != null) {
            putValue(SMALL_ICON, new ImageIcon(url));
        }
    }

    public PrintJComponentAction(Component component) {
        // The cast selects the PropertiesModel overload over the ResourcesModel one, which a bare
        // null would make ambiguous.
        this(component, (PropertiesModel) null);
    }

    public PrintJComponentAction(Component component, final PropertiesModel propertiesModel) {
        updateName(propertiesModel);
        if (propertiesModel != null) {
            propertiesModel.addPropertiesListener(new PropertiesListener() {
                public void propertiesChanged(PropertiesEvent event) {
                    updateName(propertiesModel);
                }
            });
        }

        this.component = component;
        updateEnabled();

        // The menu shortcut mask is Ctrl on most platforms and Command on macOS.
        putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_P,
                Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        putValue(MNEMONIC_KEY, new Integer('P'));
    }

    public void actionPerformed(ActionEvent e) {
        final PrinterJob printerJob = PrinterJob.getPrinterJob();
        final JComponentPrintable jComponentPrintable = new JComponentPrintable(component, false);
        // With double buffering off, the component paints directly into the printer graphics
        // instead of an offscreen image.
        disableDoubleBuffering(component); // Turn off double buffering
        printerJob.setPrintable(jComponentPrintable);

        PageFormat pageFormat = printerJob.defaultPage();
        // Landscape is set first. setPaper then replaces only the paper, so the A4 sheet keeps the
        // landscape orientation.
        pageFormat.setOrientation(PageFormat.LANDSCAPE);

        pageFormat.setPaper(new A4PortraitPaper());
        // When the dialog is cancelled, pageDialog returns the very object passed in; when
        // confirmed, it returns a new PageFormat with the user's choices.
        PageFormat selectedFormat = printerJob.pageDialog(pageFormat);

        // Only a confirmed page setup is attached to the printable. After a cancel, the printable
        // is registered without a format, so the job's own default page applies rather than the
        // landscape A4 prepared above.
        if (!selectedFormat.equals(pageFormat)) {
            printerJob.setPrintable(jComponentPrintable, selectedFormat);
        } else {
            printerJob.setPrintable(jComponentPrintable);
        }

        // Cancelling the print dialog skips printing, and a PrinterException is logged rather than
        // thrown.
        if (printerJob.printDialog()) {
            try {
                printerJob.print();
            } catch (PrinterException ex) {
                Logging.getInstance().process(ex);
            }
        }
        // Runs whether or not the user printed, so a cancelled dialog also restores buffering.
        enableDoubleBuffering(component); // Turn double buffering back on
    }

    /**
     * Passing null disables the action.
     */
    public void setComponent(Component component) {
        this.component = component;
        updateEnabled();
    }

    private void updateEnabled() {
        boolean enabled;
        if (component == null) {
            enabled = false;
        } else {
            enabled = true;
        }

        // A security manager that refuses print-job access throws here, which leaves the action
        // disabled even when a component is set.
        try {
            final SecurityManager sm = System.getSecurityManager();
            if (sm != null) {
                sm.checkPrintJobAccess();
            }
            setEnabled(enabled);
        } catch (Exception e) {
            setEnabled(false);
        }
    }

    private void updateName(PropertiesModel propertiesModel) {
        String label = "Print...";

        if (propertiesModel != null) {
            if (propertiesModel.isAvailable("action.print.label")) {
                // A label of Drucken becomes Drucken...; without the key, the default Print... is
                // kept.
                label = ((String) propertiesModel.getValue("action.print.label")) + "...";
            }
        }

        putValue(Action.NAME, label);
    }

    /**
     * Disables double buffering globally, to be called before printing.
     *
     * @param c The component whose repaint manager is used
     */
    public static void disableDoubleBuffering(Component c) {
        // The component only selects which repaint manager is used; the setting then applies to
        // everything that manager paints.
        RepaintManager currentManager = RepaintManager.currentManager(c);
        currentManager.setDoubleBufferingEnabled(false);
    }

    /**
     * Re-enables double buffering globally.
     */
    public static void enableDoubleBuffering(Component c) {
        RepaintManager currentManager = RepaintManager.currentManager(c);
        currentManager.setDoubleBufferingEnabled(true);
    }

}
