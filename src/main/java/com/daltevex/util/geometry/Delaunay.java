package com.daltevex.util.geometry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * An incremental Delaunay triangulation. Each inserted point goes into layer 0 of the canvas; a
 * point equal to one already there is ignored. Until three points that are not collinear exist
 * there are no triangles and startTriangle is null.
 */
public class Delaunay {
    /**
     * Layer 0 holds the points in insertion order; createLayers has to run before insertPoint.
     */
    LayersModel canvas;
    /**
     * A triangle of the triangulation (never a half-plane), the start of walks.
     */
    TriangleModel startTriangle;

    protected void createLayers(int count) {
        canvas = new LayersModel(count);
    }

    public void insertPoint(PointModel point) {
        // Once a triangle exists, insert finds duplicates and they are not added to the canvas.
        if (startTriangle != null) {
            if (insert(point)) {
                canvas.add(point, 0);
            }
            return;
        }
        // Before that, duplicates are found by scanning layer 0.
        for (int j = 0; j < canvas.getShapeCount(0); j++) {
            if (point.equals(canvas.getShape(0, j))) {
                return;
            }
        }
        canvas.add(point, 0);
        int count = canvas.getShapeCount(0);
        if (count < 3) {
            return;
        }
        // Only the first two points and the newest are tried; e.g. (0,0), (1,0), (2,0) give no
        // triangle, and a later (0,1) builds one.
        PointModel p0 = (PointModel) canvas.getShape(0, 0);
        PointModel p1 = (PointModel) canvas.getShape(0, 1);
        double o = TriangleModel.orientation(p0, p1, point);
        if (o == 0) {
            return;
        }
        // Corners go counter-clockwise, which inCircle and the walk in locate rely on.
        TriangleModel t = o > 0 ? new TriangleModel(p0, p1, point) : new TriangleModel(p1, p0, point);
        List<TriangleModel> hull = new ArrayList<TriangleModel>();
        for (int i = 0; i < 3; i++) {
            // One half-plane per edge, the edge taken reversed so the null corner lies outside;
            // its n[0] is t.
            TriangleModel h = new TriangleModel(t.p[(i + 1) % 3], t.p[i], null);
            h.n[0] = t;
            t.n[i] = h;
            hull.add(h);
        }
        // Joins the three half-planes into a closed ring around t.
        link(hull);
        startTriangle = t;
        // The points before are collinear with the first two.
        for (int j = 2; j < count - 1; j++) {
            // Stops before count - 1: the newest point is already a corner of t.
            insert((PointModel) canvas.getShape(0, j));
        }
    }

    /**
     * Removes the triangles whose circumcircle holds q and fills the hole with triangles around q
     * (Bowyer-Watson); returns false when q is already a corner.
     */
    private boolean insert(PointModel q) {
        // Either a triangle holding q or a half-plane when q lies outside the hull.
        TriangleModel t = locate(q);
        for (int i = 0; i < 3; i++) {
            if (q.equals(t.p[i])) {
                return false;
            }
        }
        Set<TriangleModel> conflicts = new HashSet<TriangleModel>();
        List<TriangleModel> stack = new ArrayList<TriangleModel>();
        List<TriangleModel> fan = new ArrayList<TriangleModel>();
        // The located triangle always conflicts; the region grows only across edges, so it stays
        // connected.
        conflicts.add(t);
        stack.add(t);
        while (!stack.isEmpty()) {
            t = stack.remove(stack.size() - 1);
            for (int i = 0; i < 3; i++) {
                TriangleModel outside = t.n[i];
                if (conflicts.contains(outside)) {
                    continue;
                }
                if (outside.inCircle(q)) {
                    conflicts.add(outside);
                    stack.add(outside);
                    continue;
                }
                // Each edge between the removed region and a kept triangle becomes a triangle with
                // q; keeping t's order keeps it counter-clockwise, and n[0] faces the kept side.
                TriangleModel f = new TriangleModel(t.p[i], t.p[(i + 1) % 3], q);
                f.n[0] = outside;
                for (int j = 0; j < 3; j++) {
                    // The kept neighbour pointed at the removed triangle; it now points at f.
                    if (outside.n[j] == t) {
                        outside.n[j] = f;
                    }
                }
                // startTriangle must be a real triangle and the old one may just have been
                // removed; a fan triangle with a null corner is a new half-plane.
                if (f.circum != null) {
                    startTriangle = f;
                }
                fan.add(f);
            }
        }
        // All new triangles share q as third corner, so link closes them into a ring around it.
        link(fan);
        return true;
    }

    /**
     * Joins triangles that share their third corner, each to the one starting where it ends.
     */
    private static void link(List<TriangleModel> fan) {
        // E.g. fan (a,b,q), (b,c,q), (c,a,q): (a,b,q).n[1] becomes (b,c,q) and (b,c,q).n[2]
        // becomes (a,b,q).
        Map<PointModel, TriangleModel> starts = new HashMap<PointModel, TriangleModel>();
        for (TriangleModel t : fan) {
            starts.put(t.p[0], t);
        }
        for (TriangleModel t : fan) {
            TriangleModel next = starts.get(t.p[1]);
            t.n[1] = next;
            next.n[2] = t;
        }
    }

    /**
     * Walks from startTriangle towards q; returns the triangle holding q, or the half-plane
     * entered when q lies outside the hull.
     */
    private TriangleModel locate(PointModel q) {
        // Moves across the first edge, starting at a rotating index i, that has q strictly on its
        // right; stops when none has, or on reaching a half-plane.
        TriangleModel t = startTriangle;
        int i = 0;
        while (t.circum != null) {
            int j = 0;
            // Zero counts as inside, so a point on a shared edge stops in either triangle.
            while (j < 3 && TriangleModel.orientation(t.p[(i + j) % 3], t.p[(i + j + 1) % 3], q) >= 0) {
                j++;
            }
            if (j == 3) {
                break;
            }
            t = t.n[(i + j) % 3];
            i = (i + 1) % 3;
        }
        return t;
    }
}
