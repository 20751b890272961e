/*
 * Accepts directories and .jpg or .jpeg files in any case; jpg is the default.
 */
package com.daltevex.util.file.filter;

public class JpegFileFilter extends AbstractFileFilter {
    public JpegFileFilter() {
        super("JPEG", "jpg", "jpeg");
    }
}
