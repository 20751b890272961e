package com.daltevex.util.swing.colormap;

import javax.swing.plaf.ComponentUI;

/**
 * The UI delegate type of a ColormapView.
 */
public abstract class ColormapUI extends ComponentUI {
}
