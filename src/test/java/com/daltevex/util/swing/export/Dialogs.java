package com.daltevex.util.swing.export;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;
import javax.print.DocFlavor;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.StreamPrintService;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.AttributeSet;
import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Test helper: drives modal dialogs from the test thread, checks exported files and provides a
 * default print service that writes PostScript to a file.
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

    public static <T> T onEdt(Callable<T> callable) throws Exception {
        final AtomicReference<T> result = new AtomicReference<T>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(callable.call());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        return result.get();
    }

    /** Waits until a showing window holds a component of the type, optionally with the text. */
    public static <T extends Component> T await(Class<T> type, String text) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            for (Window w : Window.getWindows()) {
                final T found = w.isShowing() ? find(w, type, text) : null;
                if (found != null) return found;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " " + text + " shown");
    }

    public static <T extends Component> T find(Component c, Class<T> type, String text) {
        if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) return type.cast(c);
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                final T found = find(child, type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the button later, so a modal dialog it opens does not block the test. */
    public static void click(String text) throws InterruptedException {
        final AbstractButton button = await(AbstractButton.class, text);
        SwingUtilities.invokeLater(button::doClick);
    }

    /** Waits for a chooser, selects the file and approves it; returns the chooser. */
    public static JFileChooser choose(File file) throws Exception {
        final JFileChooser chooser = await(JFileChooser.class, null);
        onEdt(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
            return null;
        });
        return chooser;
    }

    /** Waits for an option pane, answers it and returns its message. */
    public static Object answer(int option) throws Exception {
        final JOptionPane pane = await(JOptionPane.class, null);
        return onEdt(() -> {
            pane.setValue(option);
            return pane.getMessage();
        });
    }

    public static void awaitClosed(Window window) throws InterruptedException {
        for (int i = 0; i < 300 && window.isShowing(); i++) Thread.sleep(50);
        assertTrue(!window.isShowing(), "still showing");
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
