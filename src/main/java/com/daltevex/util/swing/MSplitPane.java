package com.daltevex.util.swing;

import com.daltevex.util.java2d.RenderingHintsModel;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JSplitPane;

/**
 * Extension of {@link JSplitPane} with rendering hints model.
 */
public class MSplitPane extends JSplitPane {

    private final RenderingHintsModel renderingHintsModel;

    /**
     * Creates split pane with a given rendering hints model.
     * @param renderingHintsModel   rendering hints model
     */
    public MSplitPane(RenderingHintsModel renderingHintsModel) {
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
        // The model must not be null; it is dereferenced each time the children paint.
        g2d.setRenderingHints(renderingHintsModel.getRenderingHints());
        super.paintComponents(g2d);
    }
}
