/*
 * Holds an ordered list of 2D points, either parsed from a text of the form "x,y;x,y" or rebuilt
 * from segments gathered around an origin point, and toString writes the points back in that same
 * text form. The origin constructor leaves the points unset and the string constructor leaves the
 * segment list unset, so segments must be added before a pack method fills points, and the segment
 * methods only work on an instance built from an origin. pack orders the distinct segment
 * endpoints by their angle around the origin, while packTest orders them by following shared
 * endpoints from one segment to the next.
 */
package com.daltevex.util.geometry;

import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.Vector;

public class VoronoiPointModel {

	PointModel origin;
	PointModel[] points;
	Vector segments;

	/**
	 * Tokens are split on ";" and then on ","; StringTokenizer skips empty tokens, so "1,2;;3,4"
	 * still gives two points, while a token with one number throws NoSuchElementException and a
	 * token that is not a number throws NumberFormatException.
	 */
	public VoronoiPointModel(String s) {
		StringTokenizer st = new StringTokenizer(s, ";");
		points = new PointModel[st.countTokens()];
		int i = 0;
		while (st.hasMoreTokens()) {
			String s2 = st.nextToken();
			StringTokenizer st2 = new StringTokenizer(s2, ",");
			double a = Double.parseDouble(st2.nextToken());
			double b = Double.parseDouble(st2.nextToken());
			points[i] = new PointModel(a, b);
			i++;
		}
	}

	public VoronoiPointModel(PointModel origin) {
		this.origin = origin;
		segments = new Vector();
	}

	public void addSegmentModel(SegmentModel m) {
		segments.addElement(m);
	}

	public int getSegmentCount() {
		return segments.size();
	}

	public SegmentModel getSegment(int i) {
		return (SegmentModel) segments.elementAt(i);
	}

	public int getPointCount() {
		return points.length;
	}

	public PointModel getPoint(int i) {
		return points[i];
	}

	/**
	 * The TreeSet drops endpoints that are equal, so an endpoint shared by two segments is kept
	 * once, and the rest are sorted by rising angle around the origin; with origin (0,0), the
	 * point (0,1) has angle 0 and the point (1,0) has angle π/2, so (0,1) comes first.
	 */
	public void pack() {
		final PointModel start = this.origin;
		Set tree = new TreeSet(new Comparator() {
			public int compare(Object o1, Object o2) {
				PointModel p1 = (PointModel) o1;
				PointModel p2 = (PointModel) o2;

				if (p1.equals(p2)) {
					return 0;
				}

				if (angle(start, p1) >= angle(start, p2)) {
					return 1;
				} else {
					return -1;
				}
			}
		});
		for (int i = 0; i < getSegmentCount(); i++) {
			tree.add(getSegment(i).a);
			tree.add(getSegment(i).b);
		}
		// toArray returns the set in its sorted order, which becomes the new point order.
		Object[] o = tree.toArray();
		points = new PointModel[o.length];
		for (int i = 0; i < o.length; i++) {
			points[i] = (PointModel) o[i];
		}
	}


	/**
	 * Each endpoint is mapped to a neighbour and the map is then walked from the first segment's
	 * start; for segments (A,B), (B,C), (C,A) the map ends as A→C, B→A, C→B, so points become A,
	 * C, B.
	 */
	public void packTest() {
		Map solution = new HashMap();
		for (int i = 0; i < getSegmentCount(); i++) {
			if (solution.containsKey(getSegment(i).a)) {
				solution.put(getSegment(i).b, getSegment(i).a);
			} else {
				solution.put(getSegment(i).a, getSegment(i).b);
			}
			if (!solution.containsKey(getSegment(i).b)) {
				solution.put(getSegment(i).b, getSegment(i).a);
			}
		}
		points = new PointModel[solution.keySet().size()];
		PointModel p = getSegment(0).a;
		for (int i = 0; i < points.length; i++) {
			points[i] = p;
			p = (PointModel) solution.get(p);
		}
	}

	public void packNew() {
		Map solution = new HashMap();
		for (int i = 0; i < getSegmentCount(); i++) {
			if (!solution.containsKey(getSegment(i).a)) {
				PointModel pair[] = new PointModel[2];
				pair[0] = getSegment(i).b;
				solution.put(getSegment(i).a, getSegment(i).b);
			}
			if (!solution.containsKey(getSegment(i).b)) {
				solution.put(getSegment(i).b, getSegment(i).a);
			}
		}
		points = new PointModel[solution.keySet().size()];
		PointModel previousNode = getSegment(0).a;
		PointModel currentNode = getSegment(0).a;
		for (int i = 0; i < points.length; i++) {
			for (int j = 0; j < getSegmentCount(); j++) {
				points[i] = previousNode;
			}
		}
	}

	public void packxxx() {

		Map solution = new HashMap();
		for (int i = 0; i < getSegmentCount(); i++) {
			if (solution.containsKey(getSegment(i).a)) {
				solution.put(getSegment(i).b, getSegment(i).a);
			} else {
				solution.put(getSegment(i).a, getSegment(i).b);
			}
		}
		for (int i = 0; i < getSegmentCount(); i++) {
			if (!solution.containsKey(getSegment(i).b)) {
				solution.put(getSegment(i).b, getSegment(i).a);
			}
		}

		PointModel begin = getSegment(0).a;
		PointModel end = getSegment(0).b;
		LinkedList list = new LinkedList();
		list.addFirst(begin);
		list.addLast(end);

		points = new PointModel[solution.keySet().size()];

	}

	public void packnew() {
		Map solution = new HashMap();
		for (int i = 0; i < getSegmentCount(); i++) {
			if (solution.containsKey(getSegment(i).a)) {
				solution.put(getSegment(i).b, getSegment(i).a);
			} else {
				solution.put(getSegment(i).a, getSegment(i).b);
			}
		}
		for (int i = 0; i < getSegmentCount(); i++) {
			if (!solution.containsKey(getSegment(i).b)) {
				solution.put(getSegment(i).b, getSegment(i).a);
			}
		}

		points = new PointModel[solution.keySet().size()];
		int i = 1;
		PointModel begin = getSegment(0).a;
		PointModel end = getSegment(0).b;
		int b = 0;
		int e = points.length - 1;
		points[b] = begin;
		points[e] = end;
		boolean ok = false;
		do {
			for (; i < getSegmentCount(); i++) {
				getSegment(i).a.equals(begin);
			}
		} while (ok);

	}

	/**
	 * Writes the inverse of the string constructor, so points (1,2) and (3,4) give
	 * "1.0,2.0;3.0,4.0".
	 */
	public String toString() {
		String s = "";
		for (int i = 0; i < getPointCount(); i++) {
			PointModel p = getPoint(i);
			if (i > 0) {
				s += ";";
			}
			s += p.a + "," + p.b;
		}
		return s;
	}

	/**
	 * atan2 is given dx before dy, so the angle is measured from the +y axis toward +x, in the
	 * range −π to π; a point equal to p0 gets 0.
	 */
	private static double angle(PointModel p0, PointModel p1) {
		double dx = p1.a - p0.a;
		double dy = p1.b - p0.b;
		if (Math.abs(dx) + Math.abs(dy) == 0) {
			return 0;
		} else {
			return Math.atan2(dx, dy);
		}
	}

}
