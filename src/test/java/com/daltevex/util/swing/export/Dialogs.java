/*
 * Test helpers for printing and exporting. print routes the default printer to a PostScript file,
 * runs an action, clicks through its dialogs, then polls the file until it ends and checks for a
 * single page. assertValid checks an exported file by its format. A lookup registered once at
 * class load answers every print-service query with the service that print last stored, so calls
 * to print must not overlap.
 */
package com.daltevex.util.swing.export;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.print.DocFlavor;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.AttributeSet;
import javax.swing.Action;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import static com.daltevex.test.Windows.click;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Test helper: checks exported files and prints through a default print service that writes
 * PostScript to a file.
 */
public final class Dialogs {

    /**
     * Set by each print call and read by the registered lookup; it is null until the first call.
     */
    private static PrintService printService;

    static {
        // Registered in the static initializer, so it happens once and before any print call asks
        // for the default service.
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

            // No multi-document services are offered.
            public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes) {
                return new MultiDocPrintService[0];
            }
        });
    }

    /**
     * Makes the default printer a PostScript stream into the file, runs the action, clicks the
     * buttons of the dialogs it opens and checks that the file holds one printed page.
     */
    public static void print(Action action, File file, String... buttons) throws Exception {
        // Takes the first factory that turns Printable output into PostScript. The array is empty,
        // and this line throws, where no such factory is installed.
        final StreamPrintServiceFactory factory = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(DocFlavor.SERVICE_FORMATTED.PRINTABLE, "application/postscript")[0];
        // Each call replaces the service, so the lookup hands the new file to the action.
        printService = factory.getPrintService(new FileOutputStream(file));
        // invokeLater lets the action open its dialogs on the event thread while this thread goes
        // on to click their buttons.
        SwingUtilities.invokeLater(() -> action.actionPerformed(null));
        for (String button : buttons) click(button);
        String ps = "";
        // Polls every 50 ms for at most 200 tries, about 10 seconds, until the PostScript end
        // marker %%EOF appears.
        for (int i = 0; i < 200 && !ps.contains("%%EOF"); i++) {
            Thread.sleep(50);
            ps = new String(Files.readAllBytes(file.toPath()), "ISO-8859-1");
        }
        // The file must start as PostScript and hold page 1 of 1 with no second page. On failure,
        // the message shows the file's text.
        assertTrue(ps.startsWith("%!PS") && ps.contains("%%Page: 1 1") && !ps.contains("%%Page: 2"), ps);
    }

    /** Opens the file with a reader for its format: ImageIO, an XML parser or its magic bytes. */
    public static void assertValid(File file, String extension) throws Exception {
        assertTrue(file.length() > 0, file + " is empty");
        final byte[] bytes = Files.readAllBytes(file.toPath());
        switch (extension) {
            case "svg":
                final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // Turns off loading of the external DTD, so parsing does not fetch it.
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
                // The EMF signature sits at byte offset 40 of the header.
                assertEquals(" EMF", new String(bytes, 40, 4, "ISO-8859-1"));
                break;
            default:
                // Any other extension must be a raster image that ImageIO can decode, and read
                // returns null when no reader fits.
                assertNotNull(ImageIO.read(file), file + " unreadable");
        }
    }
}
