package com.daltevex.layer;

import java.awt.Container;
import java.awt.Graphics;

/**
 * Helper class for <code>LayerView</code> implementations.
 */
public class LayerHelper {

  /**
   * Implementation of <code>Component.update(Graphics)</code>,
   * which can be used in custom <code>LayerView</code> implementations.
   * <p/>
   * <code>update</code> simply calls <code>paint</code> on the <code>LayerView</code>.
   *
   * @param layerView The <code>LayerView</code>.
   * @param g         The graphics context.
   */
  public static void update(LayerView layerView, Graphics g) {
    // Skips the background clear that the default Component.update performs before painting.
    layerView.paint(g);
  }

  /**
   * Returns the full name of this <code>LayerView</code>. If the parent is also a <code>LayerView</code>, the both names are
   * separated by a dot. Otherwise simply this name is returned.
   *
   * @return The full name.
   */
  public static Object getFullName(LayerView layerView) {
    // Uses only the parent's short name, not its full name, so the result has at most one dot
    // level, e.g. "root.child".
    if (layerView.getParentLayerView() != null) {
      return layerView.getParentLayerView().getName() + "." + layerView.getComponent().getName();
    } else {
      return layerView.getComponent().getName();
    }
  }

  /**
   * Returns the parent of this <code>LayerView</code>.
   *
   * @return The parent <code>LayerView</code> or <code>null</code> if the parent is not a <code>LayerView</code> or if there is no parent <code>LayerView</code>.
   */
  public static LayerView getParentLayerView(LayerView layerView) {
    Container parent = layerView.getComponent().getParent();
    // A parent that is not a LayerView counts as no parent.
    if (parent instanceof LayerView) {
      return (LayerView) parent;
    } else {
      return null;
    }
  }

}
