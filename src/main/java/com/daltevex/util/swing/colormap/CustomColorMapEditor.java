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
import com.jidesoft.grid.SortableTableModel;
import com.daltevex.colormap.MutableColorMap;
import com.daltevex.jide.MColorComboBox;
import com.daltevex.palette.InterpolatedPalette;
import com.daltevex.palette.PaletteEvent;
import com.daltevex.palette.PaletteListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.Format;
import java.util.Date;
import java.util.TreeSet;

import javax.swing.ButtonGroup;
import javax.swing.CellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.OverlayLayout;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.AbstractTableModel;

public class CustomColorMapEditor {

    private final EditorContext editorContext = new EditorContext("CustomColorMapEditor");

    private JPanel mainPanel;
    private JButton generateButton;
    private JRadioButton stepsRadio;
    private JRadioButton rampsRadio;
    private MColorComboBox underflowColorBox;
    private MColorComboBox overflowColorBox;
    private MColorComboBox nullColorBox;
    private JTable colorsTable;
    private JPanel legendPanel;
    private JSlider brightnessSlider;
    private JSlider saturationSlider;
    private JCheckBox overflowCheckBox;
    private JCheckBox underflowCheckBox;

    private MutableColorMap colorMap;
    private final ColormapView legend;

    /**
     * Minimum value that the colormap will be applied to (value will be mapped to the first color of the colormap)
     */
    private Number minValue;

    /**
     * Maximum value that the colormap will be applied to (value will be mapped to the last color of the colormap)
     */
    private Number maxValue;

    final ItemListener underflowListener = new ItemListener() {
        public void itemStateChanged(ItemEvent e) {
            CustomColorMapEditor.this.colorMap.setUnderColor(CustomColorMapEditor.this.underflowColorBox.getSelectedColor());
        }
    };

    final ItemListener overflowListener = new ItemListener() {
        public void itemStateChanged(ItemEvent e) {
            CustomColorMapEditor.this.colorMap.setOverColor(CustomColorMapEditor.this.overflowColorBox.getSelectedColor());
        }
    };

    final ItemListener nullColorListener = new ItemListener() {
        public void itemStateChanged(ItemEvent e) {
            CustomColorMapEditor.this.colorMap.setNullColor(CustomColorMapEditor.this.nullColorBox.getSelectedColor());
        }
    };

    final PaletteListener paletteListener = new PaletteListener() {

        public void paletteChanged(PaletteEvent e) {
            updateColorControls();
        }
    };

    public CustomColorMapEditor(boolean showLegend, boolean includePdf) {
        $$$setupUI$$$();

        underflowColorBox.addItemListener(underflowListener);
        overflowColorBox.addItemListener(overflowListener);
        nullColorBox.addItemListener(nullColorListener);

        // Ticking a checkbox sets its colour from the colour box and enables the box; unticking
        // clears the colour and disables the box.
        underflowCheckBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                colorMap.setUnderColor(underflowCheckBox.isSelected() ? underflowColorBox.getSelectedColor() : null);
                underflowColorBox.setEnabled(underflowCheckBox.isEnabled() && underflowCheckBox.isSelected());
            }
        });
        overflowCheckBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                colorMap.setOverColor(overflowCheckBox.isSelected() ? overflowColorBox.getSelectedColor() : null);
                overflowColorBox.setEnabled(overflowCheckBox.isEnabled() && overflowCheckBox.isSelected());
            }
        });

        stepsRadio.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                ((InterpolatedPalette) colorMap.getPalette()).setMode(InterpolatedPalette.Mode.Bands);
            }
        });

        rampsRadio.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                ((InterpolatedPalette) colorMap.getPalette()).setMode(InterpolatedPalette.Mode.Ramps);
            }
        });

        brightnessSlider.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                colorMap.setBrightness(brightnessSlider.getValue());
            }
        });

        saturationSlider.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                colorMap.setSaturation(saturationSlider.getValue());
            }
        });

        legendPanel.setLayout(new OverlayLayout(legendPanel));
        legend = new ColormapView(includePdf);

        if (showLegend) {
            legendPanel.add(legend);
        }
    }

    public JPanel getMainPanel() {
        return mainPanel;
    }

    /**
     * @param colorMap   the color map
     * @param valueClass class of the threshold values
     * @param minValue   Minimum value that the colormap will be applied to (value will be mapped to the first color of the colormap)
     * @param maxValue   Maximum value that the colormap will be applied to (value will be mapped to the last color of the colormap)
     * @param format     Format of the minValue and the maxValue
     */
    public void setColorMap(MutableColorMap colorMap, Class valueClass, Number minValue, Number maxValue, Format format) {
        if (this.colorMap != null) {
            this.colorMap.getPalette().removePaletteListener(paletteListener);
        }
        this.colorMap = colorMap;
        this.minValue = minValue;
        this.maxValue = maxValue;
        if (valueClass != null && Number.class.isAssignableFrom(valueClass)) {
            valueClass = Double.class; // because we force this whole binding of normalized values to min value and max value
        }
        if (this.colorMap != null) {
            this.colorMap.getPalette().addPaletteListener(paletteListener);

            // The colour boxes are loaded before the checkboxes, whose listeners write the boxes'
            // colours into the map.
            underflowColorBox.setSelectedColor(colorMap.getUnderflowColor());
            overflowColorBox.setSelectedColor(colorMap.getOverflowColor());
            underflowCheckBox.setSelected(colorMap.isUnderflowColorSet());
            overflowCheckBox.setSelected(colorMap.isOverflowColorSet());

            updateColorControls();

            nullColorBox.setSelectedColor(colorMap.getNullColor());
            stepsRadio.setSelected(((InterpolatedPalette) colorMap.getPalette()).getMode() == InterpolatedPalette.Mode.Bands);
            rampsRadio.setSelected(((InterpolatedPalette) colorMap.getPalette()).getMode() == InterpolatedPalette.Mode.Ramps);

            brightnessSlider.setValue(this.colorMap.getBrightness());
            saturationSlider.setValue(colorMap.getSaturation());

            colorsTable.setModel(new ColorsTableModel((InterpolatedPalette) colorMap.getPalette(), valueClass, minValue, maxValue));
            ((SortableTableModel) ((SortableTable) colorsTable).getModel()).setAutoResort(true);
            ((SortableTableModel) ((SortableTable) colorsTable).getModel()).setMultiColumnSortable(false);
            ((SortableTableModel) ((SortableTable) colorsTable).getModel()).sortColumn(0, true, false);

            legend.setColorMap(colorMap, minValue, maxValue, format);
        }
    }

    private void createColorTable() {
        colorsTable = new SortableTable();

        final ColorCellRenderer delegateRenderer = new ColorCellRenderer() {
            public Component getTableCellRendererComponent(JTable table,
                                                           Object value,
                                                           boolean isSelected,
                                                           boolean hasFocus,
                                                           int row,
                                                           int column) {
                if (value != null) {
                    Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                    if (component instanceof ColorExComboBox) {
                        ((ColorExComboBox) component).setColorValueVisible(false);
                    }
                    return component;
                } else {
                    return null;
                }
            }
        };
        delegateRenderer.setColorValueVisible(false);

        CellRendererManager.registerRenderer(Color.class, delegateRenderer, editorContext);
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

    private void updateColorControls() {
        TreeSet<InterpolatedPalette.Entry> entries = ((InterpolatedPalette) colorMap.getPalette()).getEntries();
        underflowCheckBox.setEnabled(minValue != null &&
                (entries.isEmpty() || entries.first().getFraction() > 0));
        overflowCheckBox.setEnabled(maxValue != null &&
                (entries.isEmpty() || entries.last().getFraction() < 1));
        underflowColorBox.setEnabled(underflowCheckBox.isEnabled() && underflowCheckBox.isSelected());
        overflowColorBox.setEnabled(overflowCheckBox.isEnabled() && overflowCheckBox.isSelected());

        underflowColorBox.setSelectedColor(colorMap.getUnderflowColor());
        overflowColorBox.setSelectedColor(colorMap.getOverflowColor());
    }

    public Component getLegend() {
        return legend;
    }

    /**
     * Method generated by IntelliJ IDEA GUI Designer
     * >>> IMPORTANT!! <<<
     * DO NOT edit this method OR call it in your code!
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        createColorTable();
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridLayoutManager(10, 2, new Insets(0, 0, 0, 0), -1, -1));
        mainPanel.setOpaque(false);
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1));
        panel1.setOpaque(false);
        panel1.setVisible(false);
        mainPanel.add(panel1, new GridConstraints(0, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        generateButton = new JButton();
        generateButton.setEnabled(false);
        generateButton.setText("Generate Colors...");
        generateButton.setVisible(false);
        panel1.add(generateButton, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final Spacer spacer1 = new Spacer();
        panel1.add(spacer1, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null, 0, false));
        final JScrollPane scrollPane1 = new JScrollPane();
        mainPanel.add(scrollPane1, new GridConstraints(1, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, new Dimension(0, -1), null, null, 0, false));
        colorsTable.setPreferredScrollableViewportSize(new Dimension(450, 150));
        scrollPane1.setViewportView(colorsTable);
        underflowCheckBox = new JCheckBox();
        underflowCheckBox.setText("Underflow Color:");
        mainPanel.add(underflowCheckBox, new GridConstraints(6, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        underflowColorBox = new MColorComboBox();
        mainPanel.add(underflowColorBox, new GridConstraints(6, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 1, false));
        final JLabel label1 = new JLabel();
        label1.setText("Missing Value Color: ");
        mainPanel.add(label1, new GridConstraints(7, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        nullColorBox = new MColorComboBox();
        mainPanel.add(nullColorBox, new GridConstraints(7, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 1, false));
        overflowCheckBox = new JCheckBox();
        overflowCheckBox.setText("Overflow Color: ");
        mainPanel.add(overflowCheckBox, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        overflowColorBox = new MColorComboBox();
        mainPanel.add(overflowColorBox, new GridConstraints(5, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 1, false));
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new GridLayoutManager(1, 3, new Insets(0, 0, 0, 0), -1, -1));
        panel2.setOpaque(false);
        mainPanel.add(panel2, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 1, false));
        final Spacer spacer2 = new Spacer();
        panel2.add(spacer2, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null, 0, false));
        final JPanel panel3 = new JPanel();
        panel3.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1));
        panel3.setOpaque(false);
        panel2.add(panel3, new GridConstraints(0, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, new Dimension(0, -1), null, null, 0, false));
        stepsRadio = new JRadioButton();
        stepsRadio.setText("Steps");
        panel3.add(stepsRadio, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        rampsRadio = new JRadioButton();
        rampsRadio.setText("Ramps");
        panel3.add(rampsRadio, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final JLabel label2 = new JLabel();
        label2.setText("Brightness:");
        mainPanel.add(label2, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        brightnessSlider = new JSlider();
        brightnessSlider.setMaximum(150);
        brightnessSlider.setMinimum(-150);
        brightnessSlider.setValue(0);
        mainPanel.add(brightnessSlider, new GridConstraints(3, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(0, -1), null, null, 1, false));
        final JLabel label3 = new JLabel();
        label3.setText("Saturation:");
        mainPanel.add(label3, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        saturationSlider = new JSlider();
        saturationSlider.setMaximum(150);
        saturationSlider.setMinimum(-150);
        saturationSlider.setValue(0);
        mainPanel.add(saturationSlider, new GridConstraints(4, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(0, -1), null, null, 1, false));
        final Spacer spacer3 = new Spacer();
        mainPanel.add(spacer3, new GridConstraints(8, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null, 0, false));
        legendPanel = new JPanel();
        legendPanel.setLayout(new GridLayoutManager(1, 1, new Insets(2, 5, 3, 5), -1, -1));
        legendPanel.setOpaque(false);
        mainPanel.add(legendPanel, new GridConstraints(9, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final ButtonGroup buttonGroup1 = new ButtonGroup();
        buttonGroup1.add(stepsRadio);
        buttonGroup1.add(rampsRadio);
    }

    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }

    private class ColorsTableModel extends AbstractTableModel implements ContextSensitiveTableModel {

        private final InterpolatedPalette palette;
        private final Class valueClass;
        private Number minValue;
        private Number maxValue;

        private ColorsTableModel(InterpolatedPalette palette, Class valueClass, Number minValue, Number maxValue) {
            this.palette = palette;
            this.valueClass = valueClass;
            this.minValue = minValue;
            this.maxValue = maxValue;
            palette.addPaletteListener(new PaletteListener() {
                public void paletteChanged(PaletteEvent e) {
                    fireTableDataChanged();
                }
            });
        }

        public int getRowCount() {
            return getPalette().getEntries().size() + 1;
        }

        public int getColumnCount() {
            return 2;
        }

        @Override
        public String getColumnName(int column) {
            switch (column) {
                case 0:
                    return "Threshold";
                case 1:
                    return "Color";
                default:
                    return null;
            }
        }

        @Override
        public Class<?> getColumnClass(int column) {
            switch (column) {
                case 0:
                    return valueClass;
                case 1:
                    return Color.class;
                default:
                    return null;
            }
        }

        public boolean isCellEditable(int rowIndex, int columnIndex) {
            if (columnIndex == 1 && getPalette().getMode() == InterpolatedPalette.Mode.Bands && rowIndex == getPalette().getEntries().size() - 1) {
                return false;
            }
            if (rowIndex >= getPalette().getEntries().size() && columnIndex != 0) {
                return false;
            }
            return true;
        }

        public Object getValueAt(int rowIndex, int columnIndex) {
            switch (columnIndex) {
                case 0:
                    double fraction = getEntry(rowIndex).getFraction();
                    if (!Double.isNaN(fraction)) {
                        return denormalize(fraction);
                    } else {
                        return null;
                    }
                case 1:
                    if (getPalette().getMode() == InterpolatedPalette.Mode.Bands && rowIndex == getPalette().getEntries().size() - 1) {
                        return new InterpolatedPalette.Entry(Double.NaN, new Color(255, 255, 255, 0));
                    } else {
                        return getEntry(rowIndex).getColor();
                    }
                default:
                    return null;
            }
        }

        private double denormalize(double normalized) {
            if (minValue != null && maxValue != null) {
                return minValue.doubleValue() + normalized * (maxValue.doubleValue() - minValue.doubleValue());
            } else {
                return normalized;
            }
        }

        private InterpolatedPalette.Entry getEntry(int index) {
            if (index < getPalette().getEntries().size()) {
                return (InterpolatedPalette.Entry) getPalette().getEntries().toArray()[index];
            } else {
                return new InterpolatedPalette.Entry(Double.NaN, new Color(255, 255, 255, 0));
            }
        }

        private InterpolatedPalette getPalette() {
            return palette;
        }

        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
            switch (columnIndex) {
                case 0:
                    InterpolatedPalette.Entry entry = getEntry(rowIndex);
                    getPalette().setColor(entry.getFraction(), null);
                    if (aValue != null && (aValue instanceof Number || aValue instanceof Date)) {
                        double entryValue;
                        if (aValue instanceof Date) {
                            entryValue = ((Date) aValue).getTime();
                        } else {
                            entryValue = ((Number) aValue).doubleValue();
                        }
                        // without a value range, thresholds are shown and entered as fractions
                        double entryFraction = minValue != null && maxValue != null
                                ? (entryValue - minValue.doubleValue()) / (maxValue.doubleValue() - minValue.doubleValue())
                                : entryValue;
                        if (!Double.isNaN(entry.getFraction())) { // for everything that is not the last extra entry
                            getPalette().setColor(entryFraction, entry.getColor());
                        } else {
                            Color color = getPalette().getColor(entryFraction);
                            if (color != null) {
                                getPalette().setColor(entryFraction, color);
                            } else {
                                getPalette().setColor(entryFraction,  entry.getColor());
                            }
                        }
                    }
                    break;
                case 1:
                    getPalette().setColor(getEntry(rowIndex).getFraction(), (Color) aValue);
                    break;
            }
        }

        @Override
        public ConverterContext getConverterContextAt(int row, int column) {
            return null;
        }

        @Override
        public EditorContext getEditorContextAt(int row, int column) {
            return editorContext;
        }

        @Override
        public Class<?> getCellClassAt(int row, int column) {
            return getColumnClass(column);
        }
    }
}
