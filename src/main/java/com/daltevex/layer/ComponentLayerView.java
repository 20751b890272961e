package com.daltevex.layer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * <code>LayerView</code> implementation based on <code>java.awt.Component</code>.
 */
public abstract class ComponentLayerView extends Component implements LayerView {

  /**
   * Returns the full name of this <code>Component</code>. If a <code>LayerView</code> has
   * a parent <code>LayerView</code>, that parent's name and this name are
   * separated by a dot. Otherwise this name (which might be the type with the
   * hash code) is returned.
   *
   * @return The full name of this Component.
   */
  public Object getFullName() {
    return LayerHelper.getFullName(this);
  }

  /**
   * Falls back to the class name plus the hex hash code when no name is set, so the name is never
   * null.
   */
  public String getName() {
    String name = super.getName();
    if (name == null) {
      name = getClass().getName() + "@" + Integer.toHexString(hashCode());
    }
    return name;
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
   * @return the <code>Insets</code> of this Component.
   */
  public Insets getInsets() {
    return insets;
  }

  /**
   * Sets the <code>Insets</code> of this <code>Component</code>.
   *
   * @param insets The new insets.
   */
  public void setInsets(Insets insets) {
    this.insets = insets;
  }

  /**
   * Paints the <code>LayerView</code> on the <code>Graphics</code>.
   *
   * @param g The <code>Graphics</code>.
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
   * Immediately repaints the area of this <code>LayerView</code> in its parent <code>ContainerLayerView</code>.
   */
  public void repaintImmediately() {
    // The parent must be a ContainerLayerView or this cast throws; the bounds are in the parent's
    // coordinates, which is what the parent expects.
    Rectangle bounds = getBounds();
    ((ContainerLayerView) getParent()).repaintImmediately(bounds.x, bounds.y, bounds.width, bounds.height);
  }

  public void paint(Graphics g) {
    g.setColor(getBackground());
    g.fillRect(0, 0, getSize().width, getSize().height);
  }

  public boolean contains(int x, int y) {
    return inside(x, y);
  }

  /**
   * The test is half-open: a width of 10 accepts x from 0 to 9.
   */
  public boolean inside(int x, int y) {
    Dimension size = getSize();
    if (x >= 0 && x < size.width && y >= 0 && y < size.height) {
      return true;
    } else return false;
  }

  public boolean contains(Point p) {
    return contains(p.x, p.y);
  }

  public Component getComponentAt(int x, int y) {
    return this.locate(x, y);
  }

  /**
   * Returns this view itself and never a child, so hit testing stops here.
   */
  public Component locate(int x, int y) {
    return contains(x, y) ? this : null;
  }

  public Component getComponentAt(Point p) {
    return getComponentAt(p.x, p.y);
  }

  /**
   * Sets the full repaint state of the component. If <code>fullRepaint</code> is <code>true</code>,
   * the full <code>LayerView</code> is painted again. If <code>fullRepaint</code> is <code>false</code>,
   * only the <code>LayerView</code> changes since the last repaint are painted.
   *
   * @param fullRepaint <code>true</code> if the full <code>LayerView</code> should be painted again; otherwise <code>false</code>.
   */
  public void setFullRepaint(Object o, boolean fullRepaint) {
    // The first argument is ignored; only the flag is stored.
    this.fullRepaint = fullRepaint;
  }

  /**
   * Returns <code>true</code> if the full <code>LayerView</code> should be painted again; otherwise <code>false</code>.
   *
   * @return <code>true</code> if the full <code>LayerView</code> should be painted again; otherwise <code>false</code>.
   */
  public boolean isFullRepaint() {
    return fullRepaint;
  }

  /**
   * Hook for drawing the whole <code>LayerView</code>; does nothing by default.
   *
   * @see #incrementalPaint()
   */
  public void paint() {
  }

  /**
   * Hook for drawing only the changes since the last repaint; does nothing by default.
   *
   * @see #paint()
   */
  public void incrementalPaint() {
  }

  public void setVisible(boolean b) {
    // Only acts on an actual change, so repeated calls do not trigger repaints.
    if (b != isVisible()) {
      super.setVisible(b);

      Container parent = getParent();
      if (parent != null) {
        Rectangle bounds = getBounds();
        // The parent repaints the area this view covers, so a hidden view leaves no stale pixels
        // behind.
        parent.repaint(bounds.x, bounds.y, bounds.width, bounds.height);
      }

      // Invalidates so the next validation can lay out the container again.
      invalidate();
    }
  }

  private boolean fullRepaint = false;

  private Insets insets = new Insets(0, 0, 0, 0);
}
