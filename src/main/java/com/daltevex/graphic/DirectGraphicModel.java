package com.daltevex.graphic;

import com.daltevex.color.ColorModel;
import com.daltevex.color.ColormapModel;

/**
 * <code>GraphicModel</code> that also draws with colours given directly.
 */
public interface DirectGraphicModel extends GraphicModel {

    /**
     * Overload taking a colour model instead of a colour index from the colour map.
     */
    void drawPoint(int x, int y, ColorModel colorModel);

    void clearImage(ColorModel colorModel);

    ColormapModel getColormapModel();
}
