package com.daltevex.util.file;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Model of a selection of several files and the filter they were chosen with.
 */
public interface FileSelectionModel {

    File[] getFiles();

    FileFilter getFileFilter();

    /**
     * Filter and files are set in one call so they always go together.
     */
    void setFiles(FileFilter fileFilter, File[] files);
}
