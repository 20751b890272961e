/*
 * Shows appended log text in a scrolling read-only area, with buttons to clear it, copy it to the
 * clipboard, save it to a file and hide the window. When snooze is enabled, a further button hides
 * the window for two minutes. addLine is the entry point for text: it keeps the view scrolled to
 * the bottom and reopens the hidden parent frame once the snooze deadline has passed. Every way of
 * closing hides the frame rather than disposing it, so later lines can show it again.
 */
package com.daltevex.util.logging;

import com.daltevex.layoutmanager.HorizontalProportionalLayoutManager;
import com.daltevex.layoutmanager.PreferredProportionalConstraint;
import com.daltevex.layoutmanager.RelativeProportionalConstraint;
import com.daltevex.layoutmanager.VerticalProportionalLayoutManager;
import com.daltevex.util.date.DateHelper;
import com.daltevex.util.swing.MFileChooser;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class SimpleLogView extends LogView {

    private JFrame frame;
    private JTextArea textArea;
    private JScrollBar scrollBar;
    /**
     * Deadline before which addLine will not reopen the frame. It starts at construction time, so
     * the first line after that shows the frame.
     */
    private Date snoozeUntil;
    /**
     * When false, addLine never shows the frame and the snooze button is left out of the panel.
     */
    private boolean snoozeEnabled;

    public SimpleLogView(final JFrame parentFrame, boolean snooze) {
        this.frame = parentFrame;
        this.snoozeEnabled = snooze;
        snoozeUntil = new Date();

        // create text area for debugging information
        textArea = new JTextArea();
        textArea.setEditable(false);
        textArea.setTabSize(4);
        JScrollPane pane = new JScrollPane(textArea, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        // Kept so addLine can jump to the bottom after each append.
        scrollBar = pane.getVerticalScrollBar();

        // create buttons
        final JButton clearButton = new JButton("Clear");
        clearButton.setToolTipText("Clear debugging log.");
        clearButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                textArea.setText("");
            }
        });
        final JButton copyToClipboardButton = new JButton("Copy");
        copyToClipboardButton.setToolTipText("Copy debugging log to the clipboard.");
        copyToClipboardButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                StringSelection selection = new StringSelection(textArea.getText());
                // The selection serves as both the clipboard contents and its owner.
                Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
            }
        });
        final JButton saveButton = new JButton("Save");
        saveButton.setToolTipText("Save debugging log to a file.");
        saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JFileChooser chooser = new MFileChooser();
                chooser.setDialogTitle("Save debug log to which file?");
                int retValue = chooser.showSaveDialog(parentFrame);

                // Stays null when the dialog is cancelled, and then nothing is written.
                String target = null;
                if (retValue == JFileChooser.APPROVE_OPTION) {
                    File outFile = chooser.getSelectedFile();
                    target = outFile.getAbsolutePath();
                    // A rejected path gets an error dialog and the chooser is not reopened.
                    if (outFile.isDirectory()) {
                        JOptionPane.showMessageDialog(null,
                                target + " is not a file!",
                                "Error", JOptionPane.ERROR_MESSAGE);
                    } else if (outFile.exists() && !outFile.canWrite()) {
                        JOptionPane.showMessageDialog(null,
                                target + " is not a writable file!",
                                "Error", JOptionPane.ERROR_MESSAGE);
                    } else {
                        // FileWriter replaces any existing content of the chosen file.
                        try (FileWriter out = new FileWriter(outFile)) {
                            // The writer is closed also if write throws; the dialog reports only
                            // the target path, not the cause.
                            out.write(textArea.getText());
                        } catch (IOException ex) {
                            JOptionPane.showMessageDialog(null,
                                    "Error while writing debug log to file " + target,
                                    "Error", JOptionPane.ERROR_MESSAGE);
                        }
                    }
                }
            }
        });

        final JButton closeButton = new JButton("Close");
        closeButton.setToolTipText("Close debugging log window.");
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Hiding keeps the frame and the streams that feed it alive, so show() in addLine
                // can bring it back.
                parentFrame.hide();
            }
        });
        final JButton snoozeButton = new JButton("Snooze");
        snoozeButton.setToolTipText("Snooze debugging log window for 2 minutes.");
        snoozeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Example: pressed at time t, this sets snoozeUntil to t plus two minutes. Lines
                // arriving before then are appended but leave the frame hidden, and the first line
                // after that reopens it.
                snoozeUntil = DateHelper.addMinutes(new Date(), 2);
                parentFrame.hide();
            }
        });

        parentFrame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // The window's close box hides the frame just like the Close button.
                parentFrame.hide();
            }
        });

        // put buttons on bottom
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new HorizontalProportionalLayoutManager());
        buttonPanel.add(new JPanel(), new RelativeProportionalConstraint(4, 4, 4, 4));
        buttonPanel.add(clearButton, new PreferredProportionalConstraint(4, 4, 4, 4));
        buttonPanel.add(copyToClipboardButton, new PreferredProportionalConstraint(4, 4, 4, 4));
        buttonPanel.add(saveButton, new PreferredProportionalConstraint(4, 4, 4, 4));
        if (snooze) {
            buttonPanel.add(snoozeButton, new PreferredProportionalConstraint(4, 4, 4, 4));
        }
        buttonPanel.add(closeButton, new PreferredProportionalConstraint(4, 4, 4, 4));

        setLayout(new VerticalProportionalLayoutManager());
        add(pane, new RelativeProportionalConstraint());
        add(buttonPanel, new PreferredProportionalConstraint());
        validate();
    }

    public void addLine(String line) {
        textArea.append(line);
        // The scroll model clamps this to maximum minus the visible extent, which leaves the
        // newest text in view.
        scrollBar.setValue(scrollBar.getMaximum());
        if (snoozeEnabled && !frame.isVisible()) {
            // Date.after is strict, so a line arriving exactly at the deadline still leaves the
            // frame hidden.
            if (new Date().after(snoozeUntil)) {
                frame.show();
            }
        }
    }

}
