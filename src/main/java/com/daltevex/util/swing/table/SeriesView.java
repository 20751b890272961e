/*
 * Plots a Series inside a panel, with each item's index as its horizontal position. setSeries
 * stores the series and fits the index axis to 0..item count. For a NumericalSeries whose minimum
 * and maximum are both non-null, it also fits the value axis to that range. paintComponent sizes
 * both axes to the current panel and maps every item through them. Numerical items become one
 * line, in which consecutive items landing in the same pixel column are collapsed through
 * RangePoint; other series get a small square per item along the vertical middle.
 */
package com.daltevex.util.swing.table;

import com.daltevex.data.type.series.NumericalSeries;
import com.daltevex.data.type.series.Series;
import com.daltevex.soom.lens.coordinate.CoordinateAxisModel;
import com.daltevex.soom.lens.coordinate.OptimizedCoordinateAxisModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

public class SeriesView extends JPanel {
    private Series series;

    private CoordinateAxisModel indexAxis; // World coordinates here are the index
    private CoordinateAxisModel valueAxis;

    public SeriesView() {
        indexAxis = new OptimizedCoordinateAxisModel(0, 1);
        valueAxis = new OptimizedCoordinateAxisModel(0, 1);

        valueAxis.setWorldCoordinatesInverted(true);
    }

    public void setSeries(Series series) {
        this.series = series;
        if (series != null) {
            indexAxis.setWorldMin(0);
            // World max is the item count, one past the last index i that paintComponent maps.
            indexAxis.setWorldMax(series.getItemCount());

            if (series instanceof NumericalSeries) {
                NumericalSeries doubleSeries = (NumericalSeries) series;
                Number minValue = doubleSeries.getMinValue();
                Number maxValue = doubleSeries.getMaxValue();
                // If either extreme is null, the value axis keeps whatever range it had before,
                // initially 0 to 1 from the constructor.
                if (minValue != null && maxValue != null) {
                    valueAxis.setWorldMin(minValue.doubleValue());
                    valueAxis.setWorldMax(maxValue.doubleValue());
                }
            }
        }
    }


    @Override
    protected void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);

        if (series != null) {
            Graphics2D g2 = (Graphics2D) graphics;

            Dimension size = getSize();

            // Screen sizes are reset on every paint because the panel may have been resized since
            // the last one, and the mapping below depends on them.
            indexAxis.setScreenSize(size.width);
            valueAxis.setScreenSize(size.height);

            // Only the non-numerical branch appends to this path; in the numerical branch it stays
            // empty, so drawing it adds nothing.
            GeneralPath pointsPath = new GeneralPath();

            if (series instanceof NumericalSeries) {
                final NumericalSeries numericalSeries = (NumericalSeries) series;
                GeneralPath p = new GeneralPath();
                RangePoint lastRangePoint = null;
                // Example: items mapping to (5,10), (5,4), (5,8), (6,7) start the path at (5,10).
                // They then collect min 4, max 10, last 8 for column 5 without adding segments. On
                // x=6 they add (5,4), (5,10), (5,8) and then (6,7).
                for (int i = 0; i < series.getItemCount(); i++) {
                    int x = indexAxis.worldToScreen(i);
                    int y = valueAxis.worldToScreen(((Number) numericalSeries.getValue(i)).doubleValue());

                    if (lastRangePoint != null) {
                        // Items in the same column add no segment; they only update that column's
                        // min, max and last y.
                        if (x != lastRangePoint.x) {
                            // A column spanning several y values becomes a vertical stroke to its
                            // minimum, then its maximum, then back to its last y, so the next
                            // segment starts where the data left the column.
                            if (lastRangePoint.minY != lastRangePoint.maxY) {
                                p.lineTo(lastRangePoint.x, lastRangePoint.minY);
                                p.lineTo(lastRangePoint.x, lastRangePoint.maxY);
                                p.lineTo(lastRangePoint.x, lastRangePoint.lastY);
                            }
                            p.lineTo(x, y);
                        }

                        lastRangePoint.addPoint(x, y);
                    } else {
                        lastRangePoint = new RangePoint();
                        lastRangePoint.addPoint(x, y);
                        // moveTo starts the path at the first item; the zero-length lineTo gives
                        // the path a segment even when there is only one item.
                        p.moveTo(x, y);
                        p.lineTo(x, y);
                    }
                }
                // No new x follows the last column, so its spread is added here.
                if (lastRangePoint != null && lastRangePoint.minY != lastRangePoint.maxY) {
                    p.lineTo(lastRangePoint.x, lastRangePoint.minY);
                    p.lineTo(lastRangePoint.x, lastRangePoint.maxY);
                    p.lineTo(lastRangePoint.x, lastRangePoint.lastY);
                }

                g2.setColor(Color.darkGray);
                g2.draw(p);
            } else {
                for (int i = 0; i < series.getItemCount(); i++) {
                    int x = indexAxis.worldToScreen(i);
                    int y = size.height / 2;
                    // Passing false to append keeps each 4x4 square, centred on the item's x and
                    // the mid-height row, as a separate subpath.
                    pointsPath.append(new Rectangle2D.Float(x - 2f, y - 2f, 4f, 4f), false);
                }
            }

            g2.setColor(Color.darkGray);
            g2.draw(pointsPath);
        }
    }

    /**
     * Holds the screen column currently being collected, plus the smallest, largest and most
     * recent y seen in it.
     */
    private class RangePoint {
        // Starts outside any screen column so that the first point always initializes the range
        public int x = Integer.MIN_VALUE;
        public int minY;
        public int maxY;
        public int lastY;

        void addPoint(int x, int y) {
            // Same column: widen the range and remember the newest y. A different column resets
            // all three values to y.
            if (this.x == x) {
                if (y < minY)
                    minY = y;
                if (y > maxY)
                    maxY = y;
                lastY = y;
            } else {
                this.x = x;
                lastY = y;
                minY = y;
                maxY = y;
            }
        }
    }
}
