package com.daltevex.drawing.coordinate;

import com.daltevex.drawing.zoom.ZoomStrategy;

/**
 * Maps world (model) coordinates to screen coordinates, optionally through a zoom strategy.
 */
public interface CoordinateSystemModel extends Cloneable {

  void setZoomStrategy(ZoomStrategy zoomStrategy);

  int getScreenWidth();

  int getScreenHeight();

  double getWorldMinY();

  double getWorldMaxY();

  /**
   * Both world-to-screen results are whole pixels, so fractions of a pixel are lost in the
   * mapping.
   */
  int xWorldToScreen(double world_value);

  int yWorldToScreen(double world_value);

  void addCoordinateListener(CoordinateListener listener);
}
