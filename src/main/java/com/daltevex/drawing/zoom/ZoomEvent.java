/*
 * Immutable record of a zoom change. It carries the object that raised the change and the strategy
 * whose mapping should be read again, both final and set once.
 */
package com.daltevex.drawing.zoom;

public class ZoomEvent {

    private final Object source;
    private final ZoomStrategy zoomStrategy;


    public ZoomEvent(Object source, ZoomStrategy zoomStrategy) {
        this.source = source;
        this.zoomStrategy = zoomStrategy;
    }


    public Object getSource() {
        return source;
    }


    public ZoomStrategy getZoomStrategy() {
        return zoomStrategy;
    }


    public String toString() {
        StringBuffer str = new StringBuffer();
        str.append(getClass().getName())
                .append("[source=")
                .append(source)
                .append(", zoomStrategy=")
                .append(zoomStrategy)
                .append("]");
        return str.toString();
    }
}
