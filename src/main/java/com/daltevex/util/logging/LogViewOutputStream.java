/*
 * Gathers written bytes in a buffer and passes each batch as one string to the log view on the
 * event dispatch thread. A single-byte write hands text over only at a newline, while an array
 * write hands it over at once.
 */
package com.daltevex.util.logging;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

import javax.swing.SwingUtilities;

/**
 * Hands the text written to it on to a log view, on the event dispatch thread.
 */
public class LogViewOutputStream extends OutputStream {

    private final LogView logView;
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public LogViewOutputStream(LogView logView) {
        this.logView = logView;
    }

    public synchronized void write(int b) {
        buffer.write(b);
        // Single bytes build up so the view gets a whole line rather than one character per
        // update.
        if (b == '\n') {
            flush();
        }
    }

    public synchronized void write(byte[] b, int off, int len) {
        buffer.write(b, off, len);
        flush();
    }

    public synchronized void flush() {
        if (buffer.size() > 0) {
            final String text = buffer.toString();
            // Resetting inside the lock lets later writes refill the buffer while this text waits
            // in the event queue.
            buffer.reset();
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    logView.addLine(text);
                }
            });
        }
    }
}
