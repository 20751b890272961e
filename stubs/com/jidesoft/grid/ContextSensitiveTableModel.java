package com.jidesoft.grid;

import com.jidesoft.converter.ConverterContext;

import javax.swing.table.TableModel;

/**
 * A stand-in for com.jidesoft.grid.ContextSensitiveTableModel of JIDE Grids, which no registry
 * serves: a table model that names, per cell, the class and editor context under which a
 * SortableTable looks up the cell's renderer and editor.
 */
public interface ContextSensitiveTableModel extends TableModel {

    ConverterContext getConverterContextAt(int row, int column);

    EditorContext getEditorContextAt(int row, int column);

    Class<?> getCellClassAt(int row, int column);
}
