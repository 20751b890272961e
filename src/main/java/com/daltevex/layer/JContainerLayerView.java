package com.daltevex.layer;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * {@link LayerView} implementation based on {@link JPanel}.
 */
public class JContainerLayerView extends JPanel implements LayerView {

  public JContainerLayerView() {
    super();
  }

  public JContainerLayerView(LayoutManager layoutManager) {
    super();
    setLayout(layoutManager);
  }

  public String getName() {
    String name = super.getName();
    if (name == null) {
      // Never returns null; an unnamed panel gets its class name and hex hash code.
      name = getClass().getName() + "@" + Integer.toHexString(hashCode());
    }
    return name;
  }

  /**
   * Returns this <code>Component</code>.
   *
   * @return This <code>Component</code>.
   */
  public Component getComponent() {
    return this;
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
   * The <code>ContainerLayerView</code> behaves like a simple <code>Component</code> that
   * can be in turn used in a <code>ContainerLayerView</code>.
   *
   * @return the <code>Insets</code> of this <code>JContainerLayerView</code>.
   */
  public Insets getInsets() {
    // Comes from the border, which setInsets replaces.
    return super.getInsets();
  }

  /**
   * Sets the <code>Insets</code> of this <code>JPanel</code>.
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


}
