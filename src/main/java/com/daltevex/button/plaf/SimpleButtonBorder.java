package com.daltevex.button.plaf;

import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.util.awt.DrawingTools;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.border.AbstractBorder;

/**
 * Thin bevel around a button: raised while up, sunken while pressed or selected. Its colour is the
 * component's background, or "buttonui.backgroundColor" when the properties model holds one; it is
 * read at every paint, so it follows property changes.
 */
public class SimpleButtonBorder extends AbstractBorder {

    public SimpleButtonBorder() {
        this(null);
    }

    public SimpleButtonBorder(PropertiesModel propertiesModel) {
        this.propertiesModel = propertiesModel;
    }

    /**
     * Works only on AbstractButton components; any other component raises a ClassCastException in
     * the cast below.
     */
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        ButtonModel model = ((AbstractButton) c).getModel();
        // A press counts only while the button is also armed, so dragging off a pressed button
        // shows it raised again.
        boolean push = (model.isPressed() && model.isArmed()) || model.isSelected();
        // The colour is looked up at each paint, so a changed property shows on the next repaint.
        Color baseColor = c.getBackground();
        if (propertiesModel != null && propertiesModel.isAvailable("buttonui.backgroundColor")) {
            baseColor = propertiesModel.getColor("buttonui.backgroundColor");
        }
        DrawingTools.drawThin3DRect(x, y, width, height, !push, g, baseColor);
    }

    public Insets getBorderInsets(Component c, Insets insets) {
        // One pixel on each side matches the thin bevel. The given Insets object is filled and
        // returned instead of allocating a new one.
        insets.set(1, 1, 1, 1);
        return insets;
    }

    private final PropertiesModel propertiesModel;
}
