/*
 * Keeps a bounded range model and an axis's zoom strategy in step in both directions. Range
 * changes set the zoom window on any of the three handled strategy types, mirrored when world
 * coordinates are inverted. Zoom changes flow back only from a bifocal lens. Each side tags its
 * changes with this coordinator as source and ignores events that carry it, which stops the two
 * listeners from echoing each other.
 */
package com.daltevex.soom.coordinator;

import com.daltevex.soom.lens.coordinate.CoordinateAxisModel;
import com.daltevex.soom.lens.zoom.BifocalLensZoom;
import com.daltevex.soom.lens.zoom.CartesianFisheyeZoom;
import com.daltevex.soom.lens.zoom.StandardViewportZoom;
import com.daltevex.soom.lens.zoom.ZoomEvent;
import com.daltevex.soom.lens.zoom.ZoomListener;
import com.daltevex.soom.lens.zoom.ZoomStrategy;
import com.daltevex.util.range.MBoundedRangeEvent;
import com.daltevex.util.range.MBoundedRangeListener;
import com.daltevex.util.range.MBoundedRangeModel;

/**
 * AxisCoordinator ties the range of a coordinate axis model with a bounded range model. Changes in the first model
 * automatically apply to the second and vice versa.
 */
public class AxisCoordinator {

  public AxisCoordinator(final MBoundedRangeModel rangeModel, final CoordinateAxisModel coordinateAxisModel) {
    rangeModel.addBoundedRangeListener(new MBoundedRangeListener() {
      @Override public void boundedRangeChanged(MBoundedRangeEvent event) {
        if (event.getSource() == getOwner()) {
          return;
        }
        final double extent = rangeModel.getExtent();
        final double value = rangeModel.getValue();

        double valueMin;
        double valueMax;

        // Inverted axes mirror the window: value 0.2 with extent 0.3 becomes 0.5..0.8.
        if (coordinateAxisModel.getWorldCoordinatesInverted()) {
          valueMin = 1.0 - (value + extent);
          valueMax = 1.0 - value;
        } else {
          valueMin = value;
          valueMax = value + extent;
        }

        // Any other strategy type leaves the zoom unchanged.
        final ZoomStrategy zoomStrategy = coordinateAxisModel.getZoomStrategy();
        if (zoomStrategy instanceof BifocalLensZoom) {
          ((BifocalLensZoom)zoomStrategy).setZoomWindowNormalized(getOwner(), valueMin, valueMax);
        } else if (zoomStrategy instanceof CartesianFisheyeZoom) {
          ((CartesianFisheyeZoom)zoomStrategy).setZoomWindow(getOwner(), valueMin, valueMax);
        } else if (zoomStrategy instanceof StandardViewportZoom) {
          ((StandardViewportZoom)zoomStrategy).setMinMaxValues(getOwner(), valueMin, valueMax);
        }
      }
    });
    // This registers on the strategy the axis holds at construction time.
    coordinateAxisModel.getZoomStrategy().addZoomListener(new ZoomListener() {
      @Override public void zoomChanged(ZoomEvent zoomEvent) {
        if (zoomEvent.getSource() == getOwner()) {
          return;
        }
        // Only lens boundaries are copied back, so for other strategies zoom changes never reach
        // the range model.
        if (coordinateAxisModel.getZoomStrategy() instanceof BifocalLensZoom) {
          BifocalLensZoom zoom = (BifocalLensZoom) coordinateAxisModel.getZoomStrategy();
          double[] values = zoom.getLensBoundariesZoomed();
          double lensValue = values[0];
          double lensExtent = values[1] - values[0];
          double valueMin = lensValue;
          double valueMax = lensValue + lensExtent;
          // The boundaries are mirrored back the same way: a lens spanning 0.1..0.4 becomes
          // 0.6..0.9.
          if (coordinateAxisModel.getWorldCoordinatesInverted()) {
            double temp = valueMax;
            valueMax = 1.0 - valueMin;
            valueMin = 1.0 - temp;
          }
          // The model receives the start and the width, not the end.
          rangeModel.setValue(getOwner(), valueMin, valueMax - valueMin);
        }
      }
    });
  }

  private AxisCoordinator getOwner() {
    return this;
  }
}
