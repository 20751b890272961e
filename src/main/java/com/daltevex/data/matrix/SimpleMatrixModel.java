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
        return dataModel.getValueAt(row, column) instanceof Number;
    }

    public double getDouble(int row, int column) {
        return ((Number) dataModel.getValueAt(row, column)).doubleValue();
    }
}
