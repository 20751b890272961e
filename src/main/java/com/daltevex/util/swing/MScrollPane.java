package com.daltevex.util.swing;

import com.daltevex.util.java2d.RenderingHintsModel;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JScrollPane;

/**
 * Extension of {@link JScrollPane} with rendering hints model.
 */
public class MScrollPane extends JScrollPane {

    private final RenderingHintsModel renderingHintsModel;

    /**
     * Creates scroll pane with a given rendering hints model.
     * @param view                  Component to add to the scrollpane's viewport
     * @param renderingHintsModel   rendering hints model
     */
    public MScrollPane(Component view, RenderingHintsModel renderingHintsModel) {
        super(view);
        this.renderingHintsModel = renderingHintsModel;
    }

    /**
     * Paints this component.
     * 
     * @param g  the graphics context
     */
    public void paint(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        // The model must not be null; this runs on every paint of the scroll pane.
        g2d.setRenderingHints(renderingHintsModel.getRenderingHints());
        super.paint(g2d);
    }
}
