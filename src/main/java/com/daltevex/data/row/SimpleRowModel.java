package com.daltevex.data.row;

/**
 * One row of values, in the order of the column names and types it is given with.
 */
public class SimpleRowModel {

    private final Object[] values;

    public SimpleRowModel(Object[] values, Class[] columnTypes, String[] columnNames) {
        // Only the values are kept. The column types and names are not stored.
        this.values = values;
    }

    public Object getValueAt(int column) {
        return values[column];
    }
}
