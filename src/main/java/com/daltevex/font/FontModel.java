package com.daltevex.font;

import java.awt.Font;

/**
 * A font held as a properties value; written in properties files in the form Font.decode reads,
 * e.g. "Dialog-BOLD-12".
 */
public class FontModel {

    /**
     * Held exactly as given; a null font is not rejected here.
     */
    private final Font font;

    public FontModel(Font font) {
        this.font = font;
    }

    public Font getFont() {
        return font;
    }
}
