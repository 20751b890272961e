package com.jidesoft.grid;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A stand-in for com.jidesoft.grid.ColorCellRenderer of JIDE Grids, which no registry serves:
 * paints a Color cell as a swatch and/or its RGB value; any other value leaves the cell blank.
 */
public class ColorCellRenderer extends DefaultTableCellRenderer {
    private boolean colorIconVisible = true;
    private boolean colorValueVisible = true;

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, column);
        final Color color = value instanceof Color ? (Color) value : null;
        setIcon(colorIconVisible && color != null ? swatch(color) : null);
        if (colorValueVisible && color != null) {
            setText(color.getRed() + ", " + color.getGreen() + ", " + color.getBlue());
        }
        return this;
    }

    public void setColorIconVisible(boolean colorIconVisible) {
        this.colorIconVisible = colorIconVisible;
    }

    public void setColorValueVisible(boolean colorValueVisible) {
        this.colorValueVisible = colorValueVisible;
    }

    /**
     * A 24 x 12 swatch of the colour with a grey outline.
     */
    public static Icon swatch(final Color color) {
        return new Icon() {
            public void paintIcon(Component c, Graphics g, int x, int y) {
                g.setColor(color);
                g.fillRect(x, y, 24, 12);
                g.setColor(Color.gray);
                g.drawRect(x, y, 23, 11);
            }

            public int getIconWidth() {
                return 24;
            }

            public int getIconHeight() {
                return 12;
            }
        };
    }
}
