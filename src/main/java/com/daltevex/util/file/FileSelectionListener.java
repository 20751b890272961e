package com.daltevex.util.file;

/**
 * Listens to the file selection of a model.
 */
public interface FileSelectionListener {

    /**
     * The new files are read from the event's source; the event holds none.
     */
    void selectionChanged(FileSelectionEvent event);
}
