package com.daltevex.data.column;

import java.io.Serializable;

/**
 * A named, typed column of values; a null value is missing.
 */
public class SimpleColumnModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final Class type;
    private final Object[] values;

    public SimpleColumnModel(String name, Class type, Object[] values) {
        this.name = name;
        this.type = type;
        // The array is held as given and not copied. Its length is the row count.
        this.values = values;
    }

    public String getName() {
        return name;
    }

    public Class getType() {
        return type;
    }

    public int getRowCount() {
        return values.length;
    }

    /**
     * Rows past the end of a shorter column are missing.
     */
    public Object getValueAt(int row) {
        // A negative row still throws ArrayIndexOutOfBoundsException.
        return row < values.length ? values[row] : null;
    }
}
