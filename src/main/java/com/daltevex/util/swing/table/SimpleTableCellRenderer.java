/*
 * Renders cells like the default label but recolours them by selection and editability. Selected
 * cells take the table's selection colours and others take its normal colours. Non-editable cells
 * get that background passed through ColorHelper.darker with 0.96, so they stand apart from
 * editable ones.
 */
package com.daltevex.util.swing.table;

import com.daltevex.helper.ColorHelper;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class SimpleTableCellRenderer extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean hasFocus, int row, int column) {
        // Text, font and border come from this superclass call; only the colours are replaced
        // below.
        super.getTableCellRendererComponent(table, value, selected, hasFocus, row, column);

        if (selected) {
            setForeground(table.getSelectionForeground());
            if (table.isCellEditable(row, column)) {
                setBackground(table.getSelectionBackground());
            } else {
                setBackground(ColorHelper.darker(table.getSelectionBackground(), 0.96));
            }
        } else {
            setForeground(table.getForeground());
            if (table.isCellEditable(row, column)) {
                setBackground(table.getBackground());
            } else {
                setBackground(ColorHelper.darker(table.getBackground(), 0.96));
            }
        }

        return this;
    }
}
