/*
 * Keeps shapes in a fixed number of indexed layers, each a Vector kept in insertion order; layers
 * can be emptied or moved, and an index out of range throws.
 */
package com.daltevex.util.geometry;

import java.util.Vector;

public class LayersModel {
    private Vector[] layers;

    public LayersModel(int layersCount) {
        layers = new Vector[layersCount];
        for (int i = 0; i < layers.length; i++) layers[i] = new Vector();
    }

    public int getLayersCount() {
        return layers.length;
    }

    public ShapeModel getShape(int layer, int index) {
        return (ShapeModel) layers[layer].elementAt(index);
    }

    public int getShapeCount(int layer) {
        return layers[layer].size();
    }

    public void add(ShapeModel shape, int layer) {
        layers[layer].addElement(shape);
    }

    public void add(PointModel a, PointModel b, int layer) {
        layers[layer].addElement(new SegmentModel(a, b));
    }

    /**
     * The target layer's old contents are dropped, and from gets a fresh Vector so the two indices
     * never share one list.
     */
    public void moveCleanLayer(int from, int to) {
        layers[to] = layers[from];
        cleanLayer(from);
    }

    public void cleanLayer(int layerIndex) {
        layers[layerIndex] = new Vector();
    }
}
