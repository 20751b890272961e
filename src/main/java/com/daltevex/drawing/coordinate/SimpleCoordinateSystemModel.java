package com.daltevex.drawing.coordinate;

import com.daltevex.drawing.zoom.ZoomStrategy;

import java.util.Vector;

/**
 * A simple implementation of the <code>CoordinateSystemModel</code> interface
 * that maps world units linearly to screen units, optionally through a
 * zoom strategy.
 */
public class SimpleCoordinateSystemModel implements CoordinateSystemModel {

  /**
   * Create a simple coordinate system model.
   */
  public SimpleCoordinateSystemModel(int screen_width,
                                     int screen_height,
                                     double world_min_x,
                                     double world_max_x,
                                     double world_min_y,
                                     double world_max_y) {

    this.screenHeight = screen_height;
    this.screenWidth = screen_width;
    this.worldMaxX = world_max_x;
    this.worldMaxY = world_max_y;
    this.worldMinX = world_min_x;
    this.worldMinY = world_min_y;

    // The ranges are cached. Every world minimum or maximum setter must recompute them, or the
    // conversions go stale. An equal minimum and maximum makes the range zero, and world-to-screen
    // conversion then divides by zero.
    this.worldRangeX = world_max_x - world_min_x;
    this.worldRangeY = world_max_y - world_min_y;
    // These are doubles, so the divisions by them below are floating-point. A screen size of 1
    // makes them 0 and yields NaN or infinity.
    maxScreenX = screen_width - 1;
    maxScreenY = screen_height - 1;

    this.listeners = new Vector();
  }

  /**
   * Sets whether the vertical screen axis is inverted.
   */
  public void setInvertScreenY(final boolean invertScreenY) {
    this.invertScreenY = invertScreenY;
    // Inverting changes only the vertical mapping, so only y listeners are notified.
    fireYRangeChanged(new CoordinateEvent(this, this));
  }


  /**
   * Sets the zoom strategy used for the conversions.
   */
  public void setZoomStrategy(final ZoomStrategy zoomStrategy) {
    this.zoomStrategy = zoomStrategy;

    fireXRangeChanged(new CoordinateEvent(this, this));
    fireYRangeChanged(new CoordinateEvent(this, this));
  }


  public ZoomStrategy getZoomStrategy() {
    return zoomStrategy;
  }


  /**
   * Get the current panel width.
   */
  public int getScreenWidth() {
    return screenWidth;
  }

  /**
   * Get the current panel height.
   */
  public int getScreenHeight() {
    return screenHeight;
  }

  /**
   * Set the current panel width.
   */
  public void setScreenWidth(int screenWidth) {
    this.screenWidth = screenWidth;
    maxScreenX = screenWidth - 1;
    fireXRangeChanged(new CoordinateEvent(this, this));
  }

  /**
   * Set the current panel height.
   */
  public void setScreenHeight(int screenHeight) {
    this.screenHeight = screenHeight;
    maxScreenY = screenHeight - 1;
    fireYRangeChanged(new CoordinateEvent(this, this));
  }

  /**
   * Set the maximum horizontal value in model units.
   */
  public void setWorldMaxX(double world_max_x) {
    this.worldMaxX = world_max_x;
    this.worldRangeX = this.worldMaxX - this.worldMinX;
    fireXRangeChanged(new CoordinateEvent(this, this));
  }

  /**
   * Set the maximum vertical value in model units.
   */
  public void setWorldMaxY(double world_max_y) {
    this.worldMaxY = world_max_y;
    this.worldRangeY = this.worldMaxY - this.worldMinY;
    fireYRangeChanged(new CoordinateEvent(this, this));
  }

  /**
   * Set the minimum horizontal value in model units.
   */
  public void setWorldMinX(double world_min_x) {
    this.worldMinX = world_min_x;
    this.worldRangeX = this.worldMaxX - this.worldMinX;
    fireXRangeChanged(new CoordinateEvent(this, this));
  }

  /**
   * Set the minimum vertical value in model units.
   */
  public void setWorldMinY(double world_min_y) {
    this.worldMinY = world_min_y;
    this.worldRangeY = this.worldMaxY - this.worldMinY;
    fireYRangeChanged(new CoordinateEvent(this, this));
  }


  /**
   * Set the minimum and maximum vertical values in model units. This method
   * fires a single event only, and none if nothing changed.
   */
  public void setWorldY(double y1, double y2) {
    // Exact comparison. Both bounds are replaced together, so listeners never see a half-updated
    // range.
    if (this.worldMinY != y1 || this.worldMaxY != y2) {
      this.worldMinY = y1;
      this.worldMaxY = y2;
      this.worldRangeY = this.worldMaxY - this.worldMinY;
      fireYRangeChanged(new CoordinateEvent(this, this));
    }
  }


  /**
   * The minimum horizontal value in model units.
   */
  public double getWorldMinX() {
    return worldMinX;
  }

  /**
   * The maximum horizontal value in model units.
   */
  public double getWorldMaxX() {
    return worldMaxX;
  }

  /**
   * The minimum vertical value in model units.
   */
  public double getWorldMinY() {
    return worldMinY;
  }

  /**
   * The maximum vertical value in model units.
   */
  public double getWorldMaxY() {
    return worldMaxY;
  }


  /**
   * Converts horizontal screen units to model units.
   */
  public double xScreenToWorld(int screen_value) {
    // This normalizes the screen value to 0..1 before the zoom strategy, which works in normalized
    // units, is applied.
    double value = screen_value / maxScreenX;
    if (zoomStrategy != null) {
      value = zoomStrategy.zoomedXToWorldX(value);
    }

    value = value * worldRangeX + worldMinX;
    return value;
  }

  /**
   * Converts vertical screen units to model units.
   */
  public double yScreenToWorld(int screen_value) {
    double value;
    if (invertScreenY) {
      // With inversion on (the default), screen row 0 maps to the world maximum.
      value = (maxScreenY - screen_value) / maxScreenY;
    } else {
      value = screen_value / maxScreenY;
    }

    if (zoomStrategy != null) {
      value = zoomStrategy.zoomedYToWorldY(value);
    }

    value = value * worldRangeY + worldMinY;
    return value;
  }


  /**
   * Converts horizontal model units to screen units.
   */
  public int xWorldToScreen(double world_value) {
    double value = (world_value - worldMinX) / worldRangeX;

    if (zoomStrategy != null) {
      value = zoomStrategy.worldXToZoomedX(value);
    }
    // Rounding keeps the conversion as close as possible to a true inverse of xScreenToWorld. The
    // normalized-to-screen methods truncate instead.
    return (int) Math.round(value * maxScreenX);
  }

  /**
   * Converts vertical model units to screen units.
   */
  public int yWorldToScreen(double world_value) {
    double value = (world_value - worldMinY) / worldRangeY;

    if (zoomStrategy != null) {
      value = zoomStrategy.worldYToZoomedY(value);
    }

    // Inversion is applied after zooming, so zoom strategies always see unflipped normalized
    // values.
    if (invertScreenY) {
      value = 1 - value;
    }

    return (int) Math.round(value * maxScreenY);
  }


  /**
   * Converts horizontal world units to normalized units.
   */
  public double xWorldToNormalized(double world_value) {
    return (world_value - worldMinX) / worldRangeX;
  }

  /**
   * Converts vertical world units to normalized units.
   */
  public double yWorldToNormalized(double world_value) {
    return (world_value - worldMinY) / worldRangeY;
  }

  /**
   * Converts horizontal normalized units to world units.
   */
  public double xNormalizedToWorld(double normalized_value) {
    return normalized_value * worldRangeX + worldMinX;
  }

  /**
   * Converts vertical normalized units to world units.
   */
  public double yNormalizedToWorld(double normalized_value) {
    return normalized_value * worldRangeY + worldMinY;
  }


  /**
   * Converts horizontal normalized units to screen units.
   */
  public int xNormalizedToScreen(double normalized_value) {
    // Unlike the world conversions, this ignores both the zoom strategy and the vertical
    // inversion.
    return (int) (normalized_value * maxScreenX);
  }

  /**
   * Converts vertical normalized units to screen units.
   */
  public int yNormalizedToScreen(double normalized_value) {
    return (int) (normalized_value * maxScreenY);
  }

  /**
   * Converts horizontal screen units to normalized units.
   */
  public double xScreenToNormalized(int screen_value) {
    return screen_value / maxScreenX;
  }

  /**
   * Converts vertical screen units to normalized units.
   */
  public double yScreenToNormilized(int screen_value) {
    return screen_value / maxScreenY;
  }


  /**
   * Adds a <code>CoordinateListener</code> for this source.
   */
  public void addCoordinateListener(CoordinateListener listener) {
    listeners.addElement(listener);
  }


  /**
   * Removes an instance of <code>CoordinateListener</code> from this
   * source.
   */
  public void removeCoordinateListener(CoordinateListener listener) {
    listeners.removeElement(listener);
  }


  private void fireXRangeChanged(CoordinateEvent e) {
    // Listeners run synchronously in the order they were added. Adding or removing one during
    // delivery shifts the indices.
    for (int i = 0; i < listeners.size(); i++) {
      CoordinateListener l = (CoordinateListener) listeners.elementAt(i);
      l.xRangeChanged(e);
    }
  }

  private void fireYRangeChanged(CoordinateEvent e) {
    for (int i = 0; i < listeners.size(); i++) {
      CoordinateListener l = (CoordinateListener) listeners.elementAt(i);
      l.yRangeChanged(e);
    }
  }

  /**
   * Returns a copy of this object.
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    // This is a shallow copy. The clone shares the zoom strategy with the original, but starts
    // with its own empty listener Vector.
    SimpleCoordinateSystemModel simpleCoordinateSystemModel = (SimpleCoordinateSystemModel) super.clone();
    simpleCoordinateSystemModel.listeners = new Vector();
    return simpleCoordinateSystemModel;
  }

  /**
   * Returns a string representation of this object.
   */
  @Override
  public String toString() {
    StringBuffer buffer = new StringBuffer();
    buffer.append(this.screenWidth);
    buffer.append(", ");
    buffer.append(this.screenHeight);
    buffer.append(", ");
    buffer.append(this.worldMinX);
    buffer.append(", ");
    buffer.append(this.worldMaxX);
    buffer.append(", ");
    buffer.append(this.worldMinY);
    buffer.append(", ");
    buffer.append(this.worldMaxY);
    return buffer.toString();
  }


  ZoomStrategy zoomStrategy = null;
  private boolean invertScreenY = true;

  private int screenWidth;
  private int screenHeight;
  private double worldMinX;
  private double worldMaxX;
  private double worldMinY;
  private double worldMaxY;
  private double worldRangeX;
  private double worldRangeY;
  private double maxScreenX;
  private double maxScreenY;
  private Vector listeners;
}
