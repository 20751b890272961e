package com.daltevex.palette;

import java.util.EventObject;

/**
 * Change notice from a palette; the source is the palette that changed.
 */
public class PaletteEvent extends EventObject {

    /**
     * The source is the palette itself, so one listener can serve several palettes.
     */
    public PaletteEvent(Palette source) {
        super(source);
    }
}
