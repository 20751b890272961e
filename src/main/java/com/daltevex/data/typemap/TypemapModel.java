package com.daltevex.data.typemap;

/**
 * An ordered list of types, addressed by index from 0 to getTypeCount() - 1.
 */
public interface TypemapModel {

    /**
     * The number of types; valid indexes run from 0 to this value minus 1.
     */
    int getTypeCount();

    /**
     * index must lie between 0 and getTypeCount() - 1, as the type comment states.
     */
    Object getType(int index);
}
