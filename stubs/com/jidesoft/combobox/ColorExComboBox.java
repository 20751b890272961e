/*
 * A JComboBox of thirteen preset Colors, each drawn as a ColorCellRenderer swatch and/or "r, g, b"
 * text; selecting a Color not in the model first appends it.
 */
package com.jidesoft.combobox;

import com.jidesoft.grid.ColorCellRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * A stand-in for com.jidesoft.combobox.ColorExComboBox of JIDE Grids, which no registry serves:
 * a plain Swing combo box of colours, each shown as a swatch and/or its RGB value. A colour that is
 * not in the list is added when it is selected.
 */
public class ColorExComboBox extends JComboBox {
    private boolean colorIconVisible = true;
    private boolean colorValueVisible = true;

    public ColorExComboBox() {
        super(new Color[]{Color.white, Color.lightGray, Color.gray, Color.darkGray, Color.black, Color.red,
                Color.pink, Color.orange, Color.yellow, Color.green, Color.magenta, Color.cyan, Color.blue});
        setRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                super.getListCellRendererComponent(list, " ", index, isSelected, cellHasFocus);
                final Color color = value instanceof Color ? (Color) value : null;
                setIcon(colorIconVisible && color != null ? ColorCellRenderer.swatch(color) : null);
                if (colorValueVisible && color != null) {
                    setText(color.getRed() + ", " + color.getGreen() + ", " + color.getBlue());
                }
                return this;
            }
        });
    }

    public void setSelectedItem(Object item) {
        if (item instanceof Color && ((DefaultComboBoxModel) getModel()).getIndexOf(item) < 0) {
            addItem(item);
        }
        super.setSelectedItem(item);
    }

    public Color getSelectedColor() {
        return (Color) getSelectedItem();
    }

    public void setSelectedColor(Color color) {
        setSelectedItem(color);
    }

    public void setColorIconVisible(boolean colorIconVisible) {
        this.colorIconVisible = colorIconVisible;
        repaint();
    }

    public void setColorValueVisible(boolean colorValueVisible) {
        this.colorValueVisible = colorValueVisible;
        repaint();
    }
}
