/*
 * Makes two bounded range models share one scale, in world units per pixel of a component, so both
 * axes keep the same aspect ratio. Listeners record each model's min and max from MinMax events
 * fired by other sources. On resize, each range is widened about its centre to fit that scale.
 * Resizing does nothing until both models have reported.
 */
package com.daltevex.soom.coordinator;

import com.daltevex.util.range.MBoundedRangeEvent;
import com.daltevex.util.range.MBoundedRangeListener;
import com.daltevex.util.range.MBoundedRangeModel;

import java.awt.Component;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

public class AspectRangesCoordinator {

  /**
   * These hold the last min and max set by other sources and stay null until a MinMax event
   * arrives. This coordinator's own changes never update them, so every resize starts from these
   * base ranges.
   */
  private Double xMin;
  private Double xMax;
  private Double yMin;
  private Double yMax;

  final private MBoundedRangeModel xModel;
  final private MBoundedRangeModel yModel;

  private Component component;

  public AspectRangesCoordinator(final MBoundedRangeModel xModel, final MBoundedRangeModel yModel,
                                 final Component component) {
    this.component = component;

    this.xModel = xModel;
    this.yModel = yModel;

    xModel.addWeakBoundedRangeListener(xListener);
    yModel.addWeakBoundedRangeListener(yListener);

    component.addComponentListener(new ComponentListener() {
      @Override public void componentResized(ComponentEvent e) {
        adjustAspect(xModel, yModel);
      }

      @Override public void componentMoved(ComponentEvent e) {
      }

      @Override public void componentShown(ComponentEvent e) {
      }

      @Override public void componentHidden(ComponentEvent e) {
      }
    });

  }

  private void adjustAspect(MBoundedRangeModel xModel, MBoundedRangeModel yModel) {
    if (xMax == null || xMin == null || yMax == null || yMin == null) {
      return;
    }

    double xD = xMax - xMin;
    double yD = yMax - yMin;

    // The larger units-per-pixel ratio wins so both ranges still fit: x 0..100 over 200 px gives
    // 0.5 and y 0..100 over 100 px gives 1.0, so scale is 1.0. A zero width or height with a
    // positive range makes it infinite.
    double scale = Math.max(xD / getComponent().getWidth(), yD / getComponent().getHeight());

    if (Double.isInfinite(scale)) {
      return;
    }

    applyScale(component.getWidth(), scale, xModel, xMin, xMax);
    applyScale(component.getHeight(), scale, yModel, yMin, yMax);
  }

  public Component getComponent() {
    return component;
  }

  private void applyScale(int size, double scale, MBoundedRangeModel model, double min, double max) {
    // The required size is never below the current range, so d is zero or negative and the range
    // grows by equal halves: with scale 1.0 and 200 px, x 0..100 needs 200, d is -100, and the
    // result is -50..150.
    double requiredSize = scale * size;
    double d = max - min - requiredSize;
    double newMin = min + d / 2;
    double newMax = max - d / 2;
    double range = newMax - newMin;

    // These are read before setMinMax because the relative position and size must be taken against
    // the old bounds.
    double normalizedValue = (model.getValue() - model.getMinimum()) / (model.getMaximum() - model.getMinimum());
    double normalizedExtent = model.getExtent() / (model.getMaximum() - model.getMinimum());

    model.setMinMax(getOwner(), newMin, newMax);
    model.setValue(getOwner(), newMin + normalizedValue * range, normalizedExtent * range);

  }

  /**
   * The listeners are kept in fields, so they stay reachable as long as this coordinator is.
   */
  final MBoundedRangeListener xListener = new MBoundedRangeListener() {
    @Override public void boundedRangeChanged(MBoundedRangeEvent event) {
      if (event.getSource() == getOwner()) {
        return;
      }
      if (event.getWhat() == MBoundedRangeEvent.What.MinMax) {
        xMin = event.getModel().getMinimum();
        xMax = event.getModel().getMaximum();
      }
    }
  };

  final MBoundedRangeListener yListener = new MBoundedRangeListener() {
    @Override public void boundedRangeChanged(MBoundedRangeEvent event) {
      if (event.getSource() == getOwner()) {
        return;
      }
      if (event.getWhat() == MBoundedRangeEvent.What.MinMax) {
        yMin = event.getModel().getMinimum();
        yMax = event.getModel().getMaximum();
      }
    }
  };

  private Object getOwner() {
    return this;
  }

}
