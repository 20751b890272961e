package com.daltevex.util.geometry;

/**
 * The line segment from a to b.
 */
public class SegmentModel implements ShapeModel {
    /**
     * Holds the given points themselves, so moving a shared PointModel moves the segment.
     */
    PointModel a;
    PointModel b;

    public SegmentModel(PointModel a, PointModel b) {
        this.a = a;
        this.b = b;
    }
}
