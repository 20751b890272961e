package com.daltevex.layer;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * View that can wrap <code>java.awt.Component</code>s.
 */
public interface LayerView {

  /**
   * The component name.
   * <p/>
   * If the returned object is not a string, <code>toString()</code> will be called
   * to get the name for further processing.
   *
   * @return The component name or <code>null</code>, if the component has no name.
   */
  Object getFullName();

  /**
   * The implementations here never return null.
   */
  String getName();

  void setName(String name);

  Insets getInsets();

  /**
   * FrameLayerView always throws from this method.
   */
  void setInsets(Insets insets);

  /**
   * Paints the <code>LayerView</code> on the <code>Graphics</code>.
   */
  void update(Graphics g);

  /**
   * Called by update without clearing the area first.
   */
  void paint(Graphics g);

  /**
   * Returns this <code>Component</code>.
   *
   * @return This <code>Component</code>.
   */
  Component getComponent();

  LayerView getParentLayerView();

}
