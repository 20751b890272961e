/*
 * Checks that Logging passes an error to its registered outputs in the order they were added and
 * stops at the first one that reports handling it, for both overloads of process. Logging is a
 * shared singleton, so every output added here is removed again in the finally block.
 */
package com.daltevex.util.logging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class LoggingTest {

    /**
     * Builds an output that records "name message", with the label text added for the component
     * overload, and returns the fixed handles flag.
     */
    private static LoggingOutput output(final String name, final boolean handles, final List<String> calls) {
        return new LoggingOutput() {
            public boolean process(Throwable t) {
                calls.add(name + " " + t.getMessage());
                return handles;
            }

            public boolean process(Component component, Throwable t) {
                calls.add(name + " " + ((JLabel) component).getText() + " " + t.getMessage());
                return handles;
            }
        };
    }

    @Test
    void errorsGoToTheOutputsInOrderUntilOneHandlesThem() {
        List<String> calls = new ArrayList<String>();
        LoggingOutput first = output("first", false, calls);
        LoggingOutput second = output("second", true, calls);
        LoggingOutput third = output("third", true, calls);
        Logging logging = Logging.getInstance();
        logging.addLoggingOutput(first);
        logging.addLoggingOutput(second);
        logging.addLoggingOutput(third);
        try {
            assertTrue(logging.process(new RuntimeException("a")));
            assertTrue(logging.process(new JLabel("view"), new RuntimeException("b")));
            // first declines and second handles, so third is never reached: four calls instead of
            // six.
            assertEquals("[first a, second a, first view b, second view b]", calls.toString());

            logging.removeLoggingOutput(second);
            logging.removeLoggingOutput(third);
            // With only first left, and first declining, nothing handles the error and process
            // returns false.
            assertFalse(logging.process(new RuntimeException("c")));
        } finally {
            // Removes all three again in case an assertion failed before the earlier removals.
            logging.removeLoggingOutput(first);
            logging.removeLoggingOutput(second);
            logging.removeLoggingOutput(third);
        }
    }
}
