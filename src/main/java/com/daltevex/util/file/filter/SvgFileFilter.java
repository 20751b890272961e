/*
 * Accepts directories and .svg files in any case; "SVG (*.svg)" describes it.
 */
package com.daltevex.util.file.filter;

public class SvgFileFilter extends AbstractFileFilter {
    public SvgFileFilter() {
        super("SVG", "svg");
    }
}
