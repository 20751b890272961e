package com.daltevex.soom.lens.zoom;

/**
 * Notified when the parameters of a zoom strategy change.
 */
public interface ZoomListener {

    /**
     * Earlier results of the strategy's mappings may no longer hold after this call.
     */
    void zoomChanged(ZoomEvent e);
}
