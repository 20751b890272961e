package com.daltevex.soom.lens.zoom.selection;

/**
 * A named zoom preset: the focus window, in normalized units, and the zoom factor applied to it.
 * The name identifies the preset, the title is its localized label.
 */
public class ZoomConfiguration {

    /**
     * All fields are final and of immutable types, so a configuration can be shared between views.
     */
    private final String name;
    private final String title;
    private final Double focusX;
    private final Double focusY;
    private final Double focusWidth;
    private final Double focusHeight;
    private final Double zoomFactor;

    /**
     * Values are kept as given: any of them may be null and no range is checked.
     */
    public ZoomConfiguration(final String name, final String title, final Double focusX, final Double focusY,
                             final Double focusWidth, final Double focusHeight, final Double zoomFactor) {
        this.name = name;
        this.title = title;
        this.focusX = focusX;
        this.focusY = focusY;
        this.focusWidth = focusWidth;
        this.focusHeight = focusHeight;
        this.zoomFactor = zoomFactor;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public Double getFocusX() {
        return focusX;
    }

    public Double getFocusY() {
        return focusY;
    }

    public Double getFocusWidth() {
        return focusWidth;
    }

    public Double getFocusHeight() {
        return focusHeight;
    }

    public Double getZoomFactor() {
        return zoomFactor;
    }
}
