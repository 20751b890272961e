/*
 * Plots a TimeSeries in a panel, taking each item's horizontal position from its time.
 * setTimeSeries fits the time axis to the series' minimum and maximum time. For a
 * NumericalTimeSeries with non-null extremes, it also fits the value axis to the value range.
 * paintComponent resizes both axes to the panel and maps every item through them. Numerical series
 * become one line, in which consecutive items sharing a pixel column are reduced by RangePoint to
 * a vertical min-to-max stroke; other series show a small square per item at mid-height.
 */
package com.daltevex.util.swing.table;

import com.daltevex.data.type.timeseries.NumericalTimeSeries;
import com.daltevex.data.type.timeseries.TimeSeries;
import com.daltevex.soom.lens.coordinate.CoordinateAxisModel;
import com.daltevex.soom.lens.coordinate.OptimizedCoordinateAxisModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

public class TimeSeriesView extends JPanel {
    private TimeSeries timeSeries;

    private CoordinateAxisModel timeAxis;
    private CoordinateAxisModel valueAxis;

    public TimeSeriesView() {
        timeAxis = new OptimizedCoordinateAxisModel(0, 1);
        valueAxis = new OptimizedCoordinateAxisModel(0, 1);

        valueAxis.setWorldCoordinatesInverted(true);
    }

    public void setTimeSeries(TimeSeries timeSeries) {
        this.timeSeries = timeSeries;
        if (timeSeries != null) {
            timeAxis.setWorldMin(timeSeries.getMinTime());
            timeAxis.setWorldMax(timeSeries.getMaxTime());

            if (timeSeries instanceof NumericalTimeSeries) {
                NumericalTimeSeries doubleSeries = (NumericalTimeSeries)timeSeries;
                Number minValue = doubleSeries.getMinValue();
                Number maxValue = doubleSeries.getMaxValue();
                // Null extremes leave the value axis at its previous range, which starts as 0 to
                // 1.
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

        if (timeSeries != null) {
            Graphics2D g2 = (Graphics2D)graphics;

            Dimension size = getSize();

            // Axis screen sizes follow the current panel size on every paint, so the plot
            // stretches to whatever size the panel has now.
            timeAxis.setScreenSize(size.width);
            valueAxis.setScreenSize(size.height);

            // Filled only for non-numerical series; in the numerical branch it stays empty and
            // drawing it adds nothing.
            GeneralPath pointsPath = new GeneralPath();

            if (timeSeries instanceof NumericalTimeSeries) {
                final NumericalTimeSeries numericalTimeSeries = (NumericalTimeSeries)timeSeries;
                GeneralPath p = new GeneralPath();
                RangePoint lastRangePoint = null;
                // Example: items mapping to (5,10), (5,4), (5,8), (6,7) start the path at (5,10)
                // and record column 5 as min 4, max 10, last 8 without adding segments. On x=6
                // they add (5,4), (5,10), (5,8) and (6,7). Only consecutive items are merged, so a
                // column revisited later by out-of-order times starts a new range.
                for (int i = 0; i < timeSeries.getItemCount(); i++) {
                    int x = timeAxis.worldToScreen(timeSeries.getTime(i));
                    int y = valueAxis.worldToScreen(((Number) numericalTimeSeries.getValue(i)).doubleValue());

                    if (lastRangePoint != null) {
                        // Items in the current column add no segment; they only update the
                        // column's range.
                        if (x != lastRangePoint.x) {
                            // A single-valued column needs no vertical stroke, so the line goes
                            // straight on to the new point.
                            if (lastRangePoint.minY != lastRangePoint.maxY) {
                                p.lineTo(lastRangePoint.x, lastRangePoint.minY);
                                p.lineTo(lastRangePoint.x, lastRangePoint.maxY);
                                p.lineTo(lastRangePoint.x, lastRangePoint.lastY);
                            }
                            p.lineTo(x, y);
                        }

                        lastRangePoint.addPoint(x, y);
                    }
                    else {
                        lastRangePoint = new RangePoint();
                        lastRangePoint.addPoint(x, y);
                        // moveTo anchors the path at the first item, and the zero-length lineTo
                        // gives it a segment even for a one-item series.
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
            }
            else {
                for (int i = 0; i < timeSeries.getItemCount(); i++) {
                    int x = timeAxis.worldToScreen(timeSeries.getTime(i));
                    int y = size.height / 2;
                    // Passing false to append keeps each 4x4 square, centred on the item's time
                    // position and the mid-height row, as its own subpath.
                    pointsPath.append(new Rectangle2D.Float(x - 2f, y - 2f, 4f, 4f), false);
                }
            }

            g2.setColor(Color.darkGray);
            g2.draw(pointsPath);
        }
    }

    /**
     * Collects, for the most recent screen column, the smallest, largest and latest y of the items
     * that mapped into it.
     */
    private class RangePoint {
        // Starts outside any screen column so that the first point always initializes the range
        public int x = Integer.MIN_VALUE;
        public int minY;
        public int maxY;
        public int lastY;

        void addPoint(int x, int y) {
            // A repeat column widens min and max and updates lastY. Any other column resets all
            // three to the new y.
            if (this.x == x) {
                if (y < minY)
                    minY = y;
                if (y > maxY)
                    maxY = y;
                lastY = y;
            }
            else {
                this.x = x;
                lastY = y;
                minY = y;
                maxY = y;
            }
        }
    }
}
