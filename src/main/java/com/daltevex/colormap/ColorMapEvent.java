package com.daltevex.colormap;

import java.util.EventObject;

/**
 * Change notice from a colour map; the source is the colour map that changed.
 */
public class ColorMapEvent extends EventObject {

    /**
     * The source is typed as ColorMap, so listeners can cast getSource() back to it.
     */
    public ColorMapEvent(ColorMap source) {
        super(source);
    }
}
