package com.daltevex.util.swing.export.format;

import com.daltevex.util.file.filter.AbstractFileFilter;

import java.awt.Component;
import java.io.File;
import java.io.IOException;

/**
 * A file format a component can be exported to.
 */
public interface ExportFormat {

    /**
     * @return true if the format can be written on this system
     */
    boolean isValid();

    /**
     * @return panel with the format's settings, or null if it has none
     */
    Component getSettingsPanel();

    AbstractFileFilter getFileFilter();

    /**
     * c is the component to export and f the target file; failures surface as IOException.
     */
    void save(Component c, File f) throws IOException;

    void copy(Component c) throws IOException;
}
