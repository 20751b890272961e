package com.daltevex.jide;

import com.jidesoft.combobox.ColorExComboBox;

/**
 * The colour combo box of the colour-map editors; tells its ItemListeners of each colour change.
 */
public class MColorComboBox extends ColorExComboBox {
}
