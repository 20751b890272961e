/*
 * Immutable notice from a zoom selection model. The configuration name is empty when the whole
 * list was reloaded and holds the selected name when a selection was made.
 */
package com.daltevex.soom.lens.zoom.selection;

/**
 * Event fired when a zoom configuration is selected or the configurations change.
 */
public class ZoomSelectionEvent {

    private final Object source;
    private final ZoomSelectionModel model;
    private final String configurationName;

    public ZoomSelectionEvent(final Object source, final ZoomSelectionModel model, final String configurationName) {
        this.source = source;
        this.model = model;
        this.configurationName = configurationName;
    }

    public Object getSource() {
        return source;
    }

    public ZoomSelectionModel getModel() {
        return model;
    }

    public String getConfigurationName() {
        return configurationName;
    }

}
