package com.daltevex.layoutmanager;

/**
 * Lays the components out from top to bottom; see ProportionalLayoutManager.
 */
public class VerticalProportionalLayoutManager extends ProportionalLayoutManager {

    /**
     * false selects the vertical axis: heights are shared and widths fill the container.
     */
    public VerticalProportionalLayoutManager() {
        super(false);
    }
}
