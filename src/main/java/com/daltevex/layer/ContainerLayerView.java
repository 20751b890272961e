package com.daltevex.layer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * <code>LayerView</code> implementation based on <code>java.awt.Container</code>
 * that contains sub-<code>LayerView</code>s.
 */
public class ContainerLayerView extends Container implements LayerView {

  /**
   * Constructs a new <code>ContainerLayerView</code> using the given layout manager.
   *
   * @param layout Layout manager.
   */
  public ContainerLayerView(LayoutManager layout) {
    super();
    setLayout(layout);
  }

  public ContainerLayerView() {
    super();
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

  public String getName() {
    String name = super.getName();
    if (name == null) {
      name = getClass().getName() + "@" + Integer.toHexString(hashCode());
    }
    return name;
  }

  /**
   * Returns the <code>Insets</code> of this Component.
   * The <code>ContainerLayerView</code> behaves like a simple <code>Component</code> that
   * can be in turn used in a <code>ContainerLayerView</code>.
   *
   * @return the <code>Insets</code> of this Component.
   */
  public Insets getInsets() {
    // Returns the stored insets, not ones computed by AWT, so layout managers see the values given
    // to setInsets.
    return insets;
  }

  /**
   * Sets the <code>Insets</code> of this <code>Container</code>.
   *
   * @param insets The new insets.
   */
  public void setInsets(Insets insets) {
    this.insets = insets;
  }

  /**
   * Paints the <code>LayerView</code> on the <code>Graphics</code>.
   */
  public void update(Graphics g) {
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

  /**
   * Repaints all components contained in this <code>LayerView</code> immediately.
   */
  public void repaintImmediately() {
    // getGraphics is null while the container is not displayable; in that case nothing is painted.
    Graphics g = getGraphics();
    if (g != null) {
      try {
        paint(g);
      } finally {
        // The graphics context is created here, so it is disposed here, even if painting throws.
        g.dispose();
      }
    }
  }

  /**
   * Immediately repaints the given area of this <code>LayerView</code>.
   */
  public void repaintImmediately(int x, int y, int width, int height) {
    Graphics g = getGraphics();
    if (g != null) {
      try {
        // The clip is in this container's coordinates and limits painting to the given area.
        g.setClip(x, y, width, height);
        paint(g);
      } finally {
        g.dispose();
      }
    }
  }

  private Insets insets = new Insets(0, 0, 0, 0);
}
