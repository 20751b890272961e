/*
 * Carries the object that caused a zoom change and the strategy that changed. Strategies pass
 * themselves as the source unless a caller supplies one, as the zoom-window and min-max setters
 * do.
 */
package com.daltevex.soom.lens.zoom;

public class ZoomEvent {

    private final Object source;
    private final ZoomStrategy zoomStrategy;

    public ZoomEvent(final Object source, final ZoomStrategy zoomStrategy) {
        this.source = source;
        this.zoomStrategy = zoomStrategy;
    }

    public Object getSource() {
        return source;
    }

    public ZoomStrategy getZoomStrategy() {
        return zoomStrategy;
    }

    @Override
    public String toString() {
        return getClass().getName() + "[" +
                "source=" + source +
                ", zoomStrategy=" + zoomStrategy +
                "]";
    }

}
