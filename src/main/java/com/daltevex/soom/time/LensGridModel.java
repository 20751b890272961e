/*
 * Keeps three GridModel tick sets for a time axis that may carry a bifocal lens: one for the world
 * range left of the focus, one inside it, and one right of it. The constructor registers listeners
 * on the axis range and on its zoom strategy, and each event reruns updateLensGrids, which
 * recomputes the windows and the lens edges in screen pixels. Without an active BifocalLensZoom
 * only the inside grid is refreshed, covering the whole world range.
 */
package com.daltevex.soom.time;

import com.daltevex.soom.lens.coordinate.CoordinateAxisEvent;
import com.daltevex.soom.lens.coordinate.CoordinateAxisListener;
import com.daltevex.soom.lens.coordinate.CoordinateAxisModel;
import com.daltevex.soom.lens.zoom.BifocalLensZoom;
import com.daltevex.soom.lens.zoom.ZoomEvent;
import com.daltevex.soom.lens.zoom.ZoomListener;
import com.daltevex.soom.lens.zoom.ZoomStrategy;

public class LensGridModel {

    private GridModel leftOutsideGrid;
    private GridModel insideGrid;
    private GridModel rightOutsideGrid;

    /**
     * Screen positions of the lens edges; -1 when a BifocalLensZoom has an inactive lens,
     * otherwise left as last set.
     */
    private int lowerLensBoundary;
    private int upperLensBoundary;

    private CoordinateAxisModel coordinateAxis;

    public LensGridModel(CoordinateAxisModel coordinateAxis) {
        this.coordinateAxis = coordinateAxis;

        // The strategy is read once here; both listeners and every later update use this same
        // instance.
        ZoomStrategy strategy = coordinateAxis.getZoomStrategy();     // get zoom strategy
        coordinateAxis.addCoordinateListener(new CoordinateAxisListener() {
            public void rangeChanged(final CoordinateAxisEvent evt) {
                updateLensGrids(strategy);
            }
        });

        if (strategy != null) {
            strategy.addZoomListener(new ZoomListener() {
                public void zoomChanged(final ZoomEvent evt) {
                    updateLensGrids(strategy);
                }
            });
        }

        leftOutsideGrid = new GridModel(coordinateAxis);
        insideGrid = new GridModel(coordinateAxis);
        rightOutsideGrid = new GridModel(coordinateAxis);
        updateLensGrids(strategy);
    }

    private void updateLensGrids(ZoomStrategy strategy) {
        if (strategy instanceof BifocalLensZoom) {
            final BifocalLensZoom zoom = (BifocalLensZoom) strategy;

            if (zoom.isLensActive()) {
                final double[] zoomedBoundaries = zoom.getLensBoundariesZoomed();

                lowerLensBoundary = coordinateAxis.viewportToScreen(zoomedBoundaries[0]);
                upperLensBoundary = coordinateAxis.viewportToScreen(zoomedBoundaries[1]);

                // Focus edges in normalized axis units: position 0.5 and size 0.2 give start 0.4
                // and end 0.6, which are converted to world values and truncated to long.
                final double start = zoom.getFocusPositionNormalized() - zoom.getFocusSizeNormalized() / 2.0;
                final double end = zoom.getFocusPositionNormalized() + zoom.getFocusSizeNormalized() / 2.0;

                final long lowerWorld = (long) coordinateAxis.normalizedToWorld(start);
                final long upperWorld = (long) coordinateAxis.normalizedToWorld(end);

                // The three windows meet at lowerWorld and upperWorld, so neighbouring grids share
                // their edges.
                leftOutsideGrid.setWindow((long) coordinateAxis.getWorldMin(), lowerWorld);
                insideGrid.setWindow(lowerWorld, upperWorld);
                rightOutsideGrid.setWindow(upperWorld, (long) coordinateAxis.getWorldMax());
            } else {
                // The outside grids are not updated in this branch and keep their last windows.
                lowerLensBoundary = -1;
                upperLensBoundary = -1;

                insideGrid.setWindow((long) coordinateAxis.getWorldMin(), (long) coordinateAxis.getWorldMax());
            }
        } else {
            insideGrid.setWindow((long) coordinateAxis.getWorldMin(), (long) coordinateAxis.getWorldMax());
        }

    }

    public GridModel getGridLeftOutside() {
        return leftOutsideGrid;
    }

    public GridModel getGridInside() {
        return insideGrid;
    }

    public GridModel getGridRightOutside() {
        return rightOutsideGrid;
    }

    public int getLowerLensBoundaryScreen() {
        return lowerLensBoundary;
    }

    public int getUpperLensBoundaryScreen() {
        return upperLensBoundary;
    }
}
