/*
 * Holds a table as a list of named columns appended with addColumnModel; every lookup delegates to
 * the column at the given index.
 */
package com.daltevex.data;

import com.daltevex.data.column.SimpleColumnModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A data model stored column by column; its row count is that of its longest column.
 */
public class ColumnMajorDataModel implements DataModel, Serializable {

    private static final long serialVersionUID = 1L;

    private final List<SimpleColumnModel> columns = new ArrayList<SimpleColumnModel>();

    public void addColumnModel(SimpleColumnModel columnModel) {
        columns.add(columnModel);
    }

    public SimpleColumnModel getColumnModel(int column) {
        return columns.get(column);
    }

    /**
     * Columns may differ in length: with lengths 3 and 5 the model has 5 rows, and getValueAt
     * reads the missing cells of the shorter column as null. With no columns the count is 0.
     */
    public int getRowCount() {
        int rowCount = 0;
        for (SimpleColumnModel column : columns) {
            rowCount = Math.max(rowCount, column.getRowCount());
        }
        return rowCount;
    }

    public int getColumnCount() {
        return columns.size();
    }

    public Object getValueAt(int row, int column) {
        return columns.get(column).getValueAt(row);
    }

    /**
     * The first column with an exactly equal name wins; -1 if none matches.
     */
    public int getColumnIndex(String name) {
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    public int getLocalizedColumnIndex(String name, Locale locale) {
        return DataHelper.getLocalizedColumnIndex(this, name, locale);
    }
}
