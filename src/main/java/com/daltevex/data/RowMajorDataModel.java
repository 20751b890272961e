/*
 * Keeps a table as a list of rows added with addRowModel, together with the column names and types
 * given at construction. The names fix the column count and serve getColumnIndex; the types are
 * read only when getColumnModel builds a column.
 */
package com.daltevex.data;

import com.daltevex.data.column.SimpleColumnModel;
import com.daltevex.data.row.SimpleRowModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A data model stored row by row under fixed column names and types.
 */
public class RowMajorDataModel implements DataModel {

    private final String[] columnNames;
    private final Class[] columnTypes;
    private final List<SimpleRowModel> rows = new ArrayList<SimpleRowModel>();

    public RowMajorDataModel(String[] columnNames, Class[] columnTypes) {
        this.columnNames = columnNames;
        this.columnTypes = columnTypes;
    }

    public void addRowModel(SimpleRowModel rowModel) {
        rows.add(rowModel);
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public Object getValueAt(int row, int column) {
        // Reads the row's own array, so a row with fewer values than there are column names throws
        // on the missing columns.
        return rows.get(row).getValueAt(column);
    }

    public int getColumnIndex(String name) {
        for (int i = 0; i < columnNames.length; i++) {
            if (columnNames[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }

    public int getLocalizedColumnIndex(String name, Locale locale) {
        return DataHelper.getLocalizedColumnIndex(this, name, locale);
    }

    /**
     * Returns a copy of the column's values.
     */
    public SimpleColumnModel getColumnModel(int column) {
        // Each call walks all rows and builds a new column, so rows added later do not show in a
        // column already returned.
        final Object[] values = new Object[rows.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = getValueAt(i, column);
        }
        return new SimpleColumnModel(columnNames[column], columnTypes[column], values);
    }
}
