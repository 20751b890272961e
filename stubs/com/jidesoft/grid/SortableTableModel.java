package com.jidesoft.grid;

import java.util.Arrays;
import java.util.Comparator;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * A stand-in for com.jidesoft.grid.SortableTableModel of JIDE Grids, which no registry serves:
 * shows the rows of the actual model sorted on one column. Null sorts first, values of one
 * Comparable class by their order, anything else by its text. With auto resort on, a change of
 * the actual model sorts again; otherwise the rows fall back to the actual order.
 */
public class SortableTableModel extends AbstractTableModel implements TableModelListener {
    private final TableModel actualModel;
    private Integer[] rows;
    int sortedColumn = -1;
    boolean ascending = true;
    private boolean autoResort = true;

    public SortableTableModel(TableModel actualModel) {
        this.actualModel = actualModel;
        actualModel.addTableModelListener(this);
        rows = order(false);
    }

    public TableModel getActualModel() {
        return actualModel;
    }

    public int getActualRowAt(int row) {
        return rows[row];
    }

    public void setAutoResort(boolean autoResort) {
        this.autoResort = autoResort;
    }

    /**
     * Only one column is sorted at a time here, so this changes nothing.
     */
    public void setMultiColumnSortable(boolean multiColumnSortable) {
    }

    /**
     * @param reset drops the order of any other column; only one column is sorted here in any case
     */
    public void sortColumn(int column, boolean reset, boolean ascending) {
        this.sortedColumn = column;
        this.ascending = ascending;
        rows = order(true);
        fireTableDataChanged();
    }

    private Integer[] order(boolean sort) {
        Integer[] order = new Integer[actualModel.getRowCount()];
        for (int i = 0; i < order.length; i++) {
            order[i] = i;
        }
        if (sort && sortedColumn >= 0) {
            Arrays.sort(order, new Comparator<Integer>() {
                public int compare(Integer row1, Integer row2) {
                    Object a = actualModel.getValueAt(row1, sortedColumn);
                    Object b = actualModel.getValueAt(row2, sortedColumn);
                    int result;
                    if (a == null || b == null) {
                        result = a == null ? (b == null ? 0 : -1) : 1;
                    } else if (a instanceof Comparable && a.getClass() == b.getClass()) {
                        result = ((Comparable) a).compareTo(b);
                    } else {
                        result = a.toString().compareTo(b.toString());
                    }
                    return ascending ? result : -result;
                }
            });
        }
        return order;
    }

    public void tableChanged(TableModelEvent e) {
        rows = order(autoResort);
        if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
            fireTableStructureChanged();
        } else {
            fireTableDataChanged();
        }
    }

    public int getRowCount() {
        return rows.length;
    }

    public int getColumnCount() {
        return actualModel.getColumnCount();
    }

    public String getColumnName(int column) {
        return actualModel.getColumnName(column);
    }

    public Class<?> getColumnClass(int column) {
        return actualModel.getColumnClass(column);
    }

    public boolean isCellEditable(int row, int column) {
        return actualModel.isCellEditable(rows[row], column);
    }

    public Object getValueAt(int row, int column) {
        return actualModel.getValueAt(rows[row], column);
    }

    public void setValueAt(Object value, int row, int column) {
        actualModel.setValueAt(value, rows[row], column);
    }
}
