package com.daltevex.util.geometry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A triangle of a Delaunay triangulation, its corners in counter-clockwise order. A null corner
 * stands for the point at infinity: such a triangle is the half-plane beyond a hull edge, the edge
 * between its other two corners.
 */
public class TriangleModel {
    /**
     * The null corner of a half-plane may sit at any index; inCircle looks it up.
     */
    PointModel[] p;
    /**
     * n[i] lies across the edge from p[i] to p[i + 1].
     */
    TriangleModel[] n = new TriangleModel[3];
    /**
     * The circumcircle, r being the squared radius; null for a half-plane.
     */
    CircleModel circum;

    TriangleModel(PointModel p0, PointModel p1, PointModel p2) {
        p = new PointModel[]{p0, p1, p2};
        if (p0 != null && p1 != null && p2 != null) {
            double bx = p1.a - p0.a;
            double by = p1.b - p0.b;
            double cx = p2.a - p0.a;
            double cy = p2.b - p0.b;
            // d is twice the cross product of the edge vectors. E.g. (0,0), (2,0), (0,2): d = 8,
            // ux = uy = 1, centre (1,1), r = 2.
            double d = 2 * (bx * cy - by * cx);
            double ux = (cy * (bx * bx + by * by) - by * (cx * cx + cy * cy)) / d;
            double uy = (bx * (cx * cx + cy * cy) - cx * (bx * bx + by * by)) / d;
            // r stays squared, so no square root is taken.
            circum = new CircleModel(new PointModel(p0.a + ux, p0.b + uy), ux * ux + uy * uy);
        }
    }

    /**
     * Whether q lies inside the circumcircle; for a half-plane, beyond its edge or inside the edge.
     */
    boolean inCircle(PointModel q) {
        if (circum == null) {
            // k is the index of the null corner; q strictly left of u to v lies beyond the hull
            // edge.
            int k = p[0] == null ? 0 : p[1] == null ? 1 : 2;
            PointModel u = p[(k + 1) % 3];
            PointModel v = p[(k + 2) % 3];
            double o = orientation(u, v, q);
            // On the edge line q counts only strictly between u and v, tested by two positive dot
            // products; e.g. u=(0,0), v=(2,0): (1,0) is in, (0,0) and (3,0) are not.
            return o > 0 || o == 0 && (q.a - u.a) * (v.a - u.a) + (q.b - u.b) * (v.b - u.b) > 0
                    && (q.a - v.a) * (u.a - v.a) + (q.b - v.b) * (u.b - v.b) > 0;
        }
        double adx = p[0].a - q.a, ady = p[0].b - q.b;
        double bdx = p[1].a - q.a, bdy = p[1].b - q.b;
        double cdx = p[2].a - q.a, cdy = p[2].b - q.b;
        // Incircle determinant with q moved to the origin, positive only strictly inside for
        // counter-clockwise corners; e.g. corners (0,0), (2,0), (0,2) and q=(1,1) give 8.
        return (adx * adx + ady * ady) * (bdx * cdy - cdx * bdy)
                + (bdx * bdx + bdy * bdy) * (cdx * ady - adx * cdy)
                + (cdx * cdx + cdy * cdy) * (adx * bdy - bdx * ady) > 0;
    }

    /**
     * Positive when a, b, c turn counter-clockwise, zero when they are collinear.
     */
    static double orientation(PointModel a, PointModel b, PointModel c) {
        // Twice the signed area; e.g. (0,0), (1,0), (0,1) gives 1.
        return (b.a - a.a) * (c.b - a.b) - (b.b - a.b) * (c.a - a.a);
    }

    /**
     * Walks all triangles of the triangulation and hands each Voronoi edge to the visitor once:
     * between two triangles the segment joining their circumcentres, at a hull edge a ray from the
     * inner circumcentre outwards, cut far enough out that each hull site's cell closes around it.
     */
    public void visitDual(VoronoiVisitor visitor) {
        // Breadth-first over the n links, half-planes included, so found ends up with every
        // triangle reached.
        List<TriangleModel> triangles = new ArrayList<TriangleModel>();
        Set<TriangleModel> found = new HashSet<TriangleModel>();
        triangles.add(this);
        found.add(this);
        for (int k = 0; k < triangles.size(); k++) {
            TriangleModel t = triangles.get(k);
            for (int i = 0; i < 3; i++) {
                if (found.add(t.n[i])) {
                    triangles.add(t.n[i]);
                }
            }
        }

        for (int k = 0; k < triangles.size(); k++) {
            TriangleModel t = triangles.get(k);
            // t leaves found before its edges are read, so each shared edge is emitted once, from
            // whichever side comes first in the list.
            found.remove(t);
            for (int i = 0; i < 3; i++) {
                TriangleModel t2 = t.n[i];
                PointModel u = t.p[i];
                PointModel v = t.p[(i + 1) % 3];
                // Skips edges already emitted and the edges to the point at infinity between two
                // half-planes.
                if (!found.contains(t2) || u == null || v == null) {
                    continue;
                }
                SegmentModel edge;
                if (t.circum != null && t2.circum != null) {
                    edge = new SegmentModel(t.circum.c, t2.circum.c);
                } else {
                    // u to v has the inner triangle (u, v, x) on its left, unless t is the half-plane.
                    // The ray ends so far out from the edge's midpoint that, seen from u and from v,
                    // it turns from the outward normal by less than half the inner angle there; so
                    // the two rays at a hull site close its cell around it, however sharp the hull.
                    PointModel c = t.circum != null ? t.circum.c : t2.circum.c;
                    // q holds the corners of the real triangle; x is its corner off the edge.
                    PointModel[] q = (t.circum != null ? t : t2).p;
                    PointModel x = q[0] != u && q[0] != v ? q[0] : q[1] != u && q[1] != v ? q[1] : q[2];
                    double d = Math.sqrt(u.distance2(v));
                    // Dividing by orientation, positive as x lies left of u to v, scales the
                    // length-d normal. E.g. u=(0,0), v=(2,0), x=(1,1): s is about 2.41.
                    double s = Math.max(d * Math.sqrt(u.distance2(x)) + (v.a - u.a) * (x.a - u.a) + (v.b - u.b) * (x.b - u.b),
                            d * Math.sqrt(v.distance2(x)) + (u.a - v.a) * (x.a - v.a) + (u.b - v.b) * (x.b - v.b)) / orientation(u, v, x);
                    // Ends at the midpoint plus s times the right-hand normal of u to v, away from
                    // x; the example gives (1, -4.83).
                    edge = new LineModel(c, new PointModel((u.a + v.a) / 2 + (v.b - u.b) * s, (u.b + v.b) / 2 - (v.a - u.a) * s));
                }
                // u and v are the two sites whose cells this edge separates.
                visitor.visiting(u, v, edge);
            }
        }
    }
}
