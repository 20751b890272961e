/*
 * Delaunay subclass that reserves fourteen extra layer indices, 1 through 14, beyond layer 0 and
 * creates layerCount layers in its constructor.
 */
package com.daltevex.util.geometry;

public class ExtendedDelaunay extends Delaunay {
    private int x = 1;

    final int layerIndex1 = x++;
    final int layerIndex2 = x++;
    final int layerIndex3 = x++;
    final int layerIndex4 = x++;
    final int layerIndex5 = x++;
    final int layerIndex6 = x++;
    final int layerIndex7 = x++;
    final int layerIndex8 = x++;
    final int layerIndex9 = x++;
    final int layerIndex10 = x++;
    final int layerIndex11 = x++;
    final int layerIndex12 = x++;
    final int layerIndex13 = x++;
    final int layerIndex14 = x++;
    final int layerCount = x;

    private boolean ready = false;

    public ExtendedDelaunay() {
        super();

        // Field initializers run after super() returns, so layerCount is already 15 here.
        createLayers(layerCount);
    }
}
