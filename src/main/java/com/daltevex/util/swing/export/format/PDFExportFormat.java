/*
 * Writes a component as PDF through Apache FOP's PDFDocumentGraphics2D, with the page set up at
 * the export width and height; it always reports itself valid and offers no settings panel.
 */
package com.daltevex.util.swing.export.format;

import com.daltevex.util.file.filter.AbstractFileFilter;
import com.daltevex.util.file.filter.PdfFileFilter;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.fop.svg.PDFDocumentGraphics2D;
import org.apache.xmlgraphics.java2d.GraphicContext;

public class PDFExportFormat extends AbstractExportFormat {
    public boolean isValid() {
        return true;
    }

    public AbstractFileFilter getFileFilter() {
        return new PdfFileFilter();
    }

    public Component getSettingsPanel() {
        return null;
    }

    public void save(Component c, File f) throws IOException {
        try {
            FileOutputStream out = new FileOutputStream(f);

            try {
                PDFDocumentGraphics2D g2d = new PDFDocumentGraphics2D(true);
                // At 72 device DPI one component pixel maps to one PDF point, matching the size
                // passed to setupDocument.
                g2d.setDeviceDPI(72);
                GraphicContext gCtx = new GraphicContext();
                g2d.setGraphicContext(gCtx);
                // setupDocument binds the output stream and must come before print; finish then
                // completes the document before dispose.
                g2d.setupDocument(out, getExportWidth(c), getExportHeight(c));

                print(c, g2d);

                g2d.finish();
                g2d.dispose();
            }
            catch (IOException e) {
                throw e;
            }
            finally {
                // Flushing and closing run whether or not rendering succeeded; an error here is
                // printed and not passed on.
                try {
                    out.flush();
                    out.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        catch (Exception e) {
            // A file that cannot be written or a failed rendering reaches the caller.
            throw e;
        }
    }

    @Override
    public String toString() {
        return getFileFilter().getName();
    }
}
