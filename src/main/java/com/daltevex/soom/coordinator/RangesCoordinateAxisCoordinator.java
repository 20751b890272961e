/*
 * Links the zoom level of two bounded range models. When one model's value or extent changes, the
 * other's extent is set to the same fraction of its own full range, kept centred and clamped to
 * bounds. When one shows its full range, the other is reset to its full range. A shared flag stops
 * the second model's change from feeding back to the first.
 */
package com.daltevex.soom.coordinator;

import com.daltevex.util.range.MBoundedRangeEvent;
import com.daltevex.util.range.MBoundedRangeListener;
import com.daltevex.util.range.MBoundedRangeModel;

import org.jdesktop.animation.timing.TimingTarget;

/**
 * Keeps the zoom level of two bounded range models in sync: changing the extent of one adjusts the extent of the other
 * proportionally, and resetting one to its full range resets the other.
 */
public class RangesCoordinateAxisCoordinator {

  private MBoundedRangeModel xModel;

  private MBoundedRangeModel yModel;

  public RangesCoordinateAxisCoordinator(final MBoundedRangeModel xModel, final MBoundedRangeModel yModel) {
    this.xModel = xModel;
    this.yModel = yModel;

    xModel.addBoundedRangeListener(xListener);
    yModel.addBoundedRangeListener(yListener);
  }

  /**
   * Both listeners share this flag. It is set while one listener adjusts the other model, so that
   * model's listener ignores the resulting event.
   */
  boolean updating = false;

  final MBoundedRangeListener xListener = new MBoundedRangeListener() {
    @Override
    public void boundedRangeChanged(MBoundedRangeEvent event) {
      // Changes that come from animation timing targets are not propagated.
      if (event.getSource() instanceof TimingTarget) {
        return;
      }
      if (event.getWhat() == MBoundedRangeEvent.What.ValueExtent && !updating) {
        updating = true;
        if (xModel.getValue() == xModel.getMinimum() && xModel.getExtent() == xModel.getMaximum() - xModel.getMinimum()) {
          resetRange(event.getSource(), yModel);
        } else {
          double xScalingFactor = xModel.getExtent() / (xModel.getMaximum() - xModel.getMinimum());
          // This is the extent y must lose to match x's fraction: x 0..100 with extent 50 gives
          // 0.5, and y 0..200 with extent 200 gives 200 - 100 = 100.
          double dScalingFactor = yModel.getExtent() - (yModel.getMaximum() - yModel.getMinimum()) * xScalingFactor;
          adjustRange(event.getSource(), yModel, dScalingFactor);
        }
        updating = false;
      }
    }
  };

  final MBoundedRangeListener yListener = new MBoundedRangeListener() {
    @Override
    public void boundedRangeChanged(MBoundedRangeEvent event) {
      if (event.getSource() instanceof TimingTarget) {
        return;
      }
      if (event.getWhat() == MBoundedRangeEvent.What.ValueExtent && !updating) {
        updating = true;
        if (yModel.getValue() == yModel.getMinimum() && yModel.getExtent() == yModel.getMaximum() - yModel.getMinimum()) {
          resetRange(event.getSource(), xModel);
        } else {
          double yScalingFactor = yModel.getExtent() / (yModel.getMaximum() - yModel.getMinimum());
          double dScalingFactor = xModel.getExtent() - (xModel.getMaximum() - xModel.getMinimum()) * yScalingFactor;
          adjustRange(event.getSource(), xModel, dScalingFactor);
        }
        updating = false;
      }
    }
  };

  private void adjustRange(Object source, MBoundedRangeModel model, double scalingFactor) {
    // Half the change shifts the start so the window stays centred: with d of 100, value 0 and
    // extent 200, the result is value 50 and size 100. A negative d grows the window.
    double value = model.getValue() + scalingFactor / 2;
    double size = model.getExtent() - scalingFactor;
    if (value < model.getMinimum()) {
      value = model.getMinimum();
    }
    // If the window runs past the maximum, it is moved back so it ends exactly there.
    if (value + size > model.getMaximum()) {
      value = model.getMaximum() - size;
    }
    model.setValue(source, value, size);
  }

  private void resetRange(Object source, MBoundedRangeModel model) {
    model.setValue(source, model.getMinimum(), model.getMaximum() - model.getMinimum());
  }

  /**
   * Both new models must be non-null. The listeners read the fields, so they follow the swapped
   * models.
   */
  public void setRanges(MBoundedRangeModel xModel, MBoundedRangeModel yModel) {
    if (this.xModel != null) {
      this.xModel.removeBoundedRangeListener(xListener);
    }
    this.xModel = xModel;
    this.xModel.addBoundedRangeListener(xListener);

    if (this.yModel != null) {
      this.yModel.removeBoundedRangeListener(yListener);
    }
    this.yModel = yModel;
    this.yModel.addBoundedRangeListener(yListener);

    updating = true;
    updating = false;
  }

}
