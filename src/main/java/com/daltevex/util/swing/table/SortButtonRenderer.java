/*
 * Renders table header cells as buttons that show which single column is sorted and in which
 * direction. sortStates maps a column index to DOWN or UP. setSelectedColumn clears the map before
 * storing the new entry, so at most one column carries a state. getTableCellRendererComponent
 * picks this blank-icon button, downButton or upButton according to that state. pressedColumn, set
 * through setPressedColumn, makes the matching cell look pushed.
 */
package com.daltevex.util.swing.table;

import com.daltevex.util.swing.icon.BevelArrowIcon;
import com.daltevex.util.swing.icon.BlankIcon;

import java.awt.Component;
import java.awt.Insets;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * This table cell renderer displays a sort button.
 */
public class SortButtonRenderer extends JButton implements TableCellRenderer {
    public static final int NONE = 0;
    public static final int DOWN = 1;
    public static final int UP = 2;

    /**
     * -1 matches no column index, so no cell looks pressed until setPressedColumn is called.
     */
    int pressedColumn = -1;
    Hashtable sortStates = new Hashtable();
    JButton downButton;
    JButton upButton;

    public SortButtonRenderer() {
        setMargin(new Insets(0, 0, 0, 0));
        setHorizontalTextPosition(SwingConstants.LEFT);
        setIcon(new BlankIcon());

        downButton = new JButton();
        downButton.setMargin(new Insets(0, 0, 0, 0));
        downButton.setHorizontalTextPosition(SwingConstants.LEFT);
        downButton.setIcon(new BevelArrowIcon(1, false, false));
        downButton.setPressedIcon(new BevelArrowIcon(1, false, true));

        upButton = new JButton();
        upButton.setMargin(new Insets(0, 0, 0, 0));
        upButton.setHorizontalTextPosition(SwingConstants.LEFT);
        upButton.setIcon(new BevelArrowIcon(0, false, false));
        upButton.setPressedIcon(new BevelArrowIcon(0, false, true));
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean selected,
                                                   boolean hasFocus, int row, int column) {
        // The same three button instances serve every cell, so text and pressed state must be set
        // on each call.
        JButton button = this;
        Object obj = sortStates.get(new Integer(column));
        if (obj != null) {
            if (((Integer) obj).intValue() == SortButtonRenderer.DOWN) {
                button = downButton;
            } else {
                button = upButton;
            }
        }

        button.setText((value == null) ? "" : value.toString());
        // Swing's button UI paints the pushed look when the model is both armed and pressed, so
        // both flags are set together.
        boolean isPressed = (column == pressedColumn);
        button.getModel().setPressed(isPressed);
        button.getModel().setArmed(isPressed);
        return button;
    }

    public void setPressedColumn(int col) {
        pressedColumn = col;
    }

    public void setSelectedColumn(int col) {
        // Negative indexes are ignored and leave the current sort state unchanged.
        if (col < 0) return;
        Integer value = null;
        Object obj = sortStates.get(new Integer(col));
        // Cycles the state: no state becomes DOWN, DOWN becomes UP, and UP becomes DOWN. Three
        // calls with column 2 give DOWN, UP, DOWN, while a call with column 3 in between drops
        // column 2 and starts column 3 at DOWN.
        if (obj == null) {
            value = new Integer(DOWN);
        } else {
            if (((Integer) obj).intValue() == DOWN) {
                value = new Integer(UP);
            } else {
                value = new Integer(DOWN);
            }
        }
        sortStates.clear();
        sortStates.put(new Integer(col), value);
    }

    public int getState(int col) {
        int retValue;
        Object obj = sortStates.get(new Integer(col));
        // Any stored value other than DOWN reads as UP.
        if (obj == null) {
            retValue = NONE;
        } else {
            if (((Integer) obj).intValue() == DOWN) {
                retValue = DOWN;
            } else {
                retValue = UP;
            }
        }
        return retValue;
    }
}
