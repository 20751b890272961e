package com.daltevex.data;

/**
 * A serializable copy of the columns of another data model.
 */
public class SimpleDataModel extends ColumnMajorDataModel {

    private static final long serialVersionUID = 1L;

    public SimpleDataModel(DataModel dataModel) {
        for (int i = 0; i < dataModel.getColumnCount(); i++) {
            // Columns of a ColumnMajorDataModel are shared here, not copied. Those of a
            // RowMajorDataModel arrive as copies.
            addColumnModel(dataModel.getColumnModel(i));
        }
    }
}
