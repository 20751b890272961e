package com.daltevex.resources;

/**
 * The properties keys of the main frame's geometry and its default size. The keys are the ones
 * ExitAction writes on exit.
 */
public class Resource {

    /**
     * These keys must match the ones ExitAction writes, or stored geometry is not found on
     * startup.
     */
    public String getMainFrameRestoreOnStartupKey() {
        return "mainFrame.restoreOnStartup";
    }

    public String getMainFrameXKey() {
        return "mainFrame.x";
    }

    public String getMainFrameYKey() {
        return "mainFrame.y";
    }

    public String getMainFrameWidthKey() {
        return "mainFrame.width";
    }

    public String getMainFrameHeightKey() {
        return "mainFrame.height";
    }

    /**
     * Used when no stored width is found; 800 by 600 pixels together with the height default.
     */
    public Integer getMainFrameWidthDefaultValue() {
        return 800;
    }

    public Integer getMainFrameHeightDefaultValue() {
        return 600;
    }
}
