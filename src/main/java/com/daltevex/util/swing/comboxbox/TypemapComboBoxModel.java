package com.daltevex.util.swing.comboxbox;

import com.daltevex.data.typemap.TypemapModel;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

/**
 * Shows the types of a TypemapModel as entries. The count and the elements are read from the model
 * on every call.
 */
public class TypemapComboBoxModel extends AbstractListModel implements ComboBoxModel {
    private final TypemapModel typemap;

    private Object selectedItem;

    public TypemapComboBoxModel(TypemapModel typemap) {
        this.typemap = typemap;
    }

    /**
     * The selection is stored as given and is not checked against the type list. The combo box
     * is told of it, as of any selection, by a contents change over no index.
     */
    public void setSelectedItem(Object anItem) {
        this.selectedItem = anItem;
        fireContentsChanged(this, -1, -1);
    }

    public Object getSelectedItem() {
        return selectedItem;
    }

    public int getSize() {
        return typemap.getTypeCount();
    }

    public Object getElementAt(int index) {
        return typemap.getType(index);
    }
}
