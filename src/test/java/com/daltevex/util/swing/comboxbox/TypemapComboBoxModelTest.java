/*
 * Wraps a three-entry type map in the combo box model and checks that a combo box lists its types.
 * It also checks that a SELECTED item event fires both when the model's selection is set directly
 * and when the combo box selects by index.
 */
package com.daltevex.util.swing.comboxbox;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.daltevex.data.typemap.TypemapModel;

import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class TypemapComboBoxModelTest {

    @Test
    void listsTheTypesAndTellsTheComboBoxOfASelection() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            final String[] types = {"Integer", "Double", "Date"};
            // The anonymous map implements just the count and the lookup by index.
            TypemapComboBoxModel model = new TypemapComboBoxModel(new TypemapModel() {
                public int getTypeCount() {
                    return types.length;
                }

                public Object getType(int index) {
                    return types[index];
                }
            });
            JComboBox comboBox = new JComboBox(model);
            assertEquals(3, comboBox.getItemCount());
            assertEquals("Date", comboBox.getItemAt(2));
            List<Object> selected = new ArrayList<Object>();
            comboBox.addItemListener(e -> {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    selected.add(e.getItem());
                }
            });
            model.setSelectedItem("Double");
            comboBox.setSelectedIndex(2);
            // Both selections arrive in order, so setting the model's selected item alone notifies
            // the combo box's listeners.
            assertEquals(List.of("Double", "Date"), selected);
            assertEquals("Date", comboBox.getSelectedItem());
        });
    }
}
