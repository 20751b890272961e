/*
 * Rasterizes rectangles, lines and circles using only drawPoint and drawHorizontalLine, so a
 * subclass that supplies drawPoint and the size getters read by toString gets every shape, and it
 * may override the span and rectangle methods. All ranges are inclusive at both ends. Circles walk
 * one octant with a midpoint decision value and mirror each step into eight points or four row
 * spans. The clipped variants test each point or span against an inclusive box minX..maxX,
 * minY..maxY, and fillCircle is fillClippedCircle with a box spanning the whole int range.
 */
package com.daltevex.graphic;

public abstract class AbstractGraphicModel implements GraphicModel {

    public void drawRect(final int x0, final int y0,
                         final int x1, final int y1,
                         final int color) {
        // The first and last rows are drawn in full and the rows between get only their two edge
        // pixels, so (0,0)-(2,2) draws 8 points; when y0 equals y1 the single row is drawn once.
        for (int y=y0; y<=y1; y++) {
            if ((y == y0) || (y == y1)) {
                for (int x=x0; x<=x1; x++)
                    drawPoint(x, y, color);
            } else {
                drawPoint(x0, y, color);
                drawPoint(x1, y, color);
            }
        }
    }

    public void fillRect(final int x0, final int y0,
                         final int x1, final int y1,
                         final int color) {
        for (int y=y0; y<=y1; y++) {
            drawHorizontalLine(x0, x1, y, color);
        }
    }

    public void drawHorizontalLine(final int x1, final int x2,
            final int y, final int color) {
        for (int x=x1; x<=x2; x++) drawPoint(x, y, color);
    }

    public void drawVerticalLine(final int x, final int y1,
                                 final int y2, final int color) {
        for (int y=y1; y<=y2; y++) drawPoint(x, y, color);
    }

    // Bresenham algorithm
    public void drawLine(final int x1, final int y1,
            final int x2, final int y2, final int color) {
        int x = x1;
        int y = y1;

        int dx = x2 - x1;
        int dy = y2 - y1;

        int e;
        int i;
        int ix;
        int iy;
        int ne;
        int ne2;

        // dx and dy become lengths here, and the direction is kept in the unit steps ix and iy.
        if (dx >= 0) ix = 1;
        else {
            ix = -1;
            dx = -dx;
        }
        if (dy >= 0) iy = 1;
        else {
            iy = -1;
            dy = -dy;
        }
        // The longer axis drives the loop, and a tie goes to the y-major branch. Each pass draws
        // before stepping, so the points start at (x1,y1) and stop one step short of (x2,y2), and
        // a zero-length line draws nothing.
        if (dy < dx) {
            // From (0,0) to (4,2): ne = -4, ne2 = 4, e = 0, and the points drawn are (0,0), (1,0),
            // (2,1), (3,1).
            ne = 2 * (dy - dx);
            ne2 = 2 * dy;
            e = ne2 - dx;
            for (i = 1; i <= dx; i++) {
                drawPoint(x, y, color);
                if (e > 0) {
                    y = y + iy;
                    e = e + ne;
                } else e = e + ne2;
                x = x + ix;
            }
        } else {
            ne = 2 * (dx - dy);
            ne2 = 2 * dx;
            e = ne2 - dy;
            for (i = 1; i <= dy; i++) {
                drawPoint(x, y, color);
                if (e > 0) {
                    x = x + ix;
                    e = e + ne;
                } else e = e + ne2;
                y = y + iy;
            }
        }
    }

    public void drawCircle(int xm, int ym, int r, int color) {
        // Starts at (0,r) and runs while x <= y, which covers one octant; dEast and dSouthEast are
        // the running increments of p, and each grows by 4 per step.
        int x = 0;
        int y = r;
        int p = 3 - 2 * r;
        int dEast = 6;
        int dSouthEast = 4 * (1 - y);
        while (x <= y) {
            drawCirclePoints(xm, ym, x, y, color);
            p = p + dEast;
            // dEast was just added, so this test means p was non-negative before the step, and y
            // moves inward. For r = 1 only (0,1) is visited, giving the four points on the axes; r
            // = 0 draws nothing.
            if (p >= dEast) {
                p = p + dSouthEast;
                dSouthEast = dSouthEast + 4;
                y--;
            }
            dEast = dEast + 4;
            x++;
        }
    }

    public void drawClippedCircle(final int xm,final int ym,int r, final int minX, final int minY, final int maxX, final int maxY, int color) {
        int x = 0;
        int y = r;
        int p = 3 - 2 * r;
        int dEast = 6;
        int dSouthEast = 4 * (1 - y);
        while (x <= y) {
            drawClippedCirclePoints(xm, ym, x, y, minX, minY, maxX, maxY, color);
            p = p + dEast;
            if (p >= dEast) {
                p = p + dSouthEast;
                dSouthEast = dSouthEast + 4;
                y--;
            }
            dEast = dEast + 4;
            x++;
        }
    }

    public void fillCircle(final int xm, final int ym, final int r, final int color) {
        fillClippedCircle(xm, ym, r, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, color);
    }

    /**
     * Same loop as drawClippedCircle, filled row by row: the rows ym +- x span the full width
     * 2 * y + 1, and the rows ym +- y get their widest span when y is left or the octant ends. Each
     * row is drawn once.
     */
    public void fillClippedCircle(final int xm,final int ym,int r, final int minX, final int minY, final int maxX, final int maxY, int color) {
      int x = 0;
      int y = r;
      int p = 3 - 2 * r;
      int dEast = 6;
      int dSouthEast = 4 * (1 - y);
      while (x <= y) {
        if (x < y) {
          drawClippedHorizontalLine(xm - y, xm + y, ym + x, minX, minY, maxX, maxY, color);
          if (x != 0) drawClippedHorizontalLine(xm - y, xm + y, ym - x, minX, minY, maxX, maxY, color);
        }
        p = p + dEast;
        // For r = 2 the spans are row ym at xm-2..xm+2, rows ym+-1 at xm-2..xm+2 and rows ym+-2 at
        // xm-1..xm+1; the x == y case lets the last rows be drawn when the loop ends without a y
        // step.
        if (p >= dEast || x == y) {
          drawClippedHorizontalLine(xm - x, xm + x, ym + y, minX, minY, maxX, maxY, color);
          if (y != 0) drawClippedHorizontalLine(xm - x, xm + x, ym - y, minX, minY, maxX, maxY, color);
        }
        if (p >= dEast) {
          p = p + dSouthEast;
          dSouthEast = dSouthEast + 4;
          y--;
        }
        dEast = dEast + 4;
        x++;
      }
    }

    /**
     * When x equals y the first four calls would repeat the last four, and when x is 0 the last
     * four would repeat the first, so the guards keep each pixel from being drawn twice.
     */
    private void drawCirclePoints(final int xm, final int ym,
                                         final int x, final int y,
                                         final int color) {
        if (x != y) {
            drawPoint(xm + x, ym + y, color);
            drawPoint(xm + y, ym - x, color);
            drawPoint(xm - x, ym - y, color);
            drawPoint(xm - y, ym + x, color);
        }
        if (x != 0) {
            drawPoint(xm + x, ym - y, color);
            drawPoint(xm - y, ym - x, color);
            drawPoint(xm - x, ym + y, color);
            drawPoint(xm + y, ym + x, color);
        }
    }

    private void drawClippedCirclePoints(final int xm, final int ym,
                                         final int x, final int y,
                                         final int minX, final int minY, final int maxX, final int maxY,
                                         final int color) {
        if (x != y) {
            drawClippedPoint(xm + x, ym + y, minX, minY, maxX, maxY, color);
            drawClippedPoint(xm + y, ym - x, minX, minY, maxX, maxY, color);
            drawClippedPoint(xm - x, ym - y, minX, minY, maxX, maxY, color);
            drawClippedPoint(xm - y, ym + x, minX, minY, maxX, maxY, color);
        }
        if (x != 0) {
            drawClippedPoint(xm + x, ym - y, minX, minY, maxX, maxY, color);
            drawClippedPoint(xm - y, ym - x, minX, minY, maxX, maxY, color);
            drawClippedPoint(xm - x, ym + y, minX, minY, maxX, maxY, color);
            drawClippedPoint(xm + y, ym + x, minX, minY, maxX, maxY, color);
        }
    }

    /**
     * Spans wholly outside the box are dropped and the rest are trimmed, so -5..5 with minX 0
     * draws 0..5.
     */
    private void drawClippedHorizontalLine(final int x1, final int x2, final int y,
                                           final int minX, final int minY, final int maxX, final int maxY,
                                           final int color) {
        if ((y < minY) || (y > maxY) || (x2 < minX) || (x1 > maxX)) return;
        drawHorizontalLine(Math.max(x1, minX), Math.min(x2, maxX), y, color);
    }

    /**
     * x0, y0 and x1, y1 are the inclusive corners of the clip box.
     */
    private void drawClippedPoint(final int x, final int y,
                                  final int x0, final int y0,
                                  final int x1, final int y1,
                                  final int color) {
        if ((x < x0) || (x > x1)) return;
        if ((y < y0) || (y > y1)) return;
        drawPoint(x, y, color);
    }

    @Override
    public final String toString() {
        return new StringBuilder(getClass().getName())
                .append("[width=").append(getWidth())
                .append(",height=").append(getHeight())
                .append("]").toString();
    }
}
