package com.daltevex.util.file;

/**
 * Tells that the file selection of a model changed.
 */
public class FileSelectionEvent {

    private final Object source;

    public FileSelectionEvent(Object source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }
}
