/*
 * Tests the export action: the file filters it offers and their order, the default file name, that
 * the file written takes the extension of the chosen filter, and that closing the overwrite
 * question leaves an existing file untouched. Each test starts the action, waits for its file
 * chooser, chooses a name through the Dialogs helpers, then polls for the file and waits for the
 * event thread before checking it.
 */
package com.daltevex.util.swing.print;

import com.daltevex.util.file.filter.AbstractFileFilter;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.daltevex.test.Windows.*;
import static com.daltevex.util.swing.export.Dialogs.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

class ExportComponentActionTest {

    @TempDir
    File dir;

    private JFileChooser start(boolean includePdf) throws Exception {
        final JLabel label = new JLabel("Export me");
        label.setSize(90, 20);
        final ExportComponentAction action = new ExportComponentAction("Export...", label, includePdf);
        // invokeLater rather than invokeAndWait, since the chooser is modal and the action would
        // not return until it closes; await then finds the chooser once shown.
        SwingUtilities.invokeLater(() -> action.actionPerformed(null));
        return await(JFileChooser.class, null);
    }

    private static String extensions(JFileChooser chooser) {
        String s = "";
        // Every filter is cast to AbstractFileFilter; each extension is followed by a space, hence
        // the trailing space in the expected strings.
        for (FileFilter filter : chooser.getChoosableFileFilters()) s += ((AbstractFileFilter) filter).getDefaultExtension() + " ";
        return s;
    }

    @Test
    void offersPdfFirstAndWritesTheChosenFilter() throws Exception {
        final JFileChooser chooser = start(true);
        assertEquals("pdf svg png jpg gif ", extensions(chooser));
        assertEquals("colormap.pdf", chooser.getSelectedFile().getName());
        onEdt(() -> {
            // Index 3 in "pdf svg png jpg gif" is jpg.
            chooser.setFileFilter(chooser.getChoosableFileFilters()[3]);
            return null;
        });
        // The name has no extension; the jpg filter's extension is added, giving colormap.jpg.
        choose(new File(dir, "colormap"));
        final File file = new File(dir, "colormap.jpg");
        // Polls at most 100 times 50 ms, about 5 seconds.
        for (int i = 0; i < 100 && !file.exists(); i++) Thread.sleep(50);
        // The file is written on the event thread: wait for that event to end.
        onEdt(() -> null);
        assertValid(file, "jpg");
    }

    @Test
    void withoutPdfOffersSvg() throws Exception {
        final JFileChooser chooser = start(false);
        assertEquals("svg png jpg gif ", extensions(chooser));
        choose(new File(dir, "c"));
        final File file = new File(dir, "c.svg");
        for (int i = 0; i < 100 && !file.exists(); i++) Thread.sleep(50);
        onEdt(() -> null);
        assertValid(file, "svg");

        // Closing the overwrite question keeps the file.
        Files.write(file.toPath(), "old".getBytes());
        // The returned chooser is not needed; choose acts on the chooser now showing.
        start(false);
        choose(new File(dir, "c"));
        answer(JOptionPane.CLOSED_OPTION);
        onEdt(() -> null);
        // 3 bytes is the length of "old", so the file was not written again.
        assertEquals(3, file.length());
    }
}
