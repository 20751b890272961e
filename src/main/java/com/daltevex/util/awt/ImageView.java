package com.daltevex.util.awt;

import com.daltevex.layer.ComponentLayerView;

/**
 * The image view.
 */
public abstract class ImageView extends ComponentLayerView {

}
