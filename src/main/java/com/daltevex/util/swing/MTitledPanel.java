package com.daltevex.util.swing;

import com.daltevex.util.java2d.RenderingHintsModel;

import java.awt.Graphics;
import java.awt.Graphics2D;

import org.jdesktop.swingx.JXTitledPanel;

/**
 * Extension of {@link org.jdesktop.swingx.JXTitledPanel} with rendering hints model.
 */
public class MTitledPanel extends JXTitledPanel {

    private final RenderingHintsModel renderingHintsModel;

    /**
     * Creates titled panel with a given rendering hints model.
     * @param title                 title
     * @param renderingHintsModel   rendering hints model
     */
    public MTitledPanel(String title, RenderingHintsModel renderingHintsModel) {
        super(title);
        this.renderingHintsModel = renderingHintsModel;
    }

    /**
     * Paints this component.
     * 
     * @param g  the graphics context
     */
    public void paint(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        // The model must not be null; it is dereferenced on every paint of the titled panel.
        g2d.setRenderingHints(renderingHintsModel.getRenderingHints());
        super.paint(g2d);
    }
}
