package com.daltevex.util.swing.border;

import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Titled border around another border.
 */
public class SimpleTitledBorder extends TitledBorder {

    /**
     * @param border                the border the title is drawn on
     * @param title                 title text
     * @param titleJustification    a {@link TitledBorder} justification, e.g. CENTER (2)
     * @param titlePosition         a {@link TitledBorder} position, e.g. TOP (2)
     */
    public SimpleTitledBorder(Border border, String title, int titleJustification, int titlePosition) {
        // The values are passed to TitledBorder unchanged.
        super(border, title, titleJustification, titlePosition);
    }
}
