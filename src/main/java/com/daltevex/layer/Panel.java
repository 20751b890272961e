/*
 * AWT panel whose update repaints without first clearing its area.
 */
package com.daltevex.layer;

import java.awt.Graphics;

public class Panel extends java.awt.Panel {
  public void update(Graphics g) {
    paint(g);
  }
}
