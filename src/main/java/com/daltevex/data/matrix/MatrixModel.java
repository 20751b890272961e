package com.daltevex.data.matrix;

/**
 * A numeric view of a table.
 */
public interface MatrixModel {

    int getRowCount();

    /**
     * Whether the cell holds a number.
     */
    boolean isAvailable(int row, int column);

    /**
     * Call this only where isAvailable is true.
     */
    double getDouble(int row, int column);
}
