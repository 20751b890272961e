/*
 * Wraps one file as a single-element file list so it can be placed on the system clipboard under
 * the Java file list flavor.
 */
package com.daltevex.util.swing.export.format;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * Transferable to file-flavor for putting a file into the clipboard.
 */
public class FileTransferable implements Transferable {

    DataFlavor[] flavors = new DataFlavor[]{DataFlavor.javaFileListFlavor};
    List<File> files = new LinkedList<File>();

    public FileTransferable(File file) {
        files.add(file);
    }

    public DataFlavor[] getTransferDataFlavors() {
        return flavors;
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return flavors[0].equals(flavor);
    }

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        // Returns the list whatever flavor is asked for, leaving the flavor check to
        // isDataFlavorSupported.
        return files;
    }

}
