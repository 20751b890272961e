package com.daltevex.util.swing;

import javax.swing.JComponent;

/**
 * A component painted with an alpha value between 0 (invisible) and 1 (opaque).
 */
public interface Translucent {

    JComponent getComponent();

    /**
     * FadeAwayTimer calls this with values falling to 0.
     */
    void setAlpha(float alpha);
}
