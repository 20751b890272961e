/*
 * Paints a small solid triangular arrow on a 16x16 icon, using look-and-feel control colours taken
 * from UIManager. Both paintIcon and paintIcon2 size and centre the arrow, then pass the drawing
 * to paintTriangle. paintTriangle translates the graphics to the triangle origin, draws the
 * triangle row by row or column by column, and then restores the translation and colour. The
 * raised flag reaches paintTriangle as its isEnabled argument and chooses between a solid dark
 * triangle and an etched one in shadow and highlight colours. paintIcon2 also draws a bevelled
 * button frame behind a smaller arrow.
 */
package com.daltevex.util.swing.icon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * An icon that paints a triangular arrow pointing in one of the
 * SwingConstants directions (NORTH, SOUTH, EAST or WEST).
 */

public class ArrowIcon implements Icon, SwingConstants {

  protected int direction;
  private Color shadowColor;
  private Color darkShadowColor;
  private Color highlightColor;

  private Color backgroundColor;

  private int iconWidth;
  private int iconHeight;

  public ArrowIcon(int direction, boolean raised) {
    this.direction = direction;
    this.raised = raised;
    
    if (direction == SwingConstants.WEST || direction == SwingConstants.EAST) {
      iconWidth = 16;
      iconHeight = 16;
    } else {
      iconWidth = 16;
      iconHeight = 16;
    }

    // The colours are read once here, so an existing instance does not pick up a later
    // look-and-feel change.
    backgroundColor = UIManager.getColor("control");
    shadowColor = UIManager.getColor("controlShadow");
    darkShadowColor = UIManager.getColor("controlDkShadow");
    highlightColor = UIManager.getColor("controlLtHighlight");

  }

  public int getIconHeight() {
    return iconHeight;
  }

  public int getIconWidth() {
    return iconWidth;
  }

  /**
   * Draws the arrow centred in the icon's rectangle at x and y.
   */
  public void paintIcon(Component c, Graphics g, int x, int y) {
    g.setColor(Color.black);

    int w = iconWidth;
    int h = iconHeight;
    Color oldColor = g.getColor();

    // For a 16x16 icon the size is 8, so the base of 2 * 8 - 1 = 15 pixels fits; the floor of 2
    // keeps a triangle visible on icons under 4 pixels.
    int size = Math.max(Math.min(h, w) / 2, 2);

    // For 16x16 the origin offset is (16 - 8) / 2 = 4 and paintTriangle's mid is 3, so the widest
    // row spans columns 4 + 3 - 7 = 0 to 4 + 3 + 7 = 14, and the rows span 4 to 11.
    paintTriangle(g, x + (w - size) / 2, y + (h - size) / 2, size, direction, raised);

    g.setColor(oldColor);
  }

  /**
   * Paints a button-like frame and a smaller centered arrow in the icon's rectangle at x and y.
   */
  public void paintIcon2(Component c, Graphics g, int x, int y) {

    g.translate(x, y);
    g.setColor(Color.black);

    int w = iconWidth;
    int h = iconHeight;

    Color oldColor = g.getColor();

    g.setColor(backgroundColor);
    g.fillRect(1, 1, w - 2, h - 2);

    if (flat) {
      g.setColor(shadowColor);
      g.drawRect(0, 0, w - 1, h - 1);
    } else {
      // These outer top and left edges are still drawn in the background colour left over from the
      // fill. The highlight, shadow and dark-shadow lines that follow then build a raised bevel.
      g.drawLine(0, 0, 0, h - 1);
      g.drawLine(1, 0, w - 2, 0);

      g.setColor(highlightColor);
      g.drawLine(1, 1, 1, h - 3);
      g.drawLine(2, 1, w - 3, 1);

      g.setColor(shadowColor);
      g.drawLine(1, h - 2, w - 2, h - 2);
      g.drawLine(w - 2, 1, w - 2, h - 3);

      g.setColor(darkShadowColor);
      g.drawLine(0, h - 1, w - 1, h - 1);
      g.drawLine(w - 1, h - 1, w - 1, 0);
    }

    // Frames under 5 pixels on either side get no arrow.
    if (h >= 5 && w >= 5) {
      if (flat) {
        g.translate(1, 1);
      }

      // For 16x16 this gives size max(12 / 3, 2) = 4, placed at (16 - 4) / 2 = 6. The flat frame
      // shifts it one pixel right and down.
      int size = Math.max(Math.min((h - 4) / 3, (w - 4) / 3), 2);
      paintTriangle(g, (w - size) / 2, (h - size) / 2, size, direction, raised);

      if (flat) {
        g.translate(-1, -1);
      }

      g.setColor(oldColor);
    } else {
      g.setColor(oldColor);
    }
    g.translate(-x, -y);


  }


  public void paintTriangle(Graphics g, int x, int y, int size, int direction,
      boolean isEnabled) {
    Color oldColor = g.getColor();
    int mid, i, j;

    j = 0;
    // Clamping to 2 keeps mid = size / 2 - 1 at zero or above. For size 8, mid is 3 and row i runs
    // from mid - i to mid + i.
    size = Math.max(size, 2);
    mid = (size / 2) - 1;

    g.translate(x, y);
    if (isEnabled) {
      g.setColor(darkShadowColor);
    } else {
      g.setColor(shadowColor);
    }

    switch (direction) {
      case NORTH:
        for (i = 0; i < size; i++) {
          g.drawLine(mid - i, i, mid + i, i);
        }

        // After the loop i equals size, so this highlight line lies one row past the widest row
        // and is inset two pixels on its left.
        if (!isEnabled) {
          g.setColor(highlightColor);
          g.drawLine(mid - i + 2, i, mid + i, i);
        }
        break;

      case SOUTH:
        // The disabled look first draws a highlight copy shifted one pixel right and down, then
        // draws the shadow triangle over it, which leaves a highlight edge on the lower right.
        if (!isEnabled) {
          g.translate(1, 1);
          g.setColor(highlightColor);
          for (i = size - 1; i >= 0; i--) {
            g.drawLine(mid - i, j, mid + i, j);
            j++;
          }
          g.translate(-1, -1);
          g.setColor(shadowColor);
        }

        // j is reset because the highlight pass advanced it. Rows start at full width and narrow
        // to a point at the bottom.
        j = 0;
        for (i = size - 1; i >= 0; i--) {
          g.drawLine(mid - i, j, mid + i, j);
          j++;
        }
        break;
      case WEST:
        for (i = 0; i < size; i++) {
          g.drawLine(i, mid - i, i, mid + i);
        }

        if (!isEnabled) {
          g.setColor(highlightColor);
          g.drawLine(i, mid - i + 2, i, mid + i);
        }
        break;

      case EAST:
        if (!isEnabled) {
          g.translate(1, 1);
          g.setColor(highlightColor);

          for (i = size - 1; i >= 0; i--) {
            g.drawLine(j, mid - i, j, mid + i);
            j++;
          }

          g.translate(-1, -1);
          g.setColor(shadowColor);
        }

        j = 0;

        for (i = size - 1; i >= 0; i--) {
          g.drawLine(j, mid - i, j, mid + i);
          j++;
        }
        break;
    }

    g.translate(-x, -y);
    g.setColor(oldColor);
  }

  private boolean flat = false;
  private boolean raised = true;

}
