package com.daltevex.util.swing;

import javax.swing.JFileChooser;

/**
 * Creates a file chooser on first use and keeps it, so the chooser remembers its directory and
 * selection. Subclasses configure the chooser in {@link #createFileChooser()}.
 */
public class FileChooserFactory {

    private JFileChooser fileChooser;

    public JFileChooser getFileChooser() {
        // Settings made in createFileChooser apply once, and later calls return this same chooser.
        if (fileChooser == null) {
            fileChooser = createFileChooser();
        }
        return fileChooser;
    }

    protected JFileChooser createFileChooser() {
        return new MFileChooser();
    }
}
