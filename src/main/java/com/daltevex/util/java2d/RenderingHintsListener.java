package com.daltevex.util.java2d;

/**
 * Listener that is notified about changes in a rendering hints model.
 */
public interface RenderingHintsListener {

	/**
	 * Called when the rendering hints change.
	 *
	 * @param ev    event containing the original rendering hints model in a updated state
	 */
	void renderingHintsChanged(RenderingHintsEvent ev);

}
