package com.daltevex.util.logging;

import java.awt.Component;

/**
 * Receives the errors handed to {@link Logging}. Returns true when the error is handled, so no
 * further output gets it.
 */
public interface LoggingOutput {

    public boolean process(Throwable t);

    /**
     * Called instead of process(t) when the error has a component.
     */
    public boolean process(Component component, Throwable t);
}
