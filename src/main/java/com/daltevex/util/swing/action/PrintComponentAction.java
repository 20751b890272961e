/*
 * Prints a single AWT component. Each invocation wraps it in a ComponentPrintable and shows the
 * system print dialog, and it prints only if the user confirms. A PrinterException goes to the
 * logging facility instead of propagating.
 */
package com.daltevex.util.swing.action;

import com.daltevex.util.logging.Logging;
import com.daltevex.util.swing.print.ComponentPrintable;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.AbstractAction;

public class PrintComponentAction extends AbstractAction {

    private Component component;

    public PrintComponentAction(Component component) {
        // The name is fixed English text and is never updated from properties.
        super("Print...");
        this.component = component;
    }

    public void actionPerformed(ActionEvent e) {
        final PrinterJob printerJob = PrinterJob.getPrinterJob();
        printerJob.setPrintable(new ComponentPrintable(component));
        if (printerJob.printDialog()) {
            try {
                printerJob.print();
            } catch (PrinterException ex) {
                Logging.getInstance().process(ex);
            }
        }
    }

}
