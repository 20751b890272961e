package com.daltevex.util.logging;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands each error to the registered outputs in the order they were added, until one handles it.
 * With no output registered the stack trace goes to System.err.
 */
public class Logging {

    /**
     * One shared instance for the whole program.
     */
    private static final Logging instance = new Logging();

    private final List<LoggingOutput> outputs = new ArrayList<LoggingOutput>();

    public static Logging getInstance() {
        return instance;
    }

    public synchronized void addLoggingOutput(LoggingOutput output) {
        outputs.add(output);
    }

    public synchronized void removeLoggingOutput(LoggingOutput output) {
        outputs.remove(output);
    }

    public boolean process(Throwable t) {
        return process(null, t);
    }

    /**
     * @param component the component the error belongs to, may be null
     * @return true if an output handled the error
     */
    public boolean process(Component component, Throwable t) {
        LoggingOutput[] current;
        synchronized (this) {
            // Copied under the lock, then the outputs run without it, so an output may add or
            // remove outputs while it handles an error.
            current = outputs.toArray(new LoggingOutput[outputs.size()]);
        }
        if (current.length == 0) {
            t.printStackTrace();
            // The trace is printed, but the error still counts as not handled.
            return false;
        }
        for (LoggingOutput output : current) {
            boolean handled = component == null ? output.process(t) : output.process(component, t);
            if (handled) {
                return true;
            }
        }
        // When outputs exist but none handles the error, nothing is printed.
        return false;
    }
}
