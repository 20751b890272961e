/*
 * Container layer view that paints its children into an offscreen image sized to its bounds, then
 * copies that image to the screen with a single drawImage call. A resize listener marks the image
 * stale so that the next paint recreates it.
 */
package com.daltevex.layer;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * <code>LayerView</code> with double buffered painting.
 */
public class DoubleBufferLayerView extends ContainerLayerView {

  public DoubleBufferLayerView() {
    super();

    addComponentListener(new ComponentAdapter() {
      public void componentResized(ComponentEvent componentEvent) {
        resized = true;
      }
    });
  }

  public void paint(Graphics g) {
    Rectangle bounds = getBounds();

    Rectangle clip = g.getClipBounds();
    if (buffer == null || resized) {
      buffer = createImage(bounds.width, bounds.height);
      resized = false;
    }
    if (buffer == null) {
      // Not displayable yet: paint straight on g, unbuffered.
      super.paint(g);
      return;
    }

    Graphics lg = buffer.getGraphics();
    // Only the clipped area is cleared and repainted. Pixels outside it keep whatever the previous
    // paint left in the buffer.
    if (clip != null) {
      lg.setColor(getBackground());
      lg.fillRect(clip.x, clip.y, clip.width, clip.height);
      lg.setClip(clip.x, clip.y, clip.width, clip.height);
    } else {
      lg.setColor(getBackground());
      lg.setClip(0, 0, bounds.width, bounds.height);
      lg.fillRect(0, 0, bounds.width, bounds.height);
    }

    try {
      super.paint(lg);
    } finally {
      lg.dispose();
    }

    g.drawImage(buffer, 0, 0, this);
  }

  private Graphics bufferGraphics = null;
  private Image buffer;
  private boolean resized = false;

}
