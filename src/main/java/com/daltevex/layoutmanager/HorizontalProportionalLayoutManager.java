package com.daltevex.layoutmanager;

/**
 * Lays the components out from left to right; see ProportionalLayoutManager.
 */
public class HorizontalProportionalLayoutManager extends ProportionalLayoutManager {

    /**
     * true selects the horizontal axis: widths are shared and heights fill the container.
     */
    public HorizontalProportionalLayoutManager() {
        super(true);
    }
}
