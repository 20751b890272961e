package com.jidesoft.grid;

import javax.swing.CellEditor;

/**
 * A stand-in for com.jidesoft.grid.CellEditorFactory of JIDE Grids, which no registry serves:
 * makes a new cell editor for each edit.
 */
public interface CellEditorFactory {

    CellEditor create();
}
