package com.daltevex.drawing.coordinate;

/**
 * An event delivered to coordinate listeners.
 */
public class CoordinateEvent {
  
  /**
   * The event keeps references only. The model it carries is the live one, so reading it later
   * sees later changes.
   */
  private final Object source;
  private final CoordinateSystemModel coordinateSystemModel;

  public CoordinateEvent(Object source, CoordinateSystemModel coordinateSystemModel) {
    this.source = source;
    this.coordinateSystemModel = coordinateSystemModel;
  }


  public Object getSource() {
    return source;
  }


  public CoordinateSystemModel getCoordinateSystemModel() {
    return coordinateSystemModel;
  }


  /**
   * Returns a string representation of this event.
   *
   * @return a string representation of the object.
   */
  @Override
  public String toString() {
    final StringBuffer buffer = new StringBuffer();
    buffer.append(getClass().getName());
    buffer.append("[source=");
    buffer.append(source);
    buffer.append(", coordinateSystemModel=");
    buffer.append(coordinateSystemModel);
    buffer.append("]");
    return buffer.toString();
  }

}
