/*
 * Prints throwables as indented stack traces, trimming each cause of the frames it shares with the
 * trace that wrapped it. Constructing one opens a hidden LoggingJFrame, which may point System.out
 * and System.err at its log view, and then registers with Logging. process reads System.err at
 * call time, so its output follows that redirection.
 */
package com.daltevex.util.logging;

import java.awt.Component;
import java.io.PrintStream;

public class ConsoleLoggingOutput implements LoggingOutput {
    private String indent = "\t";

    public ConsoleLoggingOutput(String name) {
        this(name, true, true);
    }

    /**
     * Registers itself with Logging, so the errors handed there are printed into the log window.
     */
    public ConsoleLoggingOutput(String name, boolean out, boolean err) {
        new LoggingJFrame(name, out, err);
        Logging.getInstance().addLoggingOutput(this);
    }

    /**
     * Prints to System.err and returns false in every case; the component overload ignores the
     * component.
     */
    public boolean process(Throwable t) {
        printStackTrace(t, System.err);
        return false;
    }

    public boolean process(Component component, Throwable t) {
        return process(t);
    }

    public void printStackTrace(Throwable t, PrintStream stream) {
        // Holding the stream's monitor keeps the whole trace together against other writers that
        // lock the same stream.
        synchronized (stream) {
            if (t.getMessage() != null) {
                stream.println(t.getMessage());
            } else {
                stream.println("Unknown error");
            }
            stream.println(indent + " thrown by " + t.getClass().getName());
            StackTraceElement[] stackTrace = t.getStackTrace();
            for (int i = 0; i < stackTrace.length; i++) {
                stream.println(indent + indent + "at " + stackTrace[i]);
            }
            Throwable cause = t.getCause();
            if (cause != null) {
                printCause(cause, stream, stackTrace);
            }
        }
    }

    private void printCause(Throwable t, PrintStream stream, StackTraceElement[] parentStack) {
        StackTraceElement[] stackTrace = t.getStackTrace();
        // skip the frames this trace has in common with the enclosing trace
        int i, m, n;
        // Walks both traces inward from their outermost frames while the frames match. Example:
        // parent [a,b,c,d], cause [x,y,c,d]; indexes 3 and 2 match and index 1 does not, leaving
        // i=1. Frames x and y print, and n=4-1-1=2 gives "... 2 more". If every cause frame
        // matches, i ends at -1 and only the count prints.
        for (i = stackTrace.length - 1, m = parentStack.length - 1; i >= 0 && m >= 0; i--, m--) {
            if (!stackTrace[i].equals(parentStack[m])) {
                break;
            }
        }
        stream.println(indent + indent + "caused by " + t);
        n = stackTrace.length - 1 - i;
        for (int j = 0; j <= i; j++) {
            stream.println(indent + indent + indent + "at " + stackTrace[j]);
        }
        if (n != 0) {
            stream.println(indent + indent + indent + "... " + n + " more");
        }

        Throwable cause = t.getCause();
        if (cause != null) {
            // The next cause is compared against this cause's full trace, not the top-level one.
            printCause(cause, stream, stackTrace);
        }
    }


}
