/*
 * Drives the threshold editor for a continuous colour map through its table, mode radio buttons,
 * underflow controls and slider. After each step it checks the palette, the map or the pixels of
 * the editor's legend. The palette has stops at 0.25 and 0.75 over the interval 0..100, so the
 * table shows them as 75 and 25. Everything runs on the event thread.
 */
package com.daltevex.util.swing.colormap;

import static com.daltevex.test.Windows.find;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltevex.colormap.SimpleMutableColorMap;
import com.daltevex.interval.Interval;
import com.daltevex.jide.MColorComboBox;
import com.daltevex.palette.InterpolatedPalette;

import java.awt.Color;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class CustomColorMapEditorTest {

    /**
     * Copies column 0 of every row, the threshold values, into an array for comparison.
     */
    private static Object[] thresholds(JTable table) {
        Object[] column = new Object[table.getRowCount()];
        for (int row = 0; row < column.length; row++) {
            column[row] = table.getValueAt(row, 0);
        }
        return column;
    }

    @Test
    void thresholdsAreListedAddedMovedRecolouredAndTheControlsChangeMapAndLegend() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            InterpolatedPalette palette = new InterpolatedPalette();
            palette.setColor(0.25, Color.blue);
            palette.setColor(0.75, Color.red);
            SimpleMutableColorMap map = new SimpleMutableColorMap(palette, new Interval(0, 100), false);
            CustomColorMapEditor editor = new CustomColorMapEditor(true, false);
            editor.setColorMap(map, Integer.class, 0, 100, null);
            JTable table = find(editor.getMainPanel(), JTable.class).get(0);

            // Sorted descending, with the blank row for a new threshold last
            assertArrayEquals(new Object[]{75.0, 25.0, null}, thresholds(table));

            // Typing 50 into the blank row adds a threshold. Its colour, held by the palette's
            // second entry, is interpolated halfway between blue and red as (128,0,128).
            table.setValueAt(50, 2, 0);
            assertArrayEquals(new Object[]{75.0, 50.0, 25.0, null}, thresholds(table));
            assertEquals(new Color(128, 0, 128), palette.getEntries().higher(palette.getEntries().first()).getColor());

            // Editing 50 to 60 moves the stop and keeps its colour, so the palette now gives
            // (128,0,128) at 0.6.
            table.setValueAt(60, 1, 0);
            assertArrayEquals(new Object[]{75.0, 60.0, 25.0, null}, thresholds(table));
            assertEquals(new Color(128, 0, 128), palette.getColor(0.6));
            // Row 0 is the 75 threshold, so recolouring it sets the palette's colour at 0.75.
            table.setValueAt(Color.green, 0, 1);
            assertEquals(Color.green, palette.getColor(0.75));

            // Choosing Steps switches the palette to Bands mode and makes the colour column
            // read-only.
            find(editor.getMainPanel(), JRadioButton.class).stream().filter(b -> "Steps".equals(b.getText())).findFirst().get().doClick();
            assertEquals(InterpolatedPalette.Mode.Bands, palette.getMode());
            assertFalse(table.isCellEditable(0, 1));

            List<JCheckBox> checkBoxes = find(editor.getMainPanel(), JCheckBox.class);
            List<MColorComboBox> colorBoxes = find(editor.getMainPanel(), MColorComboBox.class);
            // The first check box and the first colour combo box are the underflow pair, and the
            // combo box stays disabled until the box is ticked.
            JCheckBox underflow = checkBoxes.get(0);
            MColorComboBox underflowBox = colorBoxes.get(0);
            assertTrue(underflow.isEnabled());
            assertFalse(underflowBox.isEnabled());
            underflow.doClick();
            assertTrue(underflowBox.isEnabled());
            underflowBox.setSelectedColor(Color.yellow);
            // The value 10 lies below the lowest threshold, 25, and now maps to yellow.
            assertEquals(Color.yellow, map.getColor(10));

            JComponent legend = (JComponent) editor.getLegend();
            legend.setSize(101, legend.getPreferredSize().height);
            int bar = legend.getHeight() - 2;
            // With a width of 101 over 0..100, column 0 is the value 0 and shows the underflow
            // colour. Column 30 is the value 30, inside the blue band.
            assertEquals(Color.yellow.getRGB(), ColormapViewTest.paint(legend).getRGB(0, bar));
            assertEquals(Color.blue.getRGB(), ColormapViewTest.paint(legend).getRGB(30, bar));

            // Moving the first slider to -150 turns the legend's column 30 black.
            find(editor.getMainPanel(), JSlider.class).get(0).setValue(-150);
            assertEquals(Color.black.getRGB(), ColormapViewTest.paint(legend).getRGB(30, bar));

            // Unticking clears the underflow colour from the map and disables its combo box again.
            underflow.doClick();
            assertFalse(map.isUnderflowColorSet());
            assertFalse(underflowBox.isEnabled());
        });
    }
}
