package com.daltevex.util.geometry;

/**
 * Receives the Voronoi edges of a triangulation, each with the two sites it separates.
 */
public interface VoronoiVisitor {
    /**
     * The edge separates the Voronoi cells of siteA and siteB.
     */
    void visiting(PointModel siteA, PointModel siteB, SegmentModel edge);
}
