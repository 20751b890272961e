/*
 * A JButton with fixed small insets, a look-and-feel delegate looked up under its own UI key with
 * a fallback, and rendering hints from a shared model applied before each paint.
 */
package com.daltevex.button;

import com.daltevex.button.plaf.SimpleCompactButtonUI;
import com.daltevex.util.java2d.RenderingHintsModel;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.DefaultButtonModel;
import javax.swing.JButton;
import javax.swing.UIManager;
import javax.swing.plaf.ButtonUI;

/**
 * Button with small size.
 */
public class CompactButton extends JButton {

    /**
     * The given model replaces the default one before the Action is set, so the button takes the
     * Action's enabled state; the rendering hints must not be null, because paint uses them.
     */
    public CompactButton(final Action action, final javax.swing.ButtonModel buttonModel, final RenderingHintsModel renderingHints) {
        super();
        setModel(buttonModel);
        setAction(action);
        this.renderingHints = renderingHints;
    }

    public CompactButton(final Action action, final RenderingHintsModel renderingHints) {
        this(action, new DefaultButtonModel(), renderingHints);
    }

    public void setUI(final ButtonUI ui) {
        super.setUI(ui);
    }

    public void updateUI() {
        // Uses the look-and-feel's delegate when the defaults map the CompactButtonUI key,
        // otherwise the package's simple compact UI. The JButton constructor calls this before
        // renderingHints is assigned.
        if (UIManager.get(getUIClassID()) != null) {
            setUI((ButtonUI) UIManager.getUI(this));
        } else {
            setUI(new SimpleCompactButtonUI());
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
        // Fixed insets of 2 at top and bottom and 4 at left and right, whatever the border.
        return new Insets(2, 4, 2, 4);
    }

    @Override
    public Insets getInsets(final Insets insets) {
        // Fills and returns the caller's object instead of allocating a new one.
        insets.set(2, 4, 2, 4);
        return insets;
    }

    public void paint(final Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        // The hints are set on the graphics before super.paint, so the UI delegate, border and
        // children draw with them.
        g2.setRenderingHints(renderingHints.getRenderingHints());

        super.paint(g2);
    }

    private final RenderingHintsModel renderingHints;

    public static final String uiClassID = "CompactButtonUI";
}
