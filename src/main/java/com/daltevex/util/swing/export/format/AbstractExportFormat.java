package com.daltevex.util.swing.export.format;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;

import javax.swing.JTable;

public abstract class AbstractExportFormat implements ExportFormat {

    /**
     * This creates a temp file which gets written to the clipboard.
     * @param c - component to print into temp file
     * @throws java.io.IOException
     */
    public void copy(Component c) throws IOException {
        // The file filter's default extension is passed as the temp file suffix, so the clipboard
        // file carries the format's extension.
        File file = File.createTempFile("export", "." + getFileFilter().getDefaultExtension());
        save(c, file);

        FileTransferable ft = new FileTransferable(file);
        // The clipboard holds a file list with the one temp file, not the rendered content itself.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(ft, null);
    }

    /**
     * For JTables the width is the maximum of table header and table width.
     *
     * @param c component to print
     * @return width of component for export
     */
    public int getExportWidth(Component c) {
        if (c instanceof JTable) {
            final JTable table = (JTable) c;
            // The header can be wider than the table body, so the wider of the two is used.
            return Math.max(table.getWidth(), table.getTableHeader().getWidth());
        }
        return c.getWidth();
    }

    /**
     * For JTables the height is the size of the table header and table.
     *
     * @param c component to print
     * @return height of component for export
     */
    public int getExportHeight(Component c) {
        if (c instanceof JTable) {
            final JTable table = (JTable) c;
            // Header and body are stacked vertically, so their heights add.
            return table.getTableHeader().getHeight() + table.getHeight();
        }
        return c.getHeight();
    }

    public void print(Component c, Graphics g) {
        if (c instanceof JTable) {
            final JTable table = (JTable) c;
            // table header
            table.getTableHeader().print(g);

            // table
            g.translate(0, table.getTableHeader().getHeight());
            // The translate shifts the body down by the header height so it is drawn below the
            // header instead of over it.
            c.print(g);
        }
        else {
            c.print(g);
        }
    }
}
