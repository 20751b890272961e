package com.jidesoft.grid;

import com.jidesoft.combobox.ColorExComboBox;

import javax.swing.DefaultCellEditor;

/**
 * A stand-in for com.jidesoft.grid.ColorCellEditor of JIDE Grids, which no registry serves: edits
 * a Color cell with a ColorExComboBox; picking a colour ends the edit.
 */
public class ColorCellEditor extends DefaultCellEditor {

    public ColorCellEditor() {
        super(new ColorExComboBox());
        customizeExComboBox();
    }

    /**
     * Called once the combo box exists, for subclasses to set it up.
     */
    protected void customizeExComboBox() {
    }

    public ColorExComboBox getComboBox() {
        return (ColorExComboBox) getComponent();
    }
}
