/*
 * Modal dialog that exports one component in a format picked from a combo box, either to a file or
 * through the format's copy method. The constructor fills the combo with the formats whose isValid
 * is true, and a model listener swaps in each format's settings panel when the selection changes.
 * Save asks for a file through a chooser limited to the selected format's filter, adds the default
 * extension when the name lacks it, confirms overwrites and calls the format's save. The Cancel
 * button, the window's close box and Escape all end in dispose.
 */
package com.daltevex.util.swing.export;

import com.daltevex.util.file.FileHelper;
import com.daltevex.util.file.filter.AbstractFileFilter;
import com.daltevex.util.logging.Logging;
import com.daltevex.util.swing.FileChooserFactory;
import com.daltevex.util.swing.export.format.ExportFormat;
import com.daltevex.util.swing.export.format.EMFExportFormat;
import com.daltevex.util.swing.export.format.GIFExportFormat;
import com.daltevex.util.swing.export.format.JPEGExportFormat;
import com.daltevex.util.swing.export.format.PDFExportFormat;
import com.daltevex.util.swing.export.format.PNGExportFormat;
import com.daltevex.util.swing.export.format.PostscriptExportFormat;
import com.daltevex.util.swing.export.format.SVGExportFormat;
import com.daltevex.util.swing.export.format.TIFFExportFormat;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.filechooser.FileFilter;

public class ExportDialog extends JDialog {
    private JPanel contentPanel;
    private JButton cancelButton;
    private JButton saveButton;
    private JButton copyButton;
    private JComboBox formatComboBox;
    /**
     * Holds at most one child, the selected format's settings panel, added to the BorderLayout
     * center.
     */
    private JPanel settingsPanel;
    /**
     * Passed as-is to the format's save or copy. It is null until setComponent is called.
     */
    private Component exportComponent;

    /**
     * The createFileChooser settings apply when the factory creates a chooser. The getFileChooser
     * override then resets the filters on every request.
     */
    private FileChooserFactory fileChooserFactory = new FileChooserFactory() {
        @Override
        public JFileChooser getFileChooser() {
            final JFileChooser c = super.getFileChooser();
            // Only the current format's filter is offered, so the suffix and the content agree.
            c.resetChoosableFileFilters();
            // Runs on each request, so the filter follows the combo selection at the moment Save
            // is pressed.
            c.setFileFilter(selectedFormat().getFileFilter());
            return c;
        }

        @Override
        protected JFileChooser createFileChooser() {
            final JFileChooser c = super.createFileChooser();
            c.setDialogTitle("Export");
            c.setMultiSelectionEnabled(false);
            c.setFileSelectionMode(JFileChooser.FILES_ONLY);
            // With the accept-all filter off, the chosen filter is always one of the format
            // filters, which the suffix step in save relies on.
            c.setAcceptAllFileFilterUsed(false);
            return c;
        }
    };

    /**
     * Invalid formats are skipped. At least one must be valid, or setSelectedIndex(0) throws
     * IllegalArgumentException on the empty combo.
     */
    public ExportDialog(Window parent, ExportFormat[] formats) {
        super(parent);
        initComponents();
        
        setTitle("Export");
        setContentPane(contentPanel);
        setModal(true);
        // Enter triggers Save.
        getRootPane().setDefaultButton(saveButton);

        // Registered before any item is added, so the first selection, made when the first valid
        // format enters the model, already loads its settings panel.
        formatComboBox.getModel().addListDataListener(new ListDataListener() {
            public void intervalAdded(ListDataEvent e) {
            }

            public void intervalRemoved(ListDataEvent e) {
            }

            public void contentsChanged(ListDataEvent e) {
                final ExportFormat selectedFormat = (ExportFormat) formatComboBox.getSelectedItem();
                // The old panel is removed first, and a format without settings leaves the area
                // empty.
                settingsPanel.removeAll();
                if (null != selectedFormat.getSettingsPanel())
                    settingsPanel.add(selectedFormat.getSettingsPanel());
                // Resizes the dialog to fit the new panel's preferred size.
                pack();
            }
        });
        for (ExportFormat exportFormat : formats) {
            if (exportFormat.isValid())
                formatComboBox.addItem(exportFormat);
        }
        formatComboBox.setSelectedIndex(0);

        saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                save();
            }
        });

        copyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                copy();
            }
        });
        
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                close();
            }
        });

        // Closing the window does nothing by itself. The listener below routes it through close,
        // the same as Cancel and Escape.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                close();
            }
        });

        // close on ESCAPE
        contentPanel.registerKeyboardAction(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                close();
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

    /**
     * Must be called before the dialog is shown, because setVisible on this modal dialog blocks
     * the caller until it is disposed.
     */
    public void setComponent(Component exportComponent) {
        this.exportComponent = exportComponent;
    }

    /**
     * close starts true and is cleared only in the catch blocks. So every outcome except a failed
     * export or a refused overwrite disposes the dialog, including cancelling the file chooser.
     */
    private void save() {
        boolean close = true;

        final JFileChooser fc = fileChooserFactory.getFileChooser();
        // Rescans so that files created since the chooser last listed the folder appear.
        fc.rescanCurrentDirectory();

        int returnValue = fc.showSaveDialog(getOwner());
        File file = fc.getSelectedFile();
        final FileFilter fileFilter = fc.getFileFilter();
        if (returnValue == JFileChooser.APPROVE_OPTION) {
            // The suffix is added only when the filter rejects the name and is an
            // AbstractFileFilter, for example a name typed without the format's extension. The
            // exists check below runs on the final name, so the overwrite question concerns the
            // file that will actually be written.
            if (!fileFilter.accept(file) && fileFilter instanceof AbstractFileFilter) {
                file = FileHelper.addSuffix(file, ((AbstractFileFilter) fileFilter).getDefaultExtension());
            }
            if (file.exists()) {
                // Any answer but Yes (No, or closing the question) returns without disposing, so the
                // user can pick another file.
                if (JOptionPane.showConfirmDialog(this, "File " + file.getName() + " already exist! Overwrite?", "File already exist", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
                    return;
                }
            }

            final Cursor cursor = getCursor();
            // The finally block restores the previous cursor whether or not save throws.
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            try {
                selectedFormat().save(exportComponent, file);
            } catch (Exception e) {
                // The failure is passed to the logging service, and the dialog stays open so the
                // user can retry or change settings.
                Logging.getInstance().process(this, e);
                close = false;
            } catch (OutOfMemoryError e) {
                // OutOfMemoryError is an Error, not an Exception, so it needs its own catch to get
                // the same handling.
                Logging.getInstance().process(this, e);
                close = false;
            } finally {
                setCursor(cursor);
            }
        }

        if (close) {
            dispose();
        }
    }

    /**
     * Same flow as save without a file: the dialog closes on success and stays open if the copy
     * fails.
     */
    private void copy() {
        boolean close = true;

        final Cursor cursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            selectedFormat().copy(exportComponent);
        } catch (Exception e) {
            Logging.getInstance().process(this, e);
                close = false;
        } catch (OutOfMemoryError e) {
            // Same handling as in save: the error is logged and the dialog stays open.
            Logging.getInstance().process(this, e);
            close = false;
        } finally {
            setCursor(cursor);
        }

        if (close) {
            dispose();
        }
    }

    /**
     * Single exit for Cancel, the close box and Escape. Disposing ends the modal wait in the
     * caller's setVisible.
     */
    private void close() {
        dispose();
    }

    /**
     * The cast holds because the constructor adds only ExportFormat items to the combo.
     */
    private ExportFormat selectedFormat() {
        return (ExportFormat) formatComboBox.getSelectedItem();
    }

    /**
     * Standalone demo with every bundled format. Formats whose isValid is false do not appear.
     */
    public static void main(String[] args) {
        final ExportDialog dialog = new ExportDialog(null, new ExportFormat[] {
                new PNGExportFormat(), new JPEGExportFormat(), new GIFExportFormat(), new TIFFExportFormat(),
                new SVGExportFormat(), new PDFExportFormat(), new PostscriptExportFormat(), new EMFExportFormat(),
        });
        dialog.pack();
        // Exports the dialog's own content.
        dialog.setComponent(dialog.getContentPane());
        // Blocks until the modal dialog is disposed, and exit then ends the JVM along with the AWT
        // threads.
        dialog.setVisible(true);
        System.exit(0);
    }

    /**
     * Method generated by IntelliJ IDEA GUI Designer.
     *
     * @noinspection ALL
     */
    private void initComponents() {
        contentPanel = new JPanel();
        // Two rows with 10-pixel margins: row 0 holds the format label, combo and settings, and
        // row 1 the button bar.
        contentPanel.setLayout(new com.intellij.uiDesigner.core.GridLayoutManager(2,1, new Insets(10,10,10,10), -1, -1));
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new com.intellij.uiDesigner.core.GridLayoutManager(1,2, new Insets(0,0,0,0), -1, -1));
        contentPanel.add(panel1, new com.intellij.uiDesigner.core.GridConstraints(1,0,1,1,0,com.intellij.uiDesigner.core.GridConstraints.FILL_BOTH,com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW|com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_SHRINK,1,null,null,null,0,false));
        // The spacer in column 0 takes the extra width, pushing the buttons to the right.
        panel1.add(new com.intellij.uiDesigner.core.Spacer(), new com.intellij.uiDesigner.core.GridConstraints(0,0,1,1,0,com.intellij.uiDesigner.core.GridConstraints.FILL_HORIZONTAL,com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_WANT_GROW,1,null,null,null,0,false));
        final JPanel panel2 = new JPanel();
        // Button order Save, Copy, Cancel comes from the column index in each constraint, not from
        // the order of the add calls.
        panel2.setLayout(new com.intellij.uiDesigner.core.GridLayoutManager(1,3, new Insets(0,0,0,0), -1, -1));
        panel1.add(panel2, new com.intellij.uiDesigner.core.GridConstraints(0,1,1,1,0,com.intellij.uiDesigner.core.GridConstraints.FILL_BOTH,com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW|com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_SHRINK,com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW|com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_SHRINK,null,null,null,0,false));
        saveButton = new JButton();
        saveButton.setText("Save...");
        panel2.add(saveButton, new com.intellij.uiDesigner.core.GridConstraints(0,0,1,1,0,com.intellij.uiDesigner.core.GridConstraints.FILL_HORIZONTAL,com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW|com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_SHRINK,0,null,null,null,0,false));
        cancelButton = new JButton();
        cancelButton.setText("Cancel");
        panel2.add(cancelButton, new com.intellij.uiDesigner.core.GridConstraints(0,2,1,1,0,com.intellij.uiDesigner.core.GridConstraints.FILL_HORIZONTAL,com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW|com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_SHRINK,0,null,null,null,0,false));
        copyButton = new JButton();
        copyButton.setText("Copy");
        panel2.add(copyButton, new com.intellij.uiDesigner.core.GridConstraints(0,1,1,1,0,com.intellij.uiDesigner.core.GridConstraints.FILL_HORIZONTAL,com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW|com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_SHRINK,0,null,null,null,0,false));
        final JPanel panel3 = new JPanel();
        panel3.setLayout(new com.intellij.uiDesigner.core.GridLayoutManager(3,3, new Insets(0,0,0,0), -1, -1));
        contentPanel.add(panel3, new com.intellij.uiDesigner.core.GridConstraints(0,0,1,1,0,com.intellij.uiDesigner.core.GridConstraints.FILL_BOTH,com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW|com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_SHRINK,com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW|com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_SHRINK,null,null,null,0,false));
        final JLabel label1 = new JLabel();
        label1.setText("Format:");
        panel3.add(label1, new com.intellij.uiDesigner.core.GridConstraints(0,0,1,1,com.intellij.uiDesigner.core.GridConstraints.ANCHOR_WEST,com.intellij.uiDesigner.core.GridConstraints.FILL_NONE,com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_FIXED,com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_FIXED,null,null,null,0,false));
        panel3.add(new com.intellij.uiDesigner.core.Spacer(), new com.intellij.uiDesigner.core.GridConstraints(0,2,1,1,0,com.intellij.uiDesigner.core.GridConstraints.FILL_HORIZONTAL,com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_WANT_GROW,1,null,null,null,0,false));
        // Vertical spacer in row 2 takes up extra height below the settings.
        panel3.add(new com.intellij.uiDesigner.core.Spacer(), new com.intellij.uiDesigner.core.GridConstraints(2,0,1,1,0,com.intellij.uiDesigner.core.GridConstraints.FILL_VERTICAL,1,com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_WANT_GROW,null,null,null,0,false));
        formatComboBox = new JComboBox();
        panel3.add(formatComboBox, new com.intellij.uiDesigner.core.GridConstraints(0,1,1,1,com.intellij.uiDesigner.core.GridConstraints.ANCHOR_WEST,com.intellij.uiDesigner.core.GridConstraints.FILL_HORIZONTAL,com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW,com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_FIXED,null,null,null,0,false));
        settingsPanel = new JPanel();
        settingsPanel.setLayout(new BorderLayout(0, 0));
        // Placed in row 1, column 1, so the settings line up under the combo box rather than the
        // label.
        panel3.add(settingsPanel, new com.intellij.uiDesigner.core.GridConstraints(1,1,1,1,0,com.intellij.uiDesigner.core.GridConstraints.FILL_BOTH,com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW|com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_SHRINK,com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW|com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_SHRINK,null,null,null,0,false));
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        // The same panel the constructor installs as the content pane.
        return contentPanel;
    }
}
