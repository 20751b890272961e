package com.daltevex.util.file.filter;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File filter for one file format. It accepts directories and files with one of the format's
 * extensions. The first extension is the default one, given without the dot.
 */
public abstract class AbstractFileFilter extends FileFilter {

    private final String name;
    private final String[] extensions;

    /**
     * At least one extension is needed, as the first is read by getDescription and
     * getDefaultExtension; give them in lower case, since file names are lower-cased before
     * matching.
     */
    protected AbstractFileFilter(String name, String... extensions) {
        this.name = name;
        this.extensions = extensions;
    }

    public boolean accept(File f) {
        if (f.isDirectory()) return true;
        final String fileName = f.getName().toLowerCase();
        for (String extension : extensions) {
            // The dot is required: "mypng" is refused by the PNG filter, "a.PNG" accepted.
            if (fileName.endsWith("." + extension)) return true;
        }
        return false;
    }

    public String getDescription() {
        // Names only the first extension, e.g. "JPEG (*.jpg)".
        return name + " (*." + extensions[0] + ")";
    }

    /**
     * @return short name of the format, for example "PNG"
     */
    public String getName() {
        return name;
    }

    /**
     * @return the default extension without the dot, for example "png"
     */
    public String getDefaultExtension() {
        return extensions[0];
    }
}
