package com.daltevex.util.swing;

import com.daltevex.util.java2d.RenderingHintsModel;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JMenuBar;

/**
 * Extension of {@link JMenuBar} with rendering hints model.
 */
public class MMenuBar extends JMenuBar {

    private final RenderingHintsModel renderingHintsModel;

    /**
     * Creates menu bar with a given rendering hints model.
     * @param renderingHintsModel   rendering hints model
     */
    public MMenuBar(RenderingHintsModel renderingHintsModel) {
        super();
        this.renderingHintsModel = renderingHintsModel;
    }

    /**
     * Paints this component.
     * 
     * @param g  the graphics context
     */
    public void paint(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        // The model must not be null; it is dereferenced on every paint.
        g2d.setRenderingHints(renderingHintsModel.getRenderingHints());
        super.paint(g2d);
    }
}
