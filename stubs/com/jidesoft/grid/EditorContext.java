package com.jidesoft.grid;

import com.jidesoft.converter.AbstractContext;

/**
 * A stand-in for com.jidesoft.grid.EditorContext of JIDE Grids, which no registry serves: the
 * name under which cell renderers and editors are registered; contexts with one name are equal.
 */
public class EditorContext extends AbstractContext {

    public EditorContext(String name) {
        super(name);
    }
}
