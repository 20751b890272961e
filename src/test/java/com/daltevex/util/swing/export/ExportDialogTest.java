/*
 * Exercises the export dialog and its formats: saving each of eight formats through the file
 * chooser, the overwrite question, copying to the clipboard, the pixel size and resolution of
 * raster output, and file handling by the SVG and PDF writers. Each dialog test opens a dialog on
 * a yellow 100 by 40 label with a format picked by index. The test then drives it from the test
 * thread with the click, choose, answer and awaitClosed helpers. EXTENSIONS must stay in the same
 * order as the formats passed to the dialog, since one index selects both.
 */
package com.daltevex.util.swing.export;

import com.daltevex.util.swing.export.format.AbstractRasterExportFormat;
import com.daltevex.util.swing.export.format.EMFExportFormat;
import com.daltevex.util.swing.export.format.ExportFormat;
import com.daltevex.util.swing.export.format.GIFExportFormat;
import com.daltevex.util.swing.export.format.JPEGExportFormat;
import com.daltevex.util.swing.export.format.PDFExportFormat;
import com.daltevex.util.swing.export.format.PNGExportFormat;
import com.daltevex.util.swing.export.format.PostscriptExportFormat;
import com.daltevex.util.swing.export.format.SVGExportFormat;
import com.daltevex.util.swing.export.format.TIFFExportFormat;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.daltevex.test.Windows.*;
import static com.daltevex.util.swing.export.Dialogs.*;
import static org.junit.jupiter.api.Assertions.*;

class ExportDialogTest {

    /**
     * The file extension each format is expected to write, by that format's index in open.
     */
    private static final String[] EXTENSIONS = {"png", "jpg", "gif", "tif", "svg", "pdf", "ps", "emf"};

    @TempDir
    File dir;

    /**
     * Builds the dialog on the event thread and shows it with invokeLater, so this thread stays
     * free to click its buttons while it is open.
     */
    private ExportDialog open(int formatIndex) throws Exception {
        final ExportDialog dialog = onEdt(() -> {
            final JLabel label = new JLabel("Export me");
            label.setOpaque(true);
            label.setBackground(Color.YELLOW);
            label.setSize(100, 40);
            final ExportDialog d = new ExportDialog(null, new ExportFormat[]{
                    new PNGExportFormat(), new JPEGExportFormat(), new GIFExportFormat(), new TIFFExportFormat(),
                    new SVGExportFormat(), new PDFExportFormat(), new PostscriptExportFormat(), new EMFExportFormat()});
            d.setComponent(label);
            // The combo box selects the format by the same index used for EXTENSIONS.
            find(d, JComboBox.class, null).setSelectedIndex(formatIndex);
            d.pack();
            return d;
        });
        SwingUtilities.invokeLater(() -> dialog.setVisible(true));
        return dialog;
    }

    @Test
    void savesEachFormatUnderANameWithoutExtension() throws Exception {
        for (int i = 0; i < EXTENSIONS.length; i++) {
            final ExportDialog dialog = open(i);
            click("Save...");
            // The chosen name has no extension, so the dialog must append the format's own, as
            // checked two lines down.
            choose(new File(dir, "out" + i));
            awaitClosed(dialog);
            assertValid(new File(dir, "out" + i + "." + EXTENSIONS[i]), EXTENSIONS[i]);
        }
        // The PostScript file ends its page before its trailer, so a viewer or a printer shows it.
        final String ps = new String(Files.readAllBytes(new File(dir, "out6.ps").toPath()), "ISO-8859-1");
        // Requires a showpage line followed, with only whitespace between, by %%Trailer; (?s) lets
        // .* cross line breaks.
        assertTrue(ps.matches("(?s).*\nshowpage\\s+%%Trailer.*"), "no showpage before %%Trailer");
    }

    @Test
    void asksBeforeOverwritingAnExistingFile() throws Exception {
        final File file = new File(dir, "a.svg");
        Files.write(file.toPath(), "old".getBytes());
        final ExportDialog dialog = open(4);
        click("Save...");
        choose(new File(dir, "a"));
        // Answering No leaves the dialog open and the old 3-byte file in place.
        assertTrue(String.valueOf(answer(JOptionPane.NO_OPTION)).contains("a.svg already exist"));
        // Waits a moment so that a save, had one begun, would show up in the following checks.
        Thread.sleep(300);
        assertTrue(dialog.isShowing());
        assertEquals(3, file.length());

        // Closing the question keeps the file too.
        click("Save...");
        choose(new File(dir, "a"));
        answer(JOptionPane.CLOSED_OPTION);
        Thread.sleep(300);
        assertTrue(dialog.isShowing());
        assertEquals(3, file.length());

        click("Save...");
        // A second save offers still only the chosen format's filter.
        assertEquals(1, choose(file).getChoosableFileFilters().length);
        // Yes overwrites the file, and the dialog closes with a valid SVG in place of the old
        // text.
        answer(JOptionPane.YES_OPTION);
        awaitClosed(dialog);
        assertValid(file, "svg");
    }

    @Test
    void copyPutsTheImageOrAFileOnTheClipboard() throws Exception {
        final ExportDialog pngDialog = open(0);
        click("Copy");
        awaitClosed(pngDialog);
        // A raster format copies an image, and the clipboard is read on the event thread.
        final Image image = (Image) onEdt(() -> Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.imageFlavor));
        assertTrue(image.getWidth(null) > 0);

        final ExportDialog dialog = open(4);
        click("Copy");
        awaitClosed(dialog);
        // A vector format copies a file list instead, whose first entry is a written SVG file.
        final List<?> files = (List<?>) onEdt(() -> Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.javaFileListFlavor));
        final File file = (File) files.get(0);
        assertTrue(file.getName().endsWith(".svg"), file.getName());
        assertValid(file, "svg");
    }

    @Test
    void rasterSizeAndResolutionFollowTheDpiSettings() throws Exception {
        final JLabel label = new JLabel("x");
        label.setSize(100, 40);
        // The formats are built on the event thread, while saving runs on the test thread.
        for (AbstractRasterExportFormat format : onEdt(() -> new AbstractRasterExportFormat[]{new PNGExportFormat(), new TIFFExportFormat()})) {
            final File file = new File(dir, "dpi." + format.getFileFilter().getDefaultExtension());
            // At 72 screen dpi and 300 output dpi, the 100-pixel label scales by 300/72, about
            // 4.17, to 416 pixels wide after rounding down from 416.7.
            format.setScreenDPI(72);
            format.setOutputDPI(300f);
            format.save(label, file);
            try (ImageInputStream in = ImageIO.createImageInputStream(file)) {
                final ImageReader reader = ImageIO.getImageReaders(in).next();
                reader.setInput(in);
                assertEquals(416, reader.getWidth(0));
                // Reads the resolution from the standard metadata tree, where HorizontalPixelSize
                // is in millimetres per pixel: 25.4 / 300 for 300 dpi.
                final IIOMetadataNode root = (IIOMetadataNode) reader.getImageMetadata(0).getAsTree("javax_imageio_1.0");
                final String millimetresPerPixel = ((IIOMetadataNode) root.getElementsByTagName("HorizontalPixelSize").item(0)).getAttribute("value");
                assertEquals(25.4 / 300, Double.parseDouble(millimetresPerPixel), 1e-4, format.toString());
            }
            // A resolution that is not a preset is used too.
            format.setOutputDPI(144f);
            format.save(label, file);
            assertEquals(200, ImageIO.read(file).getWidth());
        }
    }

    @Test
    void svgLeavesNoOpenFileAndPdfReportsAFileItCannotWrite() throws Exception {
        final JLabel label = new JLabel("x");
        label.setSize(100, 40);
        final File svg = new File(dir, "closed.svg");
        new SVGExportFormat().save(label, svg);
        // Lists the process's open file descriptors through the Linux /proc view, and none may
        // point at the SVG after save returns.
        for (File fd : new File("/proc/self/fd").listFiles()) assertNotEquals(svg.getCanonicalFile(), fd.getCanonicalFile());
        // Writing into a directory that does not exist must surface as an IOException.
        assertThrows(IOException.class, () -> new PDFExportFormat().save(label, new File(dir, "missing/out.pdf")));
    }
}
