/*
 * Builds lines, rectangles, circles and filled circles from drawPoint and drawHorizontalLine;
 * AWTGraphicModel overrides several of these with direct Graphics calls. Each colour-index
 * overload looks the index up in the colormap and delegates to its ColorModel version. Lines use
 * an integer midpoint (Bresenham) step, and circles use the midpoint circle method on one octant
 * mirrored eight ways. The clipped variants test each point or row against an inclusive clip box
 * before plotting.
 */
package com.daltevex.graphic;

import com.daltevex.color.ColorModel;

public abstract class AbstractDirectGraphicModel extends AbstractGraphicModel implements DirectGraphicModel {

    public void drawPoint(int x, int y, int colorIndex) {
        drawPoint(x, y, getColormapModel().getColorModel(colorIndex));
    }


    public void clearImage(int colorIndex) {
        clearImage(getColormapModel().getColorModel(colorIndex));
    }


    public void drawRect(int x1, int y1, int x2, int y2, int colorIndex) {
        drawRect(x1, y1, x2, y2, getColormapModel().getColorModel(colorIndex));
    }


    /**
     * Corners are inclusive. The top and bottom rows are drawn in full and every other row gets
     * only its two side pixels. With y1 > y2 nothing is drawn, and with y1 == y2 a single full row
     * is drawn.
     */
    public void drawRect(int x1, int y1, int x2, int y2, ColorModel colorModel) {
        for(int y = y1; y <= y2; y++) {
            if(y == y1 || y == y2) {
                for(int x = x1; x <= x2; x++) {
                    drawPoint(x, y, colorModel);
                }

            } else {
                drawPoint(x1, y, colorModel);
                drawPoint(x2, y, colorModel);
            }
        }
    }

    /**
     * Draws one horizontal line per row, ends inclusive. The calls go through drawHorizontalLine,
     * so a subclass override of that method is used.
     */
    public void fillRect(int x1, int y1, int x2, int y2, ColorModel colorModel) {
        for(int y = y1; y <= y2; y++) {
            drawHorizontalLine(x1, x2, y, colorModel);
        }
    }


    public void drawHorizontalLine(int x1, int x2, int y, int colorIndex) {
        drawHorizontalLine(x1, x2, y, getColormapModel().getColorModel(colorIndex));
    }


    public void drawHorizontalLine(int x1, int x2, int y, ColorModel colorModel) {
        for(int x = x1; x <= x2; x++) {
            drawPoint(x, y, colorModel);
        }
    }


    public void drawVerticalLine(int x, int y1, int y2, int colorIndex) {
        drawVerticalLine(x, y1, y2, getColormapModel().getColorModel(colorIndex));
    }


    public void drawVerticalLine(int x, int y1, int y2, ColorModel colorModel) {
        for(int y = y1; y <= y2; y++) {
            drawPoint(x, y, colorModel);
        }
    }


    public void drawLine(int x1, int y1, int x2, int y2, int colorIndex) {
        drawLine(x1, y1, x2, y2, getColormapModel().getColorModel(colorIndex));
    }


    /**
     * The loop walks the major axis one pixel per step and moves on the minor axis when the
     * decision value d is positive. It runs dx (or dy) times from the start point, so the end
     * point is not plotted and a zero-length line plots nothing. For (0,0) to (4,2): d starts at 0
     * and the points are (0,0), (1,0), (2,1), (3,1).
     */
    public void drawLine(int x1, int y1, int x2, int y2, ColorModel colorModel) {
        int x = x1;
        int y = y1;
        int dx = x2 - x1;
        int dy = y2 - y1;
        int incE;
        int incNE;
        int d;
        int xIncrement;
        int yIncrement;
        // The signs go into the increments so dx and dy become non-negative, and one loop serves
        // all eight octants.
        if(dx >= 0){
            xIncrement = 1;
        } else {
            xIncrement = -1;
            dx = -dx;
        }
        if(dy >= 0) {
            yIncrement = 1;
        } else {
            yIncrement = -1;
            dy = -dy;
        }
        // Shallow lines step along x; the else branch swaps the roles so steep lines step along y.
        // When dx equals dy the else branch is taken.
        if(dy < dx) {
            incNE = 2 * (dy - dx);
            incE = 2 * dy;
            d = incE - dx;
            for(int i = 1; i <= dx; i++) {
                drawPoint(x, y, colorModel);
                if(d > 0) {
                    y += yIncrement;
                    d += incNE;
                } else {
                    d += incE;
                }
                x += xIncrement;
            }

        } else {
            incNE = 2 * (dx - dy);
            incE = 2 * dx;
            d = incE - dy;
            for(int i = 1; i <= dy; i++) {
                drawPoint(x, y, colorModel);
                if(d > 0) {
                    x += xIncrement;
                    d += incNE;
                } else {
                    d += incE;
                }
                y += yIncrement;
            }

        }
    }


    public void drawCircle(int x, int y, int radius, int colorIndex) {
        drawCircle(x, y, radius, getColormapModel().getColorModel(colorIndex));
    }


    /**
     * Walks the octant from (0, radius) until x passes y. d is the decision value, and dE and dSE
     * are its increments for an east and a south-east step. Adding dE first and then testing d >=
     * dE is the same as testing the old d >= 0. For radius 2 the octant points are (0,2) and
     * (1,2).
     */
    public void drawCircle(int x, int y, int radius, ColorModel colorModel) {
        int curX = 0;
        int curY = radius;
        int d = 3 - 2 * radius;
        int dE = 6;
        int dSE = 4 * (1 - curY);
        for(curX = 0; curX <= curY; curX++) {
            drawCirclePoints(x, y, curX, curY, colorModel);
            d += dE;
            if(d >= dE) {
                d += dSE;
                dSE += 4;
                curY--;
            }
            dE += 4;
        }
    }


    public void drawClippedCircle(int x, int y, int radius, int clipMinX, int clipMinY, int clipMaxX, int clipMaxY, int colorIndex) {
        drawClippedCircle(x, y, radius, clipMinX, clipMinY, clipMaxX, clipMaxY, getColormapModel().getColorModel(colorIndex));
    }


    /**
     * Same stepping as drawCircle, but each mirrored point is tested against the clip box before
     * it is plotted.
     */
    public void drawClippedCircle(int x, int y, int radius, int clipMinX, int clipMinY, int clipMaxX, int clipMaxY, ColorModel colorModel) {
        int curX = 0;
        int curY = radius;
        int d = 3 - 2 * radius;
        int dE = 6;
        int dSE = 4 * (1 - curY);
        for(curX = 0; curX <= curY; curX++) {
            drawClippedCirclePoints(x, y, curX, curY, clipMinX, clipMinY, clipMaxX, clipMaxY, colorModel);
            d += dE;
            if(d >= dE) {
                d += dSE;
                dSE += 4;
                curY--;
            }
            dE += 4;
        }
    }

    public void fillCircle(int x, int y, int radius, int colorIndex) {
        fillCircle(x, y, radius, getColormapModel().getColorModel(colorIndex));
    }


    /**
     * The integer extremes as clip box mean no row is clipped.
     */
    public void fillCircle(int x, int y, int radius, ColorModel colorModel) {
        fillClippedCircle(x, y, radius, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, colorModel);
    }

   
    public void fillClippedCircle(int x, int y, int radius, int clipMinX, int clipMinY, int clipMaxX, int clipMaxY, int colorIndex) {
        fillClippedCircle(x, y, radius, clipMinX, clipMinY, clipMaxX, clipMaxY, getColormapModel().getColorModel(colorIndex));
    }


    /**
     * Fills the circle row by row: the rows y +- curX span the full width 2 * curY + 1, and the rows
     * y +- curY get their widest span when curY is left or the octant ends. Each row is drawn once.
     */
    public void fillClippedCircle(int x, int y, int radius, int clipMinX, int clipMinY, int clipMaxX, int clipMaxY, ColorModel colorModel) {
        int curX = 0;
        int curY = radius;
        int d = 3 - 2 * radius;
        int dE = 6;
        int dSE = 4 * (1 - curY);
        for(curX = 0; curX <= curY; curX++) {
            // When curX reaches curY, this row is left to the block below, which draws it as a y
            // +- curY row. curX != 0 keeps the centre row from being drawn twice.
            if(curX < curY) {
                drawClippedHorizontalLine(x - curY, x + curY, y + curX, clipMinX, clipMinY, clipMaxX, clipMaxY, colorModel);
                if(curX != 0) {
                    drawClippedHorizontalLine(x - curY, x + curY, y - curX, clipMinX, clipMinY, clipMaxX, clipMaxY, colorModel);
                }
            }
            d += dE;
            // For radius 2 the rows come out as y with 5 pixels, y +- 1 with 5 and y +- 2 with 3.
            // A radius of 0 takes only this branch and fills one pixel at the centre.
            if(d >= dE || curX == curY) {
                drawClippedHorizontalLine(x - curX, x + curX, y + curY, clipMinX, clipMinY, clipMaxX, clipMaxY, colorModel);
                if(curY != 0) {
                    drawClippedHorizontalLine(x - curX, x + curX, y - curY, clipMinX, clipMinY, clipMaxX, clipMaxY, colorModel);
                }
            }
            if(d >= dE) {
                d += dSE;
                dSE += 4;
                curY--;
            }
            dE += 4;
        }
    }


    /**
     * The first group holds the four 90-degree rotations of (x, y) and the second their
     * reflections. When x equals y both groups hit the same four points, so the first is skipped;
     * when x is 0 they coincide again, so the second is skipped. With x and y both 0 neither group
     * is drawn.
     */
    private void drawCirclePoints(int cx, int cy, int x, int y, ColorModel colorModel) {
        if(x != y) {
            drawPoint(cx + x, cy + y, colorModel);
            drawPoint(cx + y, cy - x, colorModel);
            drawPoint(cx - x, cy - y, colorModel);
            drawPoint(cx - y, cy + x, colorModel);
        }
        if(x != 0) {
            drawPoint(cx + x, cy - y, colorModel);
            drawPoint(cx - y, cy - x, colorModel);
            drawPoint(cx - x, cy + y, colorModel);
            drawPoint(cx + y, cy + x, colorModel);
        }
    }


    private void drawClippedCirclePoints(int cx, int cy, int x, int y, int clipMinX, int clipMinY, int clipMaxX, int clipMaxY, ColorModel colorModel) {
        if(x != y) {
            drawClippedPoint(cx + x, cy + y, clipMinX, clipMinY, clipMaxX, clipMaxY, colorModel);
            drawClippedPoint(cx + y, cy - x, clipMinX, clipMinY, clipMaxX, clipMaxY, colorModel);
            drawClippedPoint(cx - x, cy - y, clipMinX, clipMinY, clipMaxX, clipMaxY, colorModel);
            drawClippedPoint(cx - y, cy + x, clipMinX, clipMinY, clipMaxX, clipMaxY, colorModel);
        }
        if(x != 0) {
            drawClippedPoint(cx + x, cy - y, clipMinX, clipMinY, clipMaxX, clipMaxY, colorModel);
            drawClippedPoint(cx - y, cy - x, clipMinX, clipMinY, clipMaxX, clipMaxY, colorModel);
            drawClippedPoint(cx - x, cy + y, clipMinX, clipMinY, clipMaxX, clipMaxY, colorModel);
            drawClippedPoint(cx + y, cy + x, clipMinX, clipMinY, clipMaxX, clipMaxY, colorModel);
        }
    }


    /**
     * Skips a row that lies outside the clip box vertically or wholly to its left or right.
     * Otherwise the span is trimmed to clipMinX..clipMaxX, bounds inclusive.
     */
    private void drawClippedHorizontalLine(int x1, int x2, int y, int clipMinX, int clipMinY, int clipMaxX, int clipMaxY, ColorModel colorModel) {
        if(y >= clipMinY && y <= clipMaxY && x2 >= clipMinX && x1 <= clipMaxX) {
            drawHorizontalLine(Math.max(x1, clipMinX), Math.min(x2, clipMaxX), y, colorModel);
        }
    }


    private void drawClippedPoint(int x, int y, int clipMinX, int clipMinY, int clipMaxX, int clipMaxY, ColorModel colorModel) {
        if(x >= clipMinX && x <= clipMaxX && y >= clipMinY && y <= clipMaxY) {
            drawPoint(x, y, colorModel);
        }
    }
}
