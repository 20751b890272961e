package com.daltevex.layer;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * <code>LayerView</code> top-level window.
 */
public class FrameLayerView extends Frame implements LayerView {

  /**
   * Returns the full name of this <code>LayerView</code>. If the parent is also a <code>LayerView</code>, the both names are
   * separated by a dot. Otherwise simply this name is returned.
   *
   * @return The full name.
   */
  public Object getFullName() {
    // Delegates so that all LayerView types build their names the same way.
    return LayerHelper.getFullName(this);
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
   * Returns the name of this <code>Component</code>, or the type with the
   * hash code if no name is set.
   *
   * @return The name of this Component.
   */
  public String getName() {
    String name = super.getName();
    if (name == null) {
      // Never returns null; an unnamed frame gets its class name and hex hash code.
      name = getClass().getName() + "@" + Integer.toHexString(hashCode());
    }
    return name;
  }

  /**
   * Sets the <code>Insets</code> of this <code>Frame</code>. Since setting insets is
   * not supported, calling this method will throw an <code>IllegalArgumentException</code>.
   *
   * @param insets The new insets.
   */
  public void setInsets(Insets insets) {
    // Always throws; a frame's insets come from its window decorations.
    throw new IllegalArgumentException("Insets for Frame cannot be modified");
  }

  /**
   * Paints the <code>LayerView</code> on the <code>Graphics</code>.
   *
   * @see #paint
   */
  public void update(Graphics g) {
    // Paints without clearing first, as the other LayerView types do.
    LayerHelper.update(this, g);
  }

  /**
   * Returns this <code>Component</code>.
   *
   * @return This <code>Component</code>.
   */
  public Component getComponent() {
    return this;
  }

}
