/*
 * Immutable notice that a coordinate axis model changed, carrying the source that fired it, the
 * model, and what kind of change it was.
 */
package com.daltevex.soom.lens.coordinate;

public class CoordinateAxisEvent {

  /**
   * The abstract axis model fires World, Screen and Zoom when world inversion, device inversion
   * and the zoom strategy are set.
   */
  public enum Type { World, Screen, Viewport, Zoom }

  private final Object source;
  private final CoordinateAxisModel coordinateAxisModel;
  private final Type type;

  public CoordinateAxisEvent(Object source, CoordinateAxisModel coordinateAxisModel, Type type) {
    this.source = source;
    this.coordinateAxisModel = coordinateAxisModel;
    this.type = type;
  }

  public Object getSource() {
    return source;
  }

  public CoordinateAxisModel getCoordinateAxisModel() {
    return coordinateAxisModel;
  }

  public Type getType() {
    return type;
  }

  public String toString() {
    return getClass().getName() + "[source=" + source + ", coordinateAxisModel=" + coordinateAxisModel + "]";
  }

}
