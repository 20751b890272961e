package com.daltevex.util.swing.comboxbox;

import com.daltevex.data.typemap.TypemapModel;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataListener;

/**
 * Shows the types of a TypemapModel as entries. The count and the elements are read from the model
 * on every call.
 */
public class TypemapComboBoxModel implements ComboBoxModel {
    private final TypemapModel typemap;

    private Object selectedItem;

    public TypemapComboBoxModel(TypemapModel typemap) {
        this.typemap = typemap;
    }

    /**
     * The selection is stored as given and is not checked against the type list.
     */
    public void setSelectedItem(Object anItem) {
        this.selectedItem = anItem;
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

    public void addListDataListener(ListDataListener l) {

    }

    public void removeListDataListener(ListDataListener l) {

    }
}
