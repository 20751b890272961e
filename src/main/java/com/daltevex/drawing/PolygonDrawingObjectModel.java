package com.daltevex.drawing;

import com.daltevex.drawing.coordinate.CoordinateSystemModel;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;

/**
 * A drawing object drawing a polygon.
 */
public class PolygonDrawingObjectModel extends AbstractDrawingObjectModel {

    /**
     * Create a polygon model from an array of x values and y values.
     *
     * @param xValues         The x values
     * @param yValues         The y values
     * @param filledInFlag    The filled in flag
     * @param polyLineFlag    The polyline flag
     */
    public PolygonDrawingObjectModel(double xValues[], double yValues[], boolean filledInFlag, boolean polyLineFlag) {
        this.xValues = xValues;
        this.yValues = yValues;
        polyline = polyLineFlag;
        filled   = filledInFlag;
        pointCount = xValues.length < yValues.length ? xValues.length : yValues.length;
        xScreen = new int[pointCount];
        yScreen = new int[pointCount];
        // The Polygon wraps screen arrays that are reused on every draw to avoid allocating new
        // ones.
        polygon = new Polygon(xScreen, yScreen, pointCount);
    }

    /**
     * Draw the content of the polygon using the given coordinate
     * system model.
     *
     * @param g                     The graphics object
     * @param coordinateSystemModel The coordinate system model
     */
    public void draw(Graphics g, CoordinateSystemModel coordinateSystemModel) {

        // Expects a Graphics2D; any other Graphics object causes a ClassCastException.
        Graphics2D g2D = (Graphics2D)g;

        // World coordinates are converted again on every draw, so the shape follows zoom and pan
        // changes.
        for (int i = 0; i < pointCount; i++) {
            polygon.xpoints[i] = coordinateSystemModel.xWorldToScreen(xValues[i]);
            polygon.ypoints[i] = coordinateSystemModel.yWorldToScreen(yValues[i]);
        }

        g.setColor(getColor());

        // The polyline flag takes precedence over filled, and a polyline is never closed or
        // filled.
        if (polyline) {
            g2D.drawPolyline(polygon.xpoints, polygon.ypoints, polygon.npoints);
        } else {
            if (filled) {
                g2D.fillPolygon(polygon);
                // Adds an outline after filling, so the edge pixels are covered too.
                g2D.drawPolygon(polygon);
            } else {
                g2D.drawPolygon(polygon);
            }
        }
    }

    public String toString() {
        String str = "Polygon: ";

        for (int i = 0; i < pointCount; i++) {
            str += "[" + xValues[i] + "," + yValues[i] + "]";
            if (i < pointCount - 1) {
                str += ",";
            }
        }

        return str;
    }

    /**
     * The x values.
     */
    private double xValues[];

    /**
     * The y values.
     */
    private double yValues[];

    /**
     * The polygon object.
     */
    private Polygon polygon;

    /**
     * The x values of the polygon on the screen.
     */
    private int xScreen[];

    /**
     * The y values of the polygon on the screen.
     */
    private int yScreen[];

    /**
     * The number of points in the polygon.
     */
    private int pointCount;

    /**
     * The flag flipped true if the vertex points should be filled with
     * color.
     */
    private boolean filled;

    /**
     * The polyline flag.
     */
    private boolean polyline;
}
