/*
 * Accepts directories and .png files in any case; "PNG (*.png)" describes it.
 */
package com.daltevex.util.file.filter;

public class PngFileFilter extends AbstractFileFilter {
    public PngFileFilter() {
        super("PNG", "png");
    }
}
