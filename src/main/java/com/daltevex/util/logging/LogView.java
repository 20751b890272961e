package com.daltevex.util.logging;

import javax.swing.JPanel;

/**
 * A view that shows the text written to a log.
 */
public abstract class LogView extends JPanel {

    /**
     * Appends a piece of text, which may hold several lines or part of one.
     */
    public abstract void addLine(String line);
}
