/*
 * Holds the chosen file and its filter; each setFile stores both, even a null file, then sends
 * every registered listener one shared event whose source is this model.
 */
package com.daltevex.util.file;

import java.io.File;
import java.util.Vector;

import javax.swing.filechooser.FileFilter;

/**
 * Keeps the file and filter and tells the listeners on every change.
 */
public class SimpleSingleFileSelectionModel implements SingleFileSelectionModel {

    public File getFile() {
        return file;
    }

    public FileFilter getFileFilter() {
        return fileFilter;
    }

    public void setFile(FileFilter fileFilter, File file) {
        this.fileFilter = fileFilter;
        this.file = file;
        FileSelectionEvent event = new FileSelectionEvent(this);
        // Listeners are called by index in the order they were added, and one registered twice is
        // called twice.
        for (int i = 0; i < listeners.size(); i++) {
            ((FileSelectionListener) listeners.elementAt(i)).selectionChanged(event);
        }
    }

    public void addSelectionListener(FileSelectionListener listener) {
        listeners.addElement(listener);
    }

    private final Vector listeners = new Vector();
    private FileFilter fileFilter;
    private File file;
}
