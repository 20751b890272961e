package com.daltevex.util.java2d;

import java.awt.RenderingHints;

/**
 * Provides access to a rendering hints model.
 */
public interface RenderingHintsModel {

	/**
	 * Changes a rendering hint.
     */
	void setRenderingHint(RenderingHints.Key key, Object value);

	/**
	 * Replaces the current rendering hints.
	 *
	 * @param renderingHints    new rendering hints
     */
	void setRenderingHints(RenderingHints renderingHints);

	/**
	 * Returns the current rendering hints.
	 *
	 * @return  current rendering hints
     */
	RenderingHints getRenderingHints();

	/**
	 * Adds a rendering hints listener.
     */
	void addRenderingHintsListener(RenderingHintsListener renderingHintsListener);

	/**
	 * Adds a rendering hints listener that is only a weak reference.
	 */
	void addWeakRenderingHintsListener(RenderingHintsListener renderingHintsListener);

	/**
	 * Removes a rendering hints listener.
     */
	void removeRenderingHintsListener(RenderingHintsListener renderingHintsListener);

}
