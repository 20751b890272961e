/*
 * Layer view whose paint draws nothing, leaving its area untouched.
 */
package com.daltevex.layer;

import java.awt.Graphics;

public final class EmptyLayerView extends ComponentLayerView {

  public void paint(Graphics g) {
  }

}
