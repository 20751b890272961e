/*
 * Accepts directories and .gif files in any case; "GIF (*.gif)" describes it.
 */
package com.daltevex.util.file.filter;

public class GifFileFilter extends AbstractFileFilter {
    public GifFileFilter() {
        super("GIF", "gif");
    }
}
