/*
 * Accepts directories and .tif or .tiff files in any case; tif is the default.
 */
package com.daltevex.util.file.filter;

public class TiffFileFilter extends AbstractFileFilter {
    public TiffFileFilter() {
        super("TIFF", "tif", "tiff");
    }
}
