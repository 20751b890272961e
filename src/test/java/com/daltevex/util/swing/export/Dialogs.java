package com.daltevex.util.swing.export;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.print.DocFlavor;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.StreamPrintService;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.AttributeSet;
import javax.xml.parsers.DocumentBuilderFactory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Test helper: checks exported files and provides a default print service that writes PostScript
 * to a file.
 */
public final class Dialogs {

    private static PrintService printService;

    static {
        PrintServiceLookup.registerServiceProvider(new PrintServiceLookup() {
            public PrintService getDefaultPrintService() {
                return printService;
            }

            public PrintService[] getPrintServices() {
                return new PrintService[]{printService};
            }

            public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) {
                return getPrintServices();
            }

            public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes) {
                return new MultiDocPrintService[0];
            }
        });
    }

    /** Makes the default printer a PostScript stream into the file. */
    public static void printTo(File file) throws IOException {
        final StreamPrintServiceFactory factory = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(DocFlavor.SERVICE_FORMATTED.PRINTABLE, "application/postscript")[0];
        final StreamPrintService service = factory.getPrintService(new FileOutputStream(file));
        printService = service;
    }

    /** Opens the file with a reader for its format: ImageIO, an XML parser or its magic bytes. */
    public static void assertValid(File file, String extension) throws Exception {
        assertTrue(file.length() > 0, file + " is empty");
        final byte[] bytes = Files.readAllBytes(file.toPath());
        switch (extension) {
            case "svg":
                final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                assertEquals("svg", factory.newDocumentBuilder().parse(file).getDocumentElement().getTagName());
                break;
            case "pdf":
                assertEquals("%PDF", new String(bytes, 0, 4, "ISO-8859-1"));
                break;
            case "ps":
                assertEquals("%!PS", new String(bytes, 0, 4, "ISO-8859-1"));
                break;
            case "emf":
                assertEquals(" EMF", new String(bytes, 40, 4, "ISO-8859-1"));
                break;
            default:
                assertNotNull(ImageIO.read(file), file + " unreadable");
        }
    }
}
