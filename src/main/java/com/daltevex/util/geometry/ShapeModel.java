package com.daltevex.util.geometry;

/**
 * A shape kept in a layer of a LayersModel.
 */
public interface ShapeModel {
}
