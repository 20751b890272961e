/*
 * Tests ExtendedDelaunay by inserting sites and walking its triangles from startTriangle through
 * their neighbour array n. Sites are read from layer 0 of canvas, and a triangle with no circum is
 * a hull triangle. assertDelaunay checks orientation, empty circumcircles and the triangle count,
 * using triangles, which also checks that neighbour links go both ways. Other tests feed
 * collinear, outside, duplicate and nearly collinear sites and check the Voronoi edges from
 * visitDual.
 */
package com.daltevex.util.geometry;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DelaunayTest {

    /**
     * 300 random sites, fixed seed; every site must be kept and the triangulation must pass
     * assertDelaunay.
     */
    @Test
    void randomPointsGiveEmptyCircumcircles() {
        Random random = new Random(7);
        ExtendedDelaunay delaunay = new ExtendedDelaunay();
        for (int i = 0; i < 300; i++) {
            delaunay.insertPoint(new PointModel(random.nextDouble(), random.nextDouble()));
        }
        assertEquals(300, delaunay.canvas.getShapeCount(0));
        assertDelaunay(delaunay);
    }

    @Test
    void collinearStartAndPointsOutsideTheHullKeepAValidHull() {
        ExtendedDelaunay delaunay = new ExtendedDelaunay();
        // The first five sites all lie on the x axis, so no triangle exists until (1, 1) arrives;
        // the later sites lie outside the hull built so far.
        double[][] points = {{0, 0}, {2, 0}, {1, 0}, {3, 0}, {-1, 0}, {1, 1}, {4, 0}, {1, -3}, {0.5, 0.5}, {5, 5}, {5, -5}};
        for (int i = 0; i < points.length; i++) {
            delaunay.insertPoint(new PointModel(points[i][0], points[i][1]));
            if (i < 5) {
                // While all sites are collinear there is no start triangle yet.
                assertNull(delaunay.startTriangle);
            }
        }
        assertEquals(points.length, delaunay.canvas.getShapeCount(0));
        assertDelaunay(delaunay);

        // Hull sites (the outer ones) get two rays each; the ray leaves the hull.
        delaunay.startTriangle.visitDual(new VoronoiVisitor() {
            public void visiting(PointModel siteA, PointModel siteB, SegmentModel edge) {
                siteA.addVoronoi(edge);
                siteB.addVoronoi(edge);
                if (edge instanceof LineModel) {
                    // The cross product of the ray's direction with the vector between the two
                    // sites; multiplied by the sites' orientation against (0.5, 0.5), an inner
                    // point, it must be negative, so the ray points away from the hull.
                    double outward = (edge.b.a - edge.a.a) * (siteA.b - siteB.b) - (edge.b.b - edge.a.b) * (siteA.a - siteB.a);
                    assertTrue(TriangleModel.orientation(siteA, siteB, new PointModel(0.5, 0.5)) * outward < 0);
                }
            }
        });
        Set<String> hull = new HashSet<String>();
        for (int j = 0; j < delaunay.canvas.getShapeCount(0); j++) {
            PointModel p = (PointModel) delaunay.canvas.getShape(0, j);
            int rays = 0;
            for (int i = 0; i < p.getVoronoiCount(); i++) {
                rays += p.getVoronoi(i) instanceof LineModel ? 1 : 0;
            }
            // Each site has either no ray or exactly two, one on each of its hull edges.
            assertTrue(rays == 0 || rays == 2);
            if (rays == 2) {
                hull.add(p.a + "," + p.b);
            }
        }
        // (4, 0) and the sites on the axis between the hull vertices are not hull vertices, so
        // only these four get rays.
        assertEquals(new HashSet<String>(java.util.Arrays.asList("-1.0,0.0", "1.0,-3.0", "5.0,5.0", "5.0,-5.0")), hull);
    }

    @Test
    void duplicatePointsAreIgnored() {
        ExtendedDelaunay delaunay = new ExtendedDelaunay();
        delaunay.insertPoint(new PointModel(0, 0));
        delaunay.insertPoint(new PointModel(0, 0));
        delaunay.insertPoint(new PointModel(1, 0));
        delaunay.insertPoint(new PointModel(0, 1));
        delaunay.insertPoint(new PointModel(1, 1));
        int triangles = triangles(delaunay).size();
        PointModel first = (PointModel) delaunay.canvas.getShape(0, 0);
        // Reinserting existing sites must change neither the site count, nor the first stored site
        // object, nor the triangle count.
        delaunay.insertPoint(new PointModel(1, 1));
        delaunay.insertPoint(new PointModel(0, 0));
        assertEquals(4, delaunay.canvas.getShapeCount(0));
        assertSame(first, delaunay.canvas.getShape(0, 0));
        assertEquals(triangles, triangles(delaunay).size());
        assertDelaunay(delaunay);
    }

    @Test
    void everyCellOfThreeSitesContainsItsSite() {
        // One plain triangle and one whose middle site lies only 1e-4 above the line through the
        // others.
        double[][][] tables = {{{0, 0}, {2, 0}, {1, 1.5}}, {{0, 0}, {1, 1e-4}, {2, 0}}};
        for (double[][] points : tables) {
            ExtendedDelaunay delaunay = new ExtendedDelaunay();
            for (double[] point : points) {
                delaunay.insertPoint(new PointModel(point[0], point[1]));
            }
            delaunay.startTriangle.visitDual(new VoronoiVisitor() {
                public void visiting(PointModel siteA, PointModel siteB, SegmentModel edge) {
                    siteA.addVoronoi(edge);
                    siteB.addVoronoi(edge);
                }
            });
            for (int j = 0; j < 3; j++) {
                PointModel site = (PointModel) delaunay.canvas.getShape(0, j);
                VoronoiPointModel cell = new VoronoiPointModel(site);
                for (int i = 0; i < site.getVoronoiCount(); i++) {
                    cell.addSegmentModel(site.getVoronoi(i));
                }
                // pack orders the cell's points; the check after it reads them in that order.
                cell.pack();
                for (int i = 0; i < cell.getPointCount(); i++) {
                    assertTrue(TriangleModel.orientation(cell.getPoint(i), cell.getPoint((i + 1) % cell.getPointCount()), site) < 0, site + " in " + cell);
                }
            }
        }
    }

    /**
     * Breadth-first walk over neighbours from startTriangle; the set keeps each triangle to a
     * single visit.
     */
    private static List<TriangleModel> triangles(Delaunay delaunay) {
        List<TriangleModel> triangles = new ArrayList<TriangleModel>();
        Set<TriangleModel> found = new HashSet<TriangleModel>();
        triangles.add(delaunay.startTriangle);
        found.add(delaunay.startTriangle);
        for (int k = 0; k < triangles.size(); k++) {
            for (int i = 0; i < 3; i++) {
                TriangleModel t = triangles.get(k).n[i];
                // Neighbour links must be mutual: each neighbour lists the current triangle among
                // its own.
                assertTrue(t.n[0] == triangles.get(k) || t.n[1] == triangles.get(k) || t.n[2] == triangles.get(k));
                if (found.add(t)) {
                    triangles.add(t);
                }
            }
        }
        return triangles;
    }

    /**
     * Counter-clockwise triangles with no site inside a circumcircle, and as many as Euler's
     * formula gives for the sites and the hull (one half-plane per hull edge).
     */
    private static void assertDelaunay(Delaunay delaunay) {
        int inner = 0;
        int hull = 0;
        for (TriangleModel t : triangles(delaunay)) {
            // A triangle with no circumcircle is a hull triangle, one per hull edge.
            if (t.circum == null) {
                hull++;
                continue;
            }
            inner++;
            assertTrue(TriangleModel.orientation(t.p[0], t.p[1], t.p[2]) > 0);
            for (int j = 0; j < delaunay.canvas.getShapeCount(0); j++) {
                PointModel p = (PointModel) delaunay.canvas.getShape(0, j);
                // The small relative tolerance lets sites lying on a circumcircle pass, such as
                // the four corners of a square.
                assertTrue(p.distance2(t.circum.c) >= t.circum.r * (1 - 1e-9), p + " inside " + t.circum);
            }
        }
        // For n sites and h hull triangles there must be 2n - 2 - h inner ones; the unit square's
        // four sites with four hull edges give 2 * 4 - 2 - 4 = 2.
        assertEquals(2 * delaunay.canvas.getShapeCount(0) - 2 - hull, inner);
    }
}
