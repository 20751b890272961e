package com.daltevex.data;

import com.daltevex.data.column.SimpleColumnModel;

import java.util.Locale;

/**
 * A table of values addressed by row and column. Each column has a name and a type; a missing
 * value is null.
 */
public interface DataModel {

    /**
     * Row and column indexes are 0-based.
     */
    int getRowCount();

    int getColumnCount();

    Object getValueAt(int row, int column);

    /**
     * Returns the index of the column with the given name, or -1.
     */
    int getColumnIndex(String name);

    /**
     * Returns the index of the column for the locale, for example "Title_de_CH", then "Title_de",
     * and else of the plain "Title" column.
     */
    int getLocalizedColumnIndex(String name, Locale locale);

    /**
     * The returned column is not always a copy: ColumnMajorDataModel returns its own column
     * object.
     */
    SimpleColumnModel getColumnModel(int column);
}
