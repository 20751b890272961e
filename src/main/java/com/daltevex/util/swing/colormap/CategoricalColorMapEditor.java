/*
 * Edits a MutableColorMap that assigns a colour to each category value. A sortable two-column
 * table lists each assigned value with its colour, a combo box sets the colour for missing values,
 * and Reset clears the assigned values. The constructor builds the layout, wires the combo box,
 * and installs the table's popup menu and the reset action. setColorMap then binds a map, fills
 * the combo box and installs a new table model. That model listens to the map and refires its
 * structure on any change, so edits from the table, from Reset or from elsewhere redraw the rows.
 */
package com.daltevex.util.swing.colormap;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.jidesoft.combobox.ColorExComboBox;
import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.CellEditorManager;
import com.jidesoft.grid.CellRendererManager;
import com.jidesoft.grid.ColorCellEditor;
import com.jidesoft.grid.ColorCellRenderer;
import com.jidesoft.grid.ContextSensitiveTableModel;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.SortableTable;
import com.daltevex.colormap.ColorMapEvent;
import com.daltevex.colormap.ColorMapListener;
import com.daltevex.colormap.MutableColorMap;
import com.daltevex.jide.MColorComboBox;
import com.daltevex.util.swing.print.CopyAction;
import com.daltevex.util.swing.print.ExportComponentAction;
import com.daltevex.util.swing.print.PrintComponentAction;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.CellEditor;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class CategoricalColorMapEditor {
    /**
     * The colour renderer and editor are registered under this shared context, and the table model
     * returns it for every cell. That is how the table's colour cells pick up the swatch-only
     * combo boxes.
     */
    private static EditorContext editorContext = new EditorContext("CategoricalColorMapEditor");

    private JPanel mainPanel;
    private JButton generateColorsButton;
    private JTable colorsTable;
    private MColorComboBox nullColorComboBox;
    private JButton resetButton;

    /**
     * Must be set through setColorMap before the null-colour combo box or Reset is used, since
     * both write through this field.
     */
    private MutableColorMap colorMap;

    final ItemListener nullColorListener = new ItemListener() {
        public void itemStateChanged(ItemEvent itemEvent) {
            // Writes the chosen colour straight into whichever map is currently bound.
            CategoricalColorMapEditor.this.colorMap.setNullColor(CategoricalColorMapEditor.this.nullColorComboBox.getSelectedColor());
        }
    };

    public CategoricalColorMapEditor(Action[] actions, boolean includePdf) {
        // Must run first: it creates colorsTable, nullColorComboBox and resetButton, which are
        // used below.
        buildComponents();

        nullColorComboBox.addItemListener(nullColorListener);

        JPopupMenu popupMenu = new JPopupMenu();
        // Caller-supplied actions come first, followed by a separator before the built-in copy,
        // export and print entries. With null actions, no separator is added.
        if (actions != null) {
            for (Action action : actions) {
                popupMenu.add(action);
            }
            popupMenu.add(new JSeparator());
        }

        Action action;
        action = new CopyAction("Copy to Clipboard", colorsTable);
        popupMenu.add(action);

        try {
            action = new ExportComponentAction("Export...", colorsTable, includePdf);
            popupMenu.add(action);
        } catch (NoClassDefFoundError e) {
            // export is skipped when its classes are unavailable
        }

        action = new PrintComponentAction("Print...", colorsTable);
        popupMenu.add(action);

        colorsTable.setComponentPopupMenu(popupMenu);

        action = new AbstractAction("Reset") {
            public void actionPerformed(ActionEvent e) {
                CategoricalColorMapEditor.this.colorMap.resetAssignedValues();
            }
        };
        // setAction replaces the button text set in buildComponents with the action's name, which
        // here is the same word.
        resetButton.setAction(action);
    }

    public JPanel getMainPanel() {
        return mainPanel;
    }

    public void setColorMap(final MutableColorMap colorMap, final Class valueClass) {
        // Assigned before the combo box is updated, because selecting a colour there may fire
        // nullColorListener, which writes into this field's map.
        this.colorMap = colorMap;

        // A null map is stored, but the combo box and table keep showing the previous map's state.
        if (colorMap != null) {
            nullColorComboBox.setSelectedColor(colorMap.getNullColor());
            colorsTable.setModel(new ColorsTableModel(colorMap, valueClass));
        }
    }

    private void registerColorRenderersAndEditors() {
        // Creates colorsTable, so this must run before anything uses the table.
        colorsTable = new SortableTable();
        ColorCellRenderer colorCellRenderer = new ColorCellRenderer() {
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                // The renderer component may be a colour combo box. It is made read-only and shows
                // only a swatch, matching the settings applied to the renderer below.
                if (component instanceof ColorExComboBox) {
                    ((ColorExComboBox) component).setEditable(false);
                    ((ColorExComboBox) component).setColorIconVisible(true);
                    ((ColorExComboBox) component).setColorValueVisible(false);
                }
                return component;
            }
        };
        colorCellRenderer.setColorIconVisible(true);
        colorCellRenderer.setColorValueVisible(false);
        CellRendererManager.registerRenderer(Color.class, colorCellRenderer, editorContext);

        // The factory makes a new editor on each request, each with the same non-editable,
        // swatch-only combo box.
        CellEditorManager.registerEditor(Color.class, new CellEditorFactory() {
            public CellEditor create() {
                return new ColorCellEditor() {
                    protected void customizeExComboBox() {
                        super.customizeExComboBox();
                        ((ColorExComboBox) getComboBox()).setEditable(false);
                        ((ColorExComboBox) getComboBox()).setColorIconVisible(true);
                        ((ColorExComboBox) getComboBox()).setColorValueVisible(false);
                    }
                };
            }
        }, editorContext);
    }

    /**
     * Builds the panel layout and its components.
     *
     * @noinspection ALL
     */
    private void buildComponents() {
        // Must come before the layout code, since it creates colorsTable, which is placed in the
        // scroll pane below.
        registerColorRenderersAndEditors();

        mainPanel = new JPanel();
        // Three rows: row 0 holds the generate-button strip, row 1 the scrolling table, and row 2
        // the missing-value colour controls.
        mainPanel.setLayout(new GridLayoutManager(3, 1, new Insets(0, 0, 0, 0), -1, -1));
        mainPanel.setOpaque(false);
        final JScrollPane scrollPane1 = new JScrollPane();
        mainPanel.add(scrollPane1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_WANT_GROW, new Dimension(0, -1), null, null, 0, false));
        colorsTable.setPreferredScrollableViewportSize(new Dimension(450, 150));
        scrollPane1.setViewportView(colorsTable);
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1));
        panel1.setOpaque(false);
        mainPanel.add(panel1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        generateColorsButton = new JButton();
        generateColorsButton.setEnabled(false);
        generateColorsButton.setText("Generate Colors...");
        generateColorsButton.setVisible(false);
        panel1.add(generateColorsButton, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final Spacer spacer1 = new Spacer();
        panel1.add(spacer1, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null, 0, false));
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new GridLayoutManager(1, 4, new Insets(0, 0, 0, 0), -1, -1));
        panel2.setOpaque(false);
        mainPanel.add(panel2, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_NORTH, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final JLabel label1 = new JLabel();
        // The text comes from a resource bundle and may carry an & mnemonic marker, which
        // setLabelWithMnemonic strips and applies.
        setLabelWithMnemonic(label1, ResourceBundle.getBundle("com/daltevex/util/swing/colormap/ColorMapEditor").getString("missing.values.color"));
        panel2.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, new Dimension(0, -1), null, null, 0, false));
        final Spacer spacer2 = new Spacer();
        panel2.add(spacer2, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null, 0, false));
        nullColorComboBox = new MColorComboBox();
        // Column order in this strip is label 0, combo box 1, spacer 2 and Reset 3, so the spacer
        // pushes Reset to the right edge.
        panel2.add(nullColorComboBox, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 1, false));
        resetButton = new JButton();
        resetButton.setText("Reset");
        panel2.add(resetButton, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
    }

    /**
     * @noinspection ALL
     */
    private void setLabelWithMnemonic(JLabel label, String text) {
        StringBuffer buffer = new StringBuffer();
        boolean mnemonicFound = false;
        char mnemonic = 0;
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            // Trace: "&Missing" gives the text "Missing" with mnemonic M at index 0. "A&&B" gives
            // "A&B" with no mnemonic, since a doubled & emits one literal &.
            if (text.charAt(i) == '&') {
                // handle & as mnemonic
                if (++i == text.length()) {
                    // & at end of string
                    break;
                } else if (!mnemonicFound && text.charAt(i) != '&') {
                    // Only the first single & sets the mnemonic; a later one is dropped from the
                    // text but otherwise ignored.
                    mnemonicFound = true;
                    mnemonic = text.charAt(i);
                    // The buffer length before the character is appended is the character's
                    // position in the final text.
                    mnemonicIndex = buffer.length();
                }
            }

            // A trailing & breaks out of the loop before this append, so it never shows.
            buffer.append(text.charAt(i));
        }
        label.setText(buffer.toString());
        if (mnemonicFound) {
            label.setDisplayedMnemonic(mnemonic);
            label.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        // Returns the same panel as getMainPanel.
        return mainPanel;
    }

    /**
     * Exposes the map's assigned values as rows. Column 0 holds the value, typed as the caller's
     * valueClass, and column 1 holds its colour, the only editable column. Rows are found by
     * position in getAssignedValues().toArray(), so the collection's iteration order must stay the
     * same between calls for a read and a later write to hit the same value.
     */
    private static class ColorsTableModel extends AbstractTableModel implements ContextSensitiveTableModel {

        private MutableColorMap colorMap;
        private final Class valueClass;

        final ColorMapListener colorMapListener = new ColorMapListener() {
            public void colorMapChanged(ColorMapEvent colorMapEvent) {
                // Structure, not just data, is refired so that rows added or removed in the map,
                // for example by Reset, are counted again.
                fireTableStructureChanged();
            }
        };

        private ColorsTableModel(final MutableColorMap colorMap, final Class valueClass) {
            super();
            this.colorMap = colorMap;
            this.valueClass = valueClass;
            // Subscribes on creation, so each model built by setColorMap adds its own listener to
            // the map.
            colorMap.addWeakColorMapListener(colorMapListener);

        }

        public int getRowCount() {
            return colorMap.getAssignedValues().size();
        }

        public int getColumnCount() {
            return 2;
        }

        public String getColumnName(final int columnIndex) {
            switch (columnIndex) {
                case 0:
                    return "Value";
                case 1:
                    return "Color";
            }
            return null;
        }

        public Class<?> getColumnClass(final int columnIndex) {
            switch (columnIndex) {
                case 0:
                    return valueClass;
                case 1:
                    return Color.class;
            }
            return null;
        }

        public boolean isCellEditable(final int rowIndex, final int columnIndex) {
            if (columnIndex == 1) {
                return true;
            }
            return false;
        }

        public Object getValueAt(final int rowIndex, final int columnIndex) {
            switch (columnIndex) {
                case 0:
                    // Each cell read converts the whole collection to an array, so its cost grows
                    // with the number of assigned values.
                    return colorMap.getAssignedValues().toArray()[rowIndex];
                case 1:
                    return colorMap.getColor(colorMap.getAssignedValues().toArray()[rowIndex]);
            }
            return null;
        }

        public void setValueAt(final Object o, final int rowIndex, final int columnIndex) {
            switch (columnIndex) {
                case 1:
                    // The cast assumes the cell editor hands back a Color; columns other than 1
                    // are ignored.
                    colorMap.setColor(colorMap.getAssignedValues().toArray()[rowIndex], (Color) o);
                    break;
            }
        }

        public ConverterContext getConverterContextAt(final int rowIndex, final int columnIndex) {
            return null;
        }

        public EditorContext getEditorContextAt(final int rowIndex, final int columnIndex) {
            // Every cell reports the shared context, so column 1 uses the Color renderer and
            // editor registered under it.
            return editorContext;
        }

        public Class<?> getCellClassAt(final int rowIndex, final int columnIndex) {
            // Cell class depends only on the column, not on the row.
            return getColumnClass(columnIndex);
        }
    }
}
