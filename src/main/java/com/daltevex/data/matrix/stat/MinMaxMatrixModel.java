/*
 * Scans a matrix column on each call, skipping cells that isAvailable reports as empty; no result
 * is cached.
 */
package com.daltevex.data.matrix.stat;

import com.daltevex.data.matrix.MatrixModel;

/**
 * The smallest value and the range of each column of a matrix, over its available cells.
 */
public class MinMaxMatrixModel {

    private final MatrixModel matrixModel;

    public MinMaxMatrixModel(MatrixModel matrixModel) {
        this.matrixModel = matrixModel;
    }

    public double getMin(int column) {
        // With no available cell the minimum stays positive infinity, and getMax likewise stays
        // negative infinity.
        double min = Double.POSITIVE_INFINITY;
        for (int i = 0; i < matrixModel.getRowCount(); i++) {
            if (matrixModel.isAvailable(i, column)) {
                min = Math.min(min, matrixModel.getDouble(i, column));
            }
        }
        return min;
    }

    private double getMax(int column) {
        double max = Double.NEGATIVE_INFINITY;
        for (int i = 0; i < matrixModel.getRowCount(); i++) {
            if (matrixModel.isAvailable(i, column)) {
                max = Math.max(max, matrixModel.getDouble(i, column));
            }
        }
        return max;
    }

    /**
     * Max minus min.
     */
    public double getRange(int column) {
        // For cells 3, missing, 7 this is 7 - 3 = 4; a column with no available cell gives
        // negative infinity. The column is scanned twice.
        return getMax(column) - getMin(column);
    }
}
