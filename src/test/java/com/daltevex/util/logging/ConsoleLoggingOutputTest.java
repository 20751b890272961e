/*
 * Drives the console log window end to end. Text printed to System.out and an exception passed to
 * Logging both appear in a frame titled after the constructor argument, and its Copy, Save, Clear,
 * Snooze and Close buttons are then used in turn. Printed text reaches the window, so the standard
 * streams are captured; the finally block puts them back and unregisters the output so later tests
 * are unaffected.
 */
package com.daltevex.util.logging;

import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.daltevex.test.Windows.await;
import static com.daltevex.test.Windows.choose;
import static com.daltevex.test.Windows.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ConsoleLoggingOutputTest {

    @Test
    void printedLinesAndErrorsReachTheLogWindow(@TempDir File dir) throws Exception {
        // Kept so the finally block can restore the streams the output replaces.
        final PrintStream out = System.out, err = System.err;
        final ConsoleLoggingOutput output = new ConsoleLoggingOutput("Log");
        try {
            System.out.println("hello log");
            Logging.getInstance().process(new IllegalStateException("boom"));
            final JTextArea textArea = await(JTextArea.class, null);
            // An empty invokeAndWait flushes pending event-thread work, so the text area holds all
            // appended text before it is read.
            SwingUtilities.invokeAndWait(() -> { });
            final Frame frame = (Frame) SwingUtilities.getWindowAncestor(textArea);
            assertEquals("Log", frame.getTitle());
            // The exception shows as its message followed by a tab-indented line that names its
            // class.
            assertTrue(textArea.getText().startsWith("hello log\nboom\n\t thrown by java.lang.IllegalStateException\n"), textArea.getText());

            click(frame, "Copy");
            assertEquals(textArea.getText(), Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
            final File file = new File(dir, "log.txt");
            // Save opens a modal file chooser, so it is clicked with invokeLater while choose
            // answers the dialog from this thread; the empty invokeAndWait then lets the save
            // finish before the file is read.
            SwingUtilities.invokeLater(() -> click(frame, "Save"));
            choose(file);
            SwingUtilities.invokeAndWait(() -> { });
            assertEquals(textArea.getText(), new String(Files.readAllBytes(file.toPath())));

            click(frame, "Clear");
            assertEquals("", textArea.getText());
            // After Snooze the window is hidden but still collects output, so later text lands in
            // the cleared area.
            click(frame, "Snooze");
            System.out.println("snoozed");
            SwingUtilities.invokeAndWait(() -> { });
            assertFalse(frame.isVisible());
            assertEquals("snoozed\n", textArea.getText());
            click(frame, "Close");
        } finally {
            System.setOut(out);
            System.setErr(err);
            Logging.getInstance().removeLoggingOutput(output);
        }
    }

    /**
     * Clicks the button on the event dispatch thread, running directly when already there because
     * invokeAndWait throws an Error on that thread, and rethrows checked failures unchecked.
     */
    private static void click(Frame frame, String text) {
        Runnable click = () -> find(frame, JButton.class, text).doClick();
        try {
            if (SwingUtilities.isEventDispatchThread()) click.run(); else SwingUtilities.invokeAndWait(click);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
