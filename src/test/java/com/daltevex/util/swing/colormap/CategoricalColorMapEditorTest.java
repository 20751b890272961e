/*
 * Builds a categorical colour map from a two-stop palette and shows it in the editor. It then
 * checks that the editor's table lists each value with its colour, writes cell edits back into the
 * map, picks up values added later, sets the missing-value colour and empties on reset. Every step
 * runs inside one invokeAndWait, so the Swing components are touched only on the event thread.
 */
package com.daltevex.util.swing.colormap;

import static com.daltevex.test.Windows.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltevex.colormap.SimpleMutableColorMap;
import com.daltevex.interval.Interval;
import com.daltevex.jide.MColorComboBox;
import com.daltevex.palette.InterpolatedPalette;
import com.jidesoft.combobox.ColorExComboBox;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class CategoricalColorMapEditorTest {

    @Test
    void listsEachValueWithItsColourAndEditsChangeTheMap() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            InterpolatedPalette palette = new InterpolatedPalette();
            palette.setColor(0, Color.red);
            palette.setColor(1, Color.blue);
            SimpleMutableColorMap map = new SimpleMutableColorMap(palette, new Interval(0, 1), true);
            // Asking for the colours of "a" and "b" is what puts them in the map, which is why the
            // editor starts with two rows.
            map.getColor("a");
            map.getColor("b");
            CategoricalColorMapEditor editor = new CategoricalColorMapEditor(null, false);
            editor.setColorMap(map, String.class);
            JTable table = find(editor.getMainPanel(), JTable.class).get(0);
            assertEquals(2, table.getRowCount());
            // Row 1 holds "b", the second value asked for, with blue, the palette's colour at 1.
            assertEquals("b", table.getValueAt(1, 0));
            assertEquals(Color.blue, table.getValueAt(1, 1));
            // Renders the colour cell to check that it shows a swatch icon and no text.
            JLabel swatch = (JLabel) table.prepareRenderer(table.getCellRenderer(1, 1), 1, 1);
            assertTrue(swatch.getIcon() != null && swatch.getText().isEmpty());

            // Starting an edit yields the combo box editor, and choosing orange there must change
            // the map itself.
            assertTrue(table.editCellAt(1, 1));
            ((ColorExComboBox) table.getEditorComponent()).setSelectedColor(Color.orange);
            assertEquals(Color.orange, map.getColor("b"));

            // A value first asked for after setColorMap still appears as a new row, so the table
            // follows the map's changes.
            map.getColor("c");
            assertEquals(3, table.getRowCount());
            assertTrue(find(editor.getMainPanel(), JLabel.class).stream().anyMatch(l -> "Missing Value Color:".equals(l.getText())));
            find(editor.getMainPanel(), MColorComboBox.class).get(0).setSelectedColor(Color.gray);
            // getColor(null) answers with the colour chosen in the missing-value combo box.
            assertEquals(Color.gray, map.getColor(null));
            // After Reset, the table has no rows.
            find(editor.getMainPanel(), JButton.class).stream().filter(b -> "Reset".equals(b.getText())).findFirst().get().doClick();
            assertEquals(0, table.getRowCount());
        });
    }
}
