package com.daltevex.util.swing.export.format;

/**
 * A resolution in dots per inch. Two DPI objects are equal when their values are.
 */
public class DPI {

    private final float value;

    public DPI(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }

    public boolean equals(Object o) {
        // Values are compared exactly, so 300 and 300.0001 differ.
        return o instanceof DPI && ((DPI) o).value == value;
    }

    public int hashCode() {
        return Float.floatToIntBits(value);
    }

    public String toString() {
        // Whole values drop the fraction: 300 gives "300 DPI", and 72.5 gives "72.5 DPI".
        return (value == (int) value ? String.valueOf((int) value) : String.valueOf(value)) + " DPI";
    }
}
