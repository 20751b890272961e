/*
 * Lists every string-valued entry of the properties model in a two-column table where only the
 * value column can be edited. Once the dialog is confirmed, it writes back only the rows whose
 * value differs from the model's. The action stays disabled until setPropertiesModel supplies a
 * model.
 */
package com.daltevex.util.swing.action;

import com.daltevex.resources.properties.PropertiesModel;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

/**
 * Shows the text entries of the properties model, such as the labels, in a modal dialog where
 * their values can be changed; OK stores the changes through the model's setValue, so whatever
 * listens to the model follows. Enabled only while a properties model is set.
 */
public class EditPropertiesAction extends AbstractAction {

    private PropertiesModel propertiesModel;

    public EditPropertiesAction() {
        super("Edit properties...");
        setEnabled(false);
        putValue(SHORT_DESCRIPTION, "Edit properties");
        putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK));
        putValue(MNEMONIC_KEY, new Integer('E'));
    }

    public void actionPerformed(ActionEvent e) {
        // Keys in column 0 are read-only; only the value in column 1 can be edited.
        DefaultTableModel entries = new DefaultTableModel(new Object[]{"Key", "Value"}, 0) {
            public boolean isCellEditable(int row, int column) {
                return column == 1;
            }
        };
        for (String key : propertiesModel.getKeys()) {
            if (propertiesModel.getValue(key) instanceof String) {
                entries.addRow(new Object[]{key, propertiesModel.getValue(key)});
            }
        }
        JTable table = new JTable(entries);
        // The dialog has no owner window. Any answer other than OK, including closing the window,
        // discards all edits.
        if (JOptionPane.showConfirmDialog(null, new JScrollPane(table), (String) getValue(SHORT_DESCRIPTION),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
            // Text still being typed into a cell has not reached the table model yet; stopping the
            // editor commits it so the loop below sees it.
            if (table.isEditing()) {
                table.getCellEditor().stopCellEditing();
            }
            for (int row = 0; row < entries.getRowCount(); row++) {
                String key = (String) entries.getValueAt(row, 0);
                // Unchanged rows are skipped, so only real edits reach setValue and the model's
                // listeners.
                if (!entries.getValueAt(row, 1).equals(propertiesModel.getValue(key))) {
                    propertiesModel.setValue(key, entries.getValueAt(row, 1));
                }
            }
        }
    }

    /**
     * The action is enabled exactly when a model is present, and passing null disables it again.
     */
    public void setPropertiesModel(PropertiesModel propertiesModel) {
        this.propertiesModel = propertiesModel;
        if (propertiesModel != null) {
            setEnabled(true);
        } else {
            setEnabled(false);
        }
    }
}
