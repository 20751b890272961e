/*
 * Container layer view that fills its whole area with one color before letting its children paint
 * on top, taking that color either from the constructor or from a properties model.
 */
package com.daltevex.layer;

import com.daltevex.color.ColorModel;
import com.daltevex.resources.properties.PropertiesModel;

import java.awt.Color;
import java.awt.Graphics;

/**
 * <code>LayerView</code> with a background color.
 */
public class BackgroundLayerView extends ContainerLayerView {

  public BackgroundLayerView(Color backgroundColor) {
    super();
    this.backgroundColor = backgroundColor;
  }

  /**
   * Only the class-wide color is looked up; if the model has none, paint clears the area instead
   * of filling it.
   */
  public BackgroundLayerView(PropertiesModel propertiesModel) {
    this(null, propertiesModel);
  }

  public BackgroundLayerView(String propertiesModelName, PropertiesModel propertiesModel) {
    super();

    // A color stored under the given model name takes precedence over the class-wide entry; with
    // neither entry present, the color stays null.
    if (propertiesModel.isAvailable(getClass(), propertiesModelName, "backgroundColor")) {
      backgroundColor = ((ColorModel) propertiesModel.getValue(getClass(), propertiesModelName, "backgroundColor")).getColor();
    } else if (propertiesModel.isAvailable(getClass().getName() + "." + "backgroundColor")) {
      backgroundColor = ((ColorModel) propertiesModel.getValue(getClass(), "backgroundColor")).getColor();
    } else {
      backgroundColor = null;
    }

  }

  public void paint(Graphics g) {
    if (backgroundColor != null) {
      g.setColor(backgroundColor);
      g.fillRect(0, 0, getSize().width, getSize().height);
    } else {
      // Without a color, clearRect fills the area with the drawing surface's background, and the
      // children then paint over it.
      g.clearRect(0, 0, getSize().width, getSize().height);
    }
    super.paint(g);
  }

  private Color backgroundColor;

}
