/*
 * Builds a hidden window that hosts a SimpleLogView. When out or err is set, it points System.out
 * or System.err at a PrintStream that feeds that view. A SecurityException from either redirect is
 * handed to Logging instead of aborting construction, and the window is still laid out.
 */
package com.daltevex.util.logging;

import com.daltevex.layoutmanager.HorizontalProportionalLayoutManager;
import com.daltevex.layoutmanager.RelativeProportionalConstraint;

import java.awt.Container;
import java.io.PrintStream;

import javax.swing.JFrame;

public class LoggingJFrame extends JFrame {

    public LoggingJFrame(String title) {
        this(title, true, true);
    }

    public LoggingJFrame(String title, boolean out, boolean err) {
        super(title);
        final SimpleLogView logView = new SimpleLogView(this, true);
        try {
            final PrintStream printStream = new PrintStream(new LogViewOutputStream(logView));
            if (err) {
                System.setErr(printStream);
            }
            if (out) {
                System.setOut(printStream);
            }
        } catch (SecurityException e) {
            Logging.getInstance().process(e);
        }
        final Container contentPane = getContentPane();
        contentPane.setLayout(new HorizontalProportionalLayoutManager());
        contentPane.add(logView, new RelativeProportionalConstraint());
        setSize(750, 300);
        validate();
        // The frame stays hidden until SimpleLogView.addLine shows it.
        setVisible(false);
    }

}
