package com.daltevex.layer;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.border.EmptyBorder;

/**
 * {@link LayerView} implementation based on {@link JComponent}.
 */
public class JComponentLayerView extends JComponent implements LayerView {

    public JComponentLayerView() {
        // Opaque, so Swing does not paint the components behind this one first.
        setOpaque(true);
    }

    /**
     * Returns the full name of this <code>LayerView</code>. If the parent is also a <code>LayerView</code>, the both names are
     * separated by a dot. Otherwise simply this name is returned.
     *
     * @return The full name.
     */
    public Object getFullName() {
        return LayerHelper.getFullName(this);
    }

    public String getName() {
        String name = super.getName();
        if (name == null) {
            name = getClass().getName() + "@" + Integer.toHexString(hashCode());
        }
        return name;
    }

    public Component getComponent() {
        return this;
    }

    /**
     * Returns the parent of this <code>LayerView</code>.
     *
     * @return The parent <code>LayerView</code> or <code>null</code> if the parent is not a <code>LayerView</code> or if there is no parent <code>LayerView</code>.
     */
    public LayerView getParentLayerView() {
        return LayerHelper.getParentLayerView(this);
    }

    /**
     * Returns the <code>Insets</code> of this Component.
     *
     * @return the <code>Insets</code> of this <code>JComponentLayerView</code>.
     */
    public Insets getInsets() {
        // Comes from the border, which setInsets replaces.
        return super.getInsets();
    }

    /**
     * Sets the <code>Insets</code> of this <code>JComponent</code>.
     *
     * @param insets The new insets.
     */
    public void setInsets(Insets insets) {
        // Insets are expressed as an empty border, which replaces any border already set.
        setBorder(new EmptyBorder(insets));
    }

    /**
     * Paints the <code>LayerView</code> on the <code>Graphics</code>.
     *
     * @param g The <code>Graphics</code>.
     */
    public void update(Graphics g) {
        // Calls paint directly, without the clearing step of the default update.
        LayerHelper.update(this, g);
    }

    public void paint(Graphics g) {
        g.setColor(getBackground());
        // The background is filled first so that super.paint draws the children over it.
        g.fillRect(0, 0, getSize().width, getSize().height);
        super.paint(g);
    }
}
