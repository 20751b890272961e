package com.daltevex.data.type.series;

/**
 * A sequence of values addressed by index.
 */
public interface Series {

    /**
     * Indexes run from 0 to getItemCount() - 1.
     */
    int getItemCount();
}
