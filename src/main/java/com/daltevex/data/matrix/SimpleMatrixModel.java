package com.daltevex.data.matrix;

import com.daltevex.data.DataModel;

/**
 * Reads the numeric cells of a data model; missing and non-numeric cells are not available.
 */
public class SimpleMatrixModel implements MatrixModel {

    private final DataModel dataModel;

    public SimpleMatrixModel(DataModel dataModel) {
        this.dataModel = dataModel;
    }

    public int getRowCount() {
        return dataModel.getRowCount();
    }

    public boolean isAvailable(int row, int column) {
        return getNumber(row, column) != null;
    }

    public double getDouble(int row, int column) {
        // On an unavailable cell, getNumber gives null and unboxing throws NullPointerException.
        return getNumber(row, column).doubleValue();
    }

    /**
     * The cell's number: a Number, or a text cell (of a column holding text) that reads as one;
     * null for any other cell.
     */
    private Number getNumber(int row, int column) {
        final Object value = dataModel.getValueAt(row, column);
        if (value instanceof String) {
            try {
                // Text is parsed on every call. "NaN" and "Infinity" count as numbers.
                return Double.valueOf((String) value);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        // Other types, such as Boolean or Date, are not available.
        return value instanceof Number ? (Number) value : null;
    }
}
