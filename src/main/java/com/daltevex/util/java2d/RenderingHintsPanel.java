package com.daltevex.util.java2d;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * Swing panel that honors the rendering hints set by a {@link RenderingHintsModel}.
 */
public class RenderingHintsPanel extends JPanel {

	private final RenderingHintsModel model;

	/**
	 * Repaints within 500 ms of a hints change.
	 */
	private final RenderingHintsListener repaintListener = new RepaintRenderingHintsListener(this, 500L);

	public RenderingHintsPanel() {
		this.model = null;
	}

	public RenderingHintsPanel(RenderingHintsModel model) {
		this.model = model;
		// Weak registration lets the model avoid keeping this panel alive.
		model.addWeakRenderingHintsListener(repaintListener);
	}

	public RenderingHintsPanel(LayoutManager layoutManager, RenderingHintsModel model) {
		super(layoutManager);

		this.model = model;
		model.addWeakRenderingHintsListener(repaintListener);
	}

	@Override
	protected void paintChildren(Graphics graphics) {
		Graphics2D g2d = (Graphics2D) graphics;
		if (model != null) {
			g2d.setRenderingHints(model.getRenderingHints());
		}

		super.paintChildren(g2d);
	}

	@Override
	protected void paintComponent(Graphics graphics) {
		Graphics2D g2d = (Graphics2D) graphics;
		if (model != null) {
			g2d.setRenderingHints(model.getRenderingHints());
		}

		super.paintComponent(g2d);
	}

	@Override
	public void paint(Graphics graphics) {
		Graphics2D g2d = (Graphics2D) graphics;
		if (model != null) {
			g2d.setRenderingHints(model.getRenderingHints());
		}

		super.paint(g2d);
	}

	@Override
	public Graphics getGraphics() {
		// super.getGraphics returns null when the panel is not displayable; null is handed back as is.
		Graphics graphics = super.getGraphics();
		Graphics2D g2d = (Graphics2D) graphics;
		if (model != null && g2d != null) {
			g2d.setRenderingHints(model.getRenderingHints());
		}

		return graphics;
	}

    public RenderingHintsModel getRenderingHintsModel(){
        return model;
    }
}
