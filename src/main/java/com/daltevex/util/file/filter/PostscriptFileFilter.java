/*
 * Accepts directories and .ps or .eps files in any case; ps is the default.
 */
package com.daltevex.util.file.filter;

public class PostscriptFileFilter extends AbstractFileFilter {
    public PostscriptFileFilter() {
        super("PostScript", "ps", "eps");
    }
}
