package com.daltevex.util.swing.export.format;

import com.daltevex.util.file.filter.AbstractFileFilter;
import com.daltevex.util.file.filter.SvgFileFilter;

import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGraphics2D;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;

public class SVGExportFormat extends AbstractExportFormat {
    public boolean isValid() {
        return true;
    }

    public AbstractFileFilter getFileFilter() {
        return new SvgFileFilter();
    }

    public Component getSettingsPanel() {
        return null;
    }

    public void save(Component c, File f) throws IOException {
        // Get a DOMImplementation
        DOMImplementation domImpl = GenericDOMImplementation.getDOMImplementation();

        // Create an instance of org.w3c.dom.Document
        String svgNS = "http://www.w3.org/2000/svg";
        Document document = domImpl.createDocument(svgNS, "svg", null);

        // Create an instance of the SVG Generator
        SVGGraphics2D g2d = new SVGGraphics2D(document);
        // The canvas is sized to the export size, which includes the table header for JTables.
        g2d.setSVGCanvasSize(new Dimension(getExportWidth(c), getExportHeight(c)));

        print(c, g2d);

        // Finally, stream out SVG to the file using UTF-8 encoding
        // The second argument of stream() indicates whether CSS
        // style attributes are used.
        boolean useCSS = true;

        // The writer is closed even when streaming fails, so all output reaches the file and no
        // handle stays open.
        Writer writer = new OutputStreamWriter(new FileOutputStream(f), "UTF-8");
        try {
            // Passing true emits CSS style attributes instead of separate presentation attributes.
            g2d.stream(writer, useCSS);
        } finally {
            writer.close();
        }
    }

    @Override
    public String toString() {
        return getFileFilter().getName();
    }
}
