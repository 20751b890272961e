package com.daltevex.util.file;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Model of one selected file (or none) and the filter it was chosen with.
 */
public interface SingleFileSelectionModel {

    File getFile();

    FileFilter getFileFilter();

    /**
     * @param file the selected file, or null for none
     */
    void setFile(FileFilter fileFilter, File file);

    /**
     * The event's source is the model; getFile and getFileFilter give the new state.
     */
    void addSelectionListener(FileSelectionListener listener);
}
