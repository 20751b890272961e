/*
 * Converts between data models and tab-separated text files. loadTxt splits the file into lines,
 * then builds one SimpleColumnModel per header cell, choosing each column's class from the header
 * or from its cells and constructing every non-empty value through that class's String
 * constructor. saveTxt writes each header cell as name:class name, so a saved file reloads with
 * the same types when each value's toString is accepted back by its class's String constructor.
 * getLocalizedColumnIndex is the shared lookup the data models delegate to.
 */
package com.daltevex.data;

import com.daltevex.data.column.SimpleColumnModel;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads and writes data models as tab-separated text: a header row, then one line per row. A
 * header cell is "name:type", where type is a class with a String constructor, or a plain name,
 * whose column is read as Double when all its cells are numbers and as String else. Cells are
 * written with toString, and an empty cell is a missing value.
 */
public class DataHelper {

    public static DataModel loadTxt(String path) {
        final List<String[]> lines = new ArrayList<String[]>();
        try {
            final BufferedReader reader = new BufferedReader(new FileReader(path));
            try {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    // Blank lines are dropped, so they count neither as the header nor as rows;
                    // the limit -1 keeps trailing empty cells, so "a\t\t" yields three cells.
                    if (line.length() > 0) {
                        lines.add(line.split("\t", -1));
                    }
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            // I/O failures in both methods surface as IllegalArgumentException carrying the path.
            throw new IllegalArgumentException("Cannot read " + path, e);
        }

        final ColumnMajorDataModel dataModel = new ColumnMajorDataModel();
        // An empty file gives a header with no cells and so a model with no columns.
        final String[] header = lines.isEmpty() ? new String[0] : lines.get(0);
        for (int column = 0; column < header.length; column++) {
            final String[] cells = new String[lines.size() - 1];
            for (int row = 0; row < cells.length; row++) {
                final String[] line = lines.get(row + 1);
                // A line shorter than the header is padded with empty cells, which become missing
                // values.
                cells[row] = column < line.length ? line[column] : "";
            }
            String name = header[column];
            Class type = null;
            // The last colon splits off the type: "count:java.lang.Integer" gives column "count"
            // of Integer. If the part after it names no loadable class, the whole cell, colon
            // included, is the name.
            final int colon = name.lastIndexOf(':');
            if (colon >= 0) {
                try {
                    type = Class.forName(name.substring(colon + 1));
                    name = name.substring(0, colon);
                } catch (ClassNotFoundException e) {
                    // a plain name holding a colon
                }
            }
            if (type == null) {
                // A column whose cells are all empty counts as numeric and becomes Double.
                type = isNumeric(cells) ? Double.class : String.class;
            }
            final Object[] values = new Object[cells.length];
            for (int row = 0; row < cells.length; row++) {
                if (cells[row].length() > 0) {
                    try {
                        values[row] = type.getConstructor(String.class).newInstance(cells[row]);
                    } catch (Exception e) {
                        // The row number counts data rows from 1, leaving out the header line.
                        throw new IllegalArgumentException(path + ": cannot read " + name + " in row " + (row + 1), e);
                    }
                }
            }
            dataModel.addColumnModel(new SimpleColumnModel(name, type, values));
        }
        return dataModel;
    }

    public static void saveTxt(DataModel dataModel, String path) {
        try {
            final PrintWriter writer = new PrintWriter(new FileWriter(path));
            try {
                for (int column = 0; column < dataModel.getColumnCount(); column++) {
                    final SimpleColumnModel columnModel = dataModel.getColumnModel(column);
                    writer.print((column > 0 ? "\t" : "") + columnModel.getName() + ":" + columnModel.getType().getName());
                }
                writer.println();
                for (int row = 0; row < dataModel.getRowCount(); row++) {
                    for (int column = 0; column < dataModel.getColumnCount(); column++) {
                        final Object value = dataModel.getValueAt(row, column);
                        writer.print((column > 0 ? "\t" : "") + (value == null ? "" : value.toString()));
                    }
                    writer.println();
                }
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot write " + path, e);
        }
    }

    /**
     * Looks for "name_language_COUNTRY", then "name_language", then the plain name.
     */
    static int getLocalizedColumnIndex(DataModel dataModel, String name, Locale locale) {
        // Locale.toString gives for example "de_CH", so "Title" is looked up as "Title_de_CH",
        // then "Title_de", then "Title"; the first index found wins.
        int index = dataModel.getColumnIndex(name + "_" + locale);
        if (index < 0) {
            index = dataModel.getColumnIndex(name + "_" + locale.getLanguage());
        }
        return index < 0 ? dataModel.getColumnIndex(name) : index;
    }

    private static boolean isNumeric(String[] cells) {
        for (int i = 0; i < cells.length; i++) {
            if (cells[i].length() > 0) {
                try {
                    Double.parseDouble(cells[i]);
                } catch (NumberFormatException e) {
                    return false;
                }
            }
        }
        return true;
    }
}
