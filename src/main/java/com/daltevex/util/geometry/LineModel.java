package com.daltevex.util.geometry;

/**
 * A lineModel is a line segment and treated the same.
 */
public class LineModel extends SegmentModel {
    /**
     * It keeps the same end points as a segment.
     */
    public LineModel(PointModel a, PointModel b) {
        super(a, b);
    }
}
