package com.daltevex.util.geometry;

import java.util.Vector;

/**
 * A point (a, b). As a site of a Delaunay triangulation it collects the Voronoi edges of its cell.
 * Points with the same coordinates are equal.
 */
public class PointModel implements ShapeModel {
    /**
     * Compared exactly in equals: points 1e-12 apart are different sites.
     */
    double a;
    double b;
    private Vector voronoi = new Vector();

    public PointModel(double a, double b) {
        this.a = a;
        this.b = b;
    }

    /**
     * Returns the squared distance to p.
     */
    public double distance2(PointModel p) {
        // Squared, so no square root is taken; e.g. (0,0) to (3,4) gives 25.
        double da = p.a - a;
        double db = p.b - b;
        return da * da + db * db;
    }

    /**
     * Edges are kept in the order added, with no duplicate check.
     */
    public void addVoronoi(SegmentModel edge) {
        voronoi.addElement(edge);
    }

    public int getVoronoiCount() {
        return voronoi.size();
    }

    public SegmentModel getVoronoi(int i) {
        return (SegmentModel) voronoi.elementAt(i);
    }

    public boolean equals(Object o) {
        return o instanceof PointModel && ((PointModel) o).a == a && ((PointModel) o).b == b;
    }

    public int hashCode() {
        long bits = Double.doubleToLongBits(a) * 31 + Double.doubleToLongBits(b);
        return (int) (bits ^ (bits >>> 32));
    }
}
