package com.daltevex.drawing;

import com.daltevex.drawing.coordinate.CoordinateSystemModel;

/**
 * A drawing model.
 *
 */
public class SimpleDrawingModel extends AbstractDrawingModel {

    /**
     * Create an empty drawing model with no coordinate system model.
     */
    public SimpleDrawingModel() {
    }


    /**
     * Create an empty drawing for the given coordinate system.
     *
     * @param coordinateSystemModel The coordinate system model.
     */
    public SimpleDrawingModel(CoordinateSystemModel coordinateSystemModel) {
        super (coordinateSystemModel);
    }
}
