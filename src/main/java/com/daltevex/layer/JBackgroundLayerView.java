/*
 * Swing panel layer view that takes its background color from the constructor or a properties
 * model and is marked opaque so that Swing fills that color.
 */
package com.daltevex.layer;

import com.daltevex.color.ColorModel;
import com.daltevex.resources.properties.PropertiesModel;

import java.awt.Color;

/**
 * <code>LayerView</code> with a background color.
 */
public class JBackgroundLayerView extends JContainerLayerView {

  public JBackgroundLayerView(Color backgroundColor) {
    super();
    this.backgroundColor = backgroundColor;
    setBackground(backgroundColor);
    setOpaque(true);
  }

  public JBackgroundLayerView(PropertiesModel propertiesModel) {
    // Without a name, only the class-wide color is looked up.
    this(null, propertiesModel);
  }

  public JBackgroundLayerView(String propertiesModelName, PropertiesModel propertiesModel) {
    super();

    // A color under the given name takes precedence over the class-wide entry; with neither, the
    // panel keeps its inherited background.
    if (propertiesModel.isAvailable(getClass(), propertiesModelName, "backgroundColor")) {
      backgroundColor = ((ColorModel) propertiesModel.getValue(getClass(), propertiesModelName, "backgroundColor")).getColor();
    } else if (propertiesModel.isAvailable(getClass().getName() + "." + "backgroundColor")) {
      backgroundColor = ((ColorModel) propertiesModel.getValue(getClass(), "backgroundColor")).getColor();
    } else {
      backgroundColor = null;
    }
    if (backgroundColor != null) {
      setBackground(backgroundColor);
    }
    // Opaque tells Swing that this panel paints every pixel, even when no color was configured.
    setOpaque(true);
  }

  private Color backgroundColor;

}
