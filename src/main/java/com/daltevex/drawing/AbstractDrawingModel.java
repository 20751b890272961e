package com.daltevex.drawing;

import com.daltevex.drawing.coordinate.CoordinateSystemModel;
import com.daltevex.drawing.zoom.ZoomStrategy;

import java.awt.Graphics;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Contract class for an abstract drawing model.
 */
public abstract class AbstractDrawingModel implements DrawingModel {

    /**
     * Create an empty drawing model with no coordinate system model.
     */
    public AbstractDrawingModel() {
        this(null);
    }

    /**
     * Create an empty drawing for the given coordinate system.
     *
     * @param coordinateSystemModel The coordinate system model.
     */
    public AbstractDrawingModel(CoordinateSystemModel coordinateSystemModel) {
        coordinateSystem = coordinateSystemModel;
        drawingObjects = new LinkedList();
    }

    public void setCoordinateSystem(CoordinateSystemModel coordinateSystemModel) {
        coordinateSystem = coordinateSystemModel;
    }

    public void setZoomStrategy(ZoomStrategy zoomStrategy) {
        // Throws if no coordinate system has been set yet.
        coordinateSystem.setZoomStrategy(zoomStrategy);
    }

    public void addDrawingObject(DrawingObjectModel drawingObjectModel) {
        drawingObjects.add(drawingObjectModel);
    }

    public void draw(Graphics g) {
        // With no coordinate system, nothing is drawn and no error is raised.
        if (coordinateSystem != null) {
            Iterator iter = drawingObjects.iterator();
            // Objects are drawn in insertion order, so later objects paint over earlier ones.
            while (iter.hasNext()) {
                DrawingObjectModel drawingObject = (DrawingObjectModel) iter.next();
                drawingObject.draw(g, coordinateSystem);
            }
        }
    }

    /**
     * Removes the objects but keeps the coordinate system.
     */
    public void clear() {
        drawingObjects.clear();
    }

    public String toString() {
        String   str = getClass().getName();
        str += "[drawObjectsCount=" + drawingObjects.size();
        str += ",coordinateSystem=" + coordinateSystem;
        str += "]";
        return str;
    }

    /**
     * The coordinate system.
     */
    private CoordinateSystemModel coordinateSystem;

    /**
     * The list of drawing objects.
     */
    private List drawingObjects;
}
