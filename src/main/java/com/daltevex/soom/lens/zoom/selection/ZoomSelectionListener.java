package com.daltevex.soom.lens.zoom.selection;

/**
 * Notified when a zoom configuration is selected or the list of configurations changes.
 */
public interface ZoomSelectionListener {

    void configurationSelected(ZoomSelectionEvent event);

    /**
     * Fired for changes to the list, not to the selection.
     */
    void configurationChanged(ZoomSelectionEvent event);
}
