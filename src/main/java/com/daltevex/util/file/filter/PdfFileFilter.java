/*
 * Accepts directories and .pdf files in any case; "PDF (*.pdf)" describes it.
 */
package com.daltevex.util.file.filter;

public class PdfFileFilter extends AbstractFileFilter {
    public PdfFileFilter() {
        super("PDF", "pdf");
    }
}
