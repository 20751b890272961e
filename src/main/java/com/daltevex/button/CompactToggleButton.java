/*
 * The toggle button counterpart of the compact button: fixed insets of 2 and 4 pixels, a delegate
 * looked up under its own UI key with a simple fallback, and rendering hints from a shared model
 * set before painting.
 */
package com.daltevex.button;

import com.daltevex.button.plaf.SimpleCompactToggleButtonUI;
import com.daltevex.util.java2d.RenderingHintsModel;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.JToggleButton;
import javax.swing.UIManager;
import javax.swing.plaf.ButtonUI;

/**
 * Button with small size.
 */
public class CompactToggleButton extends JToggleButton {

    public CompactToggleButton(final Action action, final RenderingHintsModel renderingHints) {
        // super(action) already calls updateUI, before renderingHints is assigned.
        super(action);
        this.renderingHints = renderingHints;
    }


    public void setUI(final ButtonUI ui) {
        super.setUI(ui);
    }

    public void updateUI() {
        if (UIManager.get(getUIClassID()) != null) {
            setUI((ButtonUI) UIManager.getUI(this));
        } else {
            setUI(new SimpleCompactToggleButtonUI());
        }
    }

    public ButtonUI getUI() {
        return (ButtonUI) ui;
    }

    public String getUIClassID() {
        return uiClassID;
    }

    @Override
    public Insets getInsets() {
        return new Insets(2, 4, 2, 4);
    }

    @Override
    public Insets getInsets(final Insets insets) {
        // Reuses the caller's Insets object and gives it the same fixed values as getInsets().
        insets.set(2, 4, 2, 4);
        return insets;
    }

    /**
     * Paints the button using the rendering hints of the model.
     *
     * @param g the graphics context
     * @see javax.swing.plaf.ComponentUI
     */
    public void paint(final Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        // renderingHints must not be null here, since it is dereferenced on every repaint.
        g2.setRenderingHints(renderingHints.getRenderingHints());

        super.paint(g2);
    }


    private final RenderingHintsModel renderingHints;

    public static final String uiClassID = "CompactToggleButtonUI";
}
