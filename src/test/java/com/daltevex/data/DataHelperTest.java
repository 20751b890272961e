/*
 * Writes tables to text files in a JUnit temporary directory and reads them back with DataHelper.
 * The first test round-trips a model with typed columns and null cells; the second reads a
 * hand-written tab-separated file whose header gives names only.
 */
package com.daltevex.data;

import com.daltevex.data.column.SimpleColumnModel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.nio.file.Files;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class DataHelperTest {

    @TempDir
    File dir;

    @Test
    void savedTableReadsBackWithTypesAndMissingValues() {
        ColumnMajorDataModel model = new ColumnMajorDataModel();
        // The cells cover a null in each column, a small exponent, a label with a space and a
        // label that looks like a number, all of which must come back unchanged with their column
        // types.
        model.addColumnModel(new SimpleColumnModel("x", Double.class, new Object[]{1.5, null, -2e-7}));
        model.addColumnModel(new SimpleColumnModel("count", Integer.class, new Object[]{3, 4, null}));
        model.addColumnModel(new SimpleColumnModel("label", String.class, new Object[]{"a b", null, "12"}));
        String path = new File(dir, "table.txt").getPath();

        DataHelper.saveTxt(model, path);
        DataModel loaded = DataHelper.loadTxt(path);

        assertEquals(3, loaded.getColumnCount());
        assertEquals(3, loaded.getRowCount());
        for (int column = 0; column < 3; column++) {
            assertEquals(model.getColumnModel(column).getName(), loaded.getColumnModel(column).getName());
            assertEquals(model.getColumnModel(column).getType(), loaded.getColumnModel(column).getType());
            for (int row = 0; row < 3; row++) {
                assertEquals(model.getValueAt(row, column), loaded.getValueAt(row, column));
            }
        }
    }

    @Test
    void plainHeaderInfersNumbersAndTreatsEmptyCellsAsMissing() throws Exception {
        File file = new File(dir, "plain.txt");
        Files.write(file.toPath(), "x\ty\tname\n1\t2.5\tp\n3\t\tq\n".getBytes());

        DataModel loaded = DataHelper.loadTxt(file.getPath());

        assertEquals(2, loaded.getRowCount());
        // With no types in the header, a column holding 2.5 and an empty cell reads as Double, and
        // one of plain words reads as String.
        assertEquals(Double.class, loaded.getColumnModel(1).getType());
        assertEquals(String.class, loaded.getColumnModel(2).getType());
        assertEquals(2.5, loaded.getValueAt(0, 1));
        assertNull(loaded.getValueAt(1, 1));
        assertEquals("q", loaded.getValueAt(1, loaded.getColumnIndex("name")));
    }
}
