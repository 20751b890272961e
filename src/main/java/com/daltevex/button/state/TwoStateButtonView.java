/*
 * Paints a state button as a raised, bevelled box with a triangle inside it. The triangle points
 * left while the model is below its last state and points right once the model reaches its last
 * state. The colors come from a properties model, looked up by this class and an optional unique
 * name, with default colors supplied for the lookup. The colors are reloaded on every properties
 * change. The view repaints itself whenever the model reports a state change, so a controller only
 * has to update the model.
 */
package com.daltevex.button.state;

import com.daltevex.color.ColorModel;
import com.daltevex.color.RGBColorModel;
import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Polygon;

public class TwoStateButtonView extends StateButtonView {

    public TwoStateButtonView(StateButtonModel model, PropertiesModel propertiesModel) {
        this(null, model, propertiesModel);
    }

    public TwoStateButtonView(String uniqueName, final StateButtonModel model, final PropertiesModel propertiesModel) {
        this.model = model;
        this.name = uniqueName;
        // The colors must be loaded before the first paint, because paint calls
        // backgroundColor.brighter().
        loadColors(propertiesModel);
        propertiesModel.addPropertiesListener(new PropertiesListener() {
            public void propertiesChanged(PropertiesEvent propertiesEvent) {
                loadColors(propertiesModel);
                repaint();
            }
        });
        model.addStateButtonListener(new StateButtonListener() {
            public void stateButtonChanged(StateButtonEvent stateButtonEvent) {
                repaint();
            }
        });
    }

    public void paint(Graphics g) {
        super.paint(g);
        Dimension d = getSize();
        // The marker sits 2 pixels inside the 1-pixel bevel; for a 20x20 view it spans x and y
        // from 2 to 17, with yMiddle = 19 / 2 = 9.
        int yMiddle = (d.height - 1) / 2;
        int yTop = 2;
        int yBottom = d.height - 3;
        int xLeft = 2;
        int xRight = d.width - 3;
        // Lighter top and left edges with darker right and bottom edges give the box a raised
        // look.
        g.setColor(backgroundColor.brighter());
        g.drawLine(0, 0, 0, d.height - 1);
        g.drawLine(0, 0, d.width - 2, 0);
        g.setColor(backgroundColor.darker());
        g.drawLine(d.width - 1, 0, d.width - 1, d.height - 1);
        g.drawLine(1, d.height - 1, d.width - 1, d.height - 1);
        g.setColor(markerColor);
        // Any state before the last draws a left-pointing triangle, and the last state draws a
        // right-pointing one whose top and bottom corners are pulled in by one pixel; with two
        // states, 0 points left and 1 points right.
        if (model.getState() < model.getStateCount() - 1) {
            Polygon poly = new Polygon();
            poly.addPoint(xLeft, yMiddle);
            poly.addPoint(xRight, yTop);
            poly.addPoint(xRight, yBottom);
            g.fillPolygon(poly);
        } else {
            Polygon poly = new Polygon();
            poly.addPoint(xLeft + 1, yTop + 1);
            poly.addPoint(xLeft + 1, yBottom - 1);
            poly.addPoint(xRight, yMiddle);
            g.fillPolygon(poly);
        }
    }

    private void loadColors(PropertiesModel propertiesModel) {
        // The RGBColorModel arguments are passed to the lookup as the default values for each key.
        backgroundColor = ((ColorModel) propertiesModel.getValue(getClass(), name, "backgroundColor",
                new RGBColorModel(150, 180, 220))).getColor();
        // Also sets the component background, so it matches the color used for the bevel.
        setBackground(backgroundColor);
        markerColor = ((ColorModel) propertiesModel.getValue(getClass(), name, "markerColor",
                new RGBColorModel(255, 255, 0))).getColor();
    }

    private final StateButtonModel model;
    private final String name;

    private Color backgroundColor;
    private Color markerColor;
}
