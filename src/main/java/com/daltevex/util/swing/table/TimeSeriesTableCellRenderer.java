/*
 * Lets a table cell show a TimeSeries by configuring the inherited TimeSeriesView for each cell
 * and returning itself. Colours follow the table's selection state. Focus swaps the one-pixel
 * empty border for the look-and-feel focus border, and focus colours apply only to unselected
 * editable cells.
 */
package com.daltevex.util.swing.table;

import com.daltevex.data.type.timeseries.TimeSeries;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

/**
 * Table cell renderer showing series data.
 */
public class TimeSeriesTableCellRenderer extends TimeSeriesView implements TableCellRenderer {
    private static final Border emptyBorder = new EmptyBorder(1, 1, 1, 1);

    public TimeSeriesTableCellRenderer() {
        // Opaque so that the panel's super.paintComponent fills in the background set for each
        // cell.
        setOpaque(true);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // A value that is not a TimeSeries throws ClassCastException here; null passes the cast
        // and leaves the view drawing nothing.
        setTimeSeries((TimeSeries)value);

        if (isSelected) {
            setForeground(table.getSelectionForeground());
            setBackground(table.getSelectionBackground());
        } else {
            setForeground(table.getForeground());
            setBackground(table.getBackground());
        }

        if (hasFocus) {
            Border border = null;
            if (isSelected) {
                border = UIManager.getBorder("Table.focusSelectedCellHighlightBorder");
            }

            // Falls back to the general focus border when the cell is not selected or no
            // selected-focus border is defined.
            if (border == null) {
                border = UIManager.getBorder("Table.focusCellHighlightBorder");
            }
            setBorder(border);

            // UIManager colours may be absent, so each is applied only when non-null; otherwise
            // the table colours set above stay.
            if (!isSelected && table.isCellEditable(row, column)) {
                Color col = UIManager.getColor("Table.focusCellForeground");
                if (col != null) {
                    setForeground(col);
                }

                col = UIManager.getColor("Table.focusCellBackground");
                if (col != null) {
                    setBackground(col);
                }
            }
        } else {
            setBorder(emptyBorder);
        }

        return this;
    }
}
