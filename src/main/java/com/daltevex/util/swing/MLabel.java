package com.daltevex.util.swing;

import com.daltevex.util.java2d.RenderingHintsModel;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JLabel;

/**
 * Extension of {@link JLabel} with rendering hints model.
 */
public class MLabel extends JLabel {

    private final RenderingHintsModel renderingHintsModel;

    /**
     * Creates label with a given rendering hints model.
     * @param renderingHintsModel   rendering hints model
     */
    public MLabel(RenderingHintsModel renderingHintsModel) {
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
        // The model is required; a null model throws here on every paint.
        g2d.setRenderingHints(renderingHintsModel.getRenderingHints());

        super.paint(g2d);
    }
}
