package com.daltevex.drawing.coordinate;

/**
 * Listens to changes of the horizontal and vertical mapping of a coordinate system model.
 */
public interface CoordinateListener {

  /**
   * Horizontal and vertical mapping changes come through separate callbacks, so each axis can
   * react alone.
   */
  void xRangeChanged(CoordinateEvent coordinateEvent);

  void yRangeChanged(CoordinateEvent coordinateEvent);
}
