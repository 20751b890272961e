package com.daltevex.util.swing;

import com.daltevex.util.java2d.RenderingHintsEvent;
import com.daltevex.util.java2d.RenderingHintsListener;
import com.daltevex.util.java2d.RenderingHintsModel;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Extended Swing panel with rendering hints model and alpha channel support.
 *
 * <p>The default layout of a MPanel object is a {@link java.awt.FlowLayout}. Other layouts
 * can be used by passing a {@link java.awt.LayoutManager}.
 */
public class MPanel extends JPanel implements Translucent {

    private RenderingHintsModel renderingHintsModel;
    private float alpha = 1.0f;
    private boolean wasOpaque;
    private final RenderingHintsListener renderingHintsListener;

    public MPanel() {
        super();
        // This constructor never sets a model, so paint skips hints until setRenderingHintsModel
        // is called.
        renderingHintsListener = new RenderingHintsListener() {
            @Override
            public void renderingHintsChanged(RenderingHintsEvent event) {
                repaint();
            }
        };
    }

    /**
     * Creates new panel with a given layout manager and rendering hints model.
     *
     * @param layoutManager       layout manager
     * @param renderingHintsModel rendering hints model (optional)
     */
    public MPanel(LayoutManager layoutManager, RenderingHintsModel renderingHintsModel) {
        super(layoutManager);

        renderingHintsListener = new RenderingHintsListener() {
            @Override
            public void renderingHintsChanged(RenderingHintsEvent event) {
                repaint();
            }
        };

        this.renderingHintsModel = renderingHintsModel;
        if (renderingHintsModel != null) {
            // Registered weakly, so the listener field keeps it alive as long as the panel.
            renderingHintsModel.addWeakRenderingHintsListener(renderingHintsListener);
        }
    }

    /**
     * Creates new panel with a given rendering hints model.
     *
     * @param renderingHintsModel rendering hints model
     */
    public MPanel(RenderingHintsModel renderingHintsModel) {
        super();

        renderingHintsListener = new RenderingHintsListener() {
            @Override
            public void renderingHintsChanged(RenderingHintsEvent event) {
                repaint();
            }
        };

        setRenderingHintsModel(renderingHintsModel);
    }

    public void setRenderingHintsModel(RenderingHintsModel renderingHintsModel) {
        // Switching models does not remove the listener from the old one; it is only added to the
        // new one.
        if (this.renderingHintsModel != renderingHintsModel) {
            this.renderingHintsModel = renderingHintsModel;
            if (renderingHintsModel != null) {
                renderingHintsModel.addWeakRenderingHintsListener(renderingHintsListener);
            }
        }
    }

    public RenderingHintsModel getRenderingHintsModel() {
        return renderingHintsModel;
    }

    public void setAlpha(float alpha) {
        if (this.alpha != alpha) {
            // Checked only with assertions on; out-of-range values otherwise pass into
            // AlphaComposite, which rejects them.
            assert alpha >= 0 && alpha <= 1;
            float oldAlpha = this.alpha;
            this.alpha = alpha;
            if (alpha < 1f) {
                // Opacity is saved only on leaving full opacity, so moving between partial values
                // and 0 keeps the first saved state.
                if (oldAlpha == 1f) {
                    wasOpaque = isOpaque();
                    // A translucent panel must be non-opaque or Swing would not paint what lies
                    // behind it.
                    setOpaque(false);
                }
            } else {
                // Only a return to 1 restores the saved opacity.
                if (alpha == 1f) {
                    if (wasOpaque) {
                        setOpaque(true);
                    }
                }
            }
            firePropertyChange("alpha", oldAlpha, alpha);
            repaint();
        }
    }

    public float getAlpha() {
        return alpha;
    }

    @Override
    public JComponent getComponent() {
        return this;
    }

    /**
     * Paints this component.
     *
     * @param g the graphics context
     */
    public void paint(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        if (renderingHintsModel != null) {
            g2d.setRenderingHints(renderingHintsModel.getRenderingHints());
        }

        if (alpha != 1f) {
            Graphics2D graphics2D = (Graphics2D) g;
            Composite originalComposite = graphics2D.getComposite();
            graphics2D.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, getAlpha()));
            super.paint(graphics2D);
            // The composite is restored since the same Graphics goes on to paint siblings.
            graphics2D.setComposite(originalComposite);
        } else {
            super.paint(g);
        }
    }
}
