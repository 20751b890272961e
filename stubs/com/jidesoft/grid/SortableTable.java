package com.jidesoft.grid;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * A stand-in for com.jidesoft.grid.SortableTable of JIDE Grids, which no registry serves: a JTable
 * whose model is wrapped in a SortableTableModel; a click on a column header sorts on that column,
 * a second click the other way round. For a ContextSensitiveTableModel each cell's renderer and
 * editor are looked up by its cell class and editor context in CellRendererManager and
 * CellEditorManager, and otherwise by column class as usual.
 */
public class SortableTable extends JTable {

    public SortableTable() {
        getTableHeader().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int column = convertColumnIndexToModel(columnAtPoint(e.getPoint()));
                if (column >= 0) {
                    SortableTableModel model = (SortableTableModel) getModel();
                    model.sortColumn(column, true, !(model.sortedColumn == column && model.ascending));
                }
            }
        });
    }

    public void setModel(TableModel model) {
        super.setModel(model instanceof SortableTableModel ? model : new SortableTableModel(model));
    }

    public TableCellRenderer getCellRenderer(int row, int column) {
        TableCellRenderer renderer = (TableCellRenderer) lookUp(row, column, false);
        return renderer != null ? renderer : super.getCellRenderer(row, column);
    }

    public TableCellEditor getCellEditor(int row, int column) {
        TableCellEditor editor = (TableCellEditor) lookUp(row, column, true);
        return editor != null ? editor : super.getCellEditor(row, column);
    }

    /**
     * @return the editor or renderer registered for the cell's class and editor context, or null
     */
    private Object lookUp(int row, int column, boolean editor) {
        SortableTableModel model = (SortableTableModel) getModel();
        if (!(model.getActualModel() instanceof ContextSensitiveTableModel)) {
            return null;
        }
        ContextSensitiveTableModel actual = (ContextSensitiveTableModel) model.getActualModel();
        int actualRow = model.getActualRowAt(row);
        int actualColumn = convertColumnIndexToModel(column);
        Class clazz = actual.getCellClassAt(actualRow, actualColumn);
        EditorContext context = actual.getEditorContextAt(actualRow, actualColumn);
        return editor ? CellEditorManager.getEditor(clazz, context) : CellRendererManager.getRenderer(clazz, context);
    }
}
