package com.daltevex.util.file;

import java.util.EventObject;

/**
 * Tells that the file selection of a model changed.
 */
public class FileSelectionEvent extends EventObject {

    /**
     * The source is the model whose selection changed; the event carries no files.
     */
    public FileSelectionEvent(Object source) {
        super(source);
    }
}
