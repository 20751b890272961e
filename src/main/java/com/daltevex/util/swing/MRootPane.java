package com.daltevex.util.swing;

import com.daltevex.util.java2d.RenderingHintsModel;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JRootPane;

/**
 * Extension of {@link JRootPane} with rendering hints model.
 */
public class MRootPane extends JRootPane {

    private final RenderingHintsModel renderingHintsModel;

    /**
     * Creates root pane with a given rendering hints model.
     * @param renderingHintsModel   rendering hints model
     */
    public MRootPane(RenderingHintsModel renderingHintsModel) {
        super();
        this.renderingHintsModel = renderingHintsModel;
    }

    /**
     * Paints all components of this container.
     *
     * @param g  the graphics context
     * @see #print
     */
    public void paintComponents(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        // The model must not be null; it is dereferenced on every child paint.
        g2d.setRenderingHints(renderingHintsModel.getRenderingHints());
        super.paintComponents(g2d);
    }
}
