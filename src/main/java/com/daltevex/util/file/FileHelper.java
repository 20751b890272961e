package com.daltevex.util.file;

import java.io.File;

public class FileHelper {

    private FileHelper() {
    }

    /**
     * Appends "." and the extension to the file name, unless the name already ends with it.
     *
     * @param file      file to extend
     * @param extension extension without the dot, for example "png"
     * @return the file with the extension
     */
    public static File addSuffix(File file, String extension) {
        final String suffix = "." + extension;
        // Compared ignoring case, so "A.PNG" with "png" is kept as it is, while "a.jpeg" with
        // "jpg" becomes "a.jpeg.jpg".
        if (file.getName().toLowerCase().endsWith(suffix.toLowerCase())) return file;
        return new File(file.getPath() + suffix);
    }
}
